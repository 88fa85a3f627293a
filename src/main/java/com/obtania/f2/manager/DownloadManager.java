/*
 * Saves a remote video into Constants.cameraPath as an .mp4 file and restarts or pauses that
 * download as the network changes. with creates a new manager for an activity, registers its
 * network observer and removes the one registered by the previous manager. The calls must run in
 * order: downloadUrl builds the full address and the file name value, and startDownload creates
 * the folder. It then either reports an earlier save or hands the download to
 * ShowDialogFileDownload and keeps the returned id. The observer reruns startDownload on reconnect
 * and pauses that id on disconnect. It ignores events until downloadUrl has been called.
 */
package com.obtania.f2.manager;

import android.app.Activity;

import com.liulishuo.filedownloader.FileDownloader;
import com.obtania.f2.FApplication;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.observer.NetChangeObserver;
import com.obtania.f2.receiver.NetWorkStateReceiver;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.FileUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;

import java.io.File;

/**
 * A download Manager
 */
public class DownloadManager {


    private final String TAG = DownloadManager.class.getSimpleName();
    private String mDownloadUrl;
    private String mTargetFilePath;
    /**
     * Holds the value passed to downloadUrl; the saved file is named from it as value plus .mp4,
     * and the same name is used to detect an earlier save.
     */
    private long currentTimeMillis;
    private Activity mContext;
    /**
     * Id returned by ShowDialogFileDownload; it stays 0 until startDownload launches a download,
     * and it is the id that onNetDisConnect pauses.
     */
    private int mDownloadId = 0;
    private boolean isWifiRequired = true;//默认为Wifi下载
    /**
     * Static so that each new manager can find and remove the observer registered by the one
     * before it.
     */
    private static NetChangeObserver sLastObserver;

    /**
     * Removing the previous manager's observer before adding keeps one observer in the receiver.
     */
    private DownloadManager(Activity activity) {
        mContext = activity;
        if (sLastObserver != null) {
            NetWorkStateReceiver.getReceiverInstance().removeRegisterObserver(sLastObserver);
        }
        NetWorkStateReceiver.getReceiverInstance().addObserver(mNetChangeObserver);
        sLastObserver = mNetChangeObserver;
        FileDownloader.setup(mContext);
    }

    /**
     * 下载管理器的入口
     *
     * @param activity
     * @return
     */
    public static DownloadManager with(Activity activity) {
        return new DownloadManager(activity);
    }

    /**
     * @param url             下载链接
     * @param currentTimeNano 保存的文件名称
     * @return
     */
    public DownloadManager downloadUrl(String url, long currentTimeNano) {
        // The url argument is relative; the host string from ApiUtils.fileHost, given a base
        // address, is put in front, and the observer later reuses this full address unchanged.
        this.mDownloadUrl = ApiUtils.fileHost("http://resources.media-host.example/") + url;
        this.currentTimeMillis = currentTimeNano;
        return this;
    }

    /**
     * 是否wifi条件
     *
     * @param isWifiRequired
     * @return
     */
    public DownloadManager isWifiRequired(boolean isWifiRequired) {
        this.isWifiRequired = isWifiRequired;
        return this;
    }

    /**
     * Requires downloadUrl first. Example: value 1500 gives the target 1500.mp4 under cameraPath;
     * if that file already exists only a toast is shown and mDownloadId keeps its previous value.
     */
    public void startDownload() {
        if (!FileUtils.fileIsExists(Constants.cameraPath)) {
            FileUtils.createDir(Constants.cameraPath);
        }
        if (FileUtils.fileIsExists(Constants.cameraPath + currentTimeMillis + ".mp4")) {
            ToastUtils.showToast(FApplication.getContext(), "已经保存过了");
        } else {
            String targetFileName = currentTimeMillis + ".mp4";
            mTargetFilePath = new File(Constants.cameraPath, targetFileName).getPath();
            FLog.d(TAG, "mTargetFilePath==" + mTargetFilePath);
            mDownloadId = ShowDialogFileDownload.with(mContext)
                    .isWifiRequired(isWifiRequired)//wifi网络情况下才进行下载
                    .downloadUrl(mDownloadUrl)
                    .targetFilePath(mTargetFilePath)
                    .startDownload();
        }
    }

    /**
     * network connected
     */
    protected final NetChangeObserver mNetChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(Utils.NetType type, Utils.NetType currentNetType) {
            // no download has been requested yet
            if (mDownloadUrl == null) {
                return;
            }

            // mDownloadUrl already holds the full address, so restart without prefixing it again
            if (currentNetType == Utils.NetType.WIFI) {
                // Wi-Fi and mobile reconnects both rerun startDownload with the stored Wi-Fi flag;
                // other network types are ignored.
                isWifiRequired(isWifiRequired)
                        .startDownload();
            } else if (currentNetType == Utils.NetType.TYPE_MOBILE) {
                isWifiRequired(isWifiRequired)
                        .startDownload();

            }
        }

        @Override
        public void onNetDisConnect() {
            // Pauses the id recorded most recently; before any download has started that id is 0.
            FileDownloader.getImpl().pause(mDownloadId);
        }

    };
}
