/*
 * Publishes one Weibo share built from four intent extras and reports how it ended by broadcast.
 * actionStart packs the link, title, description and image address into the intent. onCreate reads
 * them back, registers the share handler and starts sending at once. The image is fetched as a
 * bitmap first, and the message is assembled and handed to the handler only after it arrives; a
 * failed fetch is reported as a failed share. The Weibo client's answer comes back through
 * onNewIntent, where SinaShareUiListener maps success, fail and cancel to results 1, 2 and 3 on
 * the action_sina_share_response broadcast and closes the screen.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class SinaShareActivity extends BaseActivity {
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private String shareImage;
    /**
     * Created in onCreate. onNewIntent uses it to decode the share result, so it must exist before
     * any result intent arrives.
     */
    WbShareHandler shareHandler;

    /**
     * The extra keys written here must match the ones onCreate reads back. Null arguments are
     * accepted and simply become null fields there.
     */
    public static void actionStart(Context context, String url, String
            title, String desc, String image) {
        Intent intent = new Intent(context, SinaShareActivity.class);
        intent.putExtra("shareUrl", url);
        intent.putExtra("shareTitle", title);
        intent.putExtra("shareDesc", desc);
        intent.putExtra("shareImage", image);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareImage = getIntent().getStringExtra("shareImage");

        // The handler is created and registered before sendMultiMessage, because the share call at
        // the end of the image load goes through it.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        sendMultiMessage(); // 图文分享
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, new SinaShareUiListener());
    }

    private void sendMultiMessage() {


        // A null or empty image address falls back to the default share image, so Glide always has
        // an address to load.
        if (TextUtils.isEmpty(shareImage)) {
            shareImage = Constants.SHARE_URL_IMAGE;
        }
        // override(100, 100) asks Glide for a 100×100 bitmap, which keeps the image attached to
        // the message small.
        RequestOptions options = new RequestOptions().override(100, 100);
        // Loading is asynchronous, so the message is built and sent only from this callback, after
        // onCreate has already returned.
        Glide.with(this).asBitmap().apply(options).load(shareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 创建微博分享消息对象
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                // 初始化文本数据
                TextObject textObject = new TextObject();
                textObject.title = shareTitle;
                textObject.actionUrl = shareUrl;
                weiboMessage.textObject = textObject;

                // 初始化图片数据
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(resource);
                weiboMessage.imageObject = imageObject;

                // 初始化网页对象
                WebpageObject mediaObject = new WebpageObject();
                // Each message gets a freshly generated GUID as the identity of its webpage
                // object.
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = Utils.getString(R.string.message_share_title);
                mediaObject.description = shareDesc;
                // 设置 Bitmap 类型的缩略图到网页对象里
                mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon));
                mediaObject.actionUrl = shareUrl;
                weiboMessage.mediaObject = mediaObject;

                // Hands the assembled message to the Weibo SDK; the outcome arrives later as a new
                // intent and is handled in onNewIntent.
                shareHandler.shareMessage(weiboMessage, false);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // An image that cannot be loaded goes down the same path as a failed share: the
                // result 2 broadcast is sent and the activity finishes, so the caller still gets
                // an answer.
                new SinaShareUiListener().onWbShareFail();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every callback broadcasts before calling finish(), so receivers are told the result before
     * the share screen closes.
     */
    class SinaShareUiListener implements WbShareCallback {

        @Override
        public void onWbShareSuccess() {
            FLog.d(TAG, "分享成功");
            Intent intent = new Intent("action_sina_share_response");
            intent.putExtra("result", 1);
            sendBroadcast(intent);
            finish();
        }

        @Override
        public void onWbShareCancel() {
            FLog.d(TAG, "分享取消");
            Intent intent = new Intent("action_sina_share_response");
            intent.putExtra("result", 3);
            sendBroadcast(intent);
            finish();
        }

        @Override
        public void onWbShareFail() {
            FLog.d(TAG, "分享失败");
            Intent intent = new Intent("action_sina_share_response");
            intent.putExtra("result", 2);
            sendBroadcast(intent);
            finish();
        }

    }
}
