/*
 * Side-effect hook that the wrapper calls on every raw response, null ones included, before it
 * checks the code.
 */
package com.velravik.sdk.platform.func;

/**
 * Called with each response as it comes back.
 */
public interface PlatformApiFunc0<T> {
    void doWithResponse(T response);
}
