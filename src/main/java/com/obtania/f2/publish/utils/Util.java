package com.obtania.f2.publish.utils;

import android.content.Context;

import com.obtania.f2.publish.utils.asset.NvAsset;
import com.obtania.f2.utils.FLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Helpers of the recording screen.
 */
public class Util {

    private static final String TAG = "Util";

    private Util() {
    }

    /**
     * Names the bundled filters from an info file in the assets. Each line is
     * "uuid,name[,cover]", the cover a file beside the info file. Packages not listed keep their
     * uuid as name; a missing info file changes nothing.
     */
    public static void getBundleFilterInfo(Context context, ArrayList<NvAsset> assets, String assetInfoPath) {
        int slash = assetInfoPath.lastIndexOf('/');
        String dir = slash >= 0 ? assetInfoPath.substring(0, slash + 1) : "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(assetInfoPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split(",");
                if (fields.length < 2) {
                    continue;
                }
                for (NvAsset asset : assets) {
                    if (asset.isReserved() && fields[0].trim().equals(asset.uuid)) {
                        asset.name = fields[1].trim();
                        if (fields.length > 2) {
                            asset.coverUrl = dir + fields[2].trim();
                        }
                    }
                }
            }
        } catch (IOException e) {
            FLog.d(TAG, "no filter info at " + assetInfoPath);
        }
    }
}
