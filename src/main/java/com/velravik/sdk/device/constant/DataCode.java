/*
 * Three audio codes, set on an AvData through setData_code.
 */
package com.velravik.sdk.device.constant;

/**
 * Audio data codes.
 */
public enum DataCode {
    PCM, G711A, PCM_NOT_CONVERT_G711A
}
