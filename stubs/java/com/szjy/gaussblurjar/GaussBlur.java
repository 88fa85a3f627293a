// Stand-in for the Gaussian blur library on camera frames: a plain device-side filter that leaves the frames untouched.
package com.szjy.gaussblurjar;

public class GaussBlur {

    public GaussBlur(int width, int height, int filterSize) {
    }

    public void startGaussBlur(int level, int flag) {
    }

    public void processFrame(byte[] data, int width, int height) {
    }
}
