package com.velravik.sdk.platform.base;

/**
 * Base of the SDK's service modules.
 */
public class ModuleService {
}
