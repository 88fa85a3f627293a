/*
 * Shares a web page to a WeChat chat or timeline through the WeChat open SDK and reports the
 * outcome to an OnShareResponseListener. The thumbnail is loaded asynchronously with Glide at
 * 100x100, and the request is sent only once it is ready. The receiver reads the SDK response,
 * wrapped in the Parcelable Response, from a broadcast with ACTION_SHARE_RESPONSE. It maps that
 * response to success, cancel or a failure message. register() must run before share() so the app
 * id is registered with the SDK and the receiver is listening.
 */
package com.obtania.f2.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FWXShare {
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_RESULT = "result";

    /**
     * Copies a BaseResp so it can travel as an Intent extra. The type and the checkArgs result are
     * captured at construction and returned from the stored copies afterwards.
     */
    public static class Response extends BaseResp implements Parcelable {
        /**
         * These public fields hide the same-named BaseResp fields, so code that reads them through
         * a Response reference sees these copies.
         */
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;

        private int type;
        private boolean checkResult;

        public Response(BaseResp response) {
            this.errCode = response.errCode;
            this.errStr = response.errStr;
            this.transaction = response.transaction;
            this.openId = response.openId;
            this.type = response.getType();
            this.checkResult = response.checkArgs();
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; any change to one side
         * needs the same change on the other.
         */
        protected Response(Parcel in) {
            errCode = in.readInt();
            errStr = in.readString();
            transaction = in.readString();
            openId = in.readString();
            type = in.readInt();
            checkResult = in.readByte() != 0;
        }


        @Override
        public int getType() {
            return type;
        }

        @Override
        public boolean checkArgs() {
            return checkResult;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errCode);
            dest.writeString(errStr);
            dest.writeString(transaction);
            dest.writeString(openId);
            dest.writeInt(type);
            // The boolean is stored as a byte, 1 or 0, and read back as "not 0".
            dest.writeByte((byte) (checkResult ? 1 : 0));
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }

    private class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = intent.getParcelableExtra(EXTRA_RESULT);
            // A broadcast without a Response is ignored, so the listener is not called.
            if (response == null) {
                return;
            }
            FLog.d(TAG, "type: " + response.getType());
            FLog.d(TAG, "errCode: " + response.errCode);
            if (listener != null) {
                // ERR_OK maps to success and ERR_USER_CANCEL to cancel. Other codes get a message:
                // unsupported and auth-denied have their own texts, and every other code gets the
                // generic one.
                if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onSuccess();
                } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel();
                } else {
                    String errStr;
                    switch (response.errCode) {
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            errStr = "不支持错误";
                            break;

                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            errStr = "发送被拒绝";
                            break;
                        default:
                            errStr = "发送返回";
                            break;
                    }
                    listener.onFail(errStr);
                }
            }
        }
    }

    private final String TAG = FWXShare.class.getSimpleName();
    private final IWXAPI api;
    private final Context context;

    private ResponseReceiver receiver;
    private OnShareResponseListener listener;

    public FWXShare(Context context) {
        // The app id used here must match the one passed to registerApp in register().
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        this.context = context;
    }

    /**
     * Registers the app id with the SDK and starts the response receiver; call it before share().
     */
    public FWXShare register() {
        api.registerApp("YOUR_WECHAT_APP_ID");
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        context.registerReceiver(receiver, filter);
        return this;
    }

    public void unregister() {
        try {
            api.unregisterApp();
            // If unregisterApp throws, the receiver is not unregistered, because both calls share
            // one try block.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag 0 sends to a chat session and any other value to the timeline. The image, or the
     * default share image when empty, is decoded at 100x100 to keep the thumbnail small. share()
     * returns before anything is sent, because sendReq runs only in onResourceReady.
     */
    public FWXShare share(final int flag, final String url, final String title, final String content, final String image) {
        final String shareImage;
        if (TextUtils.isEmpty(image)) {
            shareImage = Constants.SHARE_URL_IMAGE;
        } else {
            shareImage = image;
        }
        final RequestOptions options = new RequestOptions().override(100, 100);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(shareImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap thumb, Transition<? super Bitmap> transition) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = content;
                        msg.setThumbImage(thumb);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // With a null type, the transaction is just the current time in
                        // milliseconds.
                        req.transaction = buildTransaction(null);
                        req.message = msg;
                        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        boolean ok = api.sendReq(req);
                        // The sendReq result is only logged; the listener learns the outcome from
                        // the response broadcast.
                        FLog.d(TAG, "text shared: " + ok);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // If the image fails to load, nothing is sent and the listener gets a
                        // failure at once.
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onFail("图片加载失败");
                        }
                    }

                });
        return this;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setListener(OnShareResponseListener listener) {
        this.listener = listener;
    }

    private String buildTransaction(final String type) {
        // Returns the millisecond time as a string, prefixed by type when type is non-null; for
        // example, "img" gives "img" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
