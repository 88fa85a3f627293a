package com.obtania.f2.publish.utils;

/**
 * One entry of the filter or prop list: an effect built into the engine, a package bundled in the
 * app's assets, or a package installed on the device.
 */
public class FilterItem {

    public static final int FILTERMODE_BUILTIN = 0;
    public static final int FILTERMODE_BUNDLE = 1;
    public static final int FILTERMODE_PACKAGE = 2;

    private int filterMode = FILTERMODE_BUILTIN;
    private String filterName;
    private String packageId;
    /**
     * Cover: an asset path for bundled entries, a URI for installed ones.
     */
    private String imageUrl;
    /**
     * Drawable of a built-in entry, 0 for none.
     */
    private int imageId;

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
