/*
 * Choices for whether data is read from the cache or the server, and which comes first.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant;

/**
 * 缓存数据获取策略
 */

public enum AchieveType {
    CACHE_ONLY, SERVER_ONLY, CACHE_FIRST, SERVER_FIRST, DEFAULT;
}
