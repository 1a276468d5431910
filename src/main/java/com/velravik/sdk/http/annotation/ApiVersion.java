/*
 * Runtime-kept type annotation that tags an API interface with its platform version; the
 * interfaces here carry V3, V4 or V5.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The platform API version an interface belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiVersion {
    Version value();

    enum Version {
        V3, V4, V5, CMS_V5
    }
}
