/*
 * Runs a one-to-one video call screen that either places a call or accepts an incoming one, chosen
 * by an intent extra read on the first resume. onCreate sets up the streaming, face-effect and
 * call SDKs and registers this activity as the call, login-status and notification listener.
 * initView builds the views and hooks per-frame processing: frames with no tracked face are
 * blurred, and preview frames go to FURenderer on a dedicated GL thread. Call callbacks share the
 * flags isConnected and isCallToRemote and drive the ringtone, no-answer reminders, a
 * once-a-second duration display and a heartbeat watchdog. onCallEnd and the error paths finish
 * the activity, and onDestroy releases these resources.
 */
package com.obtania.f2.ilive.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.FURenderer;
import com.faceunity.beautycontrolview.entity.EffectEnum;
import com.faceunity.beautycontrolview.entity.FilterEnum;
import com.faceunity.fup2a.FaceUnity;
import com.faceunity.fup2a.authpack;
import com.meicam.sdk.NvsFaceEffectV1;
import com.meicam.sdk.NvsStreamingContext;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.FHistory;
import com.obtania.f2.R;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.message.event.RefreshEvent;
import com.obtania.f2.publish.utils.asset.NvAssetManager;
import com.obtania.f2.utils.AppNetworkMgr;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.AlertDialog;
import com.szjy.gaussblurjar.GaussBlur;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * The activity is itself the listener for several SDK interfaces, so this one instance is added in
 * onCreate and removed in onDestroy, and all call state lives in fields that those callbacks
 * share.
 */
public class CallActivity extends BaseActivity implements ILVCallListener, ILiveLoginManager.TILVBStatusListener, ILVBCallMemberListener, ILVCallNotificationListener, AVRootView.onSubViewCreatedListener, View.OnClickListener {
    private static final String TAG = "CallActivity";
    private AVRootView avRootView;
    private Button btnEndCall;
    /**
     * Id of the current call, passed to every endCall and rejectCall: it is the return value of
     * makeCall for an outgoing call, or the "CallId" extra (default 0) for an incoming one.
     */
    private int mCallId;
    private int mCallType;
    private String mHostId;
    public static final String FROMMESSAGE = "from_message";
    /**
     * 视频通话提示布局
     */
    private RelativeLayout rl_head;
    private ImageView iv_head;
    private TextView tv_name;
    /**
     * 呼叫方userId
     */
    private String identify;
    private String userName;
    private String faceUrl;
    private AlertDialog alertDialog;
    /**
     * 1 means this screen places the call; any other value, including 0 when the extra is missing,
     * means it accepts an incoming call.
     */
    private int from_message = 0;
    private TextView tvTitle;
    private TextView tvLog;
    private LinearLayout llBeauty;
    private RelativeLayout rlControl;
    private Button btnCamera;
    private Button btnMic;
    private Button btnSpeaker;
    private View switchCameraView;
    private SeekBar sbBeauty;
    /**
     * Local toggles start on; each change method calls the SDK using the current value, then flips
     * the flag and relabels its button from the new value.
     */
    private boolean bCameraEnable = true;
    private boolean bMicEnalbe = true;
    private boolean bSpeaker = true;
    /**
     * Starts on the back camera; switchCamera alternates between the back and front constants.
     */
    private int mCurCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private long baseTimer;// 界面计时时间基数
    /**
     * Runs on its own timer thread, so each tick hands its formatted text to startTimehandler
     * instead of touching views directly.
     */
    private Timer mCallTimer;
    private TimerHandler timerHandler;
    private static final int TIME_MID = 1;
    private static final int TIME_END = 2;
    /**
     * Created with the activity, so it handles the timer thread's "HH:MM:SS" strings on the main
     * thread and shows them in the beauty control view.
     */
    private Handler startTimehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mBeautyControlView != null) {
                mBeautyControlView.setTime((String) msg.obj);
            }
        }
    };
    /**
     * The blur object is created once in initView with these sizes and this level, and it is then
     * applied to every local frame where no face is tracked.
     */
    private static final int GAUSS_BLUR_LEVEL = 50;
    protected int mGaussW = 640;
    protected int mGaussH = 480;
    private GaussBlur mGaussBlur = null;
    private int mGaussFS = 20;
    private PhoneReceiver mPhoneReceiver;
    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    /**
     * All FURenderer calls (surface created, each frame draw, surface destroyed) are posted to
     * this thread, so the renderer only ever runs on one thread.
     */
    private HandlerThread mGLThread;
    private Handler mGLHandler;
    private BeautyControlView mBeautyControlView;
    private FURenderer mFURenderer;
    private int mBeautyRate;
    private FHistory mHistory;
    private SoundPool soundPool;
    private BeautyControlView.RecordListener stoplistener = new StopListener();
    private BeautyControlView.ChooseAvatarCallback chooseAvatarCallback = new ChooseAvatarCallback();

    /**
     * Runs on each heartbeat notification, only once connected: it clears the miss count and any
     * pending check, then starts a single new check chain 12 s later.
     */
    private void startCheckHeartBeat() {
        if (isConnected) {
            lostHeartBeatCount = 0;
            callHeartHandler.removeMessages(0);
            callHeartHandler.sendEmptyMessageDelayed(0, 12 * 1000);
        }
    }

    private void heartBeatLostError() {
        showToast("连接中断,通话结束");
        ILVCallManager.getInstance().endCall(mCallId);
        finish();
    }

    /**
     * The post-increment lets three checks pass before the call ends; with no heartbeat after a
     * reset, checks fire at 12, 17, 22 and 27 s, and the fourth one (count 3) ends the call.
     */
    private void checkHeartBeat() {
        if (lostHeartBeatCount++ >= 3) {
            callHeartHandler.removeMessages(0);
            heartBeatLostError();
            return;
        }
        callHeartHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    /**
     * Each queued message runs a check only while isConnected is true; otherwise the chain simply
     * stops.
     */
    private Handler callHeartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isConnected) {
                checkHeartBeat();
            }
        }
    };
    /**
     * Set true by acceptCall and onCallEstablish; it gates the heartbeat checks and stops
     * acceptCall and onResume from running the accept path again.
     */
    private boolean isConnected = false;
    private int lostHeartBeatCount = 0;

    /**
     * Binds the views, creates the blur and the renderer, starts the GL thread, and installs both
     * frame hooks on the SDK's video controller when one is present.
     */
    private void initView() {
        avRootView = findViewById(R.id.av_root_view);
        btnEndCall = findViewById(R.id.btn_end);
        tvTitle = findViewById(R.id.tv_call_title);
        tvLog = findViewById(R.id.tv_log);
        llBeauty = findViewById(R.id.ll_beauty_setting);
        rlControl = findViewById(R.id.rl_control);
        btnEndCall.setVisibility(View.VISIBLE);
        rl_head = findViewById(R.id.rl_head);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);

        mHistory = DataInitHelper.getInstance().getHistory();
        // The blur is started once here, before any frame can reach the pre-process callback
        // below.
        mGaussBlur = new GaussBlur(mGaussW, mGaussH, mGaussFS);
        mGaussBlur.startGaussBlur(GAUSS_BLUR_LEVEL, -1);

        // The root view is given to the call manager and gets its sub-view listener before any
        // call is placed or accepted, so onSubViewCreated sees every sub view.
        ILVCallManager.getInstance().initAvView(avRootView);
        avRootView.setDeviceRotation(0);
        avRootView.setAutoOrientation(false);
        avRootView.setSubCreatedListener(this);

        // The renderer takes up to four faces and no default effect, and its surface setup is
        // deferred to the GL thread below.
        mFURenderer= new FURenderer.Builder(this)
                .maxFaces(4)
                .inputTextureType(1)
                .createEGLContext(true)
                .needReadBackImage(false)
                .defaultEffect(null)
                .build();

        // The avatar index that ChooseAvatarCallback stores in the history is read back here to
        // preselect the effect shown in the control view.
        int currentIndex = DataInitHelper.getInstance().getHistory().getmAvatarIndex();
        mBeautyControlView = findViewById(R.id.faceunity_control_view);
        mBeautyControlView.setOnFaceUnityControlListener(mFURenderer);
        mBeautyControlView.setEffects(EffectEnum.getEffects(), currentIndex);
        mBeautyControlView.setFilters(FilterEnum.getFiltersByFilterType(0));
        mBeautyControlView.setRecordListener(stoplistener);
        mBeautyControlView.setChooseAvatarCallback(chooseAvatarCallback);
        mBeautyControlView.setBeautyFilters(FilterEnum.getFiltersByFilterType(1));

        mGLThread = new HandlerThread(TAG + "_gl");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
        // onSurfaceCreated is queued first on the GL thread, so it runs before any draw that the
        // preview listener posts later.
        mGLHandler.post(() -> {
            mFURenderer.onSurfaceCreated();
        });
        AVVideoCtrl avVideoCtrl = ILiveSDK.getInstance().getAvVideoCtrl();
        if (avVideoCtrl != null) {
            avVideoCtrl.setLocalVideoPreProcessCallback(new AVVideoCtrl.LocalVideoPreProcessCallback() {
                @Override
                public void onFrameReceive(AVVideoCtrl.VideoFrame frame) {
                    // 未检测到人脸时对画面做高斯模糊
                    boolean humanDetected = FaceUnity.fuIsTracking() > 0;
                    if (!humanDetected) {
                        mGaussBlur.processFrame(frame.data, frame.width, frame.height);
                    }
                }
            });

            // Each preview frame is posted to the GL thread and this callback waits on the latch,
            // so the draw finishes before the callback returns and frames are handled one at a
            // time; if the wait is interrupted, the trace is printed and it returns early.
            avVideoCtrl.setAfterPreviewListener(frame -> {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mGLHandler.post(() -> {
                    // 1 minus the current camera id swaps ids 0 and 1, and frame.rotate times 90
                    // gives degrees; for example, rotate 3 becomes 270.
                    mFURenderer.onCameraChange(
                            1 - ILiveRoomManager.getInstance().getCurCameraId(),
                            frame.rotate * 90);
                    mFURenderer.onDrawFrame(frame.data, frame.width, frame.height);
                    countDownLatch.countDown();
                });
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Chooses between the outgoing and incoming paths, then registers the phone-state receiver;
     * the receiver being non-null is what keeps onResume from running this again.
     */
    private void initAction() {
        Intent intent = getIntent();
        from_message = intent.getIntExtra(FROMMESSAGE, 0);
        if (1 == from_message) {
            rl_head.setVisibility(View.VISIBLE);
            // On mobile data the outgoing call waits for the dialog: the left button closes the
            // screen without calling, and the right one calls sendCall.
            if (AppNetworkMgr.isMobileByType(CallActivity.this)) {
                alertDialog = new AlertDialog(CallActivity.this, "",
                        getResources().getString(R.string.net_mobile_info),
                        "取消", "继续", false, false, false, true)
                        .builder()
                        .setPositiveButtonDouble_left(view -> {
                            alertDialog.dismiss();
                            finish();
                        }).setPositiveButtonDouble_right(v -> {
                            alertDialog.dismiss();
                            sendCall(intent);
                        });
                alertDialog.show();
            } else {
                sendCall(intent);
            }
        } else {
            rl_head.setVisibility(View.GONE);
            acceptCall(intent);
        }
        //注册取消接听电话的广播
        mPhoneReceiver = new PhoneReceiver(mCallId);
        IntentFilter filter = new IntentFilter();
        filter.addAction(B_PHONE_STATE);
        registerReceiver(mPhoneReceiver, filter);
    }

    /**
     * Turning the camera off also closes this user's own view in the root view; turning it back on
     * only re-enables the camera.
     */
    private void changeCamera() {
        if (bCameraEnable){
            ILVCallManager.getInstance().enableCamera(mCurCameraId,false);
            avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(),1,true);
        }else{
            ILVCallManager.getInstance().enableCamera(mCurCameraId,true);
        }
        bCameraEnable = !bCameraEnable;
        btnCamera.setText(bCameraEnable ? R.string.tip_close_camera : R.string.tip_open_camera);
    }

    private void changeMic() {
        if (bMicEnalbe) {
            ILVCallManager.getInstance().enableMic(false);
        } else {
            ILVCallManager.getInstance().enableMic(true);
        }
        bMicEnalbe = !bMicEnalbe;
        btnMic.setText(bMicEnalbe ? R.string.tip_close_mic : R.string.tip_open_mic);
    }

    /**
     * Output mode 0 is set while bSpeaker is true and mode 1 otherwise, and the label then names
     * the other choice.
     */
    private void changeSpeaker() {
        if (bSpeaker) {
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
        } else {
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
        }
        bSpeaker = !bSpeaker;
        btnSpeaker.setText(bSpeaker ? R.string.tip_set_headset : R.string.tip_set_speaker);
    }

    private void switchCamera() {
        mCurCameraId = (mCurCameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        ILVCallManager.getInstance().switchCamera(mCurCameraId);
    }

    /**
     * Binds the seek bar listener only on the first call, then swaps the control row for the
     * beauty panel; the finish button in onClick swaps them back.
     */
    private void setBeauty() {
        if (sbBeauty == null) {
            sbBeauty = findViewById(R.id.sb_beauty_progress);
            sbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mBeautyRate = progress;
                    // 美颜算法参数为0~9，取美颜值的90%进行参数计算
                    float beauty = mBeautyRate * 9.0f / 100f;
                    ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(beauty);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Toast.makeText(CallActivity.this, "beauty " + mBeautyRate + "%", Toast.LENGTH_SHORT).show();
                }
            });
        }
        llBeauty.setVisibility(View.VISIBLE);
        rlControl.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // finish does not return from onCreate, so the SDK setup below still runs and onDestroy
        // still has to release it.
        if (!AppNetworkMgr.isNetworkConnected(this)) {
            showToast("网络错误，请检查网络设置！");
            finish();
        }

        NvsStreamingContext.init(this, "assets:/LICENSE_PLACEHOLDER.lic", 1);
        NvAssetManager.init(this);
        try {
            // The detector class is probed first; if it is absent, the face-effect setup is
            // skipped and only the stack trace is printed.
            Class.forName("com.meicam.sdk.NvsFaceEffectV1Detector");
            NvsFaceEffectV1.setup("assets:/NvFaceData.asset", authpack.A());
            NvsFaceEffectV1.setMaxFaces(4);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Global renderer setup must come before initView, which builds the renderer instance.
        FURenderer.initFURenderer(this);
        initView();
        // 对于呼叫方的消息监听，离开一定要remove
        ILVCallManager.getInstance().addCallListener(this);
        ILiveLoginManager.getInstance().setUserStatusListener(this);
        // The 60 s no-answer timeout is longer than both reminder delays set in sendCall (20 s and
        // 55 s), so both reminders can fire before the call times out.
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setTimeOut(60)                    // 无应答超时
                .setAutoBusy(true)                 // 开启自动检测忙线功能--超时未不处理则回复忙线
                .setServerTimeStamp(true)          // 使用服务器时间戳
                .setNotificationListener(this));   // 设置事件监听器
    }


    /**
     * 发起视频通话请求
     */
    private void sendCall(Intent intent) {
        // Marks this side as the caller, which later selects the caller's toasts in onCallEnd and
        // the view swap in onCallEstablish.
        isCallToRemote = true;
        mHostId = intent.getStringExtra("HostId");
        mCallType = intent.getIntExtra("CallType", 2);
        identify = intent.getStringExtra("identify");
        userName = intent.getStringExtra("userName");
        faceUrl = intent.getStringExtra("faceUrl");
        tvTitle.setText("New Call From:\n" + userName);
        tv_name.setText(userName);
        Utils.setUserAvatar(iv_head, faceUrl);
        // The option always uses call type 2, whatever value was read into mCallType.
        ILVCallOption option = new ILVCallOption(ILiveLoginManager.getInstance().getMyUserId())
                .callTips("new Call")
                .imsupport(false)
                .setCallType(2)
                .desc("邀请你视频通话");
        // The outgoing tone plays only after loading completes, and loop -1 repeats it until the
        // pool is released in onCallEstablish or onDestroy.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 5);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // 加载完成后循环播放呼出铃声
            soundPool.play(sampleId, 1f, 1f, 1, -1, 1.0f);
        });
        soundPool.load(CallActivity.this, R.raw.outgoing, 1);

        // onSuccess checks the id stored in mCallId; -1 only shows a toast, while any other id
        // starts the reminder timers.
        mCallId = ILVCallManager.getInstance().makeCall(identify, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (-1 == mCallId) {
                    ToastUtils.showToast(FApplication.getContext(), "发起视频通话失败");
                } else {
                    //通话60s无接听，挂断电话，取消呼叫,增加分段提示
                    timerHandler = new TimerHandler();
                    // Staged reminders 20 s and 55 s after the call is placed; onCallEstablish and
                    // onDestroy remove both.
                    timerHandler.sendEmptyMessageDelayed(TIME_MID, 20 * 1000);
                    timerHandler.sendEmptyMessageDelayed(TIME_END, 55 * 1000);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                showToast("发起视频通话失败call errCode=" + errCode);
                // A failed call request still ends the call id and closes the screen.
                ILVCallManager.getInstance().endCall(mCallId);
                finish();
            }
        });
        // The receiver exists here only when sendCall ran from the mobile-data dialog, after
        // initAction had already registered it.
        if (mPhoneReceiver != null) {
            mPhoneReceiver.mCallId = mCallId;
        }
    }

    private boolean isCallToRemote;

    /**
     * 接受到被呼叫的请求
     */
    private void acceptCall(Intent intent) {
        // The accept path runs at most once. The option carries the HostId extra, and a non-zero
        // result rejects the call and closes the screen.
        if (!isConnected) {
            isCallToRemote = false;
            mHostId = intent.getStringExtra("HostId");
            mCallId = intent.getIntExtra("CallId", 0);
            mCallType = intent.getIntExtra("CallType", 2);
            ILVCallOption option = new ILVCallOption(mHostId)
                    .imsupport(false)
                    .callTips("")
                    .setCallType(mCallType);
            int ret = ILVCallManager.getInstance().acceptCall(mCallId, option);
            if (ret != 0) {
                showToast("接听通话失败acceptErrCode=" + ret);
                ILVCallManager.getInstance().rejectCall(mCallId);
                finish();
                return;
            }
            // The timer starts and the call counts as connected as soon as accept succeeds;
            // onCallEstablish later restarts the count from zero.
            onCallStart();
            isConnected = true;
        }
    }

    /**
     * Cancels any earlier timer first, so only one ticks; the first tick comes at once, then one
     * every second.
     */
    private void onCallStart() {
        baseTimer = SystemClock.elapsedRealtime();
        // 只计时，界面显示通话时间
        if (mCallTimer != null) {
            mCallTimer.cancel();
        }
        Timer timer = new Timer("建立通话");
        mCallTimer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Elapsed seconds split into hours, minutes and seconds; 3725 s gives "01:02:05",
                // and hours are not capped, so 90000 s gives "25:00:00".
                int show = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String strhour = new DecimalFormat("00").format(show / 3600);
                String strminter = new DecimalFormat("00").format(show % 3600 / 60);
                String strsec = new DecimalFormat("00").format(show % 60);
                String showtime = new String(strhour + ":" + strminter + ":" + strsec);
                Message message = new Message();
                message.obj = showtime;
                startTimehandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * initAction runs on the first resume while no call is connected. acceptCall sets isConnected,
     * so an incoming call is accepted only once.
     */
    @Override
    protected void onResume() {
        ILVCallManager.getInstance().onResume();
        super.onResume();
        if (!isConnected && mPhoneReceiver == null) {
            initAction();
        }
    }

    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();
        super.onPause();
    }

    /**
     * Removes the listener, closes the SDKs, unregisters the receiver, and stops the sound, the
     * reminders, the duration timer and both handlers.
     */
    @Override
    protected void onDestroy() {
        ILVCallManager.getInstance().removeCallListener(this);
        ILVCallManager.getInstance().onDestory();
        NvsStreamingContext.close();
        NvAssetManager.close();
        if (mPhoneReceiver != null) {
            unregisterReceiver(mPhoneReceiver);
        }
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(TIME_END);
            timerHandler.removeMessages(TIME_MID);
            timerHandler = null;
        }
        if (mCallTimer != null) {
            mCallTimer.cancel();
            mCallTimer = null;
        }
        startTimehandler.removeCallbacksAndMessages(null);
        callHeartHandler.removeCallbacksAndMessages(null);

        // The teardown is posted behind any queued draw, so the renderer is destroyed on its own
        // thread, and the looper quits only after that.
        mGLHandler.post(() -> {
            mFURenderer.onSurfaceDestroyed();
            mGLThread.quit();
        });
    }

    /**
     * super is not called, so back does not close the screen directly; the activity closes when
     * onCallEnd runs after endCall.
     */
    @Override
    public void onBackPressed() {
        ILVCallManager.getInstance().endCall(mCallId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_end) {
            // A non-zero result closes the screen at once; on 0 the activity waits for onCallEnd
            // to finish it.
            int ret = ILVCallManager.getInstance().endCall(mCallId);
            if (ret != 0) {
                showToast("挂断通话失败endCallErrCode=" + ret);
                finish();
            }
        } else if (v.getId() == R.id.btn_beauty_setting_finish) {
            llBeauty.setVisibility(View.GONE);
            rlControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallEstablish(int callId) {
        isConnected = true;
        if (isCallToRemote) {
            showToast("已接通");
        }
        btnEndCall.setVisibility(View.VISIBLE);
        RefreshEvent.getInstance().onRefresh();
        if (soundPool != null) {
            soundPool.release();
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(TIME_MID);
            timerHandler.removeMessages(TIME_END);
        }
        rl_head.setVisibility(View.GONE);
        mBeautyControlView.setTimeVisible(View.VISIBLE);
        onCallStart();

        // Only the caller swaps view 0 and view 1 here; the callee does its swap once in
        // onSubViewCreated.
        if (isCallToRemote) {
            avRootView.swapVideoView(0, 1);
        }
    }

    @Override
    public void onSubViewCreated() {
        // Sub views at indexes 1 to 9 are set up: this user's own view is mirrored, each view can
        // be dragged, and a confirmed tap swaps it into index 0.
        for (int i = 1; i < 10; i++) {
            AVVideoView videoView = avRootView.getViewByIndex(i);
            if (ILiveLoginManager.getInstance().getMyUserId().equals(videoView.getIdentifier())) {
                videoView.setMirror(true);
            }
            videoView.setDragable(true);
            final int index = i;
            videoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    avRootView.swapVideoView(0, index);
                    return false;
                }
            });
        }
        // On the callee side the 500 ms delayed swap happens only once, because replace stays true
        // when sub views are created again.
        if (!isCallToRemote && !replace) {
            replace = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    avRootView.swapVideoView(0, 1);
                }
            }, 500);
        }
    }

    private boolean replace = false;//标记尝试替换view是否进行过

    /**
     * The caller gets a toast for codes 2 to 6, none for code 1 and the raw code otherwise; the
     * callee gets a toast only for codes 2, 4 and 6. Both sides then finish.
     */
    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        RefreshEvent.getInstance().onRefresh();
        if (isCallToRemote) {
            switch (endResult) {
                case 1:
                    break;
                case 2:
                    showToast("对方没有接听");
                    break;
                case 3:
                    showToast("对方拒绝了你的视频通话请求");
                    break;
                case 4:
                    showToast("对方已挂断,通话结束");
                    break;
                case 5:
                    showToast("对方正忙");
                    break;
                case 6:
                    showToast("链接中断,通话结束");
                    break;
                default:
                    showToast("视频通话错误: " + endResult);
            }
        } else {
            switch (endResult) {
                case 2:
                    showToast("已挂断,通话结束");
                    break;
                case 4:
                    showToast("已挂断,通话结束");
                    break;
                case 6:
                    showToast("链接中断,通话结束");
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    @Override
    public void onRecvNotification(int callId, ILVCallNotification notification) {
        // 收到心跳通知
        if (notification.getNotifId() == 136) {
            startCheckHeartBeat();
        }
    }

    @Override
    public void onException(int callId, int errCode, String errMsg) {
        showToast("视频通话错误: " + errCode);
        finish();
    }

    /**
     * A switch onto mobile data asks the user: the left button ends the call and closes the
     * screen, and the right one keeps the call going.
     */
    protected void onNetworkConnected(Utils.NetType prevNet, Utils.NetType currentNet) {
        if (currentNet == Utils.NetType.TYPE_MOBILE) {
            alertDialog = new AlertDialog(CallActivity.this, "",
                    getResources().getString(R.string.net_mobile_info),
                    "取消", "继续", false, false, false, true)
                    .builder()
                    .setPositiveButtonDouble_left(view -> {
                        ILVCallManager.getInstance().endCall(mCallId);
                        alertDialog.dismiss();
                        finish();
                    }).setPositiveButtonDouble_right(v -> {
                        alertDialog.dismiss();
                    });
            alertDialog.show();
        }
    }

    protected void onNetworkDisConnected() {
        showToast("已断开网络");
    }

    @Override
    public void onCameraEvent(String identifier, boolean isOpen) {
        showToast("onCameraEvent" + isOpen);
    }

    @Override
    public void onMicEvent(String identifier, boolean isOpen) {
        showToast("onMicEvent" + isOpen);
    }

    /**
     * Being forced offline ends the current call and closes the screen.
     */
    @Override
    public void onForceOffline(int error, String message) {
        showToast("您的账号在其他地方登陆");
        ILVCallManager.getInstance().endCall(mCallId);
        finish();
    }

    /**
     * Runs on the main thread and handles only the two reminder codes that sendCall posts; any
     * other message does nothing.
     */
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_MID:
                    ToastUtils.showToast(CallActivity.this, "你的葱苗可能没带手机，建议稍后拨打～", Toast.LENGTH_SHORT, 10);
                    break;
                case TIME_END:
                    ToastUtils.showToast(CallActivity.this, "你的葱苗小友还没有接听喔");
                    break;
            }
        }
    }

    /**
     * 监听如果有来电则取消通话的广播
     */
    private static class PhoneReceiver extends BroadcastReceiver {
        private int mCallId;

        public PhoneReceiver(int callId) {
            mCallId = callId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager callManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (callManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                ILVCallManager.getInstance().endCall(mCallId);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also ends the call here before the event goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ILVCallManager.getInstance().endCall(mCallId);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The control view's record action is used as hang-up: it ends the call and returns true.
     */
    private class StopListener implements BeautyControlView.RecordListener {
        @Override
        public boolean onClickRecord() {
            ILVCallManager.getInstance().endCall(mCallId);
            return true;
        }
    }

    /**
     * Stores the chosen avatar index in the history, which initView reads back on the next launch
     * to preselect the effect.
     */
    private class ChooseAvatarCallback implements BeautyControlView.ChooseAvatarCallback {
        @Override
        public void onChooseAvatar(int titleRes, int avatarIndex) {
            if (mHistory != null) {
                mHistory.setAvatarIndex(avatarIndex);
            }
        }
    }
}
