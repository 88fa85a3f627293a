/*
 * Sends a recorded short video to one user as an instant message. getFeedToken stores the
 * recipient id and fetches an upload token from UserRepository. startUpdateVideo then uploads the
 * first frame as a cover and after it the video with the Qiniu UploadManager, collecting the keys
 * and size in stringList. Once both uploads finish, a VideoBean is built, serialised with Gson
 * into a CustomMessage and passed to sendMessage, which delivers it over a one-to-one Tencent IM
 * conversation. The identify field links the first step to the last, so getFeedToken must run
 * before the send. Most callbacks do nothing when mView is null.
 */
package com.obtania.f2.presenter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.obtania.f2.FApplication;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FeedToken;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.message.model.CustomMessage;
import com.obtania.f2.message.model.Message;
import com.obtania.f2.message.utils.FileUtil;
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
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Observer;

public class SmallVideoPresenter implements UserContract.SmallVideoPresenter {
    private UserContract.SmallVideoView mView;
    private UserRepository mRepository;
    private TIMConversation conversation;
    /**
     * Same layout as in the publish flow: index 0 is the cover key, 1 the video key and 2 the
     * video size as text.
     */
    private List<String> stringList;
    /**
     * Peer id for the conversation; it stays 0 until getFeedToken sets it.
     */
    private long identify;

    public SmallVideoPresenter(UserContract.SmallVideoView view, UserRepository repository) {
        mView = view;
        mRepository = repository;
        stringList = new ArrayList<>();
    }

    public void sendMessage(TIMMessage message) {
        // The conversation is looked up again on every send, using the current identify converted
        // to a string as the peer id.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + identify);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                if (mView != null) {
                    mView.hideLoading(false);
                    mView.onError(s);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (mView != null) {
                    mView.hideLoading(true);
                    mView.sendFeedVideoSuccess();
                }
            }
        });
        // Runs right after sendMessage returns, without waiting for the send result, so
        // onNewMessage is reached whether the send later succeeds or fails.
        MessageEvent.getInstance().onNewMessage(message);
    }

    @Override
    public void getFeedToken(final String tags, final long dateTime,
                             final long recNameId) {
        // Stored first so it is set before any asynchronous step can reach sendMessage.
        this.identify = recNameId;
        mView.showLoading();
        mView.setCancelable(false);
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // Unlike the publish flow, each failure here also reports a message to the view: a missing
        // token result, a token error and a missing login.
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            mRepository.getFeedToken(new IUserDataSource.IUserDataCallbackFeedToken() {
                @Override
                public void getFeedTokenSuccess(FeedToken.Result data) {
                    if (data != null) {
                        String token = data.getToken();
                        startUpdateVideo(token, Constants.topicPath, tags, dateTime);
                    } else if (mView != null) {
                        mView.hideLoading(false);
                        mView.onError("the server is error");
                    }
                }

                @Override
                public void getFeedTokenFailure(String e) {
                    if (mView != null) {
                        mView.hideLoading(false);
                        mView.onError(e);
                    }
                }
            });
        } else {
            mView.hideLoading(false);
            mView.onError("not logged in");
        }
    }

    // Uploads the cover frame first, then the video, and sends the result as a custom message
    private void startUpdateVideo(String token, String videoPath, final String tags,
                                  final long dateTime) {
        final UploadManager uploadManager = new UploadManager(ApiUtils.uploadConfiguration());
        stringList = new ArrayList<>();
        // The uploads are nested so the video upload begins only after the cover key is stored.
        // Any failed upload, missing key or missing fsize ends the stream with onError instead of
        // onCompleted.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            UploadOptions options = new UploadOptions(null, null, false,
                    (key, percent) -> Log.i("tag", "coverPercent=" + percent), null);
            Bitmap bitmap = Utils.getVideoFirstFrame(videoPath);
            if (bitmap != null) {
                uploadManager.put(Utils.bitmapToByte(bitmap),
                        null,
                        token,
                        (key, info, response) -> {
                            if (info.isOK()) {
                                try {
                                    String coverUrl = response.getString("key");
                                    stringList.add(coverUrl);
                                    UploadOptions fileOptions = new UploadOptions(
                                            null, null,
                                            false,
                                            (key1, percent) -> {
                                                Log.i("tag", "videopercent=" + percent);
                                                // Only video upload progress reaches the view; a
                                                // fraction of 0.73 becomes 73 after scaling and the
                                                // int cast.
                                                subscriber.onNext((int) (percent * 100));
                                            }, null);
                                    uploadManager.put(videoPath, null,
                                            token,
                                            (key1, info1, response1) -> {
                                                if (info1.isOK()) {
                                                    try {
                                                        String videoUrl = response1.getString("key");
                                                        stringList.add(videoUrl);
                                                        int fize = response1.getInt("fsize");
                                                        stringList.add("" + fize);
                                                        subscriber.onCompleted();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        subscriber.onError(new Exception("the server is error"));
                                                    }
                                                } else {
                                                    subscriber.onError(new Exception("the server is error"));
                                                }
                                            }, fileOptions);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    subscriber.onError(new Exception("the server is error"));
                                }
                            } else {
                                subscriber.onError(new Exception("the server is error"));
                            }
                        }, options);
            } else {
                // Unlike the upload failures, this case carries its own message, which onError
                // below passes to the view.
                subscriber.onError(new Exception("the video cover can not be read"));
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                VideoBean videoBean = new VideoBean();
                videoBean.setVersion("1.0");
                VideoBean.MsgBean msgBean = new VideoBean.MsgBean();
                videoBean.setMsg(msgBean);
                // Message type 4 and version "1.0" are fixed values written into every video
                // message.
                videoBean.setType(4);
                msgBean.setCoverUrl(stringList.get(0));
                msgBean.setVideoUrl(stringList.get(1));
                // Duration is always sent as zero; size is parsed back from the fsize text stored
                // by the upload handler.
                msgBean.setDuration(0.000000);
                msgBean.setSize(Integer.parseInt(stringList.get(2)));
                msgBean.setTags(TextUtils.isEmpty(tags) ? "" : tags);
                msgBean.setDate(dateTime);
                try {
                    // Dimensions are optional. The existence check uses Constants.topicPath, while
                    // the thumbnail is made from its cache path. Any exception here, such as one
                    // from a null thumbnail, is printed and ignored, so the message is still sent
                    // without height and width.
                    File file = new File(Constants.topicPath);
                    if (file.exists()) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(FileUtil.getCacheFilePath(Constants.topicPath), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        videoBean.getMsg().setHeight(bitmap.getHeight());
                        videoBean.getMsg().setWidth(bitmap.getWidth());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // The JSON of the whole VideoBean becomes the custom message body, so the field
                // names in VideoBean decide the keys in the message.
                String json = gson.toJson(videoBean);
                Message message1 = new CustomMessage(json);
                sendMessage(message1.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading(false);
                    // A null throwable is shown as an empty string; otherwise the exception's
                    // message, such as the cover or server text above, is shown.
                    mView.onError(e == null ? "" : e.getMessage());
                }
            }

            @Override
            public void onNext(Integer value) {
                FLog.d("tag", "onNext=" + value);
                // Progress appears as a label with the whole-number percent appended, so a value
                // of 73 gives a label ending in 73%.
                mView.setUploadPercentMessage("发送" + value + "%");
            }
        });
    }
}
