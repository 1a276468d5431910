/*
 * Empty class, with neither fields nor methods defined here.
 */
package com.velravik.player.entity;

public class MultiChannelDevice {
}
