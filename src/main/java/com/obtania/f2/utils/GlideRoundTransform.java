package com.obtania.f2.utils;

/**
 * The same rounded-corner crop as utils.glide.GlideRoundTransform, for the callers that pass no
 * Context.
 */
public class GlideRoundTransform extends com.obtania.f2.utils.glide.GlideRoundTransform {
    public GlideRoundTransform(int radiusDp) {
        super(radiusDp);
    }
}
