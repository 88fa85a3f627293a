// Stand-in for the FaceUnity beauty module's effect list: no bundles ship here, so the only entry is "none".
package com.faceunity.beautycontrolview.entity;

import java.util.ArrayList;

public enum EffectEnum {
    EFFECT_NONE("none");

    private final String bundleName;

    EffectEnum(String bundleName) {
        this.bundleName = bundleName;
    }

    public static ArrayList<Effect> getEffects() {
        ArrayList<Effect> effects = new ArrayList<>();
        for (EffectEnum e : values()) {
            effects.add(new Effect(e.bundleName));
        }
        return effects;
    }
}
