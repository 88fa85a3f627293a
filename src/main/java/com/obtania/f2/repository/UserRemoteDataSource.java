/*
 * Connects the app's account, profile, feed, messaging, follow, search and blacklist features to
 * the remote API. Each public method builds one request through ApiUtils, runs it off the main
 * thread, and answers through the callback object passed in. Every chain calls
 * observeOn(AndroidSchedulers.mainThread()) before subscribe, so every callback method runs on the
 * Android main thread. Response codes are sorted in a fixed way: 0 goes to the success callback;
 * in most methods 20020 first posts a TOKENISM UserStatusEvent on the default EventBus and then
 * reports a failure; any other code reports a failure. The login, token-refresh and profile
 * methods also write into the UserInfo held by FApplication and into the database through
 * UserInfoDataMasger before their success callback fires.
 */
package com.obtania.f2.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiException;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.IsLegalBean;
import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.UserStatusEvent;
import com.obtania.f2.data.model.request.ChatAccusationRequest;
import com.obtania.f2.data.model.request.CodeRequest;
import com.obtania.f2.data.model.request.FeebBackRequest;
import com.obtania.f2.data.model.request.LoginRequest;
import com.obtania.f2.data.model.request.SendMessageRequest;
import com.obtania.f2.data.model.request.ShieldUserRequest;
import com.obtania.f2.data.model.request.UserSaveRequest;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.BaseResult;
import com.obtania.f2.data.model.response.BlackListBean;
import com.obtania.f2.data.model.response.CheckBlackListResult;
import com.obtania.f2.data.model.response.CheckUpdateResult;
import com.obtania.f2.data.model.response.CodeBean;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FeedToken;
import com.obtania.f2.data.model.response.FeedTopicRelatedResult;
import com.obtania.f2.data.model.response.FeedbackResult;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.FollowInfoResult;
import com.obtania.f2.data.model.response.GetVideoList;
import com.obtania.f2.data.model.response.GlobalInfoData;
import com.obtania.f2.data.model.response.GoldDetailsResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.data.model.response.InvitationCodeResult;
import com.obtania.f2.data.model.response.InvitationShareUrlResult;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.data.model.response.MessageResult;
import com.obtania.f2.data.model.response.PerfectInfoResult;
import com.obtania.f2.data.model.response.RelativeVideoResult;
import com.obtania.f2.data.model.response.SearchHomeResult;
import com.obtania.f2.data.model.response.SearchResult;
import com.obtania.f2.data.model.response.SendMessageVideoResult;
import com.obtania.f2.data.model.response.ThirdBindResult;
import com.obtania.f2.data.model.response.TokenResult;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 远程数据源
 */
public class UserRemoteDataSource implements IUserDataSource {

    /**
     * Holds the one shared instance. getInstance creates it lazily on the first call, and nothing
     * in this class ever clears it.
     */
    private static UserRemoteDataSource sINSTANCE;
    private static final String TAG = "UserRemoteDataSource";

    // Prevent direct instantiation.
    private UserRemoteDataSource() {
    }


    /**
     * Returns the shared instance, creating it on the first call. The class declares no
     * per-instance fields, so the shared object carries no state between requests. Everything
     * these methods change lives in FApplication, the database, EventBus listeners and the
     * callbacks.
     */
    public static UserRemoteDataSource getInstance() {
        if (sINSTANCE == null) {
            sINSTANCE = new UserRemoteDataSource();
        }
        return sINSTANCE;
    }

    /**
     * Deletes the video with the given id on the server. Success is judged by the field c being 0,
     * while the 20020 branch reads getCode(). The success callback carries no data, and every
     * server-side failure passes the raw message field m.
     */
    @Override
    public void deletetVideo(@NonNull long id, @NonNull final DeleteVideoCallBack callBack) {
        // subscribeOn(Schedulers.io()) runs the network call on the IO pool. observeOn(mainThread)
        // moves every Subscriber method below onto the main thread, so callBack implementations
        // may update views directly.
        ApiUtils.getApiInstance().deleteVideo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing errors arrive here instead of onNext. The throwable is
                // only logged, and the caller gets the generic request-error string resource,
                // never the exception text.
                FLog.e(TAG, e, "");
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult result) {
                // Example: a reply with c equal to 0 calls deleteVideoSuccess. A reply whose code
                // is 20020 posts the TOKENISM event and then reports m. Any other code, such as 1,
                // reports m with no event.
                if (result.c == 0) {
                    callBack.deleteVideoSuccess();
                } else if (result.getCode() == 20020) {
                    // The TOKENISM event is built and posted before the failure callback runs.
                    // Apart from that event, the caller sees the same failure as for any other
                    // non-zero code.
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Fetches the current user's configuration. On success, whatever result.getData() returns is
     * passed on without a null check, so getUserConfigSuccess must handle a missing payload
     * itself.
     */
    @Override
    public void getUserConfig(@NonNull final UserConfigCallBack callBack) {
        ApiUtils.getApiInstance().getUserConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<UserConfigResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                // The same generic string is reported for every transport failure, so the caller
                // cannot tell a timeout from a parse error.
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<UserConfigResult> result) {
                if (result.c == 0) {
                    callBack.getUserConfigSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Sends the new sex value exactly as given. No range or value check happens here; the server
     * decides which ints it accepts, and a rejection comes back through getFailure with the
     * server's m.
     */
    @Override
    public void changeSex(@NonNull int sex, @NonNull final changeSexCallBack callBack) {
        ApiUtils.getApiInstance().sexChange(sex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.c == 0) {
                    // Success carries no data, so the caller must update its own copy of the
                    // user's sex. Nothing in this method touches the cached UserInfo.
                    callBack.changeSexSucess();
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Submits an invitation code. The success callback takes no arguments, so any data the server
     * sends back with code 0 is dropped here.
     */
    @Override
    public void getInvitationCodeCommit(@NonNull String code, @NonNull final IuserCommitInvitationCallBack callBack) {
        ApiUtils.getApiInstance().getInvitationCodeCommit(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.c == 0) {
                    callBack.getInvitationCodeCommit();
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Fetches the data for sharing an invitation link. It reports through the same callback type
     * as getInvitationCode, but through its getShareUrlSuccess method.
     */
    @Override
    public void getInvitationShareUrl(@NonNull final IUserGetInvitationCodeCallBack callBack) {
        ApiUtils.getApiInstance().getInvitationShareUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<InvitationShareUrlResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<InvitationShareUrlResult> result) {
                // When c is 0 but getData() is null, neither the success nor the failure callback
                // runs, so the caller gets no answer at all for that reply.
                if (result.c == 0) {
                    if (result.getData() != null) {
                        callBack.getShareUrlSuccess(result.getData());
                    }
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Fetches the user's invitation code. It shares the IUserGetInvitationCodeCallBack type with
     * getInvitationShareUrl but calls getCodeSucess on success.
     */
    @Override
    public void getInvitationCode(@NonNull final IUserGetInvitationCodeCallBack callBack) {
        ApiUtils.getApiInstance().getInvitationCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<InvitationCodeResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<InvitationCodeResult> result) {
                // As with the share URL, a successful reply without data produces no callback, so
                // a caller waiting on this must not rely on one of the two callbacks always
                // firing.
                if (result.c == 0) {
                    if (result.getData() != null) {
                        callBack.getCodeSucess(result.getData());
                    }
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFailure(result.m);
                } else {
                    callBack.getFailure(result.m);
                }
            }
        });
    }

    /**
     * Changes or binds the account's phone number, and both paths report through
     * updatePhoneSuccess and updatePhoneFailure. Only oldPhone decides the path. Non-null sends
     * updatePhone with the old pair first and the new pair second. Null sends bindPhone with just
     * the new phone and code, and oldSmsCode is then ignored.
     */
    @Override
    public void updatePhone(String phone, String smsCode, String oldPhone, String oldSmsCode, final IUserUpdatePhoneCallBack callBack) {
        // Only null counts as missing: an empty oldPhone still takes the update path and is sent
        // to the server as the old number.
        if (oldPhone != null) {
            // The API takes the old pair before the new pair, the reverse of this method's
            // parameter order. Example: updatePhone("B", "22", "A", "11") sends A, 11, B, 22.
            ApiUtils.getApiInstance().updatePhone(oldPhone, oldSmsCode, phone, smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Transport errors on either path give the caller the generic string through
                    // updatePhoneFailure, the same method used for server rejections.
                    FLog.e(TAG, e, "");
                    callBack.updatePhoneFailure(Utils.getString(R.string.tips_toast_request_error));
                }

                @Override
                public void onNext(BaseResult result) {
                    if (result.c == 0) {
                        callBack.updatePhoneSuccess();
                    } else if (result.getCode() == 20020) {
                        // A 20020 reply on the update path posts the TOKENISM event before the
                        // failure is reported, exactly as on the bind path below.
                        UserStatusEvent event = new UserStatusEvent();
                        event.setType(UserStatusEvent.Type.TOKENISM);
                        EventBus.getDefault().post(event);
                        callBack.updatePhoneFailure(result.m);
                    } else {
                        callBack.updatePhoneFailure(result.m);
                    }
                }
            });
        } else {
            // No previous phone: bind a new one instead of updating
            ApiUtils.getApiInstance().bindPhone(phone, smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The bind path logs and reports transport errors the same way as the update
                    // path, so the caller cannot tell which request failed.
                    FLog.e(TAG, e, "");
                    callBack.updatePhoneFailure(Utils.getString(R.string.tips_toast_request_error));
                }

                @Override
                public void onNext(BaseResult result) {
                    if (result.c == 0) {
                        callBack.updatePhoneSuccess();
                    } else if (result.getCode() == 20020) {
                        UserStatusEvent event = new UserStatusEvent();
                        event.setType(UserStatusEvent.Type.TOKENISM);
                        EventBus.getDefault().post(event);
                        callBack.updatePhoneFailure(result.m);
                    } else {
                        callBack.updatePhoneFailure(result.m);
                    }
                }
            });
        }
    }

    /**
     * Binds a third-party login to the current account by unpacking thirteen LoginRequest fields
     * into positional arguments. The order differs from thirdPartyLogin: here deviceId is third
     * and appVersion last, there deviceId is first and appVersion comes before channelId. Each
     * list must therefore match its own ApiUtils signature when fields are added.
     */
    @Override
    public void accountBindThirdParty(@NonNull LoginRequest request, @NonNull final IUserBindCallBack callBack) {
        ApiUtils.getApiInstance().thirdPartyBind(request.type, request.provider, request.deviceId, request.devicetype, request.code,
                request.accessToken, request.accessTokenExpiresIn, request.refreshToken, request.refreshTokenExpiresIn,
                request.openId, request.channelId, request.os, request.appVersion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<ThirdBindResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getAccountBindFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<ThirdBindResult> result) {
                if (result.c == 0) {
                    // Success passes the raw field d of type ThirdBindResult rather than calling
                    // getData(). Failures report the server's m.
                    callBack.getAccountBindSuccess(result.d);
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getAccountBindFailure(result.m);
                } else {
                    callBack.getAccountBindFailure(result.m);
                }
            }
        });
    }

    /**
     * Lists the accounts linked to the user. The list from getData() is passed unchanged, so
     * handling an empty or missing list is left to getAccoutListSuccess.
     */
    @Override
    public void accountList(@NonNull final IUserAccountListCallBack callBack) {
        ApiUtils.getApiInstance().getAccountList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<List<AccountListResult>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getAccountListFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<List<AccountListResult>> result) {
                if (result.c == 0) {
                    callBack.getAccoutListSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getAccountListFailure(result.m);
                } else {
                    callBack.getAccountListFailure(result.m);
                }
            }
        });
    }

    /**
     * Loads one page of gold details for id. id and page are forwarded without validation, and
     * every failure goes to getFaliure on the callback.
     */
    @Override
    public void goldDetails(@NonNull long id, @NonNull int page, @NonNull final IUserGoldDetailAnnouceCallBack callBack) {
        ApiUtils.getApiInstance().getGoldDetails(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<GoldDetailsResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getFaliure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<GoldDetailsResult> result) {
                if (result.c == 0) {
                    // Success passes GoldDetailsResult straight from getData(); this method keeps
                    // no paging position between calls.
                    callBack.getGoldDetailsSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getFaliure(result.m);
                } else {
                    callBack.getFaliure(result.m);
                }
            }
        });
    }

    /**
     * Loads the gold summary as a GoldMainResult. It takes no parameters, and the result is not
     * cached here.
     */
    @Override
    public void gold(@NonNull final IUserGoldDetailsCallBack callBack) {
        ApiUtils.getApiInstance().getGold().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<GoldMainResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callBack.getGoldFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<GoldMainResult> result) {
                if (result.c == 0) {
                    callBack.getGoldSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callBack.getGoldFailure(result.m);
                } else {
                    callBack.getGoldFailure(result.m);
                }
            }
        });
    }

    @Override
    public void reportIllegalVideo(@NonNull Long feedId, String reason, @NonNull int type, @NonNull String content, @NonNull final IUserReportIllegalCallback callback) {
        ApiUtils.getApiInstance().reportIllegalVideo(feedId, reason, type, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.reportIlleageFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.c == 0) {
                    // A successful report carries no data; the callback only learns that code 0
                    // came back.
                    callback.reportIlleageSuccess();
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.reportIlleageFailure(result.m);
                } else {
                    callback.reportIlleageFailure(result.m);
                }
            }
        });
    }

    /**
     * Loads a user's home page for userId. lastId and page are both forwarded unchanged, and
     * nothing here derives one from the other.
     */
    @Override
    public void homePageInfo(@NonNull long userId, @NonNull long lastId, @NonNull int page, @NonNull final IUserHomePageDataCallBack iUserHomePageDataCallBack) {
        ApiUtils.getApiInstance().getHomePageInfo(userId, lastId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<HomePageResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                iUserHomePageDataCallBack.getHomePageDataFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<HomePageResult> result) {
                if (result.c == 0) {
                    // The HomePageResult from getData() is passed on as is; this class does not
                    // merge it with earlier pages.
                    iUserHomePageDataCallBack.getHomePageDataSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    iUserHomePageDataCallBack.getHomePageDataFailure(result.m);
                } else {
                    iUserHomePageDataCallBack.getHomePageDataFailure(result.m);
                }
            }
        });
    }

    /**
     * Unfollows userId on the server. The FollowData returned in the reply is handed to
     * unfollowSuccess.
     */
    @Override
    public void unfollow(@NonNull long userId, int position, @NonNull final IUserUnFollowDataCallback callback) {
        ApiUtils.getApiInstance().unfollw(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<FollowData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.unfollowFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<FollowData> result) {
                if (result.c == 0) {
                    // Success forwards the server's FollowData, so the caller can read the follow
                    // state from the reply instead of assuming it.
                    callback.unfollowSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.unfollowFailure(result.m);
                } else {
                    callback.unfollowFailure(result.m);
                }
            }
        });
    }

    /**
     * Follows userId on the server. It mirrors unfollow: the same scheduling, the same code
     * handling, and FollowData on success.
     */
    @Override
    public void follow(@NonNull long userId, @NonNull final IUserFollowDateCallback callback) {
        ApiUtils.getApiInstance().follw(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<FollowData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.followFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<FollowData> result) {
                if (result.c == 0) {
                    callback.followSuccess(result.getData());
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.followFailure(result.m);
                } else {
                    callback.followFailure(result.m);
                }
            }
        });
    }

    @Override
    public void checkLogin(@NonNull final IUserDataSource.IUserDataCallbackLogout callback) {
    }

    /**
     * Requests an SMS verification code for the mobile number in codeRequest, together with the
     * device id, login version and interface type. Unlike most methods, it has no 20020 branch.
     */
    @Override
    public void getCode(@NonNull CodeRequest codeRequest, @NonNull final IUserDataSource.IUserDataCallbackCode callback) {
        // The request starts on a new thread, is observed on the IO pool, and then on the main
        // thread. Only the last hop decides where the Subscriber below runs.
        ApiUtils.getApiInstance().getCode(codeRequest.deviceId, codeRequest.mobile, codeRequest.loginVersion, codeRequest.interfaceType).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult<CodeBean>>() {
            @Override
            public void call(BaseResult<CodeBean> result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<CodeBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getCodeFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult<CodeBean> result) {
                // Success is judged by getCode() here. On code 0 a fixed literal string is
                // reported instead of the server's message. Any other code, 20020 included,
                // forwards getMsg() and posts no event.
                if (result.getCode() == 0) {
                    callback.getCodeSuccess("验证码发送成功");
                } else {
                    callback.getCodeFailure(result.getMsg());
                }
            }
        });
    }

    @Override
    public void isLegal(@Nullable String content, @NonNull final IUserDataIsLegalCallback callback) {

        // The request uses Schedulers.newThread() directly, with no IO hop, before results move to
        // the main thread.
        ApiUtils.getApiInstance().isLegal(content).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<IsLegalBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getDataFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult<IsLegalBean> result) {

                if (result.getCode() == 0) {
                    // On code 0 the valid field of the returned IsLegalBean goes to
                    // callback.isLegal, so the caller receives the verdict rather than a bare
                    // success.
                    callback.isLegal(result.getData().valid);
                } else if (result.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    // Both non-zero branches report the raw m through getDataFailure; 20020
                    // differs only in also posting the event.
                    callback.getDataFailure(result.m);


                } else {
                    callback.getDataFailure(result.m);
                }
            }
        });

    }

    /**
     * Logs in with mobile number, SMS code, device id and invite code through
     * ApiUtils.getTokenInstance(). A successful user record is saved to the database before
     * success is reported.
     */
    @Override
    public void login(@NonNull LoginRequest request, @NonNull final IUserDataSource.IUserDataCallbackLogin callback) {
        // observeOn(mainThread) comes before doOnNext, so the database save runs on the main
        // thread. The second observeOn keeps delivery there, and the save call finishes before
        // onLoginSuccess is invoked.
        ApiUtils.getTokenInstance().login(request.mobile, request.smscode, request.deviceId, request.inviteCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<BaseResult<LoginResult>>() {
            @Override
            public void call(BaseResult<LoginResult> result) {
                // Only code 0 triggers the save, so a rejected login leaves the stored user
                // unchanged.
                if (result.getCode() == 0) {
                    //将user信息写入数据库
                    UserInfoDataMasger.save(result.getData());

                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<LoginResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.onLoginFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult<LoginResult> userBaseResult) {
                // Failures pass the code and the server message to
                // ApiException.getApiExceptionMessage, whose result is the text the caller sees.
                // Here 20020 gets no TOKENISM event.
                if (userBaseResult.getCode() == 0) {
                    // The LoginResult from the field d goes to the caller; it is the same object
                    // whose getData() value was just saved.
                    callback.onLoginSuccess(userBaseResult.d);
                } else {
                    callback.onLoginFailure(ApiException.getApiExceptionMessage(userBaseResult.getCode(), userBaseResult.getMsg()));
                }
            }
        });
    }

    /**
     * Submits a report with the given content. Success carries no data, and failures return the
     * server's raw m.
     */
    @Override
    public void report(@NonNull String content, final IuserDataReportCallback callbackReport) {

        ApiUtils.getApiInstance().report(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callbackReport.onReportFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.c == 0) {
                    callbackReport.onReportSuccess();
                } else if (baseResult.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callbackReport.onReportFailure(baseResult.m);

                } else {
                    callbackReport.onReportFailure(baseResult.m);
                }

            }
        });
    }

    /**
     * Logs in through a third-party provider using the token client. Like login, it saves the
     * returned user before reporting success. Unlike login, the chain observes on Schedulers.io()
     * first, so the save runs on the IO pool, not the main thread.
     */
    @Override
    public void thirdPartyLogin(@NonNull LoginRequest request, @NonNull final IUserDataCallbackLogin callback) {
        ApiUtils.getTokenInstance().thirdPartyLogin(request.deviceId, request.type,
                request.provider, request.devicetype, request.code, request.accessToken, request.accessTokenExpiresIn,
                request.refreshToken, request.refreshTokenExpiresIn, request.openId, request.appVersion, request.channelId, request.os).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult<LoginResult>>() {
            @Override
            public void call(BaseResult<LoginResult> result) {
                // Only code 0 writes the user to the database; any other code skips the save and
                // reaches the failure branches below.
                if (result.getCode() == 0) {
                    //将user信息写入数据库
                    UserInfoDataMasger.save(result.getData());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<LoginResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.onLoginFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult<LoginResult> userBaseResult) {
                // Code 20020 and other non-zero codes produce the same failure text from
                // ApiException; the only difference is the TOKENISM event.
                if (userBaseResult.getCode() == 0) {


                    callback.onLoginSuccess(userBaseResult.d);
                } else if (userBaseResult.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.onLoginFailure(ApiException.getApiExceptionMessage(userBaseResult.getCode(), userBaseResult.getMsg()));

                } else {
                    callback.onLoginFailure(ApiException.getApiExceptionMessage(userBaseResult.getCode(), userBaseResult.getMsg()));

                }
            }
        });
    }

    /**
     * Exchanges refreshToken for a new token pair. The reply type is TokenResult, not BaseResult,
     * so this method reads codes through TokenResult's own getters.
     */
    @Override
    public void CARefreshToken(@NonNull final String refreshToken, @NonNull final IUserDataCallbackCARefreshToken callback) {

        // doOnNext runs on the IO pool and updates the cached user and the database. onNext below
        // runs afterwards on the main thread, so by the time CARefreshTokenSuccess fires, the new
        // tokens have already been handed to FApplication and UserInfoDataMasger.
        ApiUtils.getApiInstance().refreshToken(refreshToken).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<TokenResult>() {
            @Override
            public void call(TokenResult result) {
                // A null result skips the update here and is reported as a failure in onNext.
                if (result != null) {
                    FLog.d(TAG, "starte==" + result.getCode());
                    if (result.getCode() == 0) {
                        //将user信息写入数据库
                        TokenResult.Result data = result.getData();
                        // Only the token, the refresh token and the two expiry values change;
                        // name, avatar and the other profile fields keep their current values.
                        UserInfo userInfo = FApplication.getInstance().getUserInfo();
                        userInfo.setToken(data.getToken());
                        userInfo.setRefreshToken(data.getRefreshToken());
                        userInfo.setAccessExpiresIn(data.getAccessExpiresIn());
                        userInfo.setRefreshExpiresIn(data.getRefreshExpiresIn());
                        // The updated UserInfo is set back on FApplication before it is written to
                        // the database, so the cache is updated first.
                        FApplication.getInstance().setUserInfo(userInfo);
                        // The whole UserInfo is handed to UserInfoDataMasger.updateToken, the same
                        // call the profile methods below use after an edit.
                        UserInfoDataMasger.updateToken(userInfo);

                    }

                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TokenResult>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                FLog.e(TAG, e, "");
                // A transport error leaves the old tokens in place, because doOnNext never ran,
                // and the caller gets the generic string.
                callback.CARefreshTokenFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(TokenResult result) {
                // Success requires a non-null result with code 0. Every other case, 20020
                // included, gives the generic error string and posts no TOKENISM event.
                if (result != null && result.getCode() == 0) {
                    callback.CARefreshTokenSuccess();
                } else {
                    callback.CARefreshTokenFailure(Utils.getString(R.string.tips_toast_request_error));

                }
            }
        });

    }

    /**
     * Asks the server to log the session out. This method clears no local UserInfo or database
     * entry, and it has no 20020 branch.
     */
    @Override
    public void logout(@NonNull final IUserDataCallbackLogoutt callback) {
        ApiUtils.getApiInstance().logout().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                FLog.e(TAG, e, "");
                callback.onLogoutFailure(Utils.getString(R.string.tips_toast_request_error));


            }

            @Override
            public void onNext(BaseResult result) {
                // Code 0 calls onLogoutSuccess. Any other code is reported through
                // ApiException.getApiExceptionMessage with the server's code and message.
                if (result.getCode() == 0) {
                    callback.onLogoutSuccess();
                } else {
                    callback.onLogoutFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Sends the FeebBackRequest object whole, instead of unpacking its fields as most methods here
     * do.
     */
    @Override
    public void feedback(@NonNull FeebBackRequest request, @NonNull final IUserDataCallbackFeedback callback) {
        ApiUtils.getApiInstance().userFeebBack(request).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.onFeedbackFailure(Utils.getString(R.string.tips_toast_request_error));


            }

            @Override
            public void onNext(BaseResult result) {
                if (result.getCode() == 0) {
                    // Success carries no data. Both failure branches build their text with
                    // ApiException.getApiExceptionMessage rather than passing m directly.
                    callback.onFeedbackSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.onFeedbackFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));

                } else {
                    callback.onFeedbackFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Completes the user's profile with name, avatar, birthday, signature and gender. When the
     * server accepts, the sent values are copied into the cached UserInfo and the database before
     * success is reported.
     */
    @Override
    public void perfectUserInfo(@NonNull UserSaveRequest request, @NonNull final IUserDataCallbackPerfectUserInfo callback) {
        // Five request fields are sent in a fixed order: name, avatar, birthday, signature,
        // gender. EditUserInfo sends only avatar, birthday and signature.
        ApiUtils.getApiInstance().perfectUserInfo(request.name, request.avatar, request.birthday, request.signature, request.gender)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<BaseResult<PerfectInfoResult>>() {
            @Override
            public void call(BaseResult<PerfectInfoResult> result) {
                // A null result or a non-zero code returns early and leaves the cache and database
                // untouched; onNext still reports the failure.
                if (result == null || result.getCode() != 0) {
                    return;
                }
                UserInfo userInfo = FApplication.getInstance().getUserInfo();
                // gender is a boxed Integer; null keeps the stored gender rather than clearing it.
                Integer gender = request.gender;
                if (gender != null) {
                    userInfo.setGender(gender);
                }
                // Every accepted completion clears the isnew flag, whichever optional fields were
                // sent.
                userInfo.setIsnew(false);
                String sign = request.signature;
                // Example: signature "hi" is stored as sent. A null or zero-length signature
                // instead takes data.signature from the response, so the local value follows what
                // the server returned.
                if (!TextUtils.isEmpty(sign)) {
                    userInfo.setSignature(sign);
                } else {
                    PerfectInfoResult data = result.getData();
                    String s = data.signature;
                    userInfo.setSignature(s);
                }
                String name = request.name;
                // name is replaced only when it is non-empty, so an empty name in the request
                // keeps the old one locally.
                if (!TextUtils.isEmpty(name)) {
                    userInfo.setName(name);
                }
                // birthday is copied whenever it is non-null; no format check is made here.
                if (request.birthday != null) {
                    userInfo.setBirthday(request.birthday);
                }
                // Like EditUserInfo, the old avatar is kept when the request avatar is null.
                if (request.avatar != null) {
                    userInfo.setAvatar(request.avatar);
                }
                // The order is cache first, then the database through updateToken, then
                // setWriteDbActionEnd(true). That flag is therefore raised only after both updates
                // have been issued.
                FApplication.getInstance().setUserInfo(userInfo);
                UserInfoDataMasger.updateToken(userInfo);
                FApplication.getInstance().setWriteDbActionEnd(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<PerfectInfoResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.perfectUserInfoFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(BaseResult<PerfectInfoResult> result) {
                // success and failure are judged by getCode(). Both non-zero branches build their
                // text with ApiException, and only 20020 also posts the event.
                if (result.getCode() == 0) {
                    callback.perfectUserInfoSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.perfectUserInfoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));

                } else {
                    callback.perfectUserInfoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Edits only the avatar, birthday and signature. Name and gender are neither sent nor changed
     * locally, and isnew is left as it is. The local mirror runs in doOnNext on the IO pool,
     * before the main-thread callback.
     */
    @Override
    public void EditUserInfo(@NonNull UserSaveRequest request, final IUserDataCallbackPerfectUserInfo callback) {
        ApiUtils.getApiInstance().updateUserInfo(request.avatar, request.birthday, request.signature).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult<PerfectInfoResult>>() {
            @Override
            public void call(BaseResult<PerfectInfoResult> result) {
                {
                    // Nothing local changes unless the code is 0, so a rejected edit leaves the
                    // cache and database as they were.
                    if (result == null || result.getCode() != 0) {
                        return;
                    }
                    UserInfo userInfo = FApplication.getInstance().getUserInfo();
                    String sign = request.signature;
                    // Unlike perfectUserInfo, an empty signature here keeps the old local value
                    // instead of taking one from the response.
                    if (!TextUtils.isEmpty(sign)) {
                        userInfo.setSignature(sign);
                    }
                    if (request.birthday != null) {
                        userInfo.setBirthday(request.birthday);

                    }
                    // A null avatar keeps the current one; a non-null value, even an empty one,
                    // replaces it.
                    if (request.avatar != null) {
                        userInfo.setAvatar(request.avatar);
                    }
                    // Same order as perfectUserInfo: cache, then database, then the write flag.
                    FApplication.getInstance().setUserInfo(userInfo);
                    UserInfoDataMasger.updateToken(userInfo);
                    FApplication.getInstance().setWriteDbActionEnd(true);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult<PerfectInfoResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.perfectUserInfoFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(com.obtania.f2.data.model.response.BaseResult<PerfectInfoResult> result) {
                // Success reuses perfectUserInfoSuccess from the same callback interface, so a
                // caller cannot tell from the callback alone whether an edit or a completion
                // finished.
                if (result.getCode() == 0) {
                    callback.perfectUserInfoSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.perfectUserInfoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));

                } else {
                    callback.perfectUserInfoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));

                }
            }
        });

    }

    /**
     * Loads one page of the user's feedback list; userId, page and pageSize are forwarded
     * unchanged. getFeedbackListLoadMore sends the identical request and differs only in the
     * callback methods it calls.
     */
    @Override
    public void getFeedbackList(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull final IUserDataCallbackFeedbackList callback) {
        ApiUtils.getApiInstance().getFeedbackList(userId, page, pageSize).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedbackResult>() {
            @Override
            public void call(FeedbackResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedbackResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedbackListFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedbackResult result) {
                if (result.getCode() == 0) {
                    // The data from FeedbackResult is passed on as is. This class neither merges
                    // pages nor checks pageSize against the number of items returned.
                    callback.getFeedbackListSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);

                    callback.getFeedbackListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFeedbackListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });

    }

    /**
     * Same request as getFeedbackList, reported through the load-more callback so the caller can
     * keep first-page and next-page handling apart.
     */
    @Override
    public void getFeedbackListLoadMore(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull final IUserDataCallbackFeedbackListLoadMore callback) {
        ApiUtils.getApiInstance().getFeedbackList(userId, page, pageSize).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedbackResult>() {
            @Override
            public void call(FeedbackResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedbackResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedbackListLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedbackResult result) {
                if (result.getCode() == 0) {
                    callback.getFeedbackListLoadMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFeedbackListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFeedbackListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Asks the token client whether an update exists for the given channel and os. versionName is
     * an int and is sent unchanged.
     */
    @Override
    public void checkUpdate(@NonNull String channel, @NonNull String os, @NonNull int versionName, @NonNull final IUserDataCallbackCheckUpdate callback) {
        ApiUtils.getTokenInstance().checkUpdate(channel, os, versionName).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<CheckUpdateResult>() {
            @Override
            public void call(CheckUpdateResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckUpdateResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.checkUpdateFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(CheckUpdateResult result) {

                if (result.getCode() == 0) {
                    // The update data goes to checkUpdateSuccess with no comparison against the
                    // installed version here; any decision about installing happens in the caller.
                    callback.checkUpdateSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.checkUpdateFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.checkUpdateFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });

    }

    /**
     * Sends a message through subjectMessageg for subject subjectId and the request object as given.
     */
    @Override
    public void subjectMessageg(@NonNull int subjectId, @NonNull SendMessageRequest request, @NonNull final IUserDataCallbackSendMessage callback) {
        // The SendMessageRequest body is sent whole, next to subjectId. The reply type is
        // SendMessageVideoResult, whose getData() is passed to sendMessageSuccess.
        ApiUtils.getApiInstance().subjectMessageg(subjectId, request).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<SendMessageVideoResult>() {
            @Override
            public void call(SendMessageVideoResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SendMessageVideoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.sendMessageFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(SendMessageVideoResult result) {
                if (result.getCode() == 0) {
                    callback.sendMessageSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    // A 20020 reply posts the event, then gives the caller the same
                    // ApiException-built text as any other failure.
                    callback.sendMessageFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {

                    callback.sendMessageFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });

    }

    /**
     * Loads messages for uid with offset and limit, both forwarded unchanged; any paging
     * arithmetic is left to the caller. getMessageListLoadMore sends the same request to different
     * callback methods.
     */
    @Override
    public void getMessageListRefresh(@NonNull Long uid, @NonNull int offset, @NonNull int limit, @NonNull final IUserDataCallbackMessageListRefresh callback) {

        ApiUtils.getApiInstance().messageList(uid, offset, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<MessageResult>() {
            @Override
            public void call(MessageResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getMessageListRefreshFailure(Utils.getString(R.string.tips_toast_request_error));
            }

            @Override
            public void onNext(MessageResult result) {

                // Each response is written to the debug log in full through toString before its
                // code is checked.
                FLog.d(TAG, "result==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getMessageListRefreshSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getMessageListRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {

                    callback.getMessageListRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));

                }


            }
        });


    }

    /**
     * Same request and handling as getMessageListRefresh, reported through the load-more callback.
     */
    @Override
    public void getMessageListLoadMore(@NonNull Long uid, @NonNull int offset, @NonNull int limit, @NonNull final IUserDataCallbackMessageListLoadMore callback) {

        ApiUtils.getApiInstance().messageList(uid, offset, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<MessageResult>() {
            @Override
            public void call(MessageResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                FLog.e(TAG, e, "");
                callback.getMessageListLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(MessageResult result) {

                FLog.d(TAG, "result==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getMessageListLoadMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getMessageListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getMessageListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }

            }
        });
    }

    /**
     * Reports a chat partner: userId and the ChatAccusationRequest body are sent together, and
     * success carries no data.
     */
    @Override
    public void chatReport(@NonNull Long userId, @NonNull ChatAccusationRequest request, @NonNull final IUserDataCallbackReport callback) {
        ApiUtils.getApiInstance().chatReport(userId, request).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.onReportFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult result) {
                // The full reply is logged before the code check, matching the other chat and
                // message methods.
                FLog.d(TAG, "result==" + result.toString());
                if (result.getCode() == 0) {
                    callback.onReportSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.onReportFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.onReportFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Shields a user, sending myId with the ShieldUserRequest body. Success carries no data, and
     * failures use ApiException text.
     */
    @Override
    public void shieldUser(@NonNull Long myId, @NonNull ShieldUserRequest request, @NonNull final IUserDataCallbackShieldUser callback) {

        ApiUtils.getApiInstance().shieldUser(myId, request).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");

                callback.onShieldFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult result) {
                FLog.d(TAG, "result==" + result.toString());
                if (result.getCode() == 0) {
                    callback.onShieldSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.onShieldFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.onShieldFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });

    }

    /**
     * Loads up to limit entries of the follow list, using the lastTime value passed in.
     * getFollowListLoadMoreTop sends the same call and differs only in its callback.
     */
    @Override
    public void getFollowListTop(@NonNull long lastTime, @NonNull int limit, final @NonNull IUserDataCallbackFollowList callback) {
        ApiUtils.getApiInstance().getFollowListTop(lastTime, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<HomeAttention>() {
            @Override
            public void call(HomeAttention attention) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeAttention>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");

                callback.getFollowListFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(HomeAttention attention) {
                FLog.d(TAG, "getFollowListTopresult==" + attention.toString());
                if (attention.getCode() == 0) {
                    // The data from HomeAttention is passed on unchanged; the caller must keep
                    // track of the lastTime to use for the next request.
                    callback.getFollowListSuccess(attention.getData());
                } else if (attention.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFollowListFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));


                } else {
                    callback.getFollowListFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));
                }
            }
        });

    }

    /**
     * Same endpoint and parameters as getFollowListTop, but results go to the load-more callback
     * methods.
     */
    @Override
    public void getFollowListLoadMoreTop(@NonNull long lastTime, @NonNull int limit, final @NonNull IUserDataCallbackFollowListLoadMore callback) {
        ApiUtils.getApiInstance().getFollowListTop(lastTime, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<HomeAttention>() {
            @Override
            public void call(HomeAttention attention) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeAttention>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");

                callback.getFollowListLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(HomeAttention attention) {
                FLog.d(TAG, "getFollowListLoadMoreTopresult==" + attention.toString());
                if (attention.getCode() == 0) {
                    callback.getFollowListLoadMoreSuccess(attention.getData());
                } else if (attention.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFollowListLoadMoreFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));


                } else {
                    callback.getFollowListLoadMoreFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));
                }
            }
        });
    }

    /**
     * Loads feeds from followed users for uid, with lastTime and limit forwarded unchanged. The
     * load-more variant below sends the identical call.
     */
    @Override
    public void getFollowFeedListRefresh(@NonNull long uid, @NonNull long lastTime, @NonNull int limit, final @NonNull IUserDataCallbackFollowFeedListRefresh callback) {
        ApiUtils.getApiInstance().getFollowFeedList(uid, lastTime, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<HomeAttentionResult>() {
            @Override
            public void call(HomeAttentionResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeAttentionResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFollowFeedListRefreshFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(HomeAttentionResult result) {
                FLog.d(TAG, "getFollowFeedListRefreshresult==" + result.toString());
                if (result.getCode() == 0) {
                    // Success passes the HomeAttentionResult data on. This method does not compare
                    // lastTime with the items returned.
                    callback.getFollowFeedListRefreshSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFollowFeedListRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFollowFeedListRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Identical request to getFollowFeedListRefresh, reported through the load-more callback
     * interface.
     */
    @Override
    public void getFollowFeedListLoadMore(@NonNull long uid, @NonNull long lastTime, @NonNull int limit, @NonNull final IUserDataCallbackFollowFeedListLoadMore callback) {
        ApiUtils.getApiInstance().getFollowFeedList(uid, lastTime, limit).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<HomeAttentionResult>() {
            @Override
            public void call(HomeAttentionResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeAttentionResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");

                callback.getFollowFeedListLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(HomeAttentionResult result) {
                FLog.d(TAG, "getFollowFeedListLoadMoreresult==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getFollowFeedListLoadMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFollowFeedListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFollowFeedListLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }


    /**
     * Fetches global settings through the token client, always sending the fixed platform string
     * "android".
     */
    @Override
    public void getGlobalInfo(@NonNull final IGlobalInfo callback) {
        // The platform argument is a literal, so this request never varies with the device or the
        // user.
        ApiUtils.getTokenInstance().getGlobalInfo("android").subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<GlobalInfoData>() {
            @Override
            public void call(GlobalInfoData data) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GlobalInfoData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getGlobalInfoFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(GlobalInfoData data) {
                // Code 0 reports success. 20020 posts a TOKENISM event; every non-zero code
                // reports the server's message.
                if (data.getCode() == 0) {
                    callback.getGlobalInfoSuccess(data.getData());
                } else if (data.getCode() == 20020) {
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getGlobalInfoFailure(ApiException.getApiExceptionMessage(data.getCode(), data.getMsg()));
                } else {
                    callback.getGlobalInfoFailure(ApiException.getApiExceptionMessage(data.getCode(), data.getMsg()));
                }
            }
        });

    }

    /**
     * Fetches feed token data through the logged-in client. It is handed to the callback, and this
     * class does not store it.
     */
    @Override
    public void getFeedToken(@NonNull final IUserDataCallbackFeedToken callback) {
        ApiUtils.getApiInstance().getFeedToken().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedToken>() {
            @Override
            public void call(FeedToken token) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedTokenFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedToken token) {
                FLog.d(TAG, "getFeedTokenresult==" + token.toString());
                if (token.getCode() == 0) {
                    // Success passes token.getData() on unchanged; every failure text is built by
                    // ApiException from the code and message.
                    callback.getFeedTokenSuccess(token.getData());
                } else if (token.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFeedTokenFailure(ApiException.getApiExceptionMessage(token.getCode(), token.getMsg()));


                } else {
                    callback.getFeedTokenFailure(ApiException.getApiExceptionMessage(token.getCode(), token.getMsg()));
                }
            }
        });
    }


    /**
     * First page of the recommended videos. getVideoListLoadMore sends the same request and differs only
     * in the callback it reports to.
     */
    @Override
    public void getVideoListRefresh(@NonNull long page, @NonNull int pageSize, @NonNull int pullType, final @NonNull IVideoListCallbackRefresh callback) {
        Observable<GetVideoList> getVideoList;
        // The logged-in client is used only when LoginHelper reports a login and a cached UserInfo
        // exists; if either is missing, the request goes through getTokenInstance(). Example:
        // isLogin true with a null getUserInfo still picks the token client.
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            getVideoList = ApiUtils.getApiInstance().getVideoList(page, pageSize, pullType);
        } else {
            getVideoList = ApiUtils.getTokenInstance().getVideoList(page, pageSize, pullType);
        }

        getVideoList.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<GetVideoList>() {
            @Override
            public void call(GetVideoList list) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetVideoList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getVideoListRefreshFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(GetVideoList list) {
                // The whole list is logged before the code check, on every reply.
                FLog.d(TAG, "getVideoListRefresh==" + list.toString());
                if (list.getCode() == 0) {
                    callback.getVideoListRefreshSuccess(list.getData());
                } else if (list.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getVideoListRefreshFailure(ApiException.getApiExceptionMessage(list.getCode(), list.getMsg()));


                } else {
                    callback.getVideoListRefreshFailure(ApiException.getApiExceptionMessage(list.getCode(), list.getMsg()));
                }
            }
        });
    }

    /**
     * Same client choice and request as getVideoListRefresh. It differs only in its callback and
     * in logging the response on success alone.
     */
    @Override
    public void getVideoListLoadMore(@NonNull long page, @NonNull int pageSize, @NonNull int pullType, final @NonNull IVideoListCallbackLoadMore callback) {
        Observable<GetVideoList> getVideoList;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // The login check happens again at call time, so logging in or out between pages switches
        // the client used for the next page.
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            getVideoList = ApiUtils.getApiInstance().getVideoList(page, pageSize, pullType);
        } else {
            getVideoList = ApiUtils.getTokenInstance().getVideoList(page, pageSize, pullType);
        }

        getVideoList.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<GetVideoList>() {
            @Override
            public void call(GetVideoList list) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetVideoList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getVideoListLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(GetVideoList list) {
                if (list.getCode() == 0) {
                    FLog.d(TAG, "getVideoListLoadMore s==" + list.toString());
                    callback.getVideoListLoadMoreSuccess(list.getData());
                } else if (list.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getVideoListLoadMoreFailure(ApiException.getApiExceptionMessage(list.getCode(), list.getMsg()));


                } else {
                    callback.getVideoListLoadMoreFailure(ApiException.getApiExceptionMessage(list.getCode(), list.getMsg()));
                }

            }
        });
    }

    /**
     * Publishes an already uploaded video with its title, topic ids, video and dynamic URLs, cover
     * URL, width, height and upload token. Every value is forwarded as given, with no checks here.
     */
    @Override
    public void publishFeedVideo(@NonNull String title, @NonNull int[] topicIds, @NonNull String url, @NonNull String dynamicUrl, @NonNull String coverUrl, @NonNull int width, @NonNull int height, @NonNull String uploadToken,
                                 final @NonNull IUserDataCallbackPublishFeedVideo callback) {

        ApiUtils.getApiInstance().publishFeedVideo(title, topicIds, url, dynamicUrl, coverUrl, width, height, uploadToken).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.publishFeedVideoFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult result) {

                FLog.d(TAG, "getFeedTokenresult==" + result.toString());
                if (result.getCode() == 0) {
                    // Success passes the whole BaseResult, not just its data, to
                    // publishFeedVideoSuccess.
                    callback.publishFeedVideoSuccess(result);
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.publishFeedVideoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.publishFeedVideoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }

            }
        });
    }

    /**
     * Fetches share data for one feed, always through the token client whatever the login state.
     */
    @Override
    public void getFeedShare(@NonNull long id, @NonNull final IVideoListCallbackFeedShare callback) {
        ApiUtils.getTokenInstance().getFeedShare(id).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedShareResult>() {
            @Override
            public void call(FeedShareResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedShareResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedShareFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedShareResult result) {

                FLog.d(TAG, "getFeedTokenresult==" + result.toString());
                if (result.getCode() == 0) {
                    // The FeedShareResult data goes to the caller unchanged; failures use
                    // ApiException text.
                    callback.getFeedShareSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFeedShareFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFeedShareFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }

            }
        });
    }

    /**
     * Loads videos related to feed id, page by page. It uses the same login check as the video
     * list to choose between the logged-in and token clients.
     */
    @Override
    public void getRelativeVideo(@NonNull long id, @NonNull int page, @NonNull int pageSize, final @NonNull IVideoListCallbackRelative callback) {
        Observable<RelativeVideoResult> getFeedShareResult;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            getFeedShareResult = ApiUtils.getApiInstance().getRelativeVideo(id, page, pageSize);
        } else {
            getFeedShareResult = ApiUtils.getTokenInstance().getRelativeVideo(id, page, pageSize);
        }

        getFeedShareResult.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<RelativeVideoResult>() {
            @Override
            public void call(RelativeVideoResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RelativeVideoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getRelativeVideoFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(RelativeVideoResult result) {

                FLog.d("gyz", "getRelativeVideo success==========");
                if (result.getCode() == 0) {
                    // Related videos arrive through getData() and are passed on as is, with no
                    // deduplication against earlier pages here.
                    callback.getRelativeVideoSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getRelativeVideoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getRelativeVideoFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }

            }
        });


    }

    /**
     * Sends a single request for feed id through the client chosen by login state; success carries
     * no data.
     */
    @Override
    public void getFeedTeease(@NonNull long id, @NonNull final IFeedTeeaseCallbackFeedShare callback) {
        Observable<BaseResult> getFeedTeease;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            getFeedTeease = ApiUtils.getApiInstance().getFeedTeease(id);
        } else {
            getFeedTeease = ApiUtils.getTokenInstance().getFeedTeease(id);
        }

        getFeedTeease.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedTeeaseFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult result) {

                FLog.d("gyz", "getFeedTeease success==========");
                if (result.getCode() == 0) {
                    // Both failure branches below report the generic request-error string, so the
                    // server's message never reaches the caller of this method.
                    callback.getFeedTeeaseSuccess();
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFeedTeeaseFailure(Utils.getString(R.string.tips_toast_request_error));


                } else {
                    callback.getFeedTeeaseFailure(Utils.getString(R.string.tips_toast_request_error));
                }
            }
        });


    }

    /**
     * Sends a reward of amount money for video videoId. There are three outcomes besides a transport
     * error: success, 170004 through notSufficientFunds, and any other code through the server
     * message.
     */
    @Override
    public void payReward(@NonNull long videoId, @NonNull double money, final @NonNull IPayRewardCallback callback) {
        // money is forwarded as a double with no rounding or range check in this method, and
        // videoId goes unchanged.
        ApiUtils.getApiInstance().payReward(videoId, money).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getPayRewardFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(BaseResult result) {
                FLog.d(TAG, "payReward success==========");
                if (result.getCode() == 0) {
                    callback.getPayRewardSuccess();
                } else if (result.getCode() == 170004) {
                    callback.notSufficientFunds();

                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    // Failures here pass getMsg() directly instead of going through ApiException.
                    callback.getPayRewardFailure(result.getMsg());


                } else {
                    callback.getPayRewardFailure(result.getMsg());
                }
            }
        });
    }

    /**
     * Loads one page of follow info for userId through the logged-in client. getFollowInfoMore
     * sends the same request to a different callback.
     */
    @Override
    public void getFollowInfo(@NonNull long userId, @NonNull int page, @NonNull int pagesize, final @NonNull IFollowInfo callback) {
        ApiUtils.getApiInstance().getFollowInfo(userId, page, pagesize).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FollowInfoResult>() {
            @Override
            public void call(FollowInfoResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FollowInfoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                // A transport error sends e.toString() to the callback, so the caller gets the
                // exception text instead of the generic string used elsewhere.
                callback.getFollowInfoFailure(e.toString());


            }

            @Override
            public void onNext(FollowInfoResult result) {
                FLog.d(TAG, "getFollowInforesult==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getFollowInfoSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    // Server failures pass getMsg() directly, for 20020 and for every other
                    // non-zero code.
                    callback.getFollowInfoFailure(result.getMsg());


                } else {

                    callback.getFollowInfoFailure(result.getMsg());
                }
            }
        });
    }

    /**
     * 添加黑名单
     *
     * @param userID
     * @param callback
     */
    @Override
    public void addBlackList(@NonNull long userID, final @NonNull addBlackListCallBack callback) {
        // Adds userID to the blacklist. The client is chosen by login state in the same way as the
        // video list.
        Observable<BlackListBean> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().addBlackList(userID);
        } else {
            observable = ApiUtils.getTokenInstance().addBlackList(userID);
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BlackListBean>() {
            @Override
            public void call(BlackListBean bean) {
            }

            @Override
            public String toString() {
                return "$classname{}";
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BlackListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                // Transport errors pass e.toString(), while server rejections pass the generic
                // string, so the two failure kinds reach the caller as different texts.
                callback.addBlackListCallBackFailure(e.toString());

            }

            @Override
            public void onNext(BlackListBean bean) {

                FLog.d(TAG, "addBlackList==" + bean.toString());
                // Blacklist replies expose their code through getC() instead of getCode(). Every
                // non-zero code, 20020 included, ends in the generic error string rather than the
                // server's message.
                if (bean.getC() == 0) {
                    callback.addBlackListCallBackSuccess();

                } else if (bean.getC() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.addBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                } else {
                    callback.addBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                }
            }
        });
    }

    ;

    /**
     * 移除黑名单
     *
     * @param userId
     * @param callback
     */
    @Override
    public void delBlackList(@NonNull long userId, final @NonNull delBlackListCallBack callback) {
        // Removes userId from the blacklist, with the same client choice and code handling as
        // addBlackList.
        Observable<BlackListBean> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().delBlackList(userId);
        } else {
            observable = ApiUtils.getTokenInstance().delBlackList(userId);
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BlackListBean>() {
            @Override
            public void call(BlackListBean bean) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BlackListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.delBlackListCallBackFailure(e.toString());

            }

            @Override
            public void onNext(BlackListBean bean) {
                FLog.d(TAG, "delBlackList==" + bean.toString());
                // As in addBlackList, success is read from getC() and carries no data.
                if (bean.getC() == 0) {
                    callback.delBlackListCallBackSuccess();

                } else if (bean.getC() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.delBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                } else {
                    callback.delBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                }
            }
        });


    }

    ;

    /**
     * Loads one page of the blacklist for userId through the client chosen by login state.
     */
    @Override
    public void getBlackList(@NonNull long userId, @NonNull int page, final @NonNull getBlackListCallBack callback) {
        Observable<BlackListBean> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().getBlackList(userId, page);
        } else {
            observable = ApiUtils.getTokenInstance().getBlackList(userId, page);
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BlackListBean>() {
            @Override
            public void call(BlackListBean bean) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BlackListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getBlackListCallBackFailure(e.toString());

            }

            @Override
            public void onNext(BlackListBean bean) {
                FLog.d(TAG, "getBlackList==" + bean.toString());
                if (bean.getC() == 0) {
                    // Success passes the whole BlackListBean rather than a data field, so the
                    // caller reads both the code and the entries from one object.
                    callback.getBlackListCallBackSuccess(bean);

                } else if (bean.getC() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                } else {
                    callback.getBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                }
            }
        });

    }

    ;

    /**
     * Queries blacklist status for userId. Its result type is CheckBlackListResult, whose
     * getData() is passed on success.
     */
    @Override
    public void checkBlackList(@NonNull long userId, final @NonNull checkBlackListCallBack callback) {
        Observable<CheckBlackListResult> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().checkBlackList(userId);
        } else {
            observable = ApiUtils.getTokenInstance().checkBlackList(userId);
        }
        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<CheckBlackListResult>() {
            @Override
            public void call(CheckBlackListResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckBlackListResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.checkBlackListCallBackFailure(e.toString());

            }

            @Override
            public void onNext(CheckBlackListResult result) {

                FLog.d(TAG, "addBlackList==" + result.toString());
                // Unlike the other blacklist calls, this one reads getCode(); failures still
                // report the generic string.
                if (result.getCode() == 0) {
                    callback.checkBlackListCallBackSuccess(result.getData());

                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.checkBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                } else {
                    callback.checkBlackListCallBackFailure(Utils.getString(R.string.tips_toast_request_error));


                }
            }
        });

    }

    ;
    /**
     * Same request as getFollowInfo; both transport and server errors go to getFollowMoreError.
     */
    @Override
    public void getFollowInfoMore(@NonNull long userId, @NonNull int page, @NonNull int pagesize, final @NonNull IFollowInfoMore callback) {
        ApiUtils.getApiInstance().getFollowInfo(userId, page, pagesize).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FollowInfoResult>() {
            @Override
            public void call(FollowInfoResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FollowInfoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFollowMoreError(e.toString());

            }

            @Override
            public void onNext(FollowInfoResult result) {
                FLog.d(TAG, "getFollowInforesult==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getFollowMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getFollowMoreError(result.getMsg());

                } else {
                    callback.getFollowMoreError(result.getMsg());
                }
            }
        });
    }

    /**
     * Reports the given feed ids to the server and returns nothing to the caller. The reply and
     * any error are only logged, and a 20020 code posts no event.
     */
    @Override
    public void feedPV(@NonNull long[] ids) {

        // No callback is passed in, so the caller cannot learn whether the report arrived.
        ApiUtils.getApiInstance().feedPV(ids).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");

            }

            @Override
            public void onNext(BaseResult result) {
                FLog.d(TAG, "feedPV==" + result.toString());


            }
        });
    }

    /**
     * Loads a page of feeds related to a topic, identified by both name and id.
     */
    @Override
    public void getFeedTopicRelatedList(@NonNull String name, @NonNull long id, @NonNull int page, @NonNull final IFeedTopicRelatedListCallBack callback) {
        ApiUtils.getApiInstance().getFeedTopicRelatedList(name, id, page).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedTopicRelatedResult>() {
            @Override
            public void call(FeedTopicRelatedResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedTopicRelatedResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedTopicRelatedListFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedTopicRelatedResult result) {
                FLog.d(TAG, "getFeedTopicRelatedList==" + result.toString());
                if (result.getCode() == 0) {
                    // getFeedTopicRelatedListMore calls this same success method with the same
                    // callback type, so only the caller can tell a first page from a later one.
                    callback.getFeedTopicRelatedListSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);

                    callback.getFeedTopicRelatedListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFeedTopicRelatedListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Sends the identical request as getFeedTopicRelatedList and reports through the same callback
     * methods; only the log label differs.
     */
    @Override
    public void getFeedTopicRelatedListMore(@NonNull String name, @NonNull long id, @NonNull int page, @NonNull final IFeedTopicRelatedListCallBack callback) {
        ApiUtils.getApiInstance().getFeedTopicRelatedList(name, id, page).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<FeedTopicRelatedResult>() {
            @Override
            public void call(FeedTopicRelatedResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedTopicRelatedResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getFeedTopicRelatedListFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(FeedTopicRelatedResult result) {

                FLog.d(TAG, "getFeedTopicRelatedListMore==" + result.toString());
                if (result.getCode() == 0) {
                    callback.getFeedTopicRelatedListSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);

                    callback.getFeedTopicRelatedListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.getFeedTopicRelatedListFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Searches for keyword, forwarded unchanged with no trimming or empty check, using the client
     * chosen by login state.
     */
    @Override
    public void search(@NonNull String keyword, @NonNull int page, @NonNull int limit, @NonNull final ISearchCallbackRefresh callback) {
        Observable<SearchResult> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().search(keyword, page, limit);
        } else {
            observable = ApiUtils.getTokenInstance().search(keyword, page, limit);
        }

        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<SearchResult>() {
            @Override
            public void call(SearchResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.searchRefreshFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(SearchResult result) {
                FLog.d(TAG, "getVideoListRefresh==" + result.toString());
                if (result.getCode() == 0) {
                    // Success passes the SearchResult data on. Failures, with or without the 20020
                    // event, use ApiException text.
                    callback.searchRefreshSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.searchRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.searchRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Same client choice and request as search, reported through the load-more callback; the
     * response is logged only on success.
     */
    @Override
    public void searchMore(@NonNull String keyword, @NonNull int page, @NonNull int limit, @NonNull final ISearchCallbackLoadMore callback) {
        Observable<SearchResult> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().search(keyword, page, limit);
        } else {
            observable = ApiUtils.getTokenInstance().search(keyword, page, limit);
        }

        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<SearchResult>() {
            @Override
            public void call(SearchResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.searchLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(SearchResult result) {
                if (result.getCode() == 0) {
                    FLog.d(TAG, "getVideoListLoadMore s==" + result.toString());
                    callback.searchLoadMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.searchLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.searchLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }

            }
        });
    }


    /**
     * Loads search-home content for userId and page through the client chosen by login state.
     */
    @Override
    public void searchHome(@NonNull long userId, @NonNull int page, @NonNull final ISearchHomeCallbackRefresh callback) {
        Observable<SearchHomeResult> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().searchHome(userId, page);
        } else {
            observable = ApiUtils.getTokenInstance().searchHome(userId, page);
        }

        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<SearchHomeResult>() {
            @Override
            public void call(SearchHomeResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchHomeResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.searchRefreshFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(SearchHomeResult result) {
                FLog.d(TAG, "searchHome==" + result.toString());
                if (result.getCode() == 0) {
                    // The SearchHomeResult data is passed on unchanged; searchHomeMore sends the
                    // same call to the load-more callback.
                    callback.searchRefreshSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.searchRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.searchRefreshFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Identical request to searchHome, with results and errors going to the load-more methods of
     * its callback.
     */
    @Override
    public void searchHomeMore(@NonNull long userId, @NonNull int page, @NonNull final ISearchHomeCallbackLoadMore callback) {
        Observable<SearchHomeResult> observable;
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (LoginHelper.getInstance().isLogin() && userInfo != null) {
            observable = ApiUtils.getApiInstance().searchHome(userId, page);
        } else {
            observable = ApiUtils.getTokenInstance().searchHome(userId, page);
        }

        observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<SearchHomeResult>() {
            @Override
            public void call(SearchHomeResult result) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchHomeResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.searchLoadMoreFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(SearchHomeResult result) {
                FLog.d(TAG, "searchHomeMore==" + result.toString());
                if (result.getCode() == 0) {
                    callback.searchLoadMoreSuccess(result.getData());
                } else if (result.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);

                    callback.searchLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));


                } else {
                    callback.searchLoadMoreFailure(ApiException.getApiExceptionMessage(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * Loads one page of home attention entries for userId, always through the logged-in client
     * with no login-state check.
     */
    @Override
    public void getHomeAttention(@NonNull long userId, @NonNull int page, @NonNull final IHomeAttentionCallBack callback) {

        ApiUtils.getApiInstance().getHomeAttention(userId, page).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).doOnNext(new Action1<HomeAttention>() {
            @Override
            public void call(HomeAttention attention) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeAttention>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                FLog.e(TAG, e, "");
                callback.getHomeAttentionCallBackFailure(Utils.getString(R.string.tips_toast_request_error));

            }

            @Override
            public void onNext(HomeAttention attention) {
                FLog.d(TAG, "getFeedTopicRelatedList==" + attention.toString());
                if (attention.getCode() == 0) {
                    // The HomeAttention data goes to the caller; every failure text is built by
                    // ApiException from the code and message.
                    callback.getHomeAttentionCallBackSuccess(attention.getData());
                } else if (attention.getCode() == 20020) {

                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.TOKENISM);
                    EventBus.getDefault().post(event);
                    callback.getHomeAttentionCallBackFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));


                } else {
                    callback.getHomeAttentionCallBackFailure(ApiException.getApiExceptionMessage(attention.getCode(), attention.getMsg()));
                }
            }
        });
    }
}
