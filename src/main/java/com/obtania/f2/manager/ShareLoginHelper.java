/*
 * Connects the app to the WeChat, QQ and Weibo login flows and passes each login result to
 * whichever listeners are registered for that platform. One shared instance sets up the WeChat API
 * and the Weibo SDK when it is created. A login method only starts the platform flow and returns;
 * listeners hear about a result only when some caller passes it to the matching notify method.
 * Listeners are kept in weak maps, so a listener that nothing else references drops out without
 * being unregistered.
 */
package com.obtania.f2.manager;

import android.app.Activity;
import android.content.Context;

import com.obtania.f2.FApplication;
import com.obtania.f2.activity.QQLoginActivity;
import com.obtania.f2.activity.SinaLoginActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ShareLoginHelper {

    public final String TAG = this.getClass().getSimpleName();
    private static ShareLoginHelper instance = null;
    private Context mContext;
    private IWXAPI mWxApi;
    /**
     * Each map works as a weak set: the listener is the key, the value 0 carries no meaning, and
     * registering the same listener twice leaves one entry.
     */
    private Map<IWXLoginChanged, Integer> mWXCallbacks = new WeakHashMap<IWXLoginChanged, Integer>();
    private Map<IQQLoginChanged, Integer> mQQCallbacks = new WeakHashMap<IQQLoginChanged, Integer>();
    private Map<ISinaLoginChanged, Integer> mSinaCallbacks = new WeakHashMap<ISinaLoginChanged, Integer>();

    public static ShareLoginHelper getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops a thread that was waiting here from
            // creating another helper after the first thread has already made one.
            synchronized (ShareLoginHelper.class) {
                if (instance == null) {
                    instance = new ShareLoginHelper();
                }
            }
        }
        return instance;
    }

    public ShareLoginHelper() {
        init();
    }

    public void init() {
        // Both SDK setups below use this context, so FApplication must be able to supply it before
        // the first getInstance call.
        mContext = FApplication.getContext();
        //微信
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        // The WeChat SDK needs the app registered before later sendReq calls can reach the WeChat
        // client.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        //微博
        WbSdk.install(mContext, new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://login.example/user/third_party/login",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    //wx
    public boolean loginWithWX() {
        // Only sends the authorisation request; the result is always true and does not mean the
        // user agreed. WeChat returns the state value with its reply, which lets a receiver match
        // the reply to this request.
        SendAuth.Req wxReq = new SendAuth.Req();
        wxReq.scope = "snsapi_userinfo";
        wxReq.state = "wechat_sdk_微信登录";
        mWxApi.sendReq(wxReq);
        return true;
    }

    public IWXAPI getWxApi() {
        // Hands out the same registered API object so other code does not have to create and
        // register its own.
        return mWxApi;
    }

    /*-----------------------wxLister----------------------------*/


    public synchronized void registerWXCallback(IWXLoginChanged callback) {
        mWXCallbacks.put(callback, 0);
    }

    public synchronized void unWXRegisterCallBack(IWXLoginChanged callback) {
        // A null listener, or one that was never registered, leaves the map unchanged.
        if (callback == null || null == mWXCallbacks) {
            return;
        }
        mWXCallbacks.remove(callback);
    }

    public interface IWXLoginChanged {

        void onWXTokenChanged(String code, String state);
    }

    public synchronized void notifyWXLoginChanged(String code, String state) {
        // Iterates over a copy of the keys, so a listener that unregisters itself inside its
        // callback does not change the map mid-loop. Because synchronized is reentrant, such a
        // call from the same thread does not block.
        Set<IWXLoginChanged> all = new HashSet<IWXLoginChanged>(mWXCallbacks.keySet());
        for (IWXLoginChanged all_item : all) {
            all_item.onWXTokenChanged(code, state);
        }
    }


    /*---------------------------qq--------------------------------*/

    public boolean loginWithQQ(Activity activity) {
        // Only opens the QQ login screen and returns true at once; listeners get tokens only when
        // notifyQQLoginChanged is called.
        QQLoginActivity.actionStart(activity);
        return true;
    }

    public synchronized void registerQQCallback(IQQLoginChanged callback) {
        mQQCallbacks.put(callback, 0);
    }

    public synchronized void unQQRegisterCallBack(IQQLoginChanged callback) {
        if (callback == null || null == mQQCallbacks) {
            return;
        }
        mQQCallbacks.remove(callback);
    }

    public interface IQQLoginChanged {
        void onQQTokenChanged(String openID, String accessToken, Long expiresTime, String payToken);
    }

    public synchronized void notifyQQLoginChanged(String openID, String accessToken, Long expiresTime, String payToken) {
        // Same copy-then-iterate pattern as the WeChat notify, so listeners may unregister during
        // the callback.
        Set<IQQLoginChanged> all = new HashSet<IQQLoginChanged>(mQQCallbacks.keySet());
        for (IQQLoginChanged all_item : all) {
            all_item.onQQTokenChanged(openID, accessToken, expiresTime, payToken);
        }
    }


    /*---------------------------sina--------------------------------*/

    public boolean loginWithSina(Activity activity) {
        // Only opens the Weibo login screen; the token reaches listeners only through
        // notifySinaLoginChanged.
        SinaLoginActivity.actionStart(activity);
        return true;
    }

    public synchronized void registerSinaCallback(ISinaLoginChanged callback) {
        mSinaCallbacks.put(callback, 0);
    }

    public synchronized void unSinaRegisterCallBack(ISinaLoginChanged callback) {
        if (callback == null || null == mSinaCallbacks) {
            return;
        }
        mSinaCallbacks.remove(callback);
    }

    public interface ISinaLoginChanged {
        void onSinaTokenChanged(Oauth2AccessToken accessToken, String openID);
    }

    public synchronized void notifySinaLoginChanged(Oauth2AccessToken token,String openID) {
        Set<ISinaLoginChanged> all = new HashSet<ISinaLoginChanged>(mSinaCallbacks.keySet());
        for (ISinaLoginChanged all_item : all) {
            all_item.onSinaTokenChanged(token,openID);
        }
    }
}
