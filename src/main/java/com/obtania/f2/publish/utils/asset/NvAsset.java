package com.obtania.f2.publish.utils.asset;

/**
 * An effect package the recording screen can use: a filter (type 2) or a face prop (10 when
 * installed on the device, 11 when bundled in the app's assets).
 */
public class NvAsset {

    /**
     * Package id, the file name up to its first dot.
     */
    public String uuid;
    public String name;
    /**
     * Cover image: an asset path for bundled packages.
     */
    public String coverUrl;
    /**
     * Path of an installed package on the device, null for bundled ones.
     */
    public String localDirPath;
    /**
     * "assets:/" path of a bundled package, null for installed ones.
     */
    public String bundledLocalDirPath;

    /**
     * True for a package that ships inside the app rather than one installed later.
     */
    public boolean isReserved() {
        return bundledLocalDirPath != null;
    }
}
