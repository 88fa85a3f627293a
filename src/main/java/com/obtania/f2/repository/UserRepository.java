/*
 * Relays user, account, feed, follow, messaging, blacklist and search requests to a single wrapped
 * remote data source, held in a lazily created instance shared by the whole process. Each relaying
 * method passes its arguments through unchanged and wraps the caller's callback in an anonymous
 * callback of the same interface, whose methods hand each success result or failure message
 * straight to the caller's callback. The class keeps no paging cursor, session or cache of its
 * own, so results, threading and error text all come from the remote source. The only work added
 * before a request is an analytics hit in follow and unfollow. getInstance must be called with a
 * data source before any other method is used.
 */
package com.obtania.f2.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.UserConfigResult;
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
import com.obtania.f2.data.model.response.RelativeVideoResult;
import com.obtania.f2.data.model.response.SearchHomeResult;
import com.obtania.f2.data.model.response.SearchResult;
import com.obtania.f2.data.model.response.SendMessageVideoResult;
import com.obtania.f2.data.model.response.ThirdBindResult;

import java.util.List;

/**
 * Implements IUserDataSource itself, so callers can hold this class wherever a data source is
 * expected while it delegates to the wrapped remote one.
 */
public class UserRepository implements IUserDataSource {
    /**
     * Delegate fixed at construction; each relaying method below reaches the remote side through
     * it, and because it is final it cannot be swapped once the instance exists.
     */
    private final IUserDataSource mRemoteDataSource;
    /**
     * Stays null until the first getInstance call, then lives for the rest of the process because
     * nothing in this class resets it.
     */
    private static UserRepository sINSTANCE;

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private UserRepository(@NonNull IUserDataSource mRemoteDataSource) {
        this.mRemoteDataSource = mRemoteDataSource;
    }

    public static UserRepository getInstance(IUserDataSource remoteDataSource) {
        if (sINSTANCE == null) {
            sINSTANCE = new UserRepository(remoteDataSource);
        }
        return sINSTANCE;
    }

    /**
     * Deletes one feed by id; the wrapper relays the argument-free success and the failure message
     * exactly as the remote source reports them.
     */
    @Override
    public void deletetVideo(@NonNull final long feedId, @NonNull final DeleteVideoCallBack callBack) {
        // The anonymous callback adds no logic of its own, so any retry or error mapping has to
        // happen in the remote source or in the caller.
        mRemoteDataSource.deletetVideo(feedId, new DeleteVideoCallBack() {
            @Override
            public void deleteVideoSuccess() {
                callBack.deleteVideoSuccess();
            }

            @Override
            public void getFailure(String msg) {
                callBack.getFailure(msg);
            }
        });
    }

    @Override
    public void checkLogin(@NonNull IUserDataCallbackLogout callback) {

    }

    /**
     * The UserConfigResult object from the remote source is handed over as the same instance,
     * without copying or checking it.
     */
    @Override
    public void getUserConfig(@NonNull final UserConfigCallBack callBack) {
        mRemoteDataSource.getUserConfig(new UserConfigCallBack() {
            @Override
            public void getUserConfigSuccess(UserConfigResult result) {
                callBack.getUserConfigSuccess(result);
            }

            @Override
            public void getFailure(String msg) {
                callBack.getFailure(msg);
            }
        });
    }

    /**
     * The sex value goes through as the int the caller supplies; nothing here checks its range, so
     * accepted values are decided further down.
     */
    @Override
    public void changeSex(@NonNull int sex, @NonNull final changeSexCallBack callBack) {
        mRemoteDataSource.changeSex(sex, new changeSexCallBack() {
            @Override
            public void changeSexSucess() {
                callBack.changeSexSucess();
            }

            @Override
            public void getFailure(String msg) {
                callBack.getFailure(msg);
            }
        });
    }

    /**
     * invitationCode carries no annotation and is forwarded unchanged, even when null; only a bare
     * commit success or a failure message comes back.
     */
    @Override
    public void getInvitationCodeCommit(String invitationCode, @NonNull final IuserCommitInvitationCallBack callBack) {
        mRemoteDataSource.getInvitationCodeCommit(invitationCode, new IuserCommitInvitationCallBack() {
            @Override
            public void getInvitationCodeCommit() {
                callBack.getInvitationCodeCommit();
            }

            @Override
            public void getFailure(String msg) {
                callBack.getFailure(msg);
            }
        });
    }

    /**
     * Uses the shared invitation callback interface, but routes only the share-URL success and
     * failures to the caller; a code result delivered on this request stops at the wrapper's
     * getCodeSucess, and the caller hears nothing.
     */
    @Override
    public void getInvitationShareUrl(@NonNull final IUserGetInvitationCodeCallBack callback) {
        mRemoteDataSource.getInvitationShareUrl(new IUserGetInvitationCodeCallBack() {
            @Override
            public void getCodeSucess(InvitationCodeResult result) {

            }

            @Override
            public void getShareUrlSuccess(InvitationShareUrlResult result) {
                callback.getShareUrlSuccess(result);
            }

            @Override
            public void getFailure(String msg) {
                callback.getFailure(msg);
            }
        });
    }

    /**
     * Counterpart of getInvitationShareUrl: only the code result and failures reach the caller,
     * and a share-URL result delivered on this request stops at the wrapper.
     */
    @Override
    public void getInvitationCode(@NonNull final IUserGetInvitationCodeCallBack callback) {
        mRemoteDataSource.getInvitationCode(new IUserGetInvitationCodeCallBack() {
            @Override
            public void getCodeSucess(InvitationCodeResult result) {
                callback.getCodeSucess(result);
            }

            @Override
            public void getShareUrlSuccess(InvitationShareUrlResult result) {

            }

            @Override
            public void getFailure(String msg) {
                callback.getFailure(msg);
            }
        });
    }

    /**
     * All four strings are forwarded in the order phone, updateToken, token, code; because they
     * share a type, swapping two of them at a call site still compiles but sends the wrong values.
     */
    @Override
    public void updatePhone(@NonNull String phone, @NonNull String updateToken, String token, String code, @NonNull final IUserUpdatePhoneCallBack callBack) {
        mRemoteDataSource.updatePhone(phone, updateToken, token, code, new IUserUpdatePhoneCallBack() {
            @Override
            public void updatePhoneSuccess() {
                callBack.updatePhoneSuccess();
            }

            // Failure comes through updatePhoneFailure rather than a shared getFailure, so a
            // caller must implement this specific method to learn why the change was refused.
            @Override
            public void updatePhoneFailure(String msg) {
                callBack.updatePhoneFailure(msg);
            }
        });
    }


    /**
     * Binds a third-party account using the same LoginRequest type as the login methods; the
     * ThirdBindResult passes through as the same object.
     */
    @Override
    public void accountBindThirdParty(@NonNull LoginRequest request, @NonNull final IUserBindCallBack callBack) {
        mRemoteDataSource.accountBindThirdParty(request, new IUserBindCallBack() {
            @Override
            public void getAccountBindSuccess(ThirdBindResult result) {
                callBack.getAccountBindSuccess(result);
            }

            @Override
            public void getAccountBindFailure(String msg) {
                callBack.getAccountBindFailure(msg);
            }
        });
    }

    /**
     * The account list arrives as a List of AccountListResult that the wrapper neither copies nor
     * filters, so whatever list the remote source supplies, empty included, reaches the caller as
     * is.
     */
    @Override
    public void accountList(@NonNull final IUserAccountListCallBack callback) {
        mRemoteDataSource.accountList(new IUserAccountListCallBack() {
            @Override
            public void getAccountListFailure(String msg) {
                callback.getAccountListFailure(msg);
            }

            @Override
            public void getAccoutListSuccess(List<AccountListResult> data) {
                callback.getAccoutListSuccess(data);
            }
        });

    }

    /**
     * Paged request for one user's gold details; page is forwarded as given, so whether numbering
     * starts at zero or one is decided by the remote source.
     */
    @Override
    public void goldDetails(@NonNull long userId, @NonNull int page, @NonNull final IUserGoldDetailAnnouceCallBack callback) {
        mRemoteDataSource.goldDetails(userId, page, new IUserGoldDetailAnnouceCallBack() {
            @Override
            public void getGoldDetailsSuccess(GoldDetailsResult data) {
                callback.getGoldDetailsSuccess(data);
            }

            @Override
            public void getFaliure(String msg) {
                callback.getFaliure(msg);
            }
        });
    }

    /**
     * Takes no user id, so which account's gold summary is fetched is left entirely to the remote
     * source.
     */
    @Override
    public void gold(@NonNull final IUserGoldDetailsCallBack callback) {
        mRemoteDataSource.gold(new IUserGoldDetailsCallBack() {
            @Override
            public void getGoldSuccess(GoldMainResult data) {
                callback.getGoldSuccess(data);
            }

            @Override
            public void getGoldFailure(String msg) {
                callback.getGoldFailure(msg);
            }
        });
    }

    /**
     * userId is a boxed Long and is forwarded as an object without unboxing, so a null value does
     * not fail here but reaches the remote source; feedId is a String here, unlike the long ids
     * used by deletetVideo and getFeedShare.
     */
    @Override
    public void reportIllegalVideo(@NonNull Long userId, String feedId, @NonNull int type, @NonNull String content, @NonNull final IUserReportIllegalCallback callback) {
        mRemoteDataSource.reportIllegalVideo(userId, feedId, type, content, new IUserReportIllegalCallback() {
            @Override
            public void reportIlleageSuccess() {
                callback.reportIlleageSuccess();
            }

            @Override
            public void reportIlleageFailure(String msg) {
                callback.reportIlleageFailure(msg);
            }
        });
    }

    /**
     * Cursor-based page of one user's home data; cursor and pageSize go through unchanged, and
     * since this class stores no paging state, the caller must keep the cursor between requests.
     */
    @Override
    public void homePageInfo(@NonNull long userId, @NonNull long cursor, @NonNull int pageSize, @NonNull final IUserHomePageDataCallBack iUserHomePageDataCallBack) {
        mRemoteDataSource.homePageInfo(userId, cursor, pageSize, new IUserHomePageDataCallBack() {
            @Override
            public void getHomePageDataSuccess(HomePageResult data) {
                iUserHomePageDataCallBack.getHomePageDataSuccess(data);
            }

            @Override
            public void getHomePageDataFailure(String msg) {
                iUserHomePageDataCallBack.getHomePageDataFailure(msg);
            }
        });
    }

    /**
     * Sends the "FeedActionUnFollow" custom hit before the request is issued, so the event is
     * recorded even when the unfollow later fails. Moving the hit into unfollowSuccess would count
     * only completed unfollows.
     */
    @Override
    public void unfollow(@NonNull long userId, int type, @NonNull final IUserUnFollowDataCallback callback) {
        // Runs on the caller's thread ahead of any remote work, so FApplication.getInstance() must
        // already return the application object when unfollow is called.
        FApplication.getInstance().sendAliCustomHitBuilder("FeedActionUnFollow");
        // type is forwarded unchanged alongside the user id; success delivers the FollowData
        // object from the remote source.
        mRemoteDataSource.unfollow(userId, type, new IUserUnFollowDataCallback() {
            @Override
            public void unfollowSuccess(FollowData followData) {
                callback.unfollowSuccess(followData);
            }

            @Override
            public void unfollowFailure(String msg) {
                callback.unfollowFailure(msg);
            }
        });
    }

    /**
     * Same order as unfollow: the "FeedActionFollow" hit is sent first and unconditionally, then
     * the request, whose FollowData or failure message is relayed untouched.
     */
    @Override
    public void follow(@NonNull long userId, @NonNull final IUserFollowDateCallback callback) {
        FApplication.getInstance().sendAliCustomHitBuilder("FeedActionFollow");
        mRemoteDataSource.follow(userId, new IUserFollowDateCallback() {
            @Override
            public void followSuccess(FollowData followData) {
                callback.followSuccess(followData);
            }

            @Override
            public void followFailure(String msg) {
                callback.followFailure(msg);
            }
        });
    }


    /**
     * Requests a verification code described by the CodeRequest; on success the remote source's
     * message string is forwarded rather than any structured result.
     */
    @Override
    public void getCode(@NonNull CodeRequest request, @NonNull final IUserDataCallbackCode callback) {
        mRemoteDataSource.getCode(request, new IUserDataCallbackCode() {
            @Override
            public void getCodeSuccess(@NonNull String msg) {
                callback.getCodeSuccess(msg);
            }

            @Override
            public void getCodeFailure(String msg) {
                callback.getCodeFailure(msg);
            }
        });
    }

    @Override
    public void isLegal(@Nullable String text, @NonNull final IUserDataIsLegalCallback callback) {
        mRemoteDataSource.isLegal(text, new IUserDataIsLegalCallback() {
            @Override
            public void isLegal(@NonNull boolean isLegal) {
                callback.isLegal(isLegal);
            }

            @Override
            public void getDataFailure(String msg) {
                callback.getDataFailure(msg);
            }
        });
    }

    /**
     * callback is not declared final but is captured by the anonymous class; this compiles because
     * it is never reassigned (effectively final). Several methods below rely on the same rule.
     */
    @Override
    public void login(@NonNull LoginRequest request, @NonNull IUserDataCallbackLogin callback) {
        mRemoteDataSource.login(request, new IUserDataCallbackLogin() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                callback.onLoginSuccess(loginResult);
            }

            @Override

            public void onLoginFailure(String msg) {
                callback.onLoginFailure(msg);
            }
        });
    }

    @Override
    public void report(@NonNull String content, IuserDataReportCallback callbackReport) {
        mRemoteDataSource.report(content, new IuserDataReportCallback() {
            @Override
            public void onReportSuccess() {
                callbackReport.onReportSuccess();
            }

            @Override
            public void onReportFailure(String msg) {
                callbackReport.onReportFailure(msg);

            }
        });
    }

    /**
     * Shares IUserDataCallbackLogin with login, so one caller implementation can serve both flows
     * and receives a LoginResult either way.
     */
    @Override
    public void thirdPartyLogin(@NonNull LoginRequest request, @NonNull IUserDataCallbackLogin callback) {
        mRemoteDataSource.thirdPartyLogin(request, new IUserDataCallbackLogin() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                callback.onLoginSuccess(loginResult);
            }

            @Override
            public void onLoginFailure(String msg) {
                callback.onLoginFailure(msg);
            }
        });
    }

    /**
     * Sends caToken to the remote source; success carries no value, so nothing token-related comes
     * back to the caller through this callback.
     */
    @Override
    public void CARefreshToken(@NonNull String caToken, @NonNull IUserDataCallbackCARefreshToken caRefreshToken) {
        mRemoteDataSource.CARefreshToken(caToken, new IUserDataCallbackCARefreshToken() {
            @Override

            public void CARefreshTokenSuccess() {
                caRefreshToken.CARefreshTokenSuccess();
            }

            @Override
            public void CARefreshTokenFailure(String msg) {
                caRefreshToken.CARefreshTokenFailure(msg);
            }
        });
    }

    /**
     * Relays the logout outcome only; this class holds no session state, so nothing local is
     * cleared here. Its callback type, IUserDataCallbackLogoutt, differs from the
     * IUserDataCallbackLogout taken by checkLogin.
     */
    @Override
    public void logout(@NonNull final IUserDataCallbackLogoutt callback) {
        mRemoteDataSource.logout(new IUserDataCallbackLogoutt() {
            @Override
            public void onLogoutSuccess() {
                callback.onLogoutSuccess();
            }

            @Override
            public void onLogoutFailure(String msg) {
                callback.onLogoutFailure(msg);
            }
        });
    }

    /**
     * The feedback request object is forwarded as the same instance; the wrapper reports only
     * completion or a message.
     */
    @Override
    public void feedback(@NonNull FeebBackRequest request, @NonNull final IUserDataCallbackFeedback callback) {
        mRemoteDataSource.feedback(request, new IUserDataCallbackFeedback() {
            @Override
            public void onFeedbackSuccess() {
                callback.onFeedbackSuccess();
            }

            @Override
            public void onFeedbackFailure(String msg) {
                callback.onFeedbackFailure(msg);
            }
        });
    }

    /**
     * perfectUserInfo and EditUserInfo take the same request and callback types but call different
     * remote methods, so a caller must choose the right entry point; the callback alone cannot
     * show which one ran.
     */
    @Override
    public void perfectUserInfo(@NonNull UserSaveRequest request, @NonNull IUserDataCallbackPerfectUserInfo callback) {
        mRemoteDataSource.perfectUserInfo(request, new IUserDataCallbackPerfectUserInfo() {
            @Override
            public void perfectUserInfoSuccess() {
                callback.perfectUserInfoSuccess();
            }

            @Override
            public void perfectUserInfoFailure(String msg) {
                callback.perfectUserInfoFailure(msg);
            }
        });
    }

    @Override
    public void EditUserInfo(@NonNull UserSaveRequest request, IUserDataCallbackPerfectUserInfo callback) {
        mRemoteDataSource.EditUserInfo(request, new IUserDataCallbackPerfectUserInfo() {
            @Override
            public void perfectUserInfoSuccess() {
                callback.perfectUserInfoSuccess();
            }

            @Override
            public void perfectUserInfoFailure(String msg) {
                callback.perfectUserInfoFailure(msg);
            }
        });
    }


    /**
     * First-page load of the feedback list. Load-more is a separate method with its own callback
     * type, so a screen can route first-page and next-page results to different handlers even
     * though both carry FeedbackResult.Result.
     */
    @Override
    public void getFeedbackList(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull IUserDataCallbackFeedbackList callback) {
        mRemoteDataSource.getFeedbackList(userId, page, pageSize, new IUserDataCallbackFeedbackList() {

            @Override
            public void getFeedbackListSuccess(FeedbackResult.Result result) {
                callback.getFeedbackListSuccess(result);
            }

            @Override
            public void getFeedbackListFailure(String msg) {
                callback.getFeedbackListFailure(msg);

            }
        });
    }

    /**
     * Takes the same arguments as getFeedbackList; page selects the page, and only the distinct
     * callback type tells the caller which flow a result belongs to.
     */
    @Override
    public void getFeedbackListLoadMore(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull IUserDataCallbackFeedbackListLoadMore callback) {
        mRemoteDataSource.getFeedbackListLoadMore(userId, page, pageSize, new IUserDataCallbackFeedbackListLoadMore() {
            @Override
            public void getFeedbackListLoadMoreSuccess(FeedbackResult.Result result) {
                callback.getFeedbackListLoadMoreSuccess(result);
            }

            @Override
            public void getFeedbackListLoadMoreFailure(String msg) {
                callback.getFeedbackListLoadMoreFailure(msg);
            }
        });
    }

    /**
     * channel, the String versionCode and the int versionType are forwarded in that order; the
     * CheckUpdateResult.Result reaches the caller untouched.
     */
    @Override
    public void checkUpdate(@NonNull String channel, @NonNull String versionCode, @NonNull int versionType, @NonNull final IUserDataCallbackCheckUpdate callback) {
        mRemoteDataSource.checkUpdate(channel, versionCode, versionType, new IUserDataCallbackCheckUpdate() {
            @Override
            public void checkUpdateSuccess(CheckUpdateResult.Result result) {
                callback.checkUpdateSuccess(result);
            }

            @Override
            public void checkUpdateFailure(String msg) {
                callback.checkUpdateFailure(msg);
            }
        });
    }

    /**
     * Sends the request under subjectId; the SendMessageVideoResult.Result comes back as
     * delivered, and on failure only a message string is available.
     */
    @Override
    public void subjectMessageg(@NonNull int subjectId, @NonNull SendMessageRequest request, @NonNull final IUserDataCallbackSendMessage callback) {
        mRemoteDataSource.subjectMessageg(subjectId, request, new IUserDataCallbackSendMessage() {
            @Override
            public void sendMessageSuccess(SendMessageVideoResult.Result result) {
                callback.sendMessageSuccess(result);
            }

            @Override
            public void sendMessageFailure(String msg) {
                callback.sendMessageFailure(msg);
            }
        });
    }

    /**
     * First page of a user's message list; paired with getMessageListLoadMore, which takes
     * identical arguments but reports through a separate callback type.
     */
    @Override
    public void getMessageListRefresh(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull IUserDataCallbackMessageListRefresh callback) {
        mRemoteDataSource.getMessageListRefresh(userId, page, pageSize, new IUserDataCallbackMessageListRefresh() {
            @Override
            public void getMessageListRefreshSuccess(MessageResult.Result result) {
                callback.getMessageListRefreshSuccess(result);
            }

            @Override
            public void getMessageListRefreshFailure(String msg) {
                callback.getMessageListRefreshFailure(msg);
            }
        });
    }

    /**
     * Next page of the message list; the caller supplies the page number, because no page counter
     * is kept here.
     */
    @Override
    public void getMessageListLoadMore(@NonNull Long userId, @NonNull int page, @NonNull int pageSize, @NonNull IUserDataCallbackMessageListLoadMore callback) {
        mRemoteDataSource.getMessageListLoadMore(userId, page, pageSize, new IUserDataCallbackMessageListLoadMore() {
            @Override
            public void getMessageListLoadMoreSuccess(MessageResult.Result result) {
                callback.getMessageListLoadMoreSuccess(result);
            }

            @Override
            public void getMessageListLoadMoreFailure(String msg) {
                callback.getMessageListLoadMoreFailure(msg);
            }
        });
    }

    /**
     * Reports a chat partner by id; IUserDataCallbackReport is a different interface from the
     * IuserDataReportCallback used by report, so one caller object does not serve both unless it
     * implements each.
     */
    @Override
    public void chatReport(@NonNull Long userIdBeReported, @NonNull ChatAccusationRequest request, @NonNull final IUserDataCallbackReport callback) {
        mRemoteDataSource.chatReport(userIdBeReported, request, new IUserDataCallbackReport() {
            @Override
            public void onReportSuccess() {
                callback.onReportSuccess();
            }

            @Override
            public void onReportFailure(String msg) {
                callback.onReportFailure(msg);
            }
        });
    }

    /**
     * Takes the same kind of target id as chatReport but a ShieldUserRequest, and signals the
     * outcome through its own shield callback.
     */
    @Override
    public void shieldUser(@NonNull Long userIdBeReported, @NonNull ShieldUserRequest request, @NonNull final IUserDataCallbackShieldUser callback) {
        mRemoteDataSource.shieldUser(userIdBeReported, request, new IUserDataCallbackShieldUser() {
            @Override
            public void onShieldSuccess() {
                callback.onShieldSuccess();
            }

            @Override
            public void onShieldFailure(String msg) {
                callback.onShieldFailure(msg);
            }
        });
    }

    /**
     * Neither this nor getFollowListLoadMoreTop takes a cursor, only userId and pageSize, so where
     * the next page starts is not chosen by the caller through this class.
     */
    @Override
    public void getFollowListTop(@NonNull long userId, @NonNull int pageSize, @NonNull final IUserDataCallbackFollowList callback) {
        mRemoteDataSource.getFollowListTop(userId, pageSize, new IUserDataCallbackFollowList() {
            @Override
            public void getFollowListSuccess(HomeAttention.Result result) {
                callback.getFollowListSuccess(result);
            }

            @Override
            public void getFollowListFailure(String msg) {
                callback.getFollowListFailure(msg);
            }
        });


    }

    /**
     * Same inputs as getFollowListTop; results share the HomeAttention.Result type and are told
     * apart only by the callback type.
     */
    @Override
    public void getFollowListLoadMoreTop(@NonNull long userId, @NonNull int pageSize, @NonNull final IUserDataCallbackFollowListLoadMore callback) {
        mRemoteDataSource.getFollowListLoadMoreTop(userId, pageSize, new IUserDataCallbackFollowListLoadMore() {
            @Override
            public void getFollowListLoadMoreSuccess(HomeAttention.Result result) {
                callback.getFollowListLoadMoreSuccess(result);
            }

            @Override
            public void getFollowListLoadMoreFailure(String msg) {
                callback.getFollowListLoadMoreFailure(msg);
            }
        });

    }

    /**
     * Unlike the top list, the follow feed is paged by an explicit cursor that the caller must
     * keep between refresh and load-more calls.
     */
    @Override
    public void getFollowFeedListRefresh(@NonNull long userId, @NonNull long cursor, @NonNull int pageSize, @NonNull final IUserDataCallbackFollowFeedListRefresh callback) {
        mRemoteDataSource.getFollowFeedListRefresh(userId, cursor, pageSize, new IUserDataCallbackFollowFeedListRefresh() {
            @Override
            public void getFollowFeedListRefreshSuccess(HomeAttentionResult result) {
                callback.getFollowFeedListRefreshSuccess(result);
            }

            @Override
            public void getFollowFeedListRefreshFailure(String msg) {
                callback.getFollowFeedListRefreshFailure(msg);
            }
        });
    }

    /**
     * Load-more counterpart of getFollowFeedListRefresh; both deliver HomeAttentionResult, so only
     * the callback type separates replacement from continuation.
     */
    @Override
    public void getFollowFeedListLoadMore(@NonNull long userId, @NonNull long cursor, @NonNull int pageSize, @NonNull final IUserDataCallbackFollowFeedListLoadMore callback) {
        mRemoteDataSource.getFollowFeedListLoadMore(userId, cursor, pageSize, new IUserDataCallbackFollowFeedListLoadMore() {
            @Override
            public void getFollowFeedListLoadMoreSuccess(HomeAttentionResult result) {
                callback.getFollowFeedListLoadMoreSuccess(result);
            }

            @Override
            public void getFollowFeedListLoadMoreFailure(String msg) {
                callback.getFollowFeedListLoadMoreFailure(msg);
            }
        });
    }

    /**
     * Takes no input; the FeedToken.Result is passed to the caller exactly as the remote source
     * produced it.
     */
    @Override
    public void getFeedToken(@NonNull IUserDataCallbackFeedToken callback) {
        mRemoteDataSource.getFeedToken(new IUserDataCallbackFeedToken() {
            @Override
            public void getFeedTokenSuccess(FeedToken.Result result) {
                callback.getFeedTokenSuccess(result);
            }

            @Override
            public void getFeedTokenFailure(String msg) {
                callback.getFeedTokenFailure(msg);
            }
        });
    }

    /**
     * page is a long here while pageSize and pullType are ints; all three go through unchanged, so
     * pullType values are interpreted only by the remote source.
     */
    @Override
    public void getVideoListRefresh(@NonNull long page, @NonNull int pageSize, @NonNull int pullType, @NonNull IVideoListCallbackRefresh callback) {
        mRemoteDataSource.getVideoListRefresh(page, pageSize, pullType, new IVideoListCallbackRefresh() {
            @Override
            public void getVideoListRefreshSuccess(GetVideoList.VideoList result) {
                callback.getVideoListRefreshSuccess(result);
            }

            @Override
            public void getVideoListRefreshFailure(String msg) {
                callback.getVideoListRefreshFailure(msg);

            }
        });
    }

    /**
     * Load-more variant with identical arguments; a separate callback type keeps its results apart
     * from refresh results.
     */
    @Override
    public void getVideoListLoadMore(@NonNull long page, @NonNull int pageSize, @NonNull int pullType, @NonNull IVideoListCallbackLoadMore callback) {
        mRemoteDataSource.getVideoListLoadMore(page, pageSize, pullType, new IVideoListCallbackLoadMore() {
            @Override
            public void getVideoListLoadMoreSuccess(GetVideoList.VideoList result) {
                callback.getVideoListLoadMoreSuccess(result);
            }

            @Override
            public void getVideoListLoadMoreFailure(String msg) {
                callback.getVideoListLoadMoreFailure(msg);
            }
        });
    }

    /**
     * Nine inputs are forwarded positionally in the same order; width and height are adjacent
     * ints, so swapping them still compiles. tagIds is passed on as the same array object, not a
     * copy.
     */
    @Override
    public void publishFeedVideo(@NonNull String title, @NonNull int[] tagIds, @NonNull String cover, @NonNull String video, @NonNull String longitudeAndLatitude, @NonNull int width, @NonNull int height, @NonNull String location, @NonNull final IUserDataCallbackPublishFeedVideo callback) {
        mRemoteDataSource.publishFeedVideo(title, tagIds, cover, video, longitudeAndLatitude, width, height, location, new IUserDataCallbackPublishFeedVideo() {
            @Override
            public void publishFeedVideoSuccess(BaseResult result) {
                callback.publishFeedVideoSuccess(result);
            }

            @Override
            public void publishFeedVideoFailure(String msg) {
                callback.publishFeedVideoFailure(msg);
            }
        });
    }

    /**
     * Fetches share data for one feed id; the FeedShareResult.Result is relayed unchanged.
     */
    @Override
    public void getFeedShare(@NonNull long feedId, @NonNull IVideoListCallbackFeedShare callback) {
        mRemoteDataSource.getFeedShare(feedId, new IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result result) {
                callback.getFeedShareSuccess(result);
            }

            @Override
            public void getFeedShareFailure(String msg) {
                callback.getFeedShareFailure(msg);
            }
        });
    }

    /**
     * cursor is an int here, while the feed-list and topic methods use a long cursor; both it and
     * size pass through unchanged.
     */
    @Override
    public void getRelativeVideo(@NonNull long currentFid, @NonNull int cursor, @NonNull int size, @NonNull IVideoListCallbackRelative callback) {
        mRemoteDataSource.getRelativeVideo(currentFid, cursor, size, new IVideoListCallbackRelative() {
            @Override
            public void getRelativeVideoSuccess(RelativeVideoResult.Result result) {
                callback.getRelativeVideoSuccess(result);
            }

            @Override
            public void getRelativeVideoFailure(String msg) {
                callback.getRelativeVideoFailure(msg);
            }
        });
    }

    /**
     * Relays three outcomes instead of two: success, a failure message, and notSufficientFunds,
     * which arrives through its own method, so callers can tell a balance problem apart from other
     * failures.
     */
    @Override
    public void payReward(@NonNull long feedId, @NonNull double price, @NonNull IPayRewardCallback callback) {
        mRemoteDataSource.payReward(feedId, price, new IPayRewardCallback() {
            @Override
            public void getPayRewardSuccess() {
                callback.getPayRewardSuccess();
            }

            @Override
            public void getPayRewardFailure(String msg) {
                callback.getPayRewardFailure(msg);
            }

            @Override
            public void notSufficientFunds() {
                callback.notSufficientFunds();
            }
        });
    }

    /**
     * First page of follow info; getFollowInfoMore takes the same arguments but reports through
     * IFollowInfoMore, whose error method is getFollowMoreError.
     */
    @Override
    public void getFollowInfo(@NonNull long userId, @NonNull int cursor, @NonNull int pageSize, @NonNull IFollowInfo callback) {
        mRemoteDataSource.getFollowInfo(userId, cursor, pageSize, new IFollowInfo() {
            @Override
            public void getFollowInfoSuccess(FollowInfoResult.Result result) {
                callback.getFollowInfoSuccess(result);
            }

            @Override
            public void getFollowInfoFailure(String msg) {
                callback.getFollowInfoFailure(msg);
            }
        });
    }

    /**
     * Adds a user to the blacklist; success carries no data, so a caller that shows list contents
     * must fetch them again with getBlackList.
     */
    @Override
    public void addBlackList(@NonNull long userId, @NonNull addBlackListCallBack callback) {
        mRemoteDataSource.addBlackList(userId, new addBlackListCallBack() {
            @Override
            public void addBlackListCallBackSuccess() {
                callback.addBlackListCallBackSuccess();
            }

            @Override
            public void addBlackListCallBackFailure(String msg) {
                callback.addBlackListCallBackFailure(msg);
            }
        });
    }

    /**
     * Removes a user from the blacklist, with the same argument-free success and message-only
     * failure as addBlackList.
     */
    @Override
    public void delBlackList(@NonNull long userId, @NonNull delBlackListCallBack callback) {
        mRemoteDataSource.delBlackList(userId, new delBlackListCallBack() {
            @Override
            public void delBlackListCallBackSuccess() {
                callback.delBlackListCallBackSuccess();

            }

            @Override
            public void delBlackListCallBackFailure(String msg) {
                callback.delBlackListCallBackFailure(msg);
            }
        });
    }

    /**
     * Pages the blacklist by userId and pageSize only; the BlackListBean passes through as the
     * same object.
     */
    @Override
    public void getBlackList(@NonNull long userId, @NonNull int pageSize, @NonNull getBlackListCallBack callback) {
        mRemoteDataSource.getBlackList(userId, pageSize, new getBlackListCallBack() {
            @Override
            public void getBlackListCallBackSuccess(BlackListBean blackListBean) {
                callback.getBlackListCallBackSuccess(blackListBean);
            }

            @Override
            public void getBlackListCallBackFailure(String msg) {
                callback.getBlackListCallBackFailure(msg);
            }
        });
    }

    /**
     * Asks whether a user is blacklisted; the answer sits inside CheckBlackListResult.Result,
     * which this class does not inspect.
     */
    @Override
    public void checkBlackList(@NonNull long userId, @NonNull checkBlackListCallBack callback) {
        mRemoteDataSource.checkBlackList(userId, new checkBlackListCallBack() {
            @Override
            public void checkBlackListCallBackSuccess(CheckBlackListResult.Result result) {
                callback.checkBlackListCallBackSuccess(result);

            }

            @Override
            public void checkBlackListCallBackFailure(String msg) {
                callback.checkBlackListCallBackFailure(msg);
            }
        });
    }

    @Override
    public void getFeedTeease(@NonNull long userId, IFeedTeeaseCallbackFeedShare callback) {
        mRemoteDataSource.getFeedTeease(userId, new IFeedTeeaseCallbackFeedShare() {
            @Override
            public void getFeedTeeaseSuccess() {
                callback.getFeedTeeaseSuccess();

            }

            @Override
            public void getFeedTeeaseFailure(String msg) {
                callback.getFeedTeeaseFailure(msg);

            }
        });
    }

    /**
     * Continuation of getFollowInfo; the caller advances cursor itself between calls.
     */
    @Override
    public void getFollowInfoMore(@NonNull long userId, @NonNull int cursor, @NonNull int pageSize, @NonNull final IFollowInfoMore callback) {
        mRemoteDataSource.getFollowInfoMore(userId, cursor, pageSize, new IFollowInfoMore() {
            @Override
            public void getFollowMoreSuccess(FollowInfoResult.Result result) {
                callback.getFollowMoreSuccess(result);
            }

            @Override
            public void getFollowMoreError(String msg) {
                callback.getFollowMoreError(msg);
            }
        });
    }

    /**
     * The only method here without a callback: the id array is handed on and nothing reports
     * success or failure back to the caller.
     */
    @Override
    public void feedPV(@NonNull long[] feedId) {
        mRemoteDataSource.feedPV(feedId);
    }

    /**
     * Topic-related list keyed by the title string with a long cursor; the remote source decides
     * how the title is matched.
     */
    @Override
    public void getFeedTopicRelatedList(@NonNull String title, @NonNull long cursor, @NonNull int pageSize, @NonNull IFeedTopicRelatedListCallBack callback) {
        mRemoteDataSource.getFeedTopicRelatedList(title, cursor, pageSize, new IFeedTopicRelatedListCallBack() {
            @Override
            public void getFeedTopicRelatedListSuccess(FeedTopicRelatedResult.Result result) {
                callback.getFeedTopicRelatedListSuccess(result);
            }

            @Override
            public void getFeedTopicRelatedListFailure(String msg) {
                callback.getFeedTopicRelatedListFailure(msg);
            }
        });
    }

    /**
     * Load-more variant that reuses IFeedTopicRelatedListCallBack, so a caller sharing one
     * callback between both calls cannot tell from the callback which call a result answers.
     */
    @Override
    public void getFeedTopicRelatedListMore(@NonNull String title, @NonNull long cursor, @NonNull int pageSize, @NonNull IFeedTopicRelatedListCallBack callback) {
        mRemoteDataSource.getFeedTopicRelatedListMore(title, cursor, pageSize, new IFeedTopicRelatedListCallBack() {
            @Override
            public void getFeedTopicRelatedListSuccess(FeedTopicRelatedResult.Result result) {
                callback.getFeedTopicRelatedListSuccess(result);
            }

            @Override
            public void getFeedTopicRelatedListFailure(String msg) {
                callback.getFeedTopicRelatedListFailure(msg);
            }
        });
    }

    /**
     * Delivers the same HomeAttention.Result type as the follow-list methods, through its own
     * callback interface.
     */
    @Override
    public void getHomeAttention(@NonNull long userId, @NonNull int pageSize, @NonNull IHomeAttentionCallBack callback) {
        mRemoteDataSource.getHomeAttention(userId, pageSize, new IHomeAttentionCallBack() {
            @Override
            public void getHomeAttentionCallBackSuccess(HomeAttention.Result result) {
                callback.getHomeAttentionCallBackSuccess(result);
            }

            @Override
            public void getHomeAttentionCallBackFailure(String msg) {
                callback.getHomeAttentionCallBackFailure(msg);
            }
        });
    }

    /**
     * Takes no input; the global info result or failure message is passed straight through.
     */
    @Override
    public void getGlobalInfo(@NonNull IGlobalInfo callback) {
        mRemoteDataSource.getGlobalInfo(new IGlobalInfo() {
            @Override
            public void getGlobalInfoSuccess(GlobalInfoData.Result result) {
                callback.getGlobalInfoSuccess(result);
            }

            @Override
            public void getGlobalInfoFailure(String msg) {
                callback.getGlobalInfoFailure(msg);
            }
        });
    }

    /**
     * The keyword is forwarded without trimming or an empty check, so blank input reaches the
     * remote source as is.
     */
    @Override
    public void search(@NonNull final String keyword, @NonNull int page, @NonNull int size, @NonNull final ISearchCallbackRefresh callback) {
        mRemoteDataSource.search(keyword, page, size, new ISearchCallbackRefresh() {
            @Override
            public void searchRefreshSuccess(SearchResult.Result result) {
                callback.searchRefreshSuccess(result);
            }

            @Override
            public void searchRefreshFailure(String msg) {
                callback.searchRefreshFailure(msg);
            }
        });
    }

    /**
     * Same arguments as search but a separate callback type, so load-more results stay apart from
     * a fresh search.
     */
    @Override
    public void searchMore(@NonNull String keyword, @NonNull int page, @NonNull int size, @NonNull final ISearchCallbackLoadMore callback) {
        mRemoteDataSource.searchMore(keyword, page, size, new ISearchCallbackLoadMore() {
            @Override
            public void searchLoadMoreSuccess(SearchResult.Result result) {
                callback.searchLoadMoreSuccess(result);
            }

            @Override
            public void searchLoadMoreFailure(String msg) {
                callback.searchLoadMoreFailure(msg);
            }
        });
    }

    /**
     * Reuses the method names searchRefreshSuccess and searchRefreshFailure, but on a different
     * interface carrying SearchHomeResult.Result rather than SearchResult.Result.
     */
    @Override
    public void searchHome(@NonNull long userId, @NonNull int pageSize, @NonNull ISearchHomeCallbackRefresh callback) {
        mRemoteDataSource.searchHome(userId, pageSize, new ISearchHomeCallbackRefresh() {
            @Override
            public void searchRefreshSuccess(SearchHomeResult.Result result) {
                callback.searchRefreshSuccess(result);
            }

            @Override
            public void searchRefreshFailure(String msg) {
                callback.searchRefreshFailure(msg);

            }
        });
    }

    /**
     * Load-more counterpart of searchHome; like the follow-list methods it takes no cursor, only
     * userId and pageSize.
     */
    @Override
    public void searchHomeMore(@NonNull long userId, @NonNull int pageSize, @NonNull ISearchHomeCallbackLoadMore callback) {
        mRemoteDataSource.searchHomeMore(userId, pageSize, new ISearchHomeCallbackLoadMore() {
            @Override
            public void searchLoadMoreSuccess(SearchHomeResult.Result result) {
                callback.searchLoadMoreSuccess(result);
            }

            @Override
            public void searchLoadMoreFailure(String msg) {
                callback.searchLoadMoreFailure(msg);
            }
        });
    }
}
