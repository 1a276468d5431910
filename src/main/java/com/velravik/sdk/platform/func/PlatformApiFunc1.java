/*
 * Hook that the wrapper calls on each built result, just before emitting it.
 */
package com.velravik.sdk.platform.func;

/**
 * Called with each result built from a successful response.
 */
public interface PlatformApiFunc1<R> {
    void doWithResult(R result);
}
