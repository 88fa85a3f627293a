package com.obtania.f2.publish.utils.asset;

import android.content.Context;

import com.obtania.f2.utils.FLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the effect packages the recording and call screens can offer: the ones bundled in the
 * app's assets and the ones installed under the app's files. There is no asset server to list or
 * download more from, so a request for remote packages is reported as failed.
 */
public class NvAssetManager {

    private static final String TAG = "NvAssetManager";
    /**
     * Installed packages live in <files>/NvAsset/<asset type>/.
     */
    private static final String LOCAL_DIR = "NvAsset";
    private static final String BUNDLE_PREFIX = "assets:/";

    /**
     * Reports of remote listings and downloads.
     */
    public interface NvAssetManagerListener {
        void onRemoteAssetsChanged(boolean hasNext);

        void onGetRemoteAssetsFailed();

        void onDownloadAssetProgress(String uuid, int progress);

        void onFinishAssetPackageInstallation(String uuid);

        void onFinishAssetPackageUpgrading(String uuid);

        void onDonwloadAssetSuccess(String uuid);

        void onDonwloadAssetFailed(String uuid);
    }

    private static NvAssetManager sInstance;

    private final Context mContext;
    private final Map<Integer, List<NvAsset>> mAssets = new HashMap<>();
    private NvAssetManagerListener mListener;

    private NvAssetManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NvAssetManager init(Context context) {
        return sharedInstance(context);
    }

    /**
     * The manager; a context that is a listener becomes the one that hears of remote results.
     */
    public static NvAssetManager sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NvAssetManager(context);
        }
        if (context instanceof NvAssetManagerListener) {
            sInstance.mListener = (NvAssetManagerListener) context;
        }
        return sInstance;
    }

    public static void close() {
        sInstance = null;
    }

    /**
     * Lists the packages of this type installed under the app's files.
     */
    public void searchLocalAssets(int assetType) {
        List<NvAsset> assets = assetsOf(assetType);
        removeReserved(assets, false);
        File dir = new File(new File(mContext.getFilesDir(), LOCAL_DIR), String.valueOf(assetType));
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            NvAsset asset = newAsset(file.getName());
            asset.localDirPath = file.getAbsolutePath();
            assets.add(asset);
        }
    }

    /**
     * Lists the packages of this type bundled in the assets folder bundlePath. A picture named
     * after a package (uuid.png) is its cover; info.txt is read by Util.getBundleFilterInfo.
     */
    public void searchReservedAssets(int assetType, String bundlePath) {
        List<NvAsset> assets = assetsOf(assetType);
        removeReserved(assets, true);
        List<String> entries;
        try {
            entries = Arrays.asList(mContext.getAssets().list(bundlePath));
        } catch (IOException e) {
            FLog.e(TAG, e, "list " + bundlePath);
            return;
        }
        for (String entry : entries) {
            if (entry.endsWith(".png") || entry.endsWith(".jpg") || entry.endsWith(".txt")) {
                continue;
            }
            NvAsset asset = newAsset(entry);
            asset.bundledLocalDirPath = BUNDLE_PREFIX + bundlePath + "/" + entry;
            if (entries.contains(asset.uuid + ".png")) {
                asset.coverUrl = bundlePath + "/" + asset.uuid + ".png";
            }
            assets.add(asset);
        }
    }

    /**
     * There is no asset server, so the listing fails at once.
     */
    public void getRemoteAssets(int assetType, int aspectRatio, int categoryId) {
        FLog.d(TAG, "no remote assets for type " + assetType);
        if (mListener != null) {
            mListener.onGetRemoteAssetsFailed();
        }
    }

    /**
     * The packages of this type found on the device by the searches. Packages on the device carry
     * no ratio or category, so they suit every aspectRatio and categoryId.
     */
    public ArrayList<NvAsset> getUsableAssets(int assetType, int aspectRatio, int categoryId) {
        return new ArrayList<>(assetsOf(assetType));
    }

    private List<NvAsset> assetsOf(int assetType) {
        List<NvAsset> assets = mAssets.get(assetType);
        if (assets == null) {
            assets = new ArrayList<>();
            mAssets.put(assetType, assets);
        }
        return assets;
    }

    private static void removeReserved(List<NvAsset> assets, boolean reserved) {
        for (int i = assets.size() - 1; i >= 0; i--) {
            if (assets.get(i).isReserved() == reserved) {
                assets.remove(i);
            }
        }
    }

    private static NvAsset newAsset(String fileName) {
        NvAsset asset = new NvAsset();
        int dot = fileName.indexOf('.');
        asset.uuid = dot > 0 ? fileName.substring(0, dot) : fileName;
        asset.name = asset.uuid;
        return asset;
    }
}
