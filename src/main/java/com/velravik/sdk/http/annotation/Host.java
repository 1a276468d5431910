/*
 * Runtime-kept type annotation naming an interface's host, which PlatformApiRetrofit reads by
 * reflection to build the base URL.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The server host an API interface talks to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {
    String value();
}
