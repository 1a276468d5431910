/*
 * Reads per-device product configuration JSON and applies it to the devices held in DeviceCache.
 * createBy first collects device id and raw JSON pairs. It then applies hardware features (audio
 * codecs, LED control), then software features (upgrade method), then numeric settings (fisheye
 * radius, sample rates). Each stage parses the same JSON string again. Devices missing from the
 * cache are skipped, and the collected pairs stay readable through getProductConfigs.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {
    /**
     * Refilled by every createBy call; it stays empty when the response has no body.
     */
    List<ProductConfig> productConfigs;

    public GetProductConfigResult(GetProductConfigResponse getProductConfigResponse) {
        super(getProductConfigResponse);
        createBy(getProductConfigResponse);
    }

    @Override
    public void createBy(GetProductConfigResponse response) {
        productConfigs = new ArrayList<>();
        List<GetProductConfigResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetProductConfigResponse.Body body : bodies) {
                ProductConfig config = new ProductConfig();
                config.device_id = body.device_id;
                config.product_config = body.product_config;
                productConfigs.add(config);
            }

            // Keys are device ids; a device listed twice keeps only the features of its last
            // entry, because HashMap.put replaces the earlier value.
            Map<String, List<Feature>> features = getHwFeatures();
            Set<String> ids = features.keySet();
            Device dev;
            for (String id : ids) {
                dev = DeviceCache.getInstance().getDevice(id);
                if (dev == null) {
                    continue;
                }
                List<Feature> feature = features.get(id);
                if (feature == null) {
                    continue;
                }
                // G711A wins when both codecs are listed; if neither is present, the cached
                // playback codec is left as it was.
                if (feature.contains(Feature.AUDIO_CODE_G711A)) {
                    dev.getAudioTrackExtendData().setDataCode(DataCode.G711A);
                } else {
                    if (feature.contains(Feature.AUDIO_CODE_PCM)) {
                        dev.getAudioTrackExtendData().setDataCode(DataCode.PCM);
                    }
                }

                // For talk, a PCM feature maps to PCM_NOT_CONVERT_G711A rather than plain PCM, and
                // G711A again takes priority.
                if (feature.contains(Feature.TALK_CODE_G711A)) {
                    dev.getAudioRecordExtendData().setDataCode(DataCode.G711A);
                } else {
                    if (feature.contains(Feature.TALK_CODE_PCM)) {
                        dev.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
                    }
                }

                // This only ever sets the flag to true; a config without the feature does not
                // clear an earlier true.
                if (feature.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)) {
                    dev.setSupportLedSwitchControl(true);
                }
            }

            Map<String, List<Feature>> swfeatures = getSwFeatures();
            Set<String> swDids = swfeatures.keySet();
            for (String id : swDids) {
                dev = DeviceCache.getInstance().getDevice(id);
                if (dev == null) {
                    continue;
                }
                List<Feature> feature = swfeatures.get(id);
                if (feature == null) {
                    continue;
                }
                // Checked in priority order: a device listing both PHONE2DEV and ATOM gets method
                // 0; with none of the three the method is unchanged.
                if (feature.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)) {
                    dev.setUpgradeMethod(0);
                } else if (feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)) {
                    dev.setUpgradeMethod(1);
                } else if (feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)) {
                    dev.setUpgradeMethod(2);
                }
            }

            // Runs last, so the sample rates written here come after the codec choices made above.
            for (ProductConfig config : productConfigs) {
                fillProductConfig(config.device_id, config.product_config);
            }
        }
    }

    public List<ProductConfig> getProductConfigs() {
        return productConfigs;
    }

    /**
     * Public and callable on its own; it parses every stored config again on each call rather than
     * caching.
     */
    public Map<String, List<Feature>> getHwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();

        List<Feature> features;
        if (productConfigs != null) {
            for (ProductConfig config : productConfigs) {
                features = parseHwProductFeature(config.product_config);
                map.put(config.device_id, features);
            }
        }
        return map;
    }

    public Map<String, List<Feature>> getSwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();

        List<Feature> features;
        if (productConfigs != null) {
            for (ProductConfig config : productConfigs) {
                features = parseSwProductFeature(config.product_config);
                map.put(config.device_id, features);
            }
        }
        return map;
    }

    /**
     * The config is read as a JSON object whose values are themselves objects; each may hold an
     * integer array under hw_feature, and the codes from all values are merged into one list. For
     * example {"a":{"hw_feature":[3,5]},"b":{"hw_feature":[5]}} gives the features for 3, 5 and 5,
     * so duplicates are kept. A null or empty string gives an empty list.
     */
    private List<Feature> parseHwProductFeature(String productConfig) {
        List<Feature> features = new ArrayList<>();
        Feature feature;
        if (!TextUtils.isEmpty(productConfig)) {
            JsonParser jsonParser = new JsonParser();
            // Gson's getAsJsonObject throws IllegalStateException when the text is not a JSON
            // object, and any value that is not an object fails the same way below.
            JsonObject jb = jsonParser.parse(productConfig).getAsJsonObject();

            Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();
            if (entries != null) {
                for (Map.Entry<String, JsonElement> entry : entries) {
                    JsonElement value = entry.getValue();
                    JsonArray hw_feature = value.getAsJsonObject().getAsJsonArray("hw_feature");
                    if (hw_feature != null) {
                        for (int i = 0; i < hw_feature.size(); i++) {
                            int featureInt = hw_feature.get(i).getAsInt();
                            feature = Feature.getFeature(featureInt);
                            // Codes that Feature.getFeature does not resolve come back null and
                            // are dropped.
                            if (feature != null) {
                                features.add(feature);
                            }
                        }
                    }
                }
            }
        }
        return features;
    }

    /**
     * Same walk as parseHwProductFeature, reading the sw_feature array instead.
     */
    private List<Feature> parseSwProductFeature(String productConfig) {
        List<Feature> features = new ArrayList<>();
        Feature feature;
        if (!TextUtils.isEmpty(productConfig)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject jb = jsonParser.parse(productConfig).getAsJsonObject();

            Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();
            if (entries != null) {
                for (Map.Entry<String, JsonElement> entry : entries) {
                    JsonElement value = entry.getValue();
                    JsonArray sw_feature = value.getAsJsonObject().getAsJsonArray("sw_feature");
                    if (sw_feature != null) {
                        for (int i = 0; i < sw_feature.size(); i++) {
                            int featureInt = sw_feature.get(i).getAsInt();
                            feature = Feature.getFeature(featureInt);
                            if (feature != null) {
                                features.add(feature);
                            }
                        }
                    }
                }
            }
        }
        return features;
    }

    /**
     * For each value object in the config, reads fisheye_radius, monitor_sampling_frequency and
     * talkback_sampling_frequency and writes them to the cached device. Missing keys fall back to
     * 0 and 8000 Hz.
     */
    private void fillProductConfig(String devId, String productConfig) {
        if (!TextUtils.isEmpty(productConfig)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject jb = jsonParser.parse(productConfig).getAsJsonObject();
            JsonElement fisheyeRadiusElement;
            JsonElement monitorSamplingFrequencyJe;
            JsonElement talkbackSamplingFrequency;
            int fisheyeCutRadius;
            int audioTrackSampleRate;
            int talkTrackSampleRate;

            Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();
            if (entries != null) {
                for (Map.Entry<String, JsonElement> entry : entries) {
                    // Defaults are reset for every entry, so a key present in one entry does not
                    // carry over to the next.
                    fisheyeCutRadius = 0;
                    audioTrackSampleRate = 8000;
                    talkTrackSampleRate = 8000;
                    JsonElement value = entry.getValue();
                    JsonObject jsonObject = value.getAsJsonObject();

                    fisheyeRadiusElement = jsonObject.get("fisheye_radius");
                    if (fisheyeRadiusElement != null) {
                        fisheyeCutRadius = fisheyeRadiusElement.getAsInt();
                    }
                    monitorSamplingFrequencyJe = jsonObject.get("monitor_sampling_frequency");
                    if (monitorSamplingFrequencyJe != null) {
                        audioTrackSampleRate = monitorSamplingFrequencyJe.getAsInt();
                    }

                    talkbackSamplingFrequency = jsonObject.get("talkback_sampling_frequency");
                    if (talkbackSamplingFrequency != null) {
                        talkTrackSampleRate = talkbackSamplingFrequency.getAsInt();
                    }
                    // The device is written once per entry, so with several entries the last one's
                    // values, or its defaults, are what remain.
                    Device dev = DeviceCache.getInstance().getDevice(devId);
                    if (dev != null) {
                        dev.setFisheyeCutRadius(fisheyeCutRadius);
                        dev.getAudioTrackExtendData().setSampleRate(audioTrackSampleRate);
                        dev.getAudioRecordExtendData().setSampleRate(talkTrackSampleRate);
                    }
                }
            }
        }
    }

    /**
     * Holds the raw id and JSON pair exactly as received, before any parsing.
     */
    public static class ProductConfig {
        public String device_id;
        public String product_config;

        @Override
        public String toString() {
            return "[" + "ProductConfig" + ": " + "deviceId = " + device_id + "; " + "productConfig = " + product_config + "]";
        }
    }
}
