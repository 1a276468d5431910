/*
 * Plain holder for a device's base information: product mode, picture path, factory name, phone,
 * website, mall site and logo, product types, supported network set-up methods and a media flag,
 * all filled through setters. Every field starts as null or false. The two lists are stored
 * exactly as given, so they stay null until set, unlike Device, whose productTypes starts empty.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A device's base information: product, factory and the network set-ups it supports.
 */
public class DeviceBaseInfo {
    private String deviceId;
    private String photoPath;
    private String productMode;
    private String facPhone;
    private String factoryName;
    private String factoryWebsite;
    private String factoryMallSite;
    private String factoryLogoPath;
    /**
     * Null until set. ProductType.handleDeviceProductCodeArg returns an empty list rather than
     * null, so a value built by it is never null.
     */
    private List<ProductType> productTypes;
    /**
     * Null until set. NetworkConfigureMethod.handleDeviceNetworkConfigure returns an empty list
     * for null input, so a value built by it is never null.
     */
    private List<NetworkConfigureMethod> supportedNetSet;
    /**
     * Defaults to false until setMedia is called.
     */
    private boolean media;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setFacPhone(String facPhone) {
        this.facPhone = facPhone;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryWebsite(String factoryWebsite) {
        this.factoryWebsite = factoryWebsite;
    }

    public void setFactoryMallSite(String factoryMallSite) {
        this.factoryMallSite = factoryMallSite;
    }

    public void setFactoryLogoPath(String factoryLogoPath) {
        this.factoryLogoPath = factoryLogoPath;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public List<NetworkConfigureMethod> getSupportedNetSet() {
        return supportedNetSet;
    }

    public void setSupportedNetSet(List<NetworkConfigureMethod> supportedNetSet) {
        this.supportedNetSet = supportedNetSet;
    }

    public void setMedia(boolean media) {
        this.media = media;
    }
}
