/*
 * Shows a fixed-size progress dialog as soon as with(Activity) builds it, then downloads one URL
 * to a target path through FileDownloader with this object as the task listener. The setters only
 * store fields, so they must all run before startDownload(), which reads them and saves the task
 * id. Progress callbacks write a percentage into the dialog. On completion the file is registered
 * in the MediaStore video table, a toast reports the result, a save event is reported and the
 * dialog closes. The cancel button closes the dialog and uses the stored id to pause the task and
 * clear its data.
 */
package com.obtania.f2.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;

import java.io.File;
import java.net.UnknownHostException;

public class ShowDialogFileDownload extends FileDownloadListener {
    /**
     * Log tag passed to every FLog call in this class.
     */
    private final String TAG = ShowDialogFileDownload.class.getSimpleName();
    private Activity mContext;
    private Dialog dialog;
    private TextView mTvNum;//百分比进度
    private Button mBtnCancel;//取消下载按钮
    private String mDownloadUrl;//下载路径
    private String mTargetFilePath;//文件目标路径
    /**
     * Passed to setMinIntervalUpdateSpeed in startDownload.
     */
    private final int MININTERVALUPDATESPEED=400;
    /**
     * Passed to setCallbackProgressTimes in startDownload, which caps how many progress callbacks
     * one download can produce.
     */
    private final int CALLBACKPROGRESSTIMES=300;
    private boolean isWifiRequired=false;
    /**
     * Stays 0 until startDownload() stores the id that start() returns; paused() and delete() both
     * act on this id.
     */
    private int mDownloadId=0;

    /**
     * The dialog is built and shown here, before any URL is set, so the caller must pass an
     * Activity that can show a window.
     */
    private ShowDialogFileDownload(Activity context)
    {
        mContext=context;
        isForceShowDialog();
    }

    public static ShowDialogFileDownload with(Activity context) {
        return new ShowDialogFileDownload(context);
    }

    /**
     * Builds MediaStore columns for an mp4 file. datetaken is in milliseconds and the two date
     * columns are in seconds, e.g. 123456 ms gives 123. context is not read.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", timeMillis);
        values.put("date_modified", timeMillis / 1000L);
        values.put("date_added", timeMillis / 1000L);
        // Images.Media.DATA resolves to the shared _data column, so it holds the file path on the
        // video row too.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }

    /**
     * Setters return this so that with(...).downloadUrl(...).targetFilePath(...).startDownload()
     * can be chained.
     */
    public ShowDialogFileDownload downloadUrl(String downloadUrl) {
        mDownloadUrl=downloadUrl;
        return this;
    }
    public ShowDialogFileDownload targetFilePath(String targetFilePath) {
        mTargetFilePath=targetFilePath;
        return this;
    }
    public ShowDialogFileDownload isWifiRequired(boolean wifiRequired) {
        isWifiRequired=wifiRequired;
        return this;
    }
    private void paused()
    {
        FileDownloader.getImpl().pause(mDownloadId);
    }

    public int startDownload()
    {
        // Builds and queues the task with up to 3 automatic retries, then keeps the returned id
        // for pausing and clearing.
        mDownloadId=FileDownloader.getImpl().create(mDownloadUrl)
                .setPath(mTargetFilePath)
                .setAutoRetryTimes(3)//失败自动重试次数
                .setWifiRequired(isWifiRequired)
                .setCallbackProgressTimes(CALLBACKPROGRESSTIMES)//改变多少会调用progress回调
                .setMinIntervalUpdateSpeed(MININTERVALUPDATESPEED)//会影响progress 回调中 getSpeed() 的准确度
                .setListener(this)
                .start();
        return mDownloadId;
    }

    /**
     * 显示对话框
     */
    private void isForceShowDialog() {
        // Inflates the dialog body that holds the cancel button and the percentage text.
        View view=View.inflate(mContext, R.layout.dowlow,null);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mTvNum = view.findViewById(R.id.tv_num);
        // Closes the dialog first, then pauses the task and clears its data for the target path
        // through delete(), both keyed by mDownloadId.
        mBtnCancel.setOnClickListener(v->{
            dialog.cancel();
            paused();
            //同时删除文件
            delete(mTargetFilePath);
        });
        dialog = new Dialog(mContext,R.style.MyDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are disabled, so in the shown code only the cancel button or
        // completed() closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
        //设置自定义大小
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();
        lp.width=Utils.dip2px(144);
        lp.height=Utils.dip2px(115);
        dialog.getWindow().setAttributes(lp);
    }
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FLog.d(TAG, task.getFilename()+"等待，已经进入下载队列");
    }
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Example: 50 of 200 bytes gives 0.25 * 100 = 25.
        int progressInt=(int) ((float) soFarBytes/ totalBytes*100);
        FLog.d(TAG,"soFarBytes=="+soFarBytes+"==totalBytes=="+totalBytes+"==progress=="+progressInt);
        //总大小未知时不更新进度
        if (totalBytes!=-1) {
            // Shows the percentage plus one, so 25 is displayed as 26.
            mTvNum.setText(""+(progressInt+1));
        }
    }

    @Override
    protected void started(BaseDownloadTask task) {
        FLog.d(TAG,"started");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        String path = task.getPath();
        FLog.d(TAG,"download completed  path=="+path);
        File file = new File(path);
        ContentResolver resolver = mContext.getContentResolver();
        // The current time is used as the taken, added and modified time of the new media row.
        long createTime = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(mContext, file, createTime);
        // insert returns null when the row is not created, which chooses the failure toast below.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        FLog.d(TAG,"uri=="+uri);
        if (uri != null){
            ToastUtils.showToast(FApplication.getContext(),"已保存到本地");
        } else {
            ToastUtils.showToast(FApplication.getContext(),"保存到本地失败");
        }
        //上报保存事件统计
        FApplication.getInstance().sendAliCustomHitBuilder("FeedActionSave");
        // The dialog closes only after the media row, the toast and the event report are done.
        dialog.cancel();
    }
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FLog.d(TAG, task.getFilename()+"下载暂停"+"Speed:"+task.getSpeed());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Every error is printed, but only an UnknownHostException shows a network-disconnected
        // toast.
        e.printStackTrace();
        if (e instanceof UnknownHostException){
            Toast.makeText(mContext,"网络已经断开",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    /**
     * Clears the library's data for the current task id and the given path; called with
     * mTargetFilePath from the cancel button.
     */
    private void delete(final String path) {
        FileDownloader.getImpl().clear(mDownloadId,path);
    }

}
