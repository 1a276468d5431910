/*
 * Empty class carrying no data or methods; it is a type only.
 */
package com.velravik.player.entity;

public class SdRecordDevice {
}
