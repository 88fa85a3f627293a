/*
 * Builds a bottom popup of share and video actions, shows it, and carries out whichever action the
 * user taps. A caller gets a fresh manager from with(activity), fills in the share data through
 * the chained setters and then calls startShare. The setters have to come first because showShare
 * reads the fields while it builds the popup. Login state and whether the logged-in uid equals
 * reportUid decide if delete and report appear. One click listener serves every button: share
 * buttons hand the URL, title, description and image to a per-platform share object, and the other
 * buttons download, report or call back the caller.
 */
package com.obtania.f2.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.ReportActivity;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.share.FQQShare;
import com.obtania.f2.share.FSinaShare;
import com.obtania.f2.share.FWXShare;
import com.obtania.f2.share.OnShareResponseListener;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.OnClickUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CustomPopWindow;

public class ShareManager {

    private final String TAG = ShareManager.class.getSimpleName();
    /**
     * The Activity that inflates the popup and starts the login, report and download screens.
     */
    private Activity mContext;

    /**
     * Created anew on each showShare call; every click branch dismisses it before acting.
     */
    private CustomPopWindow popWindow;
    /**
     * Receives the platform that succeeded: 0 WeChat chat, 1 WeChat moments, 2 QQ friends, 3 QQ
     * zone, 4 Weibo. It is not called on cancel or failure, and may stay null.
     */
    public ShareSuccessListener shareSuccessListener;
    /**
     * In this class only the delete button calls this listener.
     */
    public ShareItemClickListener shareItemClickListener;


    private long videoId;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String videoUrl;
    /**
     * Compared with the logged-in uid to show delete and hide report, and sent to ReportActivity
     * as the "uid" extra. It stays 0 when setReportUid is never called.
     */
    private long reportUid; // 当前视频制作者的 uid
    /**
     * Returned unchanged to ShareItemClickListener when delete is tapped.
     */
    private int position;
    /**
     * Passed as the anchor to showAtLocation, so shareView must be called before startShare.
     */
    private View view;
    /**
     * When false, the ll_sava_report row is hidden.
     */
    private boolean needDown = true;
    /**
     * Delete appears only when this is true, the user is logged in and reportUid equals their uid.
     */
    private boolean canDelete = false;

    private ShareManager(Activity mContext) {
        this.mContext = mContext;
    }

    public static ShareManager with(Activity context) {
        // Each call returns a new manager with the default fields (needDown true, canDelete
        // false), so no setting carries over from an earlier share.
        return new ShareManager(context);
    }

    public ShareManager shareVideoId(long videoId) {
        this.videoId = videoId;
        return this;
    }

    public ShareManager shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public ShareManager shareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareManager shareImage(String shareImage) {
        this.shareImage = shareImage;
        return this;
    }

    public ShareManager shareNeedDown(boolean needDown) {
        this.needDown = needDown;
        return this;
    }

    public ShareManager shareCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        return this;
    }

    public ShareManager shareItemPosition(int position) {
        this.position = position;
        return this;
    }

    public ShareManager shareVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public ShareManager setReportUid(long uid) {
        this.reportUid = uid;
        return this;
    }

    public ShareManager setDescribtion(String describtion) {
        this.shareDesc = describtion;
        return this;
    }

    public ShareManager shareView(View view) {
        this.view = view;
        return this;
    }

    public ShareManager setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
        return this;
    }

    public ShareManager setShareItemClickListener(ShareItemClickListener shareItemClickListener) {
        this.shareItemClickListener = shareItemClickListener;
        return this;
    }

    public void startShare() {
        showShare();
    }

    private void showShare() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_share_layout, null);
        // The divider and the cancel text are forced visible whatever the layout's default is.
        contentView.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
        TextView tvShareCancle = contentView.findViewById(R.id.share_cancel);
        tvShareCancle.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.wechat).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.qq_friends).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.sina).setOnClickListener(onClickListener);

        contentView.findViewById(R.id.wechat_circle).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.qq_zone).setOnClickListener(onClickListener);

        // 保存到本地
        contentView.findViewById(R.id.bt_download).setOnClickListener(onClickListener);
        RadioButton rbDelete = contentView.findViewById(R.id.bt_delete);
        rbDelete.setOnClickListener(onClickListener);
        RadioButton rbReport = contentView.findViewById(R.id.bt_report);
        rbReport.setOnClickListener(onClickListener);


        //当前userinfo
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // Worked case for delete: a user logged in as uid 42 with reportUid 42 and canDelete true
        // sees it. canDelete false, a different uid, or no login all hide it.
        if (LoginHelper.getInstance().isLogin() && null != userInfo) {
            //是自己的视频,且可以删除
            if (canDelete){
                if (reportUid == userInfo.getUid()) {
                    rbDelete.setVisibility(View.VISIBLE);
                } else {
                    rbDelete.setVisibility(View.GONE);
                }
            }else {
                rbDelete.setVisibility(View.GONE);
            }

        } else {
            rbDelete.setVisibility(View.GONE);
        }

        //是自己的视频则不显示举报
        if (LoginHelper.getInstance().isLogin() && null != userInfo) {
            if (reportUid == userInfo.getUid()) {
                rbReport.setVisibility(View.GONE);
            } else {
                rbReport.setVisibility(View.VISIBLE);
            }
        } else {
            rbReport.setVisibility(View.VISIBLE);
        }

        LinearLayout line = contentView.findViewById(R.id.ll_sava_report);
        if (needDown) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        tvShareCancle.setOnClickListener(onClickListener);

        // Built on the application context, with the caller's view giving the window it appears
        // over.
        popWindow = new CustomPopWindow.PopupWindowBuilder(FApplication.getContext())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .setAnimationStyle(R.style.mypopwindow_aim_style)
                .enableBackgroundDark(true)//屏幕背景是否变暗
                .setBgDarkAlpha(1f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    FLog.d(TAG, "onDismiss");
                    popWindow.dissmiss();
                })
                .create();

        // Gravity.BOTTOM with zero offsets puts the panel at the bottom edge of the window that
        // holds view.
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }


    /**
     * A single listener shared by every button in the popup; it dispatches on the clicked view's
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The analytics hit is sent before the fast-click check, so taps that are then dropped
            // are still counted.
            FApplication.getInstance().sendAliCustomHitBuilder("share");
            // Handling goes on only when isFastClick returns true; any other tap is ignored.
            if (!OnClickUtils.isFastClick()) {
                return;
            }

            //当前userinfo
            UserInfo userInfo = FApplication.getInstance().getUserInfo();

            switch (view.getId()) {
                case R.id.sina: //微博分享
                    // Each share branch dismisses the popup first, then stops with a toast if the
                    // target app is missing, so the panel closes even when nothing is shared.
                    popWindow.dissmiss();
                    if (!Utils.isWeiboInstalled()) {
                        ToastUtils.showToast(FApplication.getInstance(), "微博未安装");
                        return;
                    }
                    final FSinaShare sinaShare = new FSinaShare(mContext);
                    // Registered before sharing and unregistered in each of the three outcomes, so
                    // every way the share can end undoes the registration.
                    sinaShare.register();
                    sinaShare.setListener(new OnShareResponseListener() {
                        @Override
                        public void onSuccess() {
                            sinaShare.unregister();
                            if (null != shareSuccessListener)
                                shareSuccessListener.shareSuccess(4);
                            ToastUtils.showToast(FApplication.getInstance(), "微博分享成功");
                        }

                        @Override
                        public void onCancel() {
                            sinaShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "微博分享取消");
                        }

                        @Override
                        public void onFail(String message) {
                            sinaShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "微博分享失败");
                        }
                    });
                    // Weibo gets the same four fields (URL, title, description, image) as every
                    // other platform.
                    sinaShare.shareSina(shareUrl, shareTitle, shareDesc, shareImage);
                    break;

                case R.id.wechat_circle://微信朋友圈
                    popWindow.dissmiss();
                    if (!Utils.isWeixinAvilible()) {
                        ToastUtils.showToast(FApplication.getInstance(), "微信朋友圈未安装");
                        return;
                    }
                    final FWXShare wxShare = new FWXShare(mContext);
                    wxShare.register();
                    wxShare.setListener(new OnShareResponseListener() {
                        @Override
                        public void onSuccess() {
                            wxShare.unregister();
                            if (null != shareSuccessListener)
                                shareSuccessListener.shareSuccess(1);
                            ToastUtils.showToast(FApplication.getInstance(), "朋友圈分享成功");
                        }

                        @Override
                        public void onCancel() {
                            wxShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "朋友圈分享取消");
                        }


                        @Override
                        public void onFail(String message) {
                            wxShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "朋友圈分享失败");
                        }
                    });
                    // Only the first argument differs from the chat branch below (1 here, 0
                    // there), so that argument picks the WeChat destination.
                    wxShare.share(1, shareUrl, shareTitle, shareDesc, shareImage);

                    break;

                case R.id.wechat://微信分享
                    popWindow.dissmiss();
                    if (!Utils.isWeixinAvilible()) {
                        ToastUtils.showToast(FApplication.getInstance(), "微信未安装");
                        return;
                    }
                    final FWXShare wxShareQ = new FWXShare(mContext);
                    wxShareQ.register();
                    wxShareQ.setListener(new OnShareResponseListener() {
                        @Override
                        public void onSuccess() {
                            wxShareQ.unregister();
                            if (null != shareSuccessListener)
                                shareSuccessListener.shareSuccess(0);
                            ToastUtils.showToast(FApplication.getInstance(), "微信分享成功");
                        }

                        @Override
                        public void onCancel() {
                            wxShareQ.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "微信分享取消");
                        }


                        @Override
                        public void onFail(String message) {
                            wxShareQ.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "微信分享失败");
                        }
                    });
                    wxShareQ.share(0, shareUrl, shareTitle, shareDesc, shareImage);
                    break;

                case R.id.qq_friends: //qq好友分享
                    popWindow.dissmiss();
                    if (!Utils.isQQClientAvailable()) {
                        ToastUtils.showToast(FApplication.getInstance(), "QQ未安装");
                        return;
                    }
                    final FQQShare qqShare = new FQQShare(mContext);
                    qqShare.register();
                    qqShare.setListener(new OnShareResponseListener() {
                        @Override
                        public void onSuccess() {
                            qqShare.unregister();
                            if (null != shareSuccessListener)
                                shareSuccessListener.shareSuccess(2);
                            ToastUtils.showToast(FApplication.getInstance(), "QQ分享成功");
                        }

                        @Override
                        public void onCancel() {
                            qqShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "QQ分享取消");
                        }

                        @Override
                        public void onFail(String message) {
                            qqShare.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "QQ分享失败");
                        }
                    });
                    // shareQQ and shareQQZone take the same fields; the method that is called
                    // decides whether QQ friends or QQ zone is used.
                    qqShare.shareQQ(shareUrl, shareTitle, shareDesc, shareImage);
                    break;
                case R.id.qq_zone: //qq空间分享
                    popWindow.dissmiss();
                    if (!Utils.isQQClientAvailable()) {
                        ToastUtils.showToast(FApplication.getInstance(), "QQ未安装");
                        return;
                    }
                    final FQQShare qqShareZ = new FQQShare(mContext);
                    qqShareZ.register();
                    qqShareZ.setListener(new OnShareResponseListener() {
                        @Override
                        public void onSuccess() {
                            qqShareZ.unregister();
                            if (null != shareSuccessListener)
                                shareSuccessListener.shareSuccess(3);
                            ToastUtils.showToast(FApplication.getInstance(), "QQZone分享成功");
                        }

                        @Override
                        public void onCancel() {
                            qqShareZ.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "QQZone分享取消");
                        }


                        @Override
                        public void onFail(String message) {
                            qqShareZ.unregister();
                            ToastUtils.showToast(FApplication.getInstance(), "QQZone分享失败");
                        }
                    });
                    qqShareZ.shareQQZone(shareUrl, shareTitle, shareDesc, shareImage);
                    break;

                case R.id.bt_download: // 保存视频
                    popWindow.dissmiss();
                    // Saving needs a logged-in user whose info has loaded; otherwise the login
                    // screen opens and nothing is downloaded.
                    if (!LoginHelper.getInstance().isLogin() || null == userInfo) {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                        popWindow.dissmiss();
                        return;
                    }
                    // A null or empty videoUrl makes this button do nothing beyond closing the
                    // popup.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // The current time in milliseconds goes to the download manager together
                        // with the URL.
                        DownloadManager.with(mContext)
                                .downloadUrl(videoUrl, System.currentTimeMillis())
                                .startDownload();
                    }
                    break;
                case R.id.bt_delete:  // 删除视频
                    popWindow.dissmiss();
                    // No login check here, because only the owner sees this button and only when
                    // canDelete is set. The delete itself is left to the listener; with no
                    // listener the tap just closes the popup.
                    if (null != shareItemClickListener) {
                        shareItemClickListener.shareItemChick(R.id.bt_delete, position);
                    }
                    break;
                case R.id.bt_report: // 举报
                    popWindow.dissmiss();
                    // Reporting also needs a login; the report screen gets the creator's uid under
                    // the "uid" extra.
                    if (!LoginHelper.getInstance().isLogin() || null == userInfo) {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                        popWindow.dissmiss();
                        return;
                    }

                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("uid", reportUid);
                    mContext.startActivity(intent);
                    break;
                case R.id.share_cancel: //取消分享
                    popWindow.dissmiss();
                    break;
            }

        }
    };


    /**
     * Callback for non-share actions: id is the clicked view id (only R.id.bt_delete in this
     * class), and position is the value given to shareItemPosition.
     */
    public interface ShareItemClickListener {
        void shareItemChick(int id, int position);
    }
}
