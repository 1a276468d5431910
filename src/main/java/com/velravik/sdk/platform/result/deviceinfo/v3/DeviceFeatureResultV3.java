/*
 * Turns a V3 feature response into a map from device id to its list of Feature constants. The
 * static parse does the work; createBy stores the result and getDeviceFeatures returns it.
 * DeviceFeatureResultV4 calls the same parse.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceFeatureResultV3 extends PlatformApiResult<DeviceFeatureResponseV3> {
    private Map<String, List<Feature>> deviceFeatures;

    public DeviceFeatureResultV3(DeviceFeatureResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceFeatureResponseV3 response) {
        deviceFeatures = parse(response);
    }

    /**
     * device id -> its features; codes Feature does not know are skipped.
     */
    public static Map<String, List<Feature>> parse(DeviceFeatureResponseV3 response) {
        // The map is never null: a null body gives an empty map.
        Map<String, List<Feature>> map = new HashMap<>();
        if (response.body != null) {
            for (DeviceFeatureResponseV3.Body b : response.body) {
                // Every device gets a list, so a device whose features are null or all unknown
                // maps to an empty list rather than being left out.
                List<Feature> features = new ArrayList<>();
                if (b.features != null) {
                    for (int code : b.features) {
                        // Example: codes [a, b] where getFeature returns null for b yield a
                        // one-element list holding a's feature.
                        Feature f = Feature.getFeature(code);
                        if (f != null) {
                            features.add(f);
                        }
                    }
                }
                // A device id that repeats in the body overwrites the earlier entry, so only its
                // last feature list is kept.
                map.put(b.device_id, features);
            }
        }
        return map;
    }

    public Map<String, List<Feature>> getDeviceFeatures() {
        return deviceFeatures;
    }
}
