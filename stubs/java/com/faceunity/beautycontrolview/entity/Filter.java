// Stand-in for the FaceUnity beauty module's Filter entity: one filter entry of the control panel, by name.
package com.faceunity.beautycontrolview.entity;

public class Filter {
    private final String filterName;

    public Filter(String filterName) {
        this.filterName = filterName;
    }
}
