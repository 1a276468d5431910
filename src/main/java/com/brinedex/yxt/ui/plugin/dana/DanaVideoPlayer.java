/*
 * Builds a local Device record for one camera from intent extras, caches it, and drives playback
 * through a VideoPresenter bound to the layout's SPlayer. onCreate runs view binding, data setup,
 * view setup, player start and a vertical flip command in that order, because the presenter needs
 * the bound view and the player needs the presenter. Playback starts in two steps, prepare
 * followed by a delayed start, and onDestroy cancels any pending start before stopping the video.
 */
package com.brinedex.yxt.ui.plugin.dana;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.brinedex.yxt.ui.R;
import com.brinedex.yxt.ui.YjyApplication;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter.IVideoPresenter;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter.impl.VideoPresenter;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view.ILivePlayView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Plays the live stream of one Velravik camera whose Device is built from intent extras rather than
 * fetched from the platform.
 */
public class DanaVideoPlayer extends Activity implements RadioGroup.OnCheckedChangeListener {

    private ILivePlayView videoPlayView;
    protected IVideoPresenter videoPresenter;

    protected String device_id;
    protected String userId=null;
    protected String userName=null;
    protected String psw=null;
    protected String loginName=null;
    protected Device device;
    /**
     * Main-thread handler holding the delayed startVideo post, so that onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.splayer)
    SPlayer splayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must happen before initData, which passes splayer to the presenter.
        ButterKnife.bind(this);
        initData();
        initView();
        initPlayer();
        // Runs last, using the device built in initData as the command target.
        setFlip(FlipType.VERTICAL);
    }

    private void initData() {
        TextureView textureView = new TextureView(YjyApplication.getContextObject());
        VelravikPlayer player=new VelravikPlayer(YjyApplication.getContextObject(),textureView);
        device= new Device();
        device_id = getIntent().getStringExtra("device_id");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        psw = getIntent().getStringExtra("psw");
        loginName=getIntent().getStringExtra("loginName");
        Velravik.get().getDeviceSdk().setUser(userId,userName,psw);
        device.setOwnerAccount(loginName);
        device.setAccessAuth(userId, loginName);
        player.setDeviceId(device_id);
        List<ProductType> productTypes=new ArrayList<>();
        productTypes.add(ProductType.IPC);
        device.setDeviceId(device_id);
        device.setDeviceType(DeviceType.IPC);
        device.setOnlineType(OnlineType.ONLINE);
        device.setAlias("lezhi");
        device.setOwnerAlias("lezhi");
        device.setProductTypes(productTypes);
        device.setChannelNum(1);
        Set<Feature> set=new HashSet<Feature>();
        device.setFeatures(set);
        DeviceCache deviceCache=DeviceCache.getInstance();
        // Registers the hand-built device in the process-wide DeviceCache singleton instead of
        // fetching it from the platform.
        deviceCache.updateDevice(device);
        VideoDataType type=VideoDataType.ONLINE_IPC;
        // The product list holds only IPC, so the IPC-plus-HUB, garage and doorbell branches never
        // match and type stays ONLINE_IPC; the other branches matter only if more product types
        // are added above.
        if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)) {
            type = VideoDataType.IPC_HUB;
        } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            type = VideoDataType.GARAGE;
        } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            type = VideoDataType.DOORBELL;
        } else {
            type = VideoDataType.ONLINE_IPC;
        }
        videoPresenter = new VideoPresenter(videoPlayView, type, splayer);
    }

    private void initView() {
        splayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * Sends a flip command for channel 1 on a new thread and observes on the main thread; the
     * success and error handlers both leave the result unused.
     */
    public void setFlip(FlipType type) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(type);
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Reads this device's stored quality value from the VIDEO_CONFIG preferences, keyed by device
     * ID, falling back to 45 when none is saved.
     */
    public void onGetVideoQuality() {
        SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences
                ("VIDEO_CONFIG", MODE_PRIVATE);
        int defaultProgress=sp.getInt(device_id, 45);
    }

    private void initPlayer() {
        DisplayMetrics dm = getDisplayMetrics();
        // 16:9 aspect ratio
        videoPresenter.initPlay(dm.widthPixels, 1.7777778F, ScreenType.One);
        videoPresenter.setData(device_id);
        // initData always sets the device ONLINE, so this branch runs on every create.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();//开流媒体播放
            // Start is posted 200 ms after prepare; the post is dropped if onDestroy runs first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPresenter.startVideo();//开始播放
                }
            }, 200);
        }
    }


    protected DisplayMetrics getDisplayMetrics() {
        // Fills a fresh DisplayMetrics from the default display; initPlayer uses its widthPixels.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    protected void onDestroy() {
        // Removes the pending delayed start first, so startVideo cannot run after stopVideo.
        handler.removeCallbacksAndMessages(null);
        videoPresenter.stopVideo();
        super.onDestroy();
        System.gc();
    }

}
