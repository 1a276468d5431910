/*
 * Holds one device of the user's account. It combines platform fields (ids, names, owner, online
 * and storage state) with product config fields (product types, features, channels, upgrade
 * method, fisheye radius). The defaults describe a single-channel, offline IPC with PCM audio at
 * 8000 Hz in both directions until the setters override them. The command info object is built
 * lazily from the device id and dropped whenever the id changes, so the cached one always refers
 * to the current id.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A device of the user's account, as the platform and the product config describe it.
 */
public class Device {
    private String deviceId;
    private String alias;
    private String ownerAccount;
    private String ownerAlias;
    private String accessId;
    private String accessKey;
    private DeviceType deviceType = DeviceType.IPC;
    private OnlineType onlineType = OnlineType.OFFLINE;
    /**
     * Starts as an empty list, not null; setProductTypes stores whatever list it is given,
     * including null.
     */
    private List<ProductType> productTypes = new ArrayList<>();
    /**
     * One channel until the product config sets more.
     */
    private int channelNum = 1;
    /**
     * Starts as an empty set; setFeatures stores the caller's set itself, so later changes the
     * caller makes to that set show here.
     */
    private Set<Feature> features = new HashSet<>();
    private String photoUrl;
    /**
     * Null until setServState is called, unlike onlineType, which starts as OFFLINE.
     */
    private AssuranceServState servState;
    private boolean supportLedSwitchControl;
    private int upgradeMethod;
    private int fisheyeCutRadius;
    /**
     * Both audio directions are final objects owned by this device. Callers change codec and rate
     * through the object a getter returns, and cannot replace it.
     */
    private final AudioExtendData audioTrackExtendData = new AudioExtendData(DataCode.PCM);
    private final AudioExtendData audioRecordExtendData = new AudioExtendData(DataCode.PCM);
    /**
     * Cache that getCmdDeviceInfo(false) fills and setDeviceId clears.
     */
    private CmdDeviceInfo cmdDeviceInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Drops the cached command info, so the next getCmdDeviceInfo call builds one for the new
        // id instead of returning one built for the old id.
        cmdDeviceInfo = null;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    /**
     * The account the device's commands are authorised with.
     */
    public void setAccessAuth(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public AssuranceServState getServState() {
        return servState;
    }

    public void setServState(AssuranceServState servState) {
        this.servState = servState;
    }

    public boolean isSupportLedSwitchControl() {
        return supportLedSwitchControl;
    }

    public void setSupportLedSwitchControl(boolean supportLedSwitchControl) {
        this.supportLedSwitchControl = supportLedSwitchControl;
    }

    /**
     * 0: phone to device, 1: platform to device (split), 2: platform to device (atomic).
     */
    public int getUpgradeMethod() {
        return upgradeMethod;
    }

    public void setUpgradeMethod(int upgradeMethod) {
        this.upgradeMethod = upgradeMethod;
    }

    public int getFisheyeCutRadius() {
        return fisheyeCutRadius;
    }

    public void setFisheyeCutRadius(int fisheyeCutRadius) {
        this.fisheyeCutRadius = fisheyeCutRadius;
    }

    public AudioExtendData getAudioTrackExtendData() {
        return audioTrackExtendData;
    }

    public AudioExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    public CmdDeviceInfo getCmdDeviceInfo() {
        // Returns the shared cached instance, building it on first use.
        return getCmdDeviceInfo(false);
    }

    /**
     * @param newInstance true builds a fresh object instead of the one kept on the device
     */
    public CmdDeviceInfo getCmdDeviceInfo(boolean newInstance) {
        // A fresh object is never stored, so it does not replace the cached one, and changes made
        // to it do not show through getCmdDeviceInfo().
        if (newInstance) {
            return new CmdDeviceInfo(deviceId);
        }
        // Built from whatever deviceId holds at this moment, and kept until setDeviceId clears it.
        if (cmdDeviceInfo == null) {
            cmdDeviceInfo = new CmdDeviceInfo(deviceId);
        }
        return cmdDeviceInfo;
    }

    /**
     * Audio settings of one direction: playback (track) or talk (record).
     */
    public static class AudioExtendData {
        /**
         * Both instances on a device start as PCM; only setDataCode changes the codec.
         */
        private DataCode dataCode;
        /**
         * 8000 samples per second unless setSampleRate changes it.
         */
        private int sampleRate = 8000;

        AudioExtendData(DataCode dataCode) {
            this.dataCode = dataCode;
        }

        public DataCode getDataCode() {
            return dataCode;
        }

        public void setDataCode(DataCode dataCode) {
            this.dataCode = dataCode;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }
}
