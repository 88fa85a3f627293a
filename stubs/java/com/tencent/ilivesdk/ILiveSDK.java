// Stand-in for the iLive SDK entry: sets up the IM client it signs in through and hands out the (plain) camera and audio controls.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.TIMManager;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private CommonConstants.E_ChannelMode channelMode = CommonConstants.E_ChannelMode.E_ChannelIMSDK;

    private ILiveSDK() {
    }

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    /** The app id and account type are kept by no one: the relay knows the app's users by identifier. */
    public void initSdk(Context context, int appId, int accountType) {
        TIMManager.getInstance().init(context);
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        channelMode = mode;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    public AVAudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }
}
