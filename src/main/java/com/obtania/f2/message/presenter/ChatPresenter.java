/*
 * Drives one chat screen: it binds a single IM conversation, loads its history in pages of 20,
 * sends messages and reports results to ChatView. After init() it observes the MessageEvent and
 * RefreshEvent singletons. A successful send is handed to MessageEvent rather than shown directly.
 * A message event for this conversation is shown and marks the chat read, and a refresh clears the
 * view and reloads from the newest message. A video is first shown as a local preview by
 * sendLocalMessage(), then uploaded through getFeedToken() and startUpdateVideo(), which send it
 * with the same custom int; blacklist and follow actions delegate to UserRepository.
 */
package com.obtania.f2.message.presenter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.obtania.f2.FApplication;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.CheckBlackListResult;
import com.obtania.f2.data.model.response.FeedToken;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.message.event.RefreshEvent;
import com.obtania.f2.message.model.CustomMessage;
import com.obtania.f2.message.utils.FileUtil;
import com.obtania.f2.message.viewfeatures.ChatView;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

public class ChatPresenter implements Observer {

    private final static String TAG = ChatPresenter.class.getSimpleName();

    /**
     * 会话对象
     */
    private TIMConversation conversation;

    /**
     * View接口
     */
    private ChatView view;

    /**
     * Page size for every history request; both loaders ask the conversation for up to this many
     * messages before the anchor.
     */
    private final int LAST_MESSAGE_NUM = 20;
    /**
     * Shared guard for getMessage and getMessageOnPull, so a second load while one is pending is
     * dropped, not queued; both callbacks reset it.
     */
    private boolean isGetingMessage = false;
    //Presenter对UserRepository有需要依赖
    private UserRepository mRepository;

    /**
     * 初始化聊天界面
     *
     * @param view     聊天界面view
     * @param identify 会话username
     * @param type     类型：TIMConversationType.C2C 单聊; TIMConversationType.Group 群聊; TIMConversationType.System 系统会话
     */
    public ChatPresenter(ChatView view, String identify, TIMConversationType type, UserRepository mRepository) {
        this.view = view;
        // The conversation is resolved once and used for every send, load and read call; update()
        // compares its peer and type to filter incoming messages.
        conversation = TIMManager.getInstance().getConversation(type, identify);
        this.mRepository = mRepository;
    }

    /**
     * 开始聊天界面，注册监听
     */
    public void init() {
        // 添加消息监听器
        MessageEvent.getInstance().addObserver(this);
        // 添加刷新监听器
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * 结束聊天界面，移除监听
     */
    public void stop() {
        // Must pair with init(): java.util.Observable keeps each added observer in its list until
        // deleted, so without stop() updates keep reaching a closed view.
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 发送消息
     *
     * @param message 含发送的消息的实体
     */
    public void sendMessage(final TIMMessage message) {
        // 发送消息
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The original message object is handed back so the view can mark that specific
                // message as failed.
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Nothing is shown here; the sent message is passed to MessageEvent, the same
                // source that update() listens to for display.
                MessageEvent.getInstance().onNewMessage(timMessage);
            }
        });
    }

    /**
     * 被观察者更新时，回调消息监听器或者刷新会话刷新列表通知
     *
     * @param observable 被观察者
     * @param data 被观察者状态
     */
    @Override
    public void update(Observable observable, Object data) {
        //收到消息刷新事件
        if (observable instanceof MessageEvent) {
            //执行界面刷新任务
            if (data instanceof TIMMessage || data == null) {
                // The instanceof test above admits null, so in that case the cast yields null.
                TIMMessage message = (TIMMessage) data;
                // A null payload skips the filter and reaches showMessage as null; a real message
                // is shown only when both its peer and conversation type match this chat, so
                // messages for other chats are ignored.
                if (message == null ||
                        (message.getConversation().getPeer().equals(conversation.getPeer())
                                && message.getConversation().getType() == conversation.getType())) {
                    //执行界面刷新
                    view.showMessage(message);
                    // Each shown message marks the whole conversation read, so messages arriving
                    // while this chat is observed are not left unread.
                    readMessages();
                }
            } else if (data instanceof TIMMessageLocator) {
                TIMMessageLocator locator = (TIMMessageLocator) data;
            }
        } else if (observable instanceof RefreshEvent) {
            view.clearAllMessage();
            // A refresh discards what is on screen and reloads the newest page; null as the anchor
            // means start from the latest message.
            getMessage(null);
        }
    }

    /**
     * 获取消息
     *
     * @param message 获取消息的最后一条, 为空时, 从最新消息开始获取
     */
    public void getMessage(@Nullable TIMMessage message) {
        // A call while a load is pending returns at once and produces no view callback at all.
        if (!isGetingMessage) {
            isGetingMessage = true;
            // Requests up to LAST_MESSAGE_NUM messages before the given anchor, or the newest ones
            // when the anchor is null.
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    isGetingMessage = false;
                    view.getMessageFailure(desc);
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGetingMessage = false;
                    // The page goes to the list overload of showMessage, unlike update(), which
                    // passes a single message.
                    view.showMessage(timMessages);
                }
            });
        }
    }

    /**
     * 获取消息
     *
     * @param message 获取消息的最后一条, 为空时, 从最新消息开始获取
     */
    public void getMessageOnPull(@Nullable TIMMessage message) {
        // Same request and guard as getMessage; only the view callback differs, so the view can
        // handle pulled pages apart from the initial load.
        if (!isGetingMessage) {
            isGetingMessage = true;
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    isGetingMessage = false;
                    view.getMessageFailure(desc);
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGetingMessage = false;
                    view.showMessageOnPull(timMessages);
                }
            });
        }
    }

    /**
     * 设置会话为已读
     */
    public void readMessages() {
        // Marks the whole conversation read, not a single message.
        conversation.setReadMessage();
    }

    /**
     * 获取上传凭证并上传视频
     */
    public void getFeedToken(String url, long duration) {
        final FApplication app = FApplication.getInstance();
        final UserInfo user = app.getUserInfo();


        // Needs both a logged-in state and cached user info; otherwise it returns without any view
        // feedback.
        if(!LoginHelper.getInstance().isLogin() || user == null) {
            return;
        }
        mRepository.getFeedToken(new IUserDataSource.IUserDataCallbackFeedToken() {
            @Override
            public void getFeedTokenSuccess(FeedToken.Result result) {
                if (result != null) {
                    String token = result.getToken();
                    // Arguments map positionally onto startUpdateVideo(key, url, thirdUrl, size):
                    // the token becomes key, Constants.topicPath the local file to upload, and
                    // this method's url and duration fill thirdUrl and size.
                    startUpdateVideo(token, Constants.topicPath, url, duration);
                }
            }

            @Override
            public void getFeedTokenFailure(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * 上传视频及封面，完成后发送视频消息.
     */
    private void startUpdateVideo(String key, String url, String thirdUrl, long size) {
        // Collects emitted values in order: video key, video size as text, then cover key;
        // onCompleted reads them by index 0, 1 and 2.
        final List<String> stringList = new ArrayList<>();
        // Subscribing starts the work; values are emitted from inside the upload completion
        // handlers, not from this block directly.
        rx.Observable.<String>create(subscriber -> {
            // Created on the first upload and reused by later uploads from this presenter.
            if (this.uploadManager == null) { //init upload manager.
                this.uploadManager = new UploadManager(ApiUtils.uploadConfiguration());
            }

            // The options only attach a progress logger, and the same object is reused for the
            // cover upload.
            UploadOptions options = new UploadOptions(null, null, false,
                    (key1, percent) -> FLog.d(TAG, "a 七牛上传progress:" + percent + "\n" + key1), null);

            // Qiniu's put takes (data, key, token, handler, options): the local file is uploaded
            // with a null key, and the key parameter here carries the feed token.
            this.uploadManager.put(url, null, key, (key2, info, res) -> {
                if (info.isOK()) {
                    // 上传成功.
                    try {
                        // The response JSON supplies the stored key and its fsize; fsize is
                        // emitted as a String so all three values share one stream type.
                        subscriber.onNext(res.getString("key"));               //返回视频url
                        subscriber.onNext(res.getInt("fsize") + "");           //返回视频size
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap;
                    // The cover is the first frame of the same local file that was just uploaded.
                    bitmap = Utils.getVideoFirstFrame(url);
                    // With no first frame the stream ends in onError, so no message is sent.
                    if (bitmap != null) {
                        byte[] coverPic = Utils.bitmapToByte(bitmap);
                        // The cover bytes go up with the same token and options; only this second
                        // success completes the stream, which is what triggers the send.
                        this.uploadManager.put(coverPic, null, key, (key12, info1, res1) -> {
                            if (info1.isOK()) {
                                // 上传成功.
                                FLog.d(TAG, "Upload Success==");
                                try {
                                    subscriber.onNext(res1.getString("key"));
                                    // onCompleted is reached only after this cover key was
                                    // emitted, so index 2 is filled when the subscriber reads it.
                                    subscriber.onCompleted();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                FLog.d(TAG, "Upload Fail");
                                // A cover failure ends the stream in onError, so no message is
                                // sent although the video itself was uploaded.
                                subscriber.onError(new Exception("Upload Fail"));
                            }
                        }, options);
                    } else {
                        subscriber.onError(new Exception("Upload Fail"));
                    }
                } else {
                    // A failed upload is logged and raised as onError, so the view shows a toast.
                    FLog.d(TAG, "Upload Fail");
                    subscriber.onError(new Exception("Upload Fail"));
                }
            }, options);
        }).subscribe(new rx.Observer<String>() {
            @Override
            public void onCompleted() {
                for(int i=0;i<stringList.size();i++){
                    FLog.d(TAG, "stringList==" + stringList.get(i));
                }

                VideoBean bean = new VideoBean();
                // The payload version is fixed at 1.0 and its type at 4 below; duration is left at
                // 0.0.
                bean.setVersion("1.0");
                VideoBean.MsgBean msgBean = new VideoBean.MsgBean();
                msgBean.setCoverUrl(stringList.get(2));
                msgBean.setVideoUrl(stringList.get(0));
                msgBean.setDuration(0.0);
                // Example: an fsize of 204800 was emitted as "204800" and is parsed back to 204800
                // here.
                msgBean.setSize(Integer.parseInt(stringList.get(1)));
                // The size parameter, which getFeedToken fills with its duration argument, is
                // stored in the date field.
                msgBean.setDate(size);
                try {
                    // Width and height come from a thumbnail of the cache path derived from
                    // Constants.topicPath; any failure here is caught, so the message is still
                    // sent, only without dimensions.
                    File file = new File(Constants.topicPath);
                    if (file.exists()) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(FileUtil.getCacheFilePath(Constants.topicPath), 2);
                        msgBean.setHeight(bitmap.getHeight());
                        msgBean.setWidth(bitmap.getWidth());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean.setMsg(msgBean);
                bean.setType(4);
                CustomMessage customMessage = new CustomMessage();
                // The bean is serialized with Gson and becomes the custom message's data.
                customMessage.setData(new Gson().toJson(bean));
                TIMMessage timMessage = customMessage.getMessage();
                // Copies the value stored by sendLocalMessage, so the sent message carries the
                // same custom int as the last local preview; before any preview it is 0, the field
                // default.
                timMessage.setCustomInt(randomCustomId);

                TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                // Offline push is enabled with a fixed description shown to receivers who are not
                // online.
                settings.setEnabled(true);
                settings.setDescr("你收到了一条小视频消息");
                timMessage.setOfflinePushSettings(settings);
                // Goes through sendMessage, so success reaches MessageEvent and failure reaches
                // onSendMessageFail.
                sendMessage(timMessage);
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable is ignored; otherwise its text, "Upload Fail" for the upload
                // errors above, is shown as a toast.
                if (e == null) {
                    return;
                }
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                stringList.add(s);
            }
        });
    }

    /**
     * Builds a video message from the local recording and shows it in the view without sending it.
     */
    public void sendLocalMessage() {
        try {
            VideoBean bean = new VideoBean();
            VideoBean.MsgBean msgBean = new VideoBean.MsgBean();
            bean.setMsg(msgBean);
            bean.setVersion("1.0");
            File file = new File(Constants.topicPath);
            // The local path serves as the video URL for this preview.
            msgBean.setVideoUrl(Constants.topicPath);
            msgBean.setDuration(0.0);

            // Dimensions, a cover file named by the yyyyMMdd_HH_mm_ss time and the file size are
            // set only if the recording exists; otherwise the preview shows with those fields
            // unset.
            if (file.exists()) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 2);
                bean.getMsg().setWidth(bitmap.getWidth());
                msgBean.setCoverUrl(FileUtil.createFile(bitmap, new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date())));
                bean.getMsg().setHeight(bitmap.getHeight());

                msgBean.setSize(FileUtil.getFileSize(Constants.topicPath));
            }
            CustomMessage customMessage = new CustomMessage();
            customMessage.setData(new Gson().toJson(bean));
            FLog.d(TAG, "local msgId=" + customMessage.getMessage().getMsgId());
            // 通过反射为本地消息设置所属会话
            Class cl = Class.forName("com.tencent.TIMMessage");
            Method method = cl.getDeclaredMethod("setConversation", TIMConversation.class);
            method.setAccessible(true);
            method.invoke(customMessage.getMessage(), conversation);
            TIMMessage message = customMessage.getMessage();
            // The cast keeps only the low 32 bits of the millisecond clock, so the value may be
            // negative; startUpdateVideo later copies it onto the sent message.
            randomCustomId = (int) System.currentTimeMillis();
            message.setCustomInt(randomCustomId);
            view.showMessage(message);
        } catch (Exception e) {
            // Any failure, reflection errors included, only prints a stack trace, and nothing is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * Created in startUpdateVideo on first use and reused afterwards.
     */
    private UploadManager uploadManager;
    /**
     * Written by sendLocalMessage and read when the upload stream completes.
     */
    private int randomCustomId;


    /**
     * 拉黑
     */
    public void addBlacklist(long userId) {
        // Loading is shown first and hidden in either callback, with true on success and false on
        // failure.
        view.showLoading();
        mRepository.addBlackList(userId, new IUserDataSource.addBlackListCallBack() {

            @Override
            public void addBlackListCallBackSuccess() {
                view.addBlackListCallBackSuccess();
                view.hideLoading(true);
            }

            @Override
            public void addBlackListCallBackFailure(String message) {
                view.addBlackListCallBackFailure(message);
                view.hideLoading(false);
            }
        });
    }

    /**
     * 从黑名单中移出
     */
    public void delBlackList(long userId) {
        view.showLoading();
        // Same loading pattern as addBlacklist, but success hides the loading before notifying the
        // view.
        mRepository.delBlackList(userId, new IUserDataSource.delBlackListCallBack() {

            @Override
            public void delBlackListCallBackSuccess() {
                view.hideLoading(true);
                view.delBlackListSuccess();

            }

            @Override
            public void delBlackListCallBackFailure(String message) {
                view.onError(message);
                view.hideLoading(false);
            }
        });
    }


    /**
     * 检查黑名单
     */
    public void checkBlacklistByCallback(long userId, @NonNull IUserDataSource.checkBlackListCallBack callback) {
        // No loading state or view calls here; the caller's callback receives the repository
        // result directly.
        mRepository.checkBlackList(userId, callback);
    }

    /**
     * 检查黑名单
     */
    public void checkBlacklist(long userId) {
        view.showLoading();
        // Shows loading and passes the repository result to the view, hiding loading with the
        // outcome flag.
        mRepository.checkBlackList(userId, new IUserDataSource.checkBlackListCallBack() {

            @Override
            public void checkBlackListCallBackSuccess(CheckBlackListResult.Result result) {
                view.checkBlackListCallBackSuccess(result);
                view.hideLoading(true);
            }

            @Override
            public void checkBlackListCallBackFailure(String message) {
                view.onError(message);
                view.hideLoading(false);
            }
        });
    }

    /**
     * 关注
     */
    public void follow(long userId) {
        view.showLoading();
        // Only the outcome reaches the view; the returned FollowData is not passed on.
        mRepository.follow(userId, new IUserDataSource.IUserFollowDateCallback() {

            @Override
            public void followSuccess(FollowData followData) {
                view.followSuccess();
                view.hideLoading(true);
            }

            @Override
            public void followFailure(String message) {
                view.onError(message);
                view.hideLoading(false);
            }
        });
    }
}
