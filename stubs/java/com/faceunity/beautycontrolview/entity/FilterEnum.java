// Stand-in for the FaceUnity beauty module's filter list: type 0 colour filters, type 1 beauty filters; no renderer here, so each holds only "origin".
package com.faceunity.beautycontrolview.entity;

import java.util.ArrayList;

public enum FilterEnum {
    ORIGIN_FILTER("origin", 0),
    ORIGIN_BEAUTY("origin", 1);

    private final String filterName;
    private final int filterType;

    FilterEnum(String filterName, int filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
    }

    public static ArrayList<Filter> getFiltersByFilterType(int filterType) {
        ArrayList<Filter> filters = new ArrayList<>();
        for (FilterEnum f : values()) {
            if (f.filterType == filterType) {
                filters.add(new Filter(f.filterName));
            }
        }
        return filters;
    }
}
