package com.velravik.player.content;

/**
 * 播放画面的唯一标识
 */
public class UniqueId {
}
