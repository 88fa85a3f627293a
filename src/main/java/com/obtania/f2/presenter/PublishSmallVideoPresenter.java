/*
 * Publishes a short video in three stages: it fetches an upload token from UserRepository, uploads
 * a first-frame cover image and then the video file with the Qiniu UploadManager, and finally
 * registers the uploaded keys with the repository so the feed entry is created. Control passes
 * from getFeedToken to startUpdateVideo to publishFeedVideo, and each step is started from the
 * previous step's success callback. The stringList field carries results from the upload callbacks
 * to the final publish call in the fixed order cover key, video key, file size. The view shows
 * loading throughout and receives upload progress as a percentage.
 */
package com.obtania.f2.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.obtania.f2.FApplication;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.BaseResult;
import com.obtania.f2.data.model.response.FeedToken;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Observer;

public class PublishSmallVideoPresenter implements UserContract.UploadVideoPresenter {
    public static final String TAG = "PublishSmallVideoPresenter";
    private UserContract.UploadVideoView mView;
    private UserRepository mRepository;

    /**
     * Filled by the upload callbacks: index 0 is the cover key, 1 the video key and 2 the video's
     * fsize as a string. It is recreated at each upload start and cleared after a successful
     * publish.
     */
    private List<String> stringList;

    public PublishSmallVideoPresenter(UserContract.UploadVideoView view, UserRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void getFeedToken(final String videoDesc, final int[] tags, final String videoAvatar, final int duration) {
        mView.showLoading();
        mView.setCancelable(false);
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // Without a login or a cached UserInfo no request is made; the loading state is closed
        // with failure and no error message is shown.
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            mRepository.getFeedToken(new IUserDataSource.IUserDataCallbackFeedToken() {
                @Override
                public void getFeedTokenSuccess(FeedToken.Result data) {
                    if (data != null) {
                        String token = data.getToken();
                        // The video is always read from Constants.topicPath, not from an argument
                        // of this method.
                        startUpdateVideo(token, Constants.topicPath, videoDesc, tags, videoAvatar, duration);
                    } else {
                        mView.hideLoading(false);
                    }
                }

                @Override
                public void getFeedTokenFailure(String e) {
                    mView.hideLoading(false);
                    mView.onError(e);
                }
            });
        } else {
            mView.hideLoading(false);
        }
    }

    // Uploads the cover frame first, then the video; collects cover key, video key and video size
    private void startUpdateVideo(String token, String videoPath, final String videoDesc, final int[] tags, final String videoAvatar, final int duration) {
        final UploadManager uploadManager = new UploadManager(ApiUtils.uploadConfiguration());
        stringList = new ArrayList<>();
        // The create body runs when subscribe is called below. The uploads are chained by nesting,
        // so the video upload starts only after the cover upload's handler has stored the cover
        // key, and any failure along the way ends the stream with onError.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            UploadOptions options = new UploadOptions(null, null, false,
                    (key, percent) -> Log.i("tag", "coverPercent=" + percent), null);
            // If no first frame can be extracted, nothing is uploaded and the stream ends in
            // onError.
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
                                                // Progress arrives as a fraction; for example 0.456
                                                // becomes 45 after the int cast. Only video progress
                                                // is emitted, while cover progress is only logged.
                                                subscriber.onNext((int) (percent * 100));
                                            }, null);
                                    uploadManager.put(videoPath, null,
                                            token,
                                            (key1, info1, response1) -> {
                                                if (info1.isOK()) {
                                                    try {
                                                        String videoUrl = response1.getString("key");

                                                        stringList.add(videoUrl);

                                                        // fsize from the upload response is stored as text
                                                        // so it fits the string list; onCompleted later
                                                        // parses it back, e.g. "1048576" to 1048576.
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
                subscriber.onError(new Exception("the server is error"));
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                // Indices must match the order in which the handlers added them: the video key at
                // 1 is passed as url and the cover key at 0 as coverUrl. The resolution is always
                // the fixed string "640*480".
                publishFeedVideo(videoDesc, tags, stringList.get(1), stringList.get(0), videoAvatar, duration,
                        Integer.parseInt(stringList.get(2)), "640*480");
            }

            @Override
            public void onError(Throwable e) {
                // Upload errors only close the loading state; the exception message is not shown.
                mView.hideLoading(false);
            }

            @Override
            public void onNext(Integer value) {
                FLog.d("tag", "onNext=" + value);
                mView.setUploadPercentMessage("发布" + value + "%");
            }
        });
    }

    public void publishFeedVideo(String videoDesc, int[] tags, String url, String coverUrl, String videoAvatar, int duration, int size, String resolution) {
        mRepository.publishFeedVideo(videoDesc, tags, url, coverUrl, videoAvatar, duration, size, resolution, new IUserDataSource.IUserDataCallbackPublishFeedVideo() {
            @Override
            public void publishFeedVideoSuccess(BaseResult data) {
                // Clearing here drops the keys from this publish; a failed publish leaves them in
                // place until the next upload recreates the list.
                stringList.clear();
                mView.hideLoading(true);
                mView.publishFeedVideoSuccess();
            }

            @Override
            public void publishFeedVideoFailure(String e) {
                mView.hideLoading(false);
            }
        });
    }
}
