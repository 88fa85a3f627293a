/*
 * Records a face-tracked camera video as a series of short segments and compiles them into one
 * clip, then hands the clip to the next screen. onCreate runs initRootView first, which sets up
 * the streaming engine and its compile callbacks. It then binds views, reads the intent extras and
 * builds the preview together with the face, filter and prop lists. Each tap on record starts one
 * segment, and startRecorder advances a shared tick count every 100 ms until stopRecording ends
 * that segment. saveVideoListToNext compiles every recorded file, and the compile callback opens
 * the next activity. While the activity is resumed, a runnable polls face tracking every 20 ms and
 * hides the controls whenever no face is tracked.
 */
package com.obtania.f2.publish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.fup2a.FaceUnity;
import com.faceunity.fup2a.authpack;
import com.faceunity.wrapper.faceunity;
import com.gyf.barlibrary.ImmersionBar;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFaceEffectV1;
import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.SmallVideoActivity;
import com.obtania.f2.listener.IFilterItemClickListener;
import com.obtania.f2.publish.adapter.FilterAdapter;
import com.obtania.f2.publish.adapter.ImageAdapter;
import com.obtania.f2.publish.data.ClipInfo;
import com.obtania.f2.publish.data.TimelineData;
import com.obtania.f2.publish.utils.FilterItem;
import com.obtania.f2.publish.utils.MediaScannerUtil;
import com.obtania.f2.publish.utils.ParameterSettingValues;
import com.obtania.f2.publish.utils.PathUtils;
import com.obtania.f2.publish.utils.Rotate3dAnimation;
import com.obtania.f2.publish.utils.TimelineUtil;
import com.obtania.f2.publish.utils.Util;
import com.obtania.f2.publish.utils.asset.NvAsset;
import com.obtania.f2.publish.utils.asset.NvAssetManager;
import com.obtania.f2.tools.ActionSheet;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Parameters;
import com.obtania.f2.utils.SharedPrefsUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.AnimationImageView;
import com.obtania.f2.widget.CameraProgressBar;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PublishActivity extends BaseActivity
        implements NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvAssetManager.NvAssetManagerListener, View.OnClickListener,
        ILVIncomingListener, ActionSheet.ActionSheetListener {

    private static final String TAG = "Capture";

    /**
     * Being static, this handler is shared by every instance of the screen, so onPause must remove
     * the polling runnable or it keeps reposting itself.
     */
    static Handler handler = new Handler();//是否在检测脸

    private static final int PLUSH_PROGRESS = 100;
    private static final int PUSH_MAX_RECORD_TIME = 30000;
    /**
     * Progress-bar capacity in 100 ms ticks, set in initIntents: 300 ticks × 100 ms = 30 000 ms of
     * total footage. startRecorder's take(max) and its auto-stop check both read it.
     */
    public int max;

    private CameraProgressBar mProgressbar;

    private ImageView iv_change_avatar;
    private LinearLayout mBtnClose;
    private FrameLayout fl_record;
    private TextView no_av_tip;
    public ImageView iv_change_camera;
    public ImageView iv_change_camera_front;
    private NvsLiveWindowExt mLiveWindow;
    private NvsStreamingContext mStreamingContext;
    public NvsCaptureVideoFx mARFace = null;
    private RecyclerView mFilterRecyclerView;
    private RecyclerView mPropRecyclerView;
    private FilterAdapter mFilterAdapter;
    private ImageAdapter mPropAdapter;//贴纸
    /**
     * One entry per finished segment, holding its length in ticks and appended by stopRecording.
     * gotoDeletePos pops it together with the last file path.
     */
    private ArrayList<Integer> mRecordTimeList = new ArrayList<>();
    /**
     * A path is appended only after startRecording succeeds, so the list holds one path per
     * started segment, in order. It feeds saveVideoListToNext and the media scan.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Ticks of the segment now recording. It is reset to 0 before each start and incremented once
     * per 100 ms tick.
     */
    private int mEachRecodingVideoTime = 0;
    /**
     * Running total of finished segment ticks. stopRecording adds to it and gotoDeletePos
     * subtracts the deleted segment.
     */
    private int mAllRecordingTime = 0;
    private AlertDialog mCaptureFilterDialog;
    private View mFilterView;
    private View mPropView;
    private AlertDialog mCapturePropDialog;
    private AlphaAnimation mFocusAnimation;
    /**
     * Set by changeCamera and cleared in onCaptureDevicePreviewStarted. While it is true, the
     * camera buttons ignore taps, so a second switch cannot start before the first preview is up.
     */
    private boolean mIsSwitchingCamera = false;
    /**
     * Capture device in use: initCapture and the front button set 1, the other button sets 0.
     * startCapturePreview reads it on every restart.
     */
    private int mCurrentDeviceIndex;
    private ImageView iv_delete;

    private ImageView iv_preview;
    private NvsCaptureVideoFx mCurCaptureVideoFx;
    private ImageView mImageAutoFocusRect;
    private NvsStreamingContext.CaptureDeviceCapability mCapability = null;
    public int isFromType;
    private int mDepthZ = 400;
    private int mDuration = 400;
    private NvAssetManager mAssetManager;
    private ArrayList<FilterItem> mFilterItemArrayList = new ArrayList<>();
    private ArrayList<FilterItem> mPropItemArrayList = new ArrayList<>();
    private ImageView iv_filter;
    private Rotate3dAnimation mOpenAnimation;
    private String mCurRecordVideoPath;
    private AnimationImageView iv_anim;
    private TextView tv_time_lapse;
    private String userName, tags;
    public String faceUrl;
    /**
     * Gate for initBeautyData. Nothing in this class sets it to false.
     */
    private boolean m_canUseARFace = true;
    /**
     * Tick stream of the current segment. It is kept so stopRecording can unsubscribe it and the
     * progress stops advancing.
     */
    private Subscription progressSubscription = null;
    private long identify;
    private long data;
    private LinearLayout mPublishContent;
    private TextView tv_record_time;

    /**
     * Face-presence poll. If the face effect exists and reports no tracked face, it stops any
     * recording and shows the tip and blur overlay. It also hides the controls, unless a chooser
     * dialog is open. Otherwise it undoes all of that. When mARFace is null the else branch runs
     * every time. It reposts itself every 20 ms until onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (mARFace != null && !mARFace.getARFaceContext().isFaceTracking()) {
                stopRecording();
                showNoFacetip();
                if (blur_img != null && blur_img.getVisibility() == View.GONE) {
                    blur_img.setVisibility(View.VISIBLE);
                }
                if (!isChooseLayoutShow()) {
                    mPublishContent.setVisibility(View.GONE);
                }
            } else {
                hideNoAvaTip();
                if (blur_img != null && blur_img.getVisibility() == View.VISIBLE) {
                    blur_img.setVisibility(View.GONE);
                }
                if (!isChooseLayoutShow()) {
                    mPublishContent.setVisibility(View.VISIBLE);
                }
            }
            handler.postDelayed(this, 20);
        }
    };
    private String mTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRootView is evaluated as the argument to setContentView, so the SDKs and compile
        // callbacks are set up before the layout is inflated.
        super.onCreate(savedInstanceState);
        // slide in from bottom
        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        setContentView(initRootView());
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById(R.id.title_bar))
                .init();
        ToastUtils.showToast(this, Constants.PUBLISH_STR);
        // Registers this activity so onDestroy can finish every activity collected in
        // publishProcedure.
        Parameters.publishProcedure.add(this);
        // initViews must run before initIntents, which calls mProgressbar.setMaxProgress. initData
        // comes after both because initCapture needs mLiveWindow.
        initViews();
        initIntents();
        initData();
        initListener();
    }

    /**
     * Copies optional extras only when their key is present, so absent keys leave each field at
     * its declared default. It reads getExtras() directly, so it expects the starting intent to
     * carry extras.
     */
    private void initIntents() {
        Intent intent = getIntent();
        isFromType = intent.getIntExtra("from", -1);
        mIsSendMessage = intent.getBooleanExtra("send_video_message", false);
        if (getIntent().getExtras().containsKey("from_chat_activity")) {
            mIsFromChatActivity = getIntent().getBooleanExtra("from_chat_activity", false);
        }
        if (intent.getExtras().containsKey("userName")) {
            userName = intent.getStringExtra("userName");
        }
        if (intent.getExtras().containsKey("tags")) {
            tags = intent.getStringExtra("tags");
        }
        if (intent.getExtras().containsKey("faceUrl")) {
            faceUrl = intent.getStringExtra("faceUrl");
        }
        if (intent.getExtras().containsKey("identify")) {
            identify = intent.getLongExtra("identify", 0L);
        }
        if (intent.getExtras().containsKey("data")) {
            data = intent.getLongExtra("data", 0);
        }
        if (intent.getExtras().containsKey(Constants.FEED_TOPIC)) {
            mTopic = intent.getStringExtra(Constants.FEED_TOPIC);
        }
        // 300 ticks at 100 ms each gives a 30 s maximum. mProgressbar must already be bound here.
        max = 300;
        mProgressbar.setMaxProgress(max);
        videoPath = Constants.topicPath;
    }

    /**
     * Initializes the streaming context with a license asset and the asset manager, then returns
     * the layout id for setContentView. The face detector is set up only if its class can be
     * loaded. Otherwise the ClassNotFoundException is printed and the capture continues without
     * it.
     */
    protected int initRootView() {
        String licensePath = "assets:/2163-100-dc4455de05ca81ad27da006db87ea15b.lic";
        //初始化SDK
        NvsStreamingContext.init(this, licensePath, 1);
        NvAssetManager.init(this);
        try {
            Class.forName("com.meicam.sdk.NvsFaceEffectV1Detector");
            NvsFaceEffectV1.setup("assets:/NvFaceData.asset", authpack.A());
            NvsFaceEffectV1.setMaxFaces(4);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // No face detector module
        }
        // The singleton fetched after init is the engine every other method in this class talks
        // to. onDestroy stops it and nulls it.
        mStreamingContext = NvsStreamingContext.getInstance();
        //视频转码进度以及结果相关回调
        mStreamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
                String progressStr = String.valueOf(i) + "%";
            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // Clears the custom bitrate configuration that saveVideoListToNext may have set,
                // so a later compile starts from defaults.
                mStreamingContext.setCompileConfigurations(null);
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                dismiss_Loading(false);
                showToast("视频生成失败");
            }
        });

        //视频转码是否被取消相关回调;
        mStreamingContext.setCompileCallback2((timeline, isCanceled) -> {
            // Second compile callback. It dismisses the loading dialog either way, then opens the
            // next screen only when the compile was not canceled.
            if (!isCanceled) {
                dismiss_Loading(true);
                gotoNextActivity();
            } else {
                dismiss_Loading(true);
                showToast("取消视频生成");
            }
        });
        return R.layout.activity_publish;
    }

    /**
     * Binds views and click listeners. The filter and prop panels are inflated without a parent
     * because showCaptureDialogView later installs them as dialog content.
     */
    protected void initViews() {
        mFilterView = LayoutInflater.from(this).inflate(R.layout.filter_view, null);
        mFilterRecyclerView = mFilterView.findViewById(R.id.filterBar);
        mPropView = LayoutInflater.from(this).inflate(R.layout.prop_view, null);
        mPropRecyclerView = mPropView.findViewById(R.id.propBar);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves both dimensions of the decoded overlay, e.g. 1080×1920 becomes
        // 540×960, a quarter of the pixels.
        options.inSampleSize = 2;
        blurBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.trans_bg, options);

        mCapturePropDialog = new AlertDialog.Builder(this).create();//PropDialog
        mCapturePropDialog.setOnCancelListener(dialogInterface -> {
            closeCaptureDialogView(mCapturePropDialog);
        });

        blur_img = findViewById(R.id.blur_img);
        blur_img.setImageBitmap(blurBitmap);
        mPublishContent = findViewById(R.id.publish_activity_content);
        mBtnClose = findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        iv_change_avatar = findViewById(R.id.iv_change_avatar);
        iv_change_avatar.setOnClickListener(this);
        mProgressbar = findViewById(R.id.mProgressbar);
        mProgressbar.setLongScale(false);
        iv_change_camera = findViewById(R.id.iv_change_camera);
        iv_change_camera_front = findViewById(R.id.iv_change_camera_front);
        iv_change_camera.setOnClickListener(this);
        iv_change_camera_front.setOnClickListener(this);
        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setOnClickListener(this);

        iv_preview = findViewById(R.id.iv_preview);
        iv_preview.setOnClickListener(this);
        iv_record = findViewById(R.id.iv_record);
        iv_record.setOnClickListener(this);
        // Delete and preview start hidden; stopRecording reveals them once a segment exists.
        iv_delete.setVisibility(View.INVISIBLE);
        iv_preview.setVisibility(View.INVISIBLE);
        iv_anim = findViewById(R.id.iv_anim);
        tv_time_lapse = findViewById(R.id.tv_time_lapse);
        tv_time_lapse.setOnClickListener(this);
        tv_record_time = findViewById(R.id.tv_start);
        fl_record = findViewById(R.id.fl_record);
        no_av_tip = findViewById(R.id.tv_show_tips);
        fl_record.setOnClickListener(this);
        mImageAutoFocusRect = findViewById(R.id.imageAutoFocusRect);
        mLiveWindow = findViewById(R.id.liveWindow);

        mCaptureFilterDialog = new AlertDialog.Builder(this).create();//FilterDialog
        mCaptureFilterDialog.setOnCancelListener(dialogInterface -> {
            closeCaptureDialogView(mCaptureFilterDialog);
        });

        mCapturePropDialog = new AlertDialog.Builder(this).create();//PropDialog
        mCapturePropDialog.setOnCancelListener(dialogInterface -> {
            closeCaptureDialogView(mCapturePropDialog);
        });


    }


    /**
     * Builds the filter choices. Local filter assets come first, with bundle info read from
     * "filter/info.txt"; reserved assets become bundle items and the rest package items. Built-in
     * capture effects follow, but only those named Lace, Fresh or Sara are kept.
     */
    private void initFilterList() {
        int[] imageArray = new int[]{
                R.mipmap.sage, R.mipmap.maid, R.mipmap.mace, R.mipmap.filter_4, R.mipmap.mall,
                R.mipmap.sap, R.mipmap.filter_5, R.mipmap.pinky, R.mipmap.sweet,
                R.mipmap.filter_6, R.mipmap.package1
        };
        ArrayList<NvAsset> filterLocalData = getLocalData(2);
        Util.getBundleFilterInfo(this, filterLocalData, "filter/info.txt");

        for (NvAsset asset : filterLocalData) {
            FilterItem filterItem = new FilterItem();
            if (asset.isReserved()) {
                filterItem.setFilterMode(FilterItem.FILTERMODE_BUNDLE);
            } else {
                filterItem.setFilterMode(FilterItem.FILTERMODE_PACKAGE);
            }
            filterItem.setFilterName(asset.name);
            filterItem.setPackageId(asset.uuid);
            filterItem.setImageUrl(asset.coverUrl);
            mFilterItemArrayList.add(filterItem);
        }
        List<String> builtInCaptureVideoFx = mStreamingContext.getAllBuiltinCaptureVideoFxNames();

        for (int i = 0; i < builtInCaptureVideoFx.size(); i++) {
            String builtFilterName = builtInCaptureVideoFx.get(i);
            FilterItem filterItem = new FilterItem();
            filterItem.setFilterName(builtFilterName);
            // Icons are matched by index in the full built-in list, not in the kept subset. An
            // effect at index 11 or beyond (the array holds 11 icons) gets no image id.
            if (i < imageArray.length) {
                filterItem.setImageId(imageArray[i]);
            }
            filterItem.setFilterMode(FilterItem.FILTERMODE_BUILTIN);
            // Since && binds tighter than ||, each clause is its own non-empty-and-equals test. A
            // name passes if it matches any of the three.
            if ((!TextUtils.isEmpty(builtFilterName)) && builtFilterName.equals("Lace") ||
                    (!TextUtils.isEmpty(builtFilterName) && builtFilterName.equals("Fresh")) ||
                    (!TextUtils.isEmpty(builtFilterName)) && builtFilterName.equals("Sara")) {
                mFilterItemArrayList.add(filterItem);
            }

        }
    }

    /**
     * Horizontal filter strip. A tap removes the current non-face effects and appends the chosen
     * one, built-in by name or packaged by uuid, then sets its intensity to 1.
     */
    private void initFilterRecyclerView() {
        mFilterAdapter = new FilterAdapter(this);
        mFilterAdapter.setItems(mFilterItemArrayList);
        final LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilterRecyclerView.setLayoutManager(ll);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        // Long presses return false, so they are not consumed here.
        mFilterAdapter.setOnItemClickListener(new IFilterItemClickListener() {
            @Override
            public boolean onFilterItemClick(int position) {
                if (position < mFilterItemArrayList.size()) {
                    removeAllFilterFx();
                    FilterItem filterItem = mFilterItemArrayList.get(position);
                    if (filterItem.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
                        String filterName = filterItem.getFilterName();
                        if (!TextUtils.isEmpty(filterName)) {
                            mCurCaptureVideoFx = mStreamingContext.appendBuiltinCaptureVideoFx(filterName);
                        }

                    } else {
                        String packageId = filterItem.getPackageId();
                        if (!TextUtils.isEmpty(packageId)) {
                            mCurCaptureVideoFx = mStreamingContext.appendPackagedCaptureVideoFx(packageId);
                        }

                    }
                    List<String> captureFilters = mStreamingContext.getAllBuiltinCaptureVideoFxNames();
                    if (mCurCaptureVideoFx != null) {
                        mCurCaptureVideoFx.setFilterIntensity(1.f);
                    }
                }
                return true;
            }

            @Override
            public boolean onFilterLongClick(int position) {

                return false;
            }
        });

    }

    /**
     * Rebuilds the prop list from type-10 package assets followed by type-11 bundled assets. The
     * stored "name" is the asset's directory path, which is the value set on the face effect's
     * "Face Ornament". The saved position indexes this combined list, so the package-first order
     * decides which prop a stored index selects.
     */
    private void initPropList() {
        mPropItemArrayList.clear();
        ArrayList<NvAsset> propLocalData = getLocalData(10);
        for (NvAsset asset : propLocalData) {
            FilterItem filterItem = new FilterItem();
            filterItem.setFilterMode(FilterItem.FILTERMODE_PACKAGE);
            filterItem.setFilterName(asset.localDirPath);
            filterItem.setPackageId(asset.uuid);
            filterItem.setImageUrl(asset.coverUrl);
            mPropItemArrayList.add(filterItem);
        }

        ArrayList<NvAsset> propBundledLocalData = getLocalData(11);
        for (NvAsset asset : propBundledLocalData) {
            FilterItem filterItem = new FilterItem();
            filterItem.setFilterMode(FilterItem.FILTERMODE_BUNDLE);
            filterItem.setFilterName(asset.bundledLocalDirPath);
            filterItem.setPackageId(asset.uuid);
            filterItem.setImageUrl(asset.coverUrl);
            mPropItemArrayList.add(filterItem);
        }

        int index = SharedPrefsUtils.getIntegerPreference(this, "SELECTED_AVATAR_POSITION", 0);
        if (index < mPropItemArrayList.size()) {
            FilterItem filterItem = mPropItemArrayList.get(index);
            // Uses mARFace, so initBeautyData must have run first.
            mARFace.setStringVal("Face Ornament", filterItem.getFilterName());
        }
    }

    /**
     * Four-column grid of props. A tap applies the ornament and saves the position, and the saved
     * position is highlighted when the grid is built.
     */
    private void initPropRecyclerView() {
        mPropAdapter = new ImageAdapter(this);
        mPropAdapter.setItems(mPropItemArrayList);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mPropRecyclerView.setLayoutManager(gridLayoutManager);
        mPropRecyclerView.setAdapter(mPropAdapter);
        mPropAdapter.setOnItemClickListener(position -> {
            if (position < mPropItemArrayList.size()) {
                FilterItem filterItem = mPropItemArrayList.get(position);
                mARFace.setStringVal("Face Ornament", filterItem.getFilterName());
                SharedPrefsUtils.setIntegerPreference(this, "SELECTED_AVATAR_POSITION", position);
            }
            return true;
        });
        // Default 0 selects the first prop when nothing has been saved. An index past the list end
        // is ignored.
        int index = SharedPrefsUtils.getIntegerPreference(this, "SELECTED_AVATAR_POSITION", 0);
        if (index < mPropItemArrayList.size()) {
            mPropAdapter.setmSelectPos(index);
        }
    }

    /**
     * Appends the "Face Effect" capture effect with the beautification package and zero shape, eye
     * and cheek levels. removeAllFilterFx skips this effect by name, so it survives filter
     * changes.
     */
    private void initBeautyData() {

        if (m_canUseARFace) {
            mARFace = mStreamingContext.appendBuiltinCaptureVideoFx("Face Effect");

            if (mARFace != null) {
                mARFace.setStringVal("Beautification Package", "assets:/NvBeautification.asset");
                mARFace.setMenuVal("Face Type", "");
                mARFace.setFloatVal("Face Shape Level", 0);
                mARFace.setFloatVal("Eye Enlarging", 0);
                mARFace.setFloatVal("Cheek Thinning", 0);
            }
        }
    }

    /**
     * Order matters here. initCapture removes all capture effects, so the face effect must be
     * appended after it. The asset searches must run before the list builders call
     * getUsableAssets. The fade animation takes 1 s and keeps its final state.
     */
    protected void initData() {
        initCapture();
        mAssetManager = NvAssetManager.sharedInstance(this);
        mAssetManager.searchLocalAssets(2);
        mAssetManager.searchReservedAssets(2, "filter");
        mAssetManager.searchReservedAssets(11, "arface");
        mFocusAnimation = new AlphaAnimation(1.0f, 0.0f);
        mFocusAnimation.setDuration(1000);
        mFocusAnimation.setFillAfter(true);

        initBeautyData();
        initFilterList();
        initFilterRecyclerView();
        initPropList();
        initPropRecyclerView();
        // Incoming calls reach onNewIncomingCall. onDestroy removes this listener.
        ILVCallManager.getInstance().addIncomingListener(this);
    }

    protected void initListener() {

    }

    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Capability reports for a device other than the one selected are ignored.
     */
    @Override
    public void onCaptureDeviceCapsReady(int deviceIndex) {
        if (deviceIndex != mCurrentDeviceIndex) {
            return;
        }
        updateSettingsWithCapability(deviceIndex);
    }

    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
        mIsSwitchingCamera = false;
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean succeeded) {

    }

    @Override
    public void onCaptureDeviceError(int deviceIndex, int errorCode) {

    }

    @Override
    public void onCaptureDeviceStopped(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    /**
     * Asks the media scanner to index each recorded file by extension, .mp4 as video and .jpg as
     * image. Null paths are skipped.
     */
    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {
        if (mRecordFileList != null && !mRecordFileList.isEmpty()) {
            for (String videoPath : mRecordFileList) {
                if (videoPath == null) {
                    continue;
                }
                if (videoPath.endsWith(".mp4")) {
                    MediaScannerUtil.scanFile(videoPath, "video/mp4");
                } else if (videoPath.endsWith(".jpg")) {
                    MediaScannerUtil.scanFile(videoPath, "image/jpg");
                }
            }
        }
    }

    /**
     * With restartFlag false, it returns early if the engine is already previewing. With true it
     * restarts the preview, which is how onResume and changeCamera apply mCurrentDeviceIndex. It
     * returns false only when the engine refuses to start.
     */
    private boolean startCapturePreview(boolean restartFlag) {
        int resoltuonGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (!restartFlag && getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            return true;
        }
        if (!mStreamingContext.startCapturePreview(mCurrentDeviceIndex, resoltuonGrade, 44, null)) {
            Log.e(TAG, "Failed to start capture preview!");
            return false;
        }
        return true;
    }

    /**
     * Registers device and recording callbacks, then stops early if there is no camera or the live
     * window cannot be connected. In those cases the device index stays at its default and no
     * effects are cleared.
     */
    private void initCapture() {
        if (mStreamingContext == null) {
            return;
        }
        mStreamingContext.setCaptureDeviceCallback(this);
        mStreamingContext.setCaptureRecordingStartedCallback(this);
        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        if (!mStreamingContext.connectCapturePreviewWithLiveWindowExt(mLiveWindow)) {
            Log.e(TAG, "Failed to connect capture preview with livewindow!");
            return;
        }
        mCurrentDeviceIndex = 1;

        mStreamingContext.removeAllCaptureVideoFx();
    }

    /**
     * Centres the focus marker in the live window and focuses on that area when the device
     * supports it. Example: window 1080×1920 and marker 200×200 give x = 440 and y = 860.
     */
    private void updateSettingsWithCapability(int deviceIndex) {

        mCapability = mStreamingContext.getCaptureDeviceCapability(deviceIndex);
        if (mCapability == null) {
            return;
        }
        mImageAutoFocusRect.setX((mLiveWindow.getWidth() - mImageAutoFocusRect.getWidth()) / 2);
        mImageAutoFocusRect.setY((mLiveWindow.getHeight() - mImageAutoFocusRect.getHeight()) / 2);

        RectF regionInLiveWindow = new RectF();
        regionInLiveWindow.set(mImageAutoFocusRect.getX(), mImageAutoFocusRect.getY(), mImageAutoFocusRect.getX() + mImageAutoFocusRect.getWidth(),
                mImageAutoFocusRect.getY() + mImageAutoFocusRect.getHeight());
        if (mCapability.supportAutoFocus) {
            mStreamingContext.startAutoFocus(new RectF(regionInLiveWindow));
        }
    }

    /**
     * On a remote catalogue change, it requests fresh remote lists for the two asset types this
     * screen shows, filters (2) and props (10).
     */
    @Override
    public void onRemoteAssetsChanged(boolean b) {
        Log.e(TAG, "onRemoteAssetsChanged!");
        mAssetManager.getRemoteAssets(2, 15, 1);
        mAssetManager.getRemoteAssets(10, 15, 1);
    }

    @Override
    public void onGetRemoteAssetsFailed() {

    }

    @Override
    public void onDownloadAssetProgress(String s, int i) {

    }

    @Override
    public void onFinishAssetPackageInstallation(String s) {

    }

    @Override
    public void onFinishAssetPackageUpgrading(String s) {

    }

    @Override
    public void onDonwloadAssetSuccess(String s) {
        Log.e(TAG, "onDonwloadAssetSuccess!");
    }

    @Override
    public void onDonwloadAssetFailed(String s) {

    }

    /**
     * Returns assets of the given type that are available locally. It serves both the filter and
     * the prop builders.
     */
    private ArrayList<NvAsset> getLocalData(int assetType) {
        return mAssetManager.getUsableAssets(assetType, 15, 0);
    }

    /**
     * The close button finishes directly when nothing is recorded. Otherwise it shows a sheet
     * whose buttons at indexes 0 and 1 map to onOtherButtonClick. The exit transition is applied
     * in both branches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (mProgressbar.getProgress() <= 0) {
                    this.finish();
                } else {
                    ActionSheet.createBuilder(PublishActivity.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("全部重拍", "退出")
                            .setCancelableOnTouchOutside(true)
                            .setOtherFirstButtonTextColor(Color.parseColor("#6633ff"))
                            .setListener(this).show();
                }
                overridePendingTransition(0, R.anim.slide_out_to_top);
                break;
            case R.id.iv_change_avatar:
                MobclickAgent.onEvent(PublishActivity.this, "publish_change_face");
                showCaptureDialogView(mCapturePropDialog, mPropView);
                break;
            case R.id.iv_change_camera:
                // Switching is ignored while a previous switch is pending. The visible button is
                // swapped before the preview restarts.
                if (mIsSwitchingCamera) {
                    break;
                }
                mCurrentDeviceIndex = 0;
                iv_change_camera.setVisibility(View.GONE);
                iv_change_camera_front.setVisibility(View.VISIBLE);
                changeCamera();
                break;
            case R.id.iv_change_camera_front:
                if (mIsSwitchingCamera) {
                    break;
                }
                mCurrentDeviceIndex = 1;
                iv_change_camera.setVisibility(View.VISIBLE);
                iv_change_camera_front.setVisibility(View.GONE);
                changeCamera();
                break;
            case R.id.iv_delete:
                // Asks for confirmation only when at least one segment exists. The left button
                // deletes the last segment.
                if (mRecordTimeList.size() != 0 && mRecordFileList.size() != 0) {
                    final com.obtania.f2.widget.AlertDialog albumAudioClipTip = new com.obtania.f2.widget.AlertDialog(
                            this, "", Utils.getString(R.string.delete_video_part_info), getResources().getString(R.string.delete_dialog_left), getResources().getString(R.string.delete_dialog_right), false, false, false, true).builder();
                    albumAudioClipTip.setPositiveButtonDouble_left(v1 -> {
                        gotoDeletePos();
                        albumAudioClipTip.dismiss();
                    }).
                            setPositiveButtonDouble_right(v1 -> {
                                albumAudioClipTip.dismiss();
                            }).show();
                }
                break;
            case R.id.iv_filter:
                showCaptureDialogView(mCaptureFilterDialog, mFilterView);
                break;
            case R.id.iv_preview:
                // Ends any segment in progress so its length is counted before compiling.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                }

                saveVideoListToNext();
                MobclickAgent.onEvent(this, "video_record_success");
                break;
            case R.id.iv_record: {

                // Toggles recording. A null path or a failed start returns without touching the
                // lists, so the file list only grows for segments that really started.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                    if (mCurRecordVideoPath == null) {
                        return;
                    }
                    mEachRecodingVideoTime = 0;
                    boolean bRet = mStreamingContext.startRecording(mCurRecordVideoPath);
                    if (!bRet) {
                        return;
                    } else {
                        mRecordFileList.add(mCurRecordVideoPath);
                        startRecorder();

                    }
                }
            }
            break;
            // Plays the countdown, then starts a segment only if the face library reports tracking
            // above 0. Otherwise it shows a tip.
            case R.id.tv_time_lapse:
                iv_anim.setVisibility(View.VISIBLE);
                iv_anim.loadAnimation(R.drawable.start_video_later, new AnimationImageView.OnFrameAnimationListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {
                        iv_anim.setVisibility(View.GONE);

                        if (FaceUnity.fuIsTracking() > 0) {
                            FLog.e(TAG, "recording");
                            mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                            if (mCurRecordVideoPath == null) {
                                return;
                            }
                            mEachRecodingVideoTime = 0;
                            boolean bRet = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!bRet) {
                                return;
                            } else {
                                mRecordFileList.add(mCurRecordVideoPath);
                                startRecorder();
                            }
                        } else {
                            ToastUtils.showToast(PublishActivity.this, getResources().getString(R.string.mianju));
                        }
                    }
                });

                break;
        }
    }

    /**
     * Fades the view in from alpha 0 to 1 over the given milliseconds.
     */
    private void toV(View view, long time) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(time);
        animSet.play(anim);
        animSet.start();
    }

    /**
     * Fades the view out from alpha 1 to 0 over the given milliseconds.
     */
    private void GoneV(View view, long time) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(time);
        animSet.play(anim);
        animSet.start();
    }

    /**
     * Only acts while the engine is recording. It closes the segment, adds its ticks to the
     * totals, stops the tick stream and brings back the controls hidden by startRecorder.
     */
    private void stopRecording() {
        int state = getCurrentEngineState();
        if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            mStreamingContext.stopRecording();
            mAllRecordingTime += mEachRecodingVideoTime;
            mRecordTimeList.add(mEachRecodingVideoTime);
            if (progressSubscription != null) {
                progressSubscription.unsubscribe();
            }
            FLog.e(TAG, "stop recording");
            mBtnClose.setVisibility(View.VISIBLE);
            iv_change_camera.setVisibility(View.VISIBLE);
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.icon_recording));
            // 进度每格100毫秒
            int recordSecond = mProgressbar.getProgress() * 100;
            iv_delete.setVisibility(View.VISIBLE);
            iv_change_avatar.setVisibility(View.VISIBLE);
            iv_filter.setVisibility(View.VISIBLE);
            tv_time_lapse.setVisibility(View.VISIBLE);

            if (recordSecond >= 3 * 1000) {
                iv_preview.setVisibility(View.VISIBLE);
            } else {
                iv_preview.setVisibility(View.INVISIBLE);
            }
            FLog.d(TAG, "recordSecond==" + recordSecond);
        }

    }

    /**
     * Marks the segment start on the progress bar, then ticks every 100 ms on the main thread.
     * take(max) caps a single segment's stream at max emissions.
     */
    private void startRecorder() {
        mProgressbar.addClapboardPoint();

        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(max)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long i) {
                        mEachRecodingVideoTime++;
                        // Progress is shared across segments: it continues from where the previous
                        // segment stopped.
                        mProgressbar.setProgress(mProgressbar.getProgress() + 1);
                        // The label changes every 10 ticks, e.g. at 50 ticks it reads "5s". Ticks
                        // 51 to 59 leave it unchanged.
                        if (mProgressbar.getProgress() % 10 == 0) {
                            tv_record_time.setText(mProgressbar.getProgress() / 10 + "s");
                        }
                        if (mProgressbar.getProgress() * 100 >= 3 * 1000) {
                            iv_preview.setVisibility(View.VISIBLE);
                        } else {
                            iv_preview.setVisibility(View.INVISIBLE);
                        }

                        // When total progress reaches max (30 s), recording stops and compilation
                        // begins without user action.
                        if (mProgressbar.getProgress() >= max) {
                            stopRecording();
                            saveVideoListToNext();
                            MobclickAgent.onEvent(PublishActivity.this, "video_record_success");
                        }
                    }
                });

        FLog.e(TAG, "recording");
        // Hides every control that could change state mid-segment. stopRecording restores them.
        mBtnClose.setVisibility(View.INVISIBLE);
        iv_change_camera.setVisibility(View.INVISIBLE);
        iv_delete.setVisibility(View.INVISIBLE);
        iv_preview.setVisibility(View.INVISIBLE);
        iv_change_avatar.setVisibility(View.INVISIBLE);
        iv_filter.setVisibility(View.INVISIBLE);
        tv_time_lapse.setVisibility(View.INVISIBLE);
        iv_record.setImageDrawable(getResources().getDrawable(R.drawable.icon_recording_new));
    }


    /**
     * Turns every recorded file, in order, into a clip on a fresh shared TimelineData at 720×1280,
     * builds the timeline and compiles its full duration. The output path is stored in
     * Constants.topicPath. Completion is reported through the compile callbacks set in
     * initRootView.
     */
    private void saveVideoListToNext() {
        ArrayList<ClipInfo> clipList = new ArrayList<>();
        for (int i = 0; i < mRecordFileList.size(); i++) {
            ClipInfo clipInfo = new ClipInfo();
            clipInfo.setFilePath(mRecordFileList.get(i));

            clipList.add(clipInfo);
        }

        TimelineData.instance().clear();

        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        nvsVideoResolution.imageWidth = 720;
        nvsVideoResolution.imageHeight = 1280;
        TimelineData.instance().setVideoResolution(nvsVideoResolution);
        TimelineData.instance().setClipInfoData(clipList);
        TimelineData.instance().setMakeRatio(4);

        NvsTimeline timeline = TimelineUtil.createTimeline();
        int resolutionHeight = ParameterSettingValues.instance().getCompileResolutionGrade();
        double bitrate = ParameterSettingValues.instance().getCompileBitrate();
        // A non-zero bitrate is given in megabits and converted to bits per second, e.g. 2.5
        // becomes 2 500 000. At 0 the engine's defaults apply.
        if (bitrate != 0) {
            Hashtable<String, Object> customCompileConfig = new Hashtable<>();
            double mBitrate = bitrate * 1000000;
            customCompileConfig.put("bitrate", mBitrate);
            mStreamingContext.setCompileConfigurations(customCompileConfig);
        }
        boolean isDisableDeviceEncorder = ParameterSettingValues.instance().disableDeviceEncorder();
        // The boolean setting is passed as a 0/1 flag to compileTimeline.
        int deviceEncorderFlag = isDisableDeviceEncorder ? 1 : 0;
        Constants.topicPath = Utils.getRecorderPath();
        mStreamingContext.compileTimeline(timeline, 0, timeline.getDuration(), Constants.topicPath, resolutionHeight, 2, deviceEncorderFlag);
        show_Loading("视频生成中...");
    }

    /**
     * Collects the indexes of every capture effect except "Beauty" and "Face Effect", then removes
     * them. Effects without a built-in name are kept.
     */
    private void removeAllFilterFx() {
        List<Integer> fxList = new ArrayList<>();
        for (int i = 0; i < mStreamingContext.getCaptureVideoFxCount(); ++i) {
            NvsCaptureVideoFx captureVideoFx = mStreamingContext.getCaptureVideoFxByIndex(i);
            if (captureVideoFx != null) {
                String builtInFx = captureVideoFx.getBuiltinCaptureVideoFxName();
                if (builtInFx != null && !builtInFx.equals("Beauty") && !(builtInFx.equals("Face Effect"))) {
                    fxList.add(i);
                    Log.e("===>", "fx name: " + builtInFx);
                }
            }
        }
        if (!fxList.isEmpty()) {
            for (int i = 0; i < fxList.size(); ++i) {
                mStreamingContext.removeCaptureVideoFx(fxList.get(i));
            }
        }
    }

    /**
     * Starts face polling and forces a preview restart each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 20);
        startCapturePreview(true);
    }

    /**
     * Stops polling and closes any active segment so its length is recorded before the screen goes
     * to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }

    }

    /**
     * Stops and closes the engine and the asset manager, then frees the face props and beauty
     * state. It finishes every activity registered in publishProcedure, this one included, and
     * empties the list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            mStreamingContext = null;
        }
        NvsStreamingContext.close();
        NvAssetManager.close();
        //销毁道具
        faceunity.fuDestroyAllItems();
        //销毁美颜
        faceunity.fuDone();

        ILVCallManager.getInstance().removeIncomingListener(this);
        FLog.e(TAG, "onDestory===============>");
        if (Parameters.publishProcedure != null && !Parameters.publishProcedure.isEmpty()) {
            for (Activity activity : Parameters.publishProcedure) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            Parameters.publishProcedure.clear();
        }
    }

    /**
     * Sets the switching flag and restarts the preview. onCaptureDevicePreviewStarted clears the
     * flag.
     */
    private void changeCamera() {
        if (mIsSwitchingCamera) {
            return;
        }
        mIsSwitchingCamera = true;
        startCapturePreview(true);
    }

    /**
     * Shows the dialog and then sets the panel as its content, so the panel takes the place of the
     * dialog's own layout. The window is full width, sits at the bottom with no dimming and has a
     * translucent background. The main controls are hidden until closeCaptureDialogView.
     */
    private void showCaptureDialogView(AlertDialog mCapturePropDialog, View filterView) {
        mCapturePropDialog.show();
        mCapturePropDialog.setContentView(filterView);
        mCapturePropDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = mCapturePropDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        mCapturePropDialog.getWindow().setGravity(Gravity.BOTTOM);
        layoutParams.dimAmount = 0f;
        mCapturePropDialog.getWindow().setAttributes(layoutParams);
        mCapturePropDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.colorTranslucent));
        mCapturePropDialog.getWindow().setWindowAnimations(R.style.fx_dlg_style);
        mPublishContent.setVisibility(View.GONE);
    }

    /**
     * Cancel-listener target for both chooser dialogs. It brings back the main controls hidden by
     * showCaptureDialogView.
     */
    private void closeCaptureDialogView(AlertDialog mCaptureFilterDialog) {
        mCaptureFilterDialog.dismiss();
        mPublishContent.setVisibility(View.VISIBLE);

    }

    /**
     * Undoes the last segment: subtracts its ticks, deletes its file and drops its boundary mark.
     * The caller checks that both lists are non-empty first.
     */
    private void gotoDeletePos() {
        //删除最后一段的时长
        mAllRecordingTime -= mRecordTimeList.get(mRecordTimeList.size() - 1);
        mRecordTimeList.remove(mRecordTimeList.size() - 1);
        //删除文件
        PathUtils.deleteFile(mRecordFileList.get(mRecordFileList.size() - 1));
        mRecordFileList.remove(mRecordFileList.size() - 1);
        //删除圆点
        mProgressbar.removeLastClapboardPoint();
        // The label is recomputed from the bar after the mark is removed, e.g. 42 ticks read "4s".
        tv_record_time.setText(mProgressbar.getProgress() / 10 + "s");
        // With no segments left, the recorder returns to its initial look and the progress is
        // zeroed.
        if (mRecordFileList.size() == 0) {
            mProgressbar.setProgress(0);
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.icon_recording_start));
            tv_record_time.setText("");
            mEachRecodingVideoTime = 0;
        }
        if (mRecordTimeList.size() == 0 || mRecordFileList.size() == 0) {
            iv_delete.setVisibility(View.INVISIBLE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
        }
        if (mProgressbar.getProgress() * 100 >= 3 * 1000) {
            iv_preview.setVisibility(View.VISIBLE);
        } else {
            iv_preview.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the next screen. The chat-message extras are forwarded only when this screen was
     * started to send a video message. The topic, source type and chat flag are always passed on.
     */
    private void gotoNextActivity() {
        FApplication.getInstance().sendAliCustomHitBuilder("FinishRecord");
        Intent intent = new Intent(FApplication.getContext(), SmallVideoActivity.class);
        if (mIsSendMessage) {
            intent.putExtra("send_video_message", true);
            int videoId = getIntent().getIntExtra("subject_video_id", 0);
            int position = getIntent().getIntExtra("position_message", -1);
            intent.putExtra("subject_video_id", videoId);
            intent.putExtra("position_message", position);
            intent.putExtra("data", data);
            if (!TextUtils.isEmpty(userName)) {
                intent.putExtra("userName", userName);
            }
            if (!TextUtils.isEmpty(tags)) {
                intent.putExtra("tags", tags);
            }
            if (!TextUtils.isEmpty(faceUrl)) {
                intent.putExtra("faceUrl", faceUrl);
            }
            intent.putExtra("identify", identify);
        } else {
            intent.putExtra("send_video_message", false);
        }
        if (!TextUtils.isEmpty(mTopic)) {
            intent.putExtra(Constants.FEED_TOPIC, mTopic);
        }
        MobclickAgent.onEvent(this, "video_record_success");
        intent.putExtra("from", isFromType);
        intent.putExtra("from_chat_activity", mIsFromChatActivity);
        startActivity(intent);
    }

    /**
     * Shown by the face poll when no face is tracked. The countdown button is hidden at the same
     * time.
     */
    protected void showNoFacetip() {
        if (no_av_tip != null) {
            tv_time_lapse.setVisibility(View.GONE);
            no_av_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings the countdown button back only if the no-face tip had hidden it.
     */
    protected void hideNoAvaTip() {
        if (no_av_tip != null) {
            no_av_tip.setVisibility(View.GONE);
            if (tv_time_lapse.getVisibility() == View.GONE) {
                tv_time_lapse.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Half-scale overlay image decoded in initViews. blur_img displays it while no face is
     * tracked.
     */
    private Bitmap blurBitmap;
    private ImageView blur_img;
    public String videoPath;
    public ImageView iv_record;
    private boolean mIsSendMessage = false;
    private boolean mIsFromChatActivity;

    /**
     * True while either chooser dialog is open. The face poll uses it to avoid showing the main
     * controls beneath a dialog.
     */
    public boolean isChooseLayoutShow() {
        if ((mCapturePropDialog != null && mCapturePropDialog.isShowing()) || (mCaptureFilterDialog != null && mCaptureFilterDialog.isShowing())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An incoming call frees the face props and beauty state, then closes the screen.
     */
    @Override
    public void onNewIncomingCall(int callType, int partnerId, ILVIncomingNotification incomingNotification) {
        //销毁道具
        faceunity.fuDestroyAllItems();
        //销毁美颜
        faceunity.fuDone();
        finish();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // "Retake all": stops recording, discards the file list and boundary marks, and resets
        // progress and labels so the next tap starts from zero. Any other index exits.
        if (index == 0) {

            mStreamingContext.stopRecording();
            mRecordFileList.clear();
            mProgressbar.clearClapboardPoint();
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.icon_recording_start));
            tv_record_time.setText("");
            iv_delete.setVisibility(View.INVISIBLE);
            iv_preview.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
            mCurRecordVideoPath = PathUtils.getRecordVideoPath();
            if (mCurRecordVideoPath == null) {
                return;
            }
            mEachRecodingVideoTime = 0;
        } else {
            finish();
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Back mirrors the close button: it finishes immediately when nothing is recorded, otherwise
     * it shows the retake/exit sheet. Both paths consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mProgressbar.getProgress() <= 0) {
                this.finish();
                return true;
            } else {
                ActionSheet.createBuilder(PublishActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("全部重拍", "退出")
                        .setCancelableOnTouchOutside(true)
                        .setOtherFirstButtonTextColor(Color.parseColor("#6633ff"))
                        .setListener(this).show();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
