/*
 * Shows an incoming call, loops a ringtone, and fills in the caller from the IM profile once it
 * arrives. It registers as a call listener in onCreate and removes itself in onDestroy, so end and
 * error events for this call id close the screen. Accepting passes the caller, call id and type on
 * to CallActivity, while rejecting tells the call manager and finishes.
 */
package com.obtania.f2.ilive.view;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;

import java.util.Collections;
import java.util.List;

/**
 * Ring screen for an incoming video call, started by VoiceService with the call id ("acceptid"), the
 * caller ("sponsorid") and the call type ("calltype"). Accepting hands the call to CallActivity;
 * refusing, or the caller ending the call first, closes the screen.
 */
public class AcceptMessageActivity extends BaseActivity implements ILVCallListener, View.OnClickListener {

    private int mCallId;
    private String mSponsorId;
    private int mCallType;
    private ImageView ivHead;
    private TextView tvName;
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_message);
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent; onCallEnd and onException compare event ids
        // against this value.
        mCallId = intent.getIntExtra("acceptid", 0);
        mSponsorId = intent.getStringExtra("sponsorid");
        // Defaults to 2 when the sender gives no type.
        mCallType = intent.getIntExtra("calltype", 2);

        ivHead = findViewById(R.id.iv_caller_head);
        tvName = findViewById(R.id.tv_caller_name);
        // Shows the raw id until the profile lookup replaces it.
        tvName.setText(mSponsorId);
        findViewById(R.id.btn_accept_call).setOnClickListener(this);
        findViewById(R.id.btn_reject_call).setOnClickListener(this);

        // Must be paired with the removal in onDestroy, or the manager keeps calling back into a
        // finished activity.
        ILVCallManager.getInstance().addCallListener(this);
        showCaller();
        // 循环播放来电铃声，直到离开本页
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        // Playback starts only once loading completes. The loop value -1 repeats the sound at full
        // volume and normal rate until the pool is released.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pool.play(sampleId, 1f, 1f, 1, -1, 1.0f));
        soundPool.load(this, R.raw.outgoing, 1);
    }

    /**
     * Replaces the caller's id with the nickname and avatar from the IM profile.
     */
    private void showCaller() {
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(mSponsorId), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                FLog.e(TAG, "caller profile: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // The callback can arrive after the user has left, so isFinishing keeps it from
                // writing to a closing screen; an empty list leaves the raw id in place.
                if (!profiles.isEmpty() && !isFinishing()) {
                    tvName.setText(profiles.get(0).getNickName());
                    Utils.setUserAvatar(ivHead, profiles.get(0).getFaceUrl());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_accept_call) {
            // CallActivity answers the call itself when from_message is not 1.
            Intent intent = new Intent(this, CallActivity.class);
            // The extra keys differ from the ones this screen received: HostId, CallId and
            // CallType carry the caller, id and type onward.
            intent.putExtra("HostId", mSponsorId);
            intent.putExtra("CallId", mCallId);
            intent.putExtra("CallType", mCallType);
            startActivity(intent, true);
        } else if (v.getId() == R.id.btn_reject_call) {
            // Tells the call manager the call is refused before closing; onDestroy then stops the
            // tone.
            ILVCallManager.getInstance().rejectCall(mCallId);
            finish();
        }
    }

    /**
     * Left empty; establishment is handled after the handoff.
     */
    @Override
    public void onCallEstablish(int callId) {
    }

    /**
     * The caller hung up or the invitation timed out before it was answered.
     */
    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        // Events for other call ids are ignored, and the isFinishing check stops a second notice
        // and finish when the screen is already closing.
        if (callId == mCallId && !isFinishing()) {
            showToast("对方已取消");
            finish();
        }
    }

    @Override
    public void onException(int callId, int errCode, String errMsg) {
        // Closes without a notice, unlike onCallEnd, and without checking isFinishing.
        if (callId == mCallId) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no call event reaches the activity after it is gone; release frees
        // the pool and stops the looping tone.
        ILVCallManager.getInstance().removeCallListener(this);
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }
}
