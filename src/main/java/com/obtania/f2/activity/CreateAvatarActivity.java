/*
 * Takes a photo Uri from the launching intent, decodes and rotates it on a worker thread, shows it
 * as a preview, and sends the original file to FUAvatarGen.request along with the shared callback
 * field. The callback sends progress to the progress bar, sends failures to the hint text and
 * cleanup, and sends success to handleP2AReturnedZip. That method saves the returned bytes as a
 * zip, extracts it, and lets handleParseZipFile fill the bundle-path, hair, gender and task-id
 * fields from the extracted file names. handleJumpToPlayAvatarActivity then records a history row
 * and opens PublishActivity, or deletes the intermediate files if the activity was already
 * destroyed.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.FUAvatarGen;
import com.faceunity.P2ACallback;
import com.faceunity.fup2a.misc.MiscUtil;
import com.faceunity.fup2a.zip4j.core.ZipFile;
import com.faceunity.fup2a.zip4j.exception.ZipException;
import com.faceunity.wrapper.authpackP12;
import com.google.gson.Gson;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.db.DataManager;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.BGAProgressBar;
import com.obtania.f2.widget.CircleImageView;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 生成Avatar界面，接受拍照结果，调用faceunity的P2A接口生成3D头像
 */

public class CreateAvatarActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CreateAvatarActivity.class.getName();
    /**
     * Its value is the same as the literal key that uploadNama reads for the gender it passes to
     * the generation request.
     */
    public static final String EXTRA_GENDER = "gender";
    //Status values for handleCreatingHintChanged
    private final int PROGRESS_START = 1;
    /**
     * Only PROGRESS_START and PROGRESS_END change the progress bar in handleCreatingHintChanged;
     * any other value, such as this one, leaves the bar untouched.
     */
    private final int PROGRESS_ING = 0;
    private final int PROGRESS_END = 2;

    /**
     * P2A返回的压缩包中的文件名
     */
    private final String FILE_NAME_FINAL_BUNDLE = "final.bundle";
    /**
     * Each of these names is a case label in handleParseZipFile; an extracted file whose name
     * matches none of them is skipped and does not affect the result.
     */
    private final String FILE_NAME_FINAL_NOBODY_BUNDLE = "nobody.bundle";
    private final String FILE_NAME_CLIENT_DATA_JSON = "client_data.json";
    private final String FILE_NAME_HAIR_BUNDLE = "hair.bundle";
    /**
     * hair.bundle goes to slot 0 of hairBundleSrcFileNames, and hair_0 through hair_4 go to slots
     * 1 through 5.
     */
    private final String FILE_NAME_HAIR_0_BUNDLE = "hair_0.bundle";
    private final String FILE_NAME_HAIR_1_BUNDLE = "hair_1.bundle";
    private final String FILE_NAME_HAIR_2_BUNDLE = "hair_2.bundle";
    private final String FILE_NAME_HAIR_3_BUNDLE = "hair_3.bundle";
    private final String FILE_NAME_HAIR_4_BUNDLE = "hair_4.bundle";
    /**
     * If this file is in the archive, handleParseZipFile returns false and the jump is abandoned
     * with a failure hint.
     */
    private final String FILE_NAME_ERROR_JSON = "error.json";
    private final String FILE_NAME_FEATURE_JPEG = "feature.jpg";
    private final String FILE_NAME_FACE_TEXTURE = "face_texture.jpg";
    private final String FILE_NAME_Q_FINAL_BUNDLE = "q_final.bundle";

    private CircleImageView photoPreview = null;//原版拍照/相册上传的大图预览
    private TextView mCreatingHintTextView = null;
    private Button mBackButton = null;
    private BGAProgressBar recordProgress = null;
    private Uri originPhotoUri = null;//本地拍照/相册上传的大图Uri
    private Uri originPhotoThumbNailUri = null;//原版拍照/相册上传的小图Uri
    private Gson gson = null;
    /**
     * The encoded path of the incoming Uri; it is passed to PublishActivity and stored in history
     * as the original photo path.
     */
    private String originPhotoFileName = null;
    private LinearLayout mLlCreat;
    private Handler mMainHandler = null;
    /**
     * Set in onDestroy; when generation succeeds, this decides between opening PublishActivity and
     * deleting the files.
     */
    private boolean isDestroy = false;
    /**
     * Comes from the photodelete extra; when true, cleanup also deletes the uploaded source photo.
     */
    private boolean isDelete = false;
    private DataManager mDataManager = null;
    /**
     * The thumbnail file written after the upload starts; cleanup deletes it.
     */
    private File originPhotoFile = null;
    /**
     * These stay "none" when the archive lacks the matching bundle, and that value is what gets
     * passed on.
     */
    private String finalBundleSrcFileName = "none";
    private String finalQBundleSrcFileName = "none";
    private String finalNoBodyBundleSrcFileName = "none";
    private Integer gender = 0;//捏脸模板区分性别的值
    /**
     * There are six bundle slots but only five hair ids, one per alter_hairs entry read from the
     * client data.
     */
    private int hairKindsLength = 6;
    private String[] hairBundleSrcFileNames = new String[hairKindsLength];
    /**
     * Filled from data.taskid in client_data.json; stays empty if that object is missing.
     */
    private String taskId = "";
    private int[] hairIds = new int[hairKindsLength - 1];
    private String featurePhotoPath = "";
    private String faceTexturePath = "";
    /**
     * Kept so that deleteNotUsingFiles can remove the uploaded photo and the extracted archive;
     * they are reset to null at the start of each run and after cleanup.
     */
    private File uploadFile = null;
    private File[] listFiles = null;
    private File zipDir = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creating_avatar);
        mDataManager = new DataManager(this);
        photoPreview = findViewById(R.id.iv_photo_preview);
        mCreatingHintTextView = findViewById(R.id.tv_creating_hint);
        mBackButton = findViewById(R.id.btn_cancel);
        mBackButton.setOnClickListener(this);
        recordProgress = findViewById(R.id.record_progress);
        mLlCreat = findViewById(R.id.ll_creat);
        gson = new Gson();
        mMainHandler = new Handler();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The intent must carry the photo Uri as its data, because getEncodedPath below is called
        // on it without a check.
        originPhotoUri = intent.getData();
        if (extras != null) {
            isDelete = extras.getBoolean("photodelete");
        }
        originPhotoFileName = originPhotoUri.getEncodedPath();
        // The work continues on a background thread, so onCreate returns right away.
        showImageAndCreateAvatar(originPhotoUri);
    }

    @Override
    protected void onResume() {
        FLog.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        FLog.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        FLog.d(TAG, "onDestroy");
        super.onDestroy();
        // Once this flag is set, a generation that finishes later deletes its files instead of
        // opening PublishActivity.
        isDestroy = true;
    }

    /**
     * 展示生成avatar的原图及缩略图并触发生成请求
     *
     * @param photoUri 本地拍照/相册上传的Uri
     */
    private void showImageAndCreateAvatar(final Uri photoUri) {
        // Decoding, loading the auth bytes and setup all run off the main thread; view updates go
        // back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File imgFile = new File(MiscUtil.getFileAbsolutePath(CreateAvatarActivity.this, photoUri));
                FLog.d(TAG, "photoUri: " + photoUri + "," + imgFile.length());
                // Clearing these first stops cleanup from acting on files left from an earlier
                // run.
                uploadFile = null;
                listFiles = null;
                zipDir = null;
                // The second argument is true for files over 256000 bytes, so a 300000-byte photo
                // passes true and a 200000-byte one passes false.
                final Bitmap bm = MiscUtil.getBitmapFromPhotoFile(imgFile, imgFile.length() > 256000);
                if (bm == null) {
                    FLog.d(TAG, "getBitmapFromPhotoFile failed");
                    // Failure is reported through the same callback the generation request uses,
                    // so the hint text and cleanup behave the same as for a server failure.
                    if (callback != null) {
                        callback.onFailure("create bitmap failed");
                    }
                    return;
                } else {
                    // Rotates by the angle read from the file's EXIF data so the preview is
                    // upright.
                    final Bitmap resBitmap = MiscUtil.rotateBitmap(bm, MiscUtil.getExifRotation(imgFile));
                    if (resBitmap == null) {
                        FLog.d(TAG, "rotateBitmap failed");
                        if (callback != null) {
                            callback.onFailure("rotate bitmap failed");
                        }
                        if (bm != null) {
                            bm.recycle();
                        }
                        return;
                    }
                    // Views may only be touched on the UI thread, so the preview is posted there.
                    CreateAvatarActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoPreview.setImageBitmap(resBitmap);
                        }
                    });
                    // Reads the whole raw resource into a byte array for setup; if reading fails,
                    // the array stays null and setup is still called.
                    byte[] g_auth_package = null;
                    try {
                        InputStream is = CreateAvatarActivity.this.getResources().openRawResource(R.raw.ca2);
                        g_auth_package = new byte[is.available()];
                        is.read(g_auth_package);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    FUAvatarGen.isDebug(false);
                    // Setup has to come before the request that uploadNama makes below.
                    FUAvatarGen.setup(CreateAvatarActivity.this, authpackP12.A(), ApiUtils.p2aHost("https://api.faceunity.com:20172"), g_auth_package);
                    // Resets the bar to 0; the creating_avatar text itself is filtered out in
                    // handleCreatingHintChanged, so the creating layout stays visible.
                    handleCreatingHintChanged(Utils.getString(R.string.creating_avatar), PROGRESS_START);
                    String filePath = MiscUtil.getFileAbsolutePath(CreateAvatarActivity.this, photoUri);
                    // Uploads the original file, not the rotated bitmap; results arrive through
                    // callback.
                    uploadNama(new File(filePath));
                    // The thumbnail becomes the Uri handed to PublishActivity and stored in
                    // history; if saving returns null, both fields keep their earlier values.
                    Bitmap thumbNailBitmap = MiscUtil.scaleBitmapToThumbNail(resBitmap);
                    String thumbNailPath = MiscUtil.saveBitmapToFile(thumbNailBitmap, true);
                    if (thumbNailPath != null) {
                        originPhotoFile = new File(thumbNailPath);
                        originPhotoThumbNailUri = Uri.fromFile(originPhotoFile);
                    }
                    // Both bitmaps are recycled once the thumbnail has been made from resBitmap.
                    if (resBitmap != null) {
                        resBitmap.recycle();
                    }
                    if (bm != null) {
                        bm.recycle();
                    }
                }

            }
        }).start();
    }


    /**
     * 生成avatar完成后保存记录至本地数据库，并跳转到发布界面Activity
     *
     * @param avatarDirPath 解压后的avatar目录
     */
    public void handleJumpToPlayAvatarActivity(String finalBundleSrcFileName, String finalQBundleSrcFileName,
                                               String finalNoBodyBundleSrcFileName, String[] hairBundleSrcFileNames,
                                               int gender, int[] hairIds, String taskId, String featurePhotoPath,
                                               Uri originPhotoThumbNailUri, String avatarDirPath) {
        // Passes the thumbnail Uri as the intent data, together with every path and id collected
        // from the archive.
        Intent intent = new Intent("android.intent.action.P2A", originPhotoThumbNailUri, CreateAvatarActivity.this,
                PublishActivity.class);
        intent.putExtra("photoPath", featurePhotoPath);
        intent.putExtra("originPhotoPath", originPhotoFileName);
        intent.putExtra("avatarDir", avatarDirPath);
        intent.putExtra("finalBundleSrcFileName", finalBundleSrcFileName);
        intent.putExtra("qFinalBundleSrcFileName", finalQBundleSrcFileName);
        intent.putExtra("finalNoBodyBundleSrcFileName", finalNoBodyBundleSrcFileName);
        intent.putExtra("hairBundleSrcFileNames", hairBundleSrcFileNames);
        intent.putExtra("gender", gender);
        intent.putExtra("hairIds", hairIds);
        intent.putExtra("taskId", taskId);
        intent.putExtra("isLocalPreloadAvatar", false);
        String params = "jump taskId " + taskId + " and hairIds " + Arrays.toString(hairIds);
        MiscUtil.Logger(TAG, params, false);
        // Joins the filled hair paths into a string that ends with a comma for the history row;
        // with slots 0 and 2 filled as a and b, the result is "a,b,".
        String arHairsStr = "";
        for (int i = 0; i < hairBundleSrcFileNames.length; i++) {
            if (hairBundleSrcFileNames[i] != "") {
                arHairsStr = arHairsStr + hairBundleSrcFileNames[i] + ",";
            }
        }
        // Ids of 0 are the reset value and are left out, so ids {12, 7, 0, 0, 0} become "12,7,".
        String hairIdsStr = "";
        for (int i = 0; i < hairIds.length; i++) {
            if (hairIds[i] != 0) {
                hairIdsStr = hairIdsStr + hairIds[i] + ",";
            }
        }
        // If the activity has already been destroyed, nothing is recorded or started and the
        // extracted files are deleted instead.
        if (!isDestroy) {
            try {
                UserInfo userInfo = FApplication.getInstance().getUserInfo();
                // Without a logged-in user the history row is skipped, but PublishActivity still
                // opens.
                if (userInfo != null) {
                    mDataManager.insertHistory(userInfo.getUid(), featurePhotoPath, originPhotoThumbNailUri.toString(),
                            finalBundleSrcFileName, finalQBundleSrcFileName, finalNoBodyBundleSrcFileName,
                            MiscUtil.getCurrentDate(), gender + "", hairIdsStr,
                            arHairsStr, avatarDirPath, originPhotoFileName);
                } else {
                    ToastUtils.showToast(FApplication.getContext(), "用户不存在， 生成avatar失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            MiscUtil.Logger(TAG, "call startActivity(" + intent + ")", true);
            startActivity(intent);
        } else {
            deleteNotUsingFiles();
        }
        // Finishes in both branches, so this screen does not stay on the back stack.
        finish();
    }

    /**
     * 改变显示的提示文本及进度条状态
     *
     * @param hint                 显示文本
     * @param showProgressStatus   显示状态：1为开始，2为完成或失败
     */
    public void handleCreatingHintChanged(final String hint, final int showProgressStatus) {
        FLog.d(TAG, "hint: " + hint + ",showProgressStatus: " + showProgressStatus);
        // Posted to the UI thread because callers include the worker thread and the generation
        // callback.
        CreateAvatarActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The hint view replaces the creating layout only for texts other than the
                // creating_avatar string, so the start call keeps the in-progress layout.
                if (mCreatingHintTextView != null && hint != null && !hint.equals(Utils.getString(R.string
                        .creating_avatar))) {
                    mLlCreat.setVisibility(View.GONE);
                    mCreatingHintTextView.setVisibility(View.VISIBLE);
                    mCreatingHintTextView.setText(hint);
                }
                if (showProgressStatus == PROGRESS_START) {
                    recordProgress.setProgress(0);
                }
                // 完成 或者 创建失败
                else if (showProgressStatus == PROGRESS_END) {
                    recordProgress.setProgress(0);
                    mBackButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 根据生成Avatar进度值更新UI进度条
     */
    public void handleProgress(final int progress) {
        // Only the progress value is used; the total reported by onProgress is not passed on.
        CreateAvatarActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            finish();
        }
    }

    /**
     * P2A请求回调接口
     */
    private P2ACallback callback = new P2ACallback() {
        @Override
        public void onFailure(String msg) {
            // Shows the message, resets the bar, then removes the thumbnail, the extracted files
            // and, if photodelete was set, the uploaded photo.
            handleCreatingHintChanged(msg, PROGRESS_END);
            deleteNotUsingFiles();
        }

        @Override
        public void onSuccess(byte[] bytes) {
            // On success, the raw archive bytes go to extraction and parsing.
            handleP2AReturnedZip(bytes);
        }

        @Override
        public void onProgress(int progress, int total) {
            handleProgress(progress);
        }
    };

    /**
     * 调用核心接口生成avatar
     *
     * @param photo 本地拍照/相册上传的原图文件
     */
    void uploadNama(File photo) {
        // Kept so cleanup can delete this file when photodelete was set.
        uploadFile = photo;
        // Gender comes from the gender extra, or -1 when it is absent; the other arguments are
        // fixed values.
        FUAvatarGen.request(photo, false, false, false, getIntent().getIntExtra("gender", -1), true, callback);
    }

    /**
     * 处理P2A返回的压缩包：解压并解析各文件后跳转
     *
     * @param zipArg 返回的压缩包数据
     */
    void handleP2AReturnedZip(byte[] zipArg) {
        // The detailed-date suffix gives each run's zip and extraction folder a separate name.
        String currentDateDetail = "final" + MiscUtil.getCurrentDateDetail();
        MiscUtil.Logger(TAG, currentDateDetail, false);
        String zipFileName = MiscUtil.saveDataToFile(currentDateDetail, "zip", zipArg);
        String zipDirPath = MiscUtil.filePath + currentDateDetail;
        ZipFile zipFile;
        try {
            // The zip itself is deleted after extraction; on a ZipException the error is only
            // printed and the directory is still examined.
            zipFile = new ZipFile(zipFileName);
            zipFile.extractAll(zipDirPath);
            deleteFile(zipFile.getFile());
        } catch (ZipException e) {
            e.printStackTrace();
        }
        // Resets all six hair paths to "" and the five ids to 0 so values from an earlier result
        // do not carry over; the i != 5 guard keeps index 5 out of the shorter hairIds.
        for (int i = 0; i < hairKindsLength; i++) {
            hairBundleSrcFileNames[i] = "";
            if (i != hairKindsLength - 1) {
                hairIds[i] = 0;
            }
        }
        zipDir = new File(zipDirPath);
        listFiles = zipDir.listFiles();
        // A null listing means the directory does not exist or could not be read, for example
        // after a failed extraction.
        if (listFiles == null) {
            handleCreatingHintChanged("Create failure", PROGRESS_END);
            return;
        }
        for (int i = 0; i < listFiles.length; i++) {
            String fileName = listFiles[i].getName();
            MiscUtil.Logger(TAG, i + " " + fileName, false);
            // Stops at the first file for which parsing returns false.
            if (!handleParseZipFile(listFiles[i], zipDirPath)) {
                handleCreatingHintChanged("Create failure", PROGRESS_END);
                return;
            }
        }
        // Passes the fields filled by parsing, plus the thumbnail Uri set in
        // showImageAndCreateAvatar.
        handleJumpToPlayAvatarActivity(finalBundleSrcFileName, finalQBundleSrcFileName, finalNoBodyBundleSrcFileName,
                hairBundleSrcFileNames, gender,
                hairIds, taskId, featurePhotoPath,
                originPhotoThumbNailUri, zipDirPath);
    }

    /**
     * 根据解压出的各文件名做相应的保存值操作
     *
     * @return false 表示服务器返回了错误文件
     */
    boolean handleParseZipFile(File zipDir, String savedDir) {
        // The parameter named zipDir is a single extracted file; the stored path is savedDir plus
        // its name, which is where extractAll placed it.
        String zipFileName = savedDir + File.separator + zipDir.getName();
        String name = zipDir.getName();
        // Matching uses the exact file name; any other name falls through and returns true.
        switch (name) {
            case FILE_NAME_FINAL_BUNDLE:
                finalBundleSrcFileName = zipFileName;
                MiscUtil.Logger(TAG, "final bundle " + finalBundleSrcFileName, false);
                break;

            case FILE_NAME_FINAL_NOBODY_BUNDLE:
                finalNoBodyBundleSrcFileName = zipFileName;
                MiscUtil.Logger(TAG, "final nobody bundle " + finalNoBodyBundleSrcFileName, false);
                break;

            case FILE_NAME_Q_FINAL_BUNDLE:
                finalQBundleSrcFileName = zipFileName;
                MiscUtil.Logger(TAG, "final q bundle " + finalQBundleSrcFileName, false);
                break;

            case FILE_NAME_CLIENT_DATA_JSON:
                MiscUtil.Logger(TAG, "client data json " + zipDir.getName(), false);
                ClientData clientData;
                try {
                    // The reader is closed in the finally block even if parsing throws; only
                    // IOException is caught here.
                    FileReader reader = new FileReader(zipDir);
                    try {
                        clientData = gson.fromJson(reader, ClientData.class);
                    } finally {
                        reader.close();
                    }
                    MiscUtil.Logger(TAG, clientData.toString(), false);
                    // Each level is checked because debug, P2A or label may be missing from the
                    // JSON; when present, gender replaces the default 0.
                    if (null != clientData.debug && null != clientData.debug.P2A && null != clientData.debug.P2A.label) {
                        gender = clientData.debug.P2A.label.gender;
                    } else {
                        MiscUtil.Logger(TAG, "json FUP2A label is null", true);
                    }
                    if (null != clientData.debug && null != clientData.debug.P2A && null != clientData.debug.P2A.alter_hairs) {
                        // Copies at most five ids: seven alter_hairs entries fill all five slots,
                        // while two fill slots 0 and 1 and the rest keep 0.
                        int hairCount = Math.min(clientData.debug.P2A.alter_hairs.size(), hairIds.length);
                        for (int i = 0; i < hairCount; i++) {
                            hairIds[i] = clientData.debug.P2A.alter_hairs.get(i).id;
                        }
                    } else {
                        MiscUtil.Logger(TAG, "json p2a hairs is null", true);
                    }
                    if (null != clientData.data) {
                        taskId = clientData.data.taskid;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case FILE_NAME_HAIR_BUNDLE:
                hairBundleSrcFileNames[0] = zipFileName;
                MiscUtil.Logger(TAG, "hair bundle " + zipFileName, false);
                break;
            case FILE_NAME_FEATURE_JPEG:
                featurePhotoPath = zipFileName;
                MiscUtil.Logger(TAG, "feature photo jpeg " + featurePhotoPath, false);
                break;
            case FILE_NAME_FACE_TEXTURE:
                faceTexturePath = zipFileName;
                MiscUtil.Logger(TAG, "face texture texture jpeg " + faceTexturePath, false);
                break;

            case FILE_NAME_HAIR_0_BUNDLE:
                hairBundleSrcFileNames[1] = zipFileName;
                MiscUtil.Logger(TAG, "hair 0 bundle " + zipFileName, false);
                break;
            case FILE_NAME_HAIR_1_BUNDLE:
                hairBundleSrcFileNames[2] = zipFileName;
                MiscUtil.Logger(TAG, "hair 1 bundle " + zipFileName, false);
                break;
            case FILE_NAME_HAIR_2_BUNDLE:
                hairBundleSrcFileNames[3] = zipFileName;
                MiscUtil.Logger(TAG, "hair 2 bundle " + zipFileName, false);
                break;
            case FILE_NAME_HAIR_3_BUNDLE:
                hairBundleSrcFileNames[4] = zipFileName;
                MiscUtil.Logger(TAG, "hair 3 bundle " + zipFileName, false);
                break;
            case FILE_NAME_HAIR_4_BUNDLE:
                hairBundleSrcFileNames[5] = zipFileName;
                MiscUtil.Logger(TAG, "hair 4 bundle " + zipFileName, false);
                break;
            // Returning false makes handleP2AReturnedZip show a failure hint and stop.
            case FILE_NAME_ERROR_JSON:
                MiscUtil.Logger(TAG, "error json " + zipFileName, false);
                return false;
        }
        return true;
    }

    /**
     * 删除无用的中间文件：缩略图、解压出的文件，需要时还有上传的原图
     */
    private void deleteNotUsingFiles() {
        // Fields are set to null after deletion, so a second call deletes nothing again.
        if (originPhotoFile != null) {
            deleteFile(originPhotoFile);
            originPhotoFile = null;
        }
        deleteDir(zipDir, listFiles);
        listFiles = null;
        zipDir = null;
        // The uploaded photo is deleted only when the photodelete extra asked for it.
        if (isDelete) {
            deleteFile(uploadFile);
            uploadFile = null;
        }
    }

    /**
     * 删除文件夹，参数可以为空
     *
     * @param files 文件列表
     */
    private void deleteDir(File dir, File[] files) {
        // Files are deleted before the folder because File.delete does not remove a non-empty
        // directory; only the top level is walked, so nested folders remain.
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
        deleteFile(dir);
    }

    /**
     * Null is ignored and the result of delete is not checked.
     */
    private void deleteFile(File file) {
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Gson fills these model classes by field name, so the names must match the keys in
     * client_data.json exactly.
     */
    private static class Label {
        @Override
        public String toString() {
            return "gender " + gender + "glasses " + glasses;
        }

        Integer gender;
        Integer glasses;
    }

    /**
     * One alter_hairs entry; only its id is read.
     */
    private static class ID {
        @Override
        public String toString() {
            return "ID:" + id;
        }

        Integer id;
    }

    private static class P2A {
        @Override
        public String toString() {
            // Builds the label text followed by the hair ids, logging a warning for each missing
            // part instead of failing.
            String res = "";
            if (alter_hairs != null) {
                String result = "";
                for (int i = 0; i < alter_hairs.size(); i++) {
                    result += alter_hairs.get(i).toString();
                }
                res = "alter_hairs:" + result;
            } else {
                FLog.w(TAG, "hair ids is null");
            }
            if (label != null) {
                res = label.toString() + res;
            } else {
                FLog.w(TAG, "label is null");
            }
            return res;
        }

        Label label;
        List<ID> alter_hairs;
    }

    private static class Data {
        @Override
        public String toString() {
            return "taskid:" + taskid;
        }

        String taskid;
    }

    private static class Debug {
        /**
         * This field has the same name as the nested class and matches the JSON key.
         */
        P2A P2A;

        @Override
        public String toString() {
            String result = "";
            if (P2A != null) {
                result = P2A.toString();
            } else {
                FLog.w(TAG, "P2A is null");
            }
            return result;
        }
    }


    /**
     * Root of the client_data.json model: data holds taskid, and debug.P2A holds label.gender and
     * the alter_hairs ids.
     */
    private static class ClientData {
        Data data;
        Debug debug;

        @Override
        public String toString() {
            String result = "";
            if (data != null) {
                result = data.toString();
            } else {
                FLog.w(TAG, "data is null");
            }
            if (debug != null) {
                result += debug.toString();
            } else {
                FLog.w(TAG, "debug is null");
            }
            return result;
        }
    }
}
