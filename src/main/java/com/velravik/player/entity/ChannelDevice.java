/*
 * Empty class with no fields or methods; it serves only as a type.
 */
package com.velravik.player.entity;

public class ChannelDevice {
}
