/*
 * Single-value enum naming the kind of device that commands address.
 */
package com.velravik.sdk.device.constant;

/**
 * Kind of device the commands talk to.
 */
public enum DeviceType {
    IPC
}
