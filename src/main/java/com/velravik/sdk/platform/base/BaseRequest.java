/*
 * Each subclass sets its own validity rule through verifyParameters.
 */
package com.velravik.sdk.platform.base;

/**
 * A platform request; verifyParameters is checked before it is sent.
 */
public abstract class BaseRequest {
    public abstract boolean verifyParameters();
}
