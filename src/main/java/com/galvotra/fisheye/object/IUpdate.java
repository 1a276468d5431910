/*
 * One frame's Y, U and V planes with its pixel size, passed to whatever draws it.
 */
package com.galvotra.fisheye.object;

/**
 * Takes the YUV420 planes of a video frame.
 */
public interface IUpdate {

    void update(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight);
}
