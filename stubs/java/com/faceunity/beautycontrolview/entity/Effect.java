// Stand-in for the FaceUnity beauty module's Effect entity: one avatar/prop entry of the control panel, by bundle name.
package com.faceunity.beautycontrolview.entity;

public class Effect {
    private final String bundleName;

    public Effect(String bundleName) {
        this.bundleName = bundleName;
    }
}
