/*
 * Declares an asynchronous contract for user account, social, feed, message, search and wallet
 * operations. Every method is void and hands its outcome to a callback object passed as the last
 * argument. The callbacks pair a success method, often carrying a parsed result type, with a
 * failure method taking a String error, so callers branch on which method fires rather than on a
 * returned value. Many lists come in refresh and load-more pairs that take the same paging
 * arguments but separate callback types, so one screen can implement both and tell a fresh first
 * page from appended rows.
 */
package com.obtania.f2.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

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
 * Main entry point for accessing user data.
 */
public interface IUserDataSource {

    /**
     * Sends the verification-code request described by codeRequest; success hands back a String
     * info rather than a model object.
     */
    void getCode(@NonNull CodeRequest codeRequest, @NonNull IUserDataCallbackCode callbackCode);

    /**
     * followedId selects whose follow list to page; page and pageSize are plain page-number
     * paging, unlike the offset and cursor styles other lists here use.
     */
    void getFollowInfo(@NonNull long followedId, @NonNull int pageSize, @NonNull int page, @NonNull IFollowInfo callback);

    /**
     * Same arguments as getFollowInfo, but reports through IFollowInfoMore, whose failure method
     * is named getFollowMoreError rather than ending in Failure.
     */
    void getFollowInfoMore(@NonNull long followedId, @NonNull int pageSize, @NonNull int page, @NonNull IFollowInfoMore callback);

    /**
     * amount is a double, so fractional rewards pass through as given; outcomes arrive on
     * IPayRewardCallback.
     */
    void payReward(@NonNull long id, @NonNull double amount, @NonNull IPayRewardCallback callback);

    /**
     * Three outcomes instead of two: an insufficient balance has its own method, so callers can
     * react to it without parsing the error string passed to getPayRewardFailure.
     */
    interface IPayRewardCallback {
        void notSufficientFunds();

        void getPayRewardSuccess();

        void getPayRewardFailure(String error);
    }

    interface IFollowInfo {
        void getFollowInfoSuccess(FollowInfoResult.Result data);

        void getFollowInfoFailure(String error);

    }

    interface IFollowInfoMore {
        void getFollowMoreSuccess(FollowInfoResult.Result data);

        void getFollowMoreError(String error);
    }

    /**
     * id is the video whose related videos are listed, paged by page and size.
     */
    void getRelativeVideo(@NonNull long id, @NonNull int page, @NonNull int size, @NonNull IVideoListCallbackRelative callback);

    interface IVideoListCallbackRelative {

        void getRelativeVideoSuccess(RelativeVideoResult.Result result);

        void getRelativeVideoFailure(String error);


    }

    /**
     * Pages within the named topic by a long offset plus pageSize.
     */
    void getFeedTopicRelatedList(@NonNull String topic, @NonNull long offset, @NonNull int pageSize, @NonNull IFeedTopicRelatedListCallBack callBack);

    /**
     * Shares IFeedTopicRelatedListCallBack with getFeedTopicRelatedList, so the callback alone
     * cannot tell a refresh from a load-more; a caller that needs the difference must pass
     * distinct callback instances.
     */
    void getFeedTopicRelatedListMore(@NonNull String topic, @NonNull long offset, @NonNull int pageSize, @NonNull IFeedTopicRelatedListCallBack callBack);


    interface IFeedTopicRelatedListCallBack{
        void getFeedTopicRelatedListSuccess(FeedTopicRelatedResult.Result result);
        void getFeedTopicRelatedListFailure(String error);

    }

    /**
     * Takes an array of feed ids and no callback, so the caller receives no success or failure
     * signal for this call.
     */
    void feedPV(@NonNull long[] feedIds);



    /**
     * 分享视频数据
     * @param id 视频id
     * @param callback
     */
    void getFeedShare(@NonNull long id, @NonNull IVideoListCallbackFeedShare callback);

    interface IFeedTeeaseCallbackFeedShare {
        void getFeedTeeaseSuccess();

        void getFeedTeeaseFailure(String error);

    }

    /**
     * Takes only the feed id; the outcome arrives on IFeedTeeaseCallbackFeedShare, whose success
     * method carries no payload.
     */
    void getFeedTeease(@NonNull long id, @NonNull IFeedTeeaseCallbackFeedShare callback);



    interface IVideoListCallbackFeedShare {
        void getFeedShareSuccess(FeedShareResult.Result result);

        void getFeedShareFailure(String error);
    }

    /**
     * Unlike most callbacks here, success hands back the raw BaseResult rather than a nested
     * Result type.
     */
    interface IUserDataCallbackPublishFeedVideo {
        void publishFeedVideoSuccess(BaseResult result);

        void publishFeedVideoFailure(String error);
    }

    interface IUserDataCallbackCode {
        void getCodeSuccess(@NonNull String info);
        void getCodeFailure(String error);

    }
    /**
     * A false verdict still arrives through isLegal(false); getDataFailure is reserved for the
     * check itself failing, so callers must not treat false as an error.
     */
    interface IUserDataIsLegalCallback {
        void isLegal(@NonNull boolean legal);
        void getDataFailure(String error);
    }
    void isLegal(@Nullable String content, @NonNull IUserDataIsLegalCallback callback);

    /**
     * pullType travels with page and pageSize; the refresh and load-more variants take identical
     * arguments and differ only in callback type.
     */
    void getVideoListRefresh(@NonNull long page,
                             @NonNull int pageSize,
                             @NonNull int pullType,
                             @NonNull IVideoListCallbackRefresh callback);

    interface IVideoListCallbackRefresh {
        void getVideoListRefreshSuccess(GetVideoList.VideoList result);

        void getVideoListRefreshFailure(String error);
    }


    /**
     * Both video list success paths deliver GetVideoList.VideoList, so list code can share parsing
     * and differ only in replacing versus appending rows.
     */
    void getVideoListLoadMore(@NonNull long page,
                              @NonNull int pageSize,
                              @NonNull int pullType,
                              @NonNull IVideoListCallbackLoadMore callback);

    interface IVideoListCallbackLoadMore {
        void getVideoListLoadMoreSuccess(GetVideoList.VideoList result);

        void getVideoListLoadMoreFailure(String error);
    }

    /**
     * feedTopicIds is an int array while most ids in this contract are long; width and height
     * travel alongside the content, source and cover URLs.
     */
    void publishFeedVideo(@NonNull String content,
                          @NonNull int[] feedTopicIds,
                          @NonNull String url,
                          @NonNull String sourceURL,
                          @NonNull String coverURL,
                          @NonNull int width,
                          @NonNull int height,
                          @NonNull String location,
                          @NonNull IUserDataCallbackPublishFeedVideo callback);

    void getFeedToken(@NonNull IUserDataCallbackFeedToken callbackFeedToken);

    interface IUserDataCallbackFeedToken {
        void getFeedTokenSuccess(FeedToken.Result feedToken);

        void getFeedTokenFailure(String error);
    }


    interface IUserDataCallbackSendMessage {
        void sendMessageSuccess(SendMessageVideoResult.Result data);

        void sendMessageFailure(String error);
    }

    /**
     * id is an int here, while most other ids in this contract are long or Long.
     */
    void subjectMessageg(@NonNull int id,
                         @NonNull SendMessageRequest sendMessageRequest,
                         @NonNull IUserDataCallbackSendMessage messageCallback);

    /**
     * Pages by a cursor: lastId names a message already held and size caps the batch, instead of a
     * page number; targetId is a boxed Long.
     */
    void getMessageListRefresh(@NonNull Long targetId,
                               @NonNull int size,
                               @NonNull int lastId,
                               @NonNull IUserDataCallbackMessageListRefresh callback);


    interface IUserDataCallbackMessageListLoadMore {
        void getMessageListLoadMoreSuccess(MessageResult.Result messageResult);

        void getMessageListLoadMoreFailure(String error);

    }

    interface IUserDataCallbackMessageListRefresh {
        void getMessageListRefreshSuccess(MessageResult.Result messageResult);

        void getMessageListRefreshFailure(String error);

    }

    /**
     * Same cursor arguments as getMessageListRefresh; both message callbacks deliver
     * MessageResult.Result, and only their method names separate refresh from load-more.
     */
    void getMessageListLoadMore(@NonNull Long targetId,
                                @NonNull int size,
                                @NonNull int lastId,
                                @NonNull IUserDataCallbackMessageListLoadMore callback);

    /**
     * Takes both id and targetId plus size, and reports a HomePageResult rather than a nested
     * Result type.
     */
    void homePageInfo(@NonNull long id,
                      @NonNull long targetId,
                      @NonNull int size,
                      @NonNull IUserHomePageDataCallBack callback);

    interface IUserDataCallbackCheckUpdate {
        void checkUpdateSuccess(CheckUpdateResult.Result result);

        void checkUpdateFailure(String error);
    }

    /**
     * channel is an int sent with the version and platform strings; success yields
     * CheckUpdateResult.Result.
     */
    void checkUpdate(@NonNull String version, @NonNull String platform, @NonNull int channel, @NonNull IUserDataCallbackCheckUpdate callback);

    /**
     * Feedback refresh and load-more take the same id, page and size, with separate callback
     * types.
     */
    void getFeedbackList(@NonNull Long id,
                         @NonNull int page,
                         @NonNull int size,
                         @NonNull IUserDataCallbackFeedbackList callback);

    void getFeedbackListLoadMore(@NonNull Long id,
                                 @NonNull int page,
                                 @NonNull int size,
                                 @NonNull IUserDataCallbackFeedbackListLoadMore callback);


    interface IUserDataCallbackFeedbackList {
        void getFeedbackListSuccess(FeedbackResult.Result result);

        void getFeedbackListFailure(String error);
    }

    interface IUserDataCallbackFeedbackListLoadMore {
        void getFeedbackListLoadMoreSuccess(FeedbackResult.Result result);

        void getFeedbackListLoadMoreFailure(String error);
    }


    /**
     * Uses the same UserSaveRequest and IUserDataCallbackPerfectUserInfo pair that EditUserInfo
     * takes, so one callback implementation can serve both.
     */
    void perfectUserInfo(@NonNull UserSaveRequest perfectUserRequest, @NonNull IUserDataCallbackPerfectUserInfo callback);

    interface IUserDataCallbackPerfectUserInfo {
        void perfectUserInfoSuccess();
        void perfectUserInfoFailure(String error);

    }

    interface IUserDataCallbackFeedback {
        void onFeedbackSuccess();

        void onFeedbackFailure(String error);
    }

    interface IUserDataCallbackShieldUser {
        void onShieldSuccess();

        void onShieldFailure(String error);
    }

    interface IUserDataCallbackReport {
        void onReportSuccess();

        void onReportFailure(String error);
    }

    /**
     * 举报
     *
     * @param id
     * @param reportRequest
     * @param callback
     */
    void chatReport(@NonNull Long id, @NonNull ChatAccusationRequest reportRequest, @NonNull IUserDataCallbackReport callback);

    /**
     * 屏蔽
     *
     * @param id
     * @param shieldUserRequest
     * @param callback
     */
    void shieldUser(@NonNull Long id, @NonNull ShieldUserRequest shieldUserRequest, @NonNull IUserDataCallbackShieldUser callback);

    /**
     * Submits a FeebBackRequest; getFeedbackList and getFeedbackListLoadMore page through feedback
     * with their own callbacks.
     */
    void feedback(@NonNull FeebBackRequest feebBackRequest, @NonNull IUserDataCallbackFeedback callback);

    /**
     * Follow-feed paging uses an offset and pageSize for the user id; both variants return
     * HomeAttentionResult.
     */
    void getFollowFeedListRefresh(@NonNull long id, @NonNull long offset, @NonNull int pageSize, @NonNull IUserDataCallbackFollowFeedListRefresh callback);

    void getFollowFeedListLoadMore(@NonNull long id, @NonNull long offset, @NonNull int pageSize, @NonNull IUserDataCallbackFollowFeedListLoadMore callback);

    /**
     * follow and unfollow both deliver FollowData on success; unfollow also takes an unannotated
     * int channelId.
     */
    void follow(@NonNull long id, @NonNull IUserFollowDateCallback followCallback);

    void unfollow(@NonNull long id, int channelId, @NonNull IUserUnFollowDataCallback callBack);

    interface IUserFollowDateCallback {
        void followSuccess(FollowData data);

        void followFailure(String error);
    }

    interface IUserUnFollowDataCallback {
        void unfollowSuccess(FollowData data);

        void unfollowFailure(String error);
    }

    /**
     * Reports through IUserDataCallbackLogout, while logout itself uses IUserDataCallbackLogoutt;
     * the two types have different method names.
     */
    void checkLogin(@NonNull IUserDataCallbackLogout callback);

    interface IUserDataCallbackLogout {
        void oncheckLoginSuccess();

        void oncheckLoginFailure(String error);
    }

    interface IUserHomePageDataCallBack {
        void getHomePageDataSuccess(HomePageResult result);

        void getHomePageDataFailure(String error);
    }

    interface IUserDataCallbackFollowFeedListLoadMore {
        void getFollowFeedListLoadMoreSuccess(HomeAttentionResult result);

        void getFollowFeedListLoadMoreFailure(String error);
    }

    interface IUserDataCallbackFollowFeedListRefresh {
        void getFollowFeedListRefreshSuccess(HomeAttentionResult result);

        void getFollowFeedListRefreshFailure(String error);
    }

    /**
     * login and thirdPartyLogin take the same LoginRequest and IUserDataCallbackLogin, so one
     * callback implementation handles both paths.
     */
    void login(@NonNull LoginRequest loginRequest, @NonNull IUserDataCallbackLogin loginCallback);

    void thirdPartyLogin(@NonNull LoginRequest loginRequest, @NonNull IUserDataCallbackLogin loginCallback);

    void logout(@NonNull IUserDataCallbackLogoutt callback);

    /**
     * Each of the four blacklist calls has its own callback type; only checkBlackList and
     * getBlackList deliver data on success.
     */
    void checkBlackList(@NonNull long id, @NonNull checkBlackListCallBack callBack);

    void addBlackList(@NonNull long id, @NonNull addBlackListCallBack callBack);

    void delBlackList(@NonNull long id, @NonNull delBlackListCallBack callBack);

    void getBlackList(@NonNull long page, @NonNull int size, @NonNull getBlackListCallBack callBack);

    /**
     * 获取搜索结果,下拉
     *
     * @param keyword
     * @param page
     * @param size
     */
    void search(@NonNull String keyword, @NonNull int page, @NonNull int size, @NonNull ISearchCallbackRefresh callbackRefresh);

    /**
     * 获取搜索结果,加载更多
     *
     * @param keyword
     * @param page
     * @param size
     */
    void searchMore(@NonNull String keyword, @NonNull int page, @NonNull int size, @NonNull ISearchCallbackLoadMore callbackLoadMore);

    /**
     * 搜索主页更新
     *
     * @param id
     * @param page
     * @param callback
     */
    void searchHome(@NonNull long id, @NonNull int page, @NonNull ISearchHomeCallbackRefresh callback);

    /**
     * 搜索主页更多加载
     *
     * @param id
     * @param page
     * @param callback
     */
    void searchHomeMore(@NonNull long id, @NonNull int page, @NonNull ISearchHomeCallbackLoadMore callback);

    /**
     * 登录回调
     */
    public interface IUserDataCallbackLogin {
        void onLoginSuccess(LoginResult result);

        void onLoginFailure(String error);
    }

    public interface IUserDataCallbackLogoutt {
        void onLogoutSuccess();

        void onLogoutFailure(String error);
    }

    public interface IUserDataCallbackCARefreshToken {
        void CARefreshTokenSuccess();

        void CARefreshTokenFailure(String error);
    }

    /**
     * 举报回调
     */
    public interface IuserDataReportCallback {
        /**
         * Declares the same method names as IUserDataCallbackReport, so a class implementing both
         * gets a single onReportSuccess and onReportFailure serving chatReport and report alike.
         */
        void onReportSuccess();

        void onReportFailure(String error);
    }

    void report(@NonNull String content, @NonNull IuserDataReportCallback callback);

    void CARefreshToken(@NonNull String refreshToken, @NonNull IUserDataCallbackCARefreshToken callback);

    void EditUserInfo(@NonNull UserSaveRequest userSaveRequest, IUserDataCallbackPerfectUserInfo callback);


    /**
     * 搜索回调 下拉
     */
    public interface ISearchCallbackRefresh {
        /**
         * The search and home-search callbacks reuse the names searchRefreshSuccess and
         * searchLoadMoreSuccess with different parameter types, so one class can implement all
         * four as overloads.
         */
        void searchRefreshSuccess(SearchResult.Result result);

        void searchRefreshFailure(String error);
    }

    /**
     * 搜索回调下拉加载更多
     */
    public interface ISearchCallbackLoadMore {
        void searchLoadMoreSuccess(SearchResult.Result result);

        void searchLoadMoreFailure(String error);
    }

    /**
     * 搜索回调 下拉
     */
    public interface ISearchHomeCallbackRefresh {
        void searchRefreshSuccess(SearchHomeResult.Result result);

        void searchRefreshFailure(String error);
    }

    /**
     * 搜索回调下拉加载更多
     */
    public interface ISearchHomeCallbackLoadMore {
        void searchLoadMoreSuccess(SearchHomeResult.Result result);

        void searchLoadMoreFailure(String error);
    }

    interface delBlackListCallBack {
        void delBlackListCallBackSuccess();

        void delBlackListCallBackFailure(String error);
    }

    interface addBlackListCallBack {
        void addBlackListCallBackSuccess();

        void addBlackListCallBackFailure(String error);
    }

    interface getBlackListCallBack {
        void getBlackListCallBackSuccess(BlackListBean blackList);

        void getBlackListCallBackFailure(String error);
    }

    interface checkBlackListCallBack {
        void checkBlackListCallBackSuccess(CheckBlackListResult.Result result);

        void checkBlackListCallBackFailure(String error);
    }

    /**
     * content is unannotated, urls is a single String rather than an array, and type is an int.
     */
    void reportIllegalVideo(@NonNull Long id, String content, @NonNull int type, @NonNull String urls, @NonNull IUserReportIllegalCallback callback);

    interface IUserReportIllegalCallback {
        void reportIlleageSuccess();

        void reportIlleageFailure(String error);
    }

    /**
     * gold takes only a callback; goldDetails then pages by id and page.
     */
    public void gold(@NonNull IUserGoldDetailsCallBack callback);

    interface IUserGoldDetailsCallBack {
        void getGoldSuccess(GoldMainResult result);

        void getGoldFailure(String error);
    }

    /**
     * No page size is passed, so how many entries each page holds is left to the implementation.
     */
    void goldDetails(@NonNull long id, @NonNull int page, @NonNull IUserGoldDetailAnnouceCallBack callback);

    interface IUserGoldDetailAnnouceCallBack {
        void getGoldDetailsSuccess(GoldDetailsResult goldDetailsResult);

        void getFaliure(String error);
    }

    /**
     * Success delivers a List of AccountListResult rather than a wrapper result.
     */
    public void accountList(@NonNull IUserAccountListCallBack listCallBack);

    interface IUserAccountListCallBack {
        void getAccoutListSuccess(List<AccountListResult> accounts);

        void getAccountListFailure(String error);
    }

    /**
     * Reuses LoginRequest, the request type login takes, to bind a third-party account.
     */
    void accountBindThirdParty(@NonNull LoginRequest request, @NonNull IUserBindCallBack callBack);

    interface IUserBindCallBack {
        void getAccountBindSuccess(ThirdBindResult result);

        void getAccountBindFailure(String error);
    }

    /**
     * Takes an explicit authorization string alongside account, area_code and code.
     */
    void updatePhone(@NonNull String account, @NonNull String area_code, @NonNull String code, @NonNull String authorization, @NonNull IUserUpdatePhoneCallBack callback);

    interface IUserUpdatePhoneCallBack {
        void updatePhoneSuccess();

        void updatePhoneFailure(String error);
    }

    /**
     * @param page
     * @param pageSize
     * @param callback
     */
    void getHomeAttention(@NonNull long page, @NonNull int pageSize, @NonNull IHomeAttentionCallBack callback);

    /**
     * HomeAttention.Result is also the type the two follow-list callbacks below deliver.
     */
    interface IHomeAttentionCallBack {
        void getHomeAttentionCallBackSuccess(HomeAttention.Result result);

        void getHomeAttentionCallBackFailure(String error);
    }

    interface IHomeAttentionMoreCallBack {
        void getHomeAttentionMoreCallBackSuccess(HomeAttention.Result result);

        void getHomeAttentionMoreCallBackFailure(String error);
    }


    /**
     * sex is an int code; success carries no payload.
     */
    void changeSex(@NonNull int sex, @NonNull changeSexCallBack callBack);

    interface changeSexCallBack {
        void changeSexSucess();

        void getFailure(String error);
    }

    /**
     * Pages by lastTime and limit, a time cursor rather than a page number; the load-more variant
     * takes the same arguments.
     */
    void getFollowListTop(@NonNull long lastTime, @NonNull int limit, @NonNull IUserDataCallbackFollowList callback);

    interface IUserDataCallbackFollowList {
        void getFollowListSuccess(HomeAttention.Result result);

        void getFollowListFailure(String error);
    }

    void getFollowListLoadMoreTop(@NonNull long lastTime, @NonNull int limit, @NonNull IUserDataCallbackFollowListLoadMore callback);

    interface IUserDataCallbackFollowListLoadMore {
        void getFollowListLoadMoreSuccess(HomeAttention.Result result);

        void getFollowListLoadMoreFailure(String error);
    }

    /**
     * 获取邀请码
     *
     * @param callback
     */
    void getInvitationCode(@NonNull IUserGetInvitationCodeCallBack callback);

    /**
     * Uses the same IUserGetInvitationCodeCallBack as getInvitationCode; that type declares both
     * getCodeSucess and getShareUrlSuccess, so every implementation must provide both even when a
     * given call only needs one.
     */
    void getInvitationShareUrl(@NonNull IUserGetInvitationCodeCallBack callback);

    /**
     * referrerCode is the code being submitted; success carries no payload.
     */
    void getInvitationCodeCommit(@NonNull String referrerCode, @NonNull IuserCommitInvitationCallBack callBack);

    interface IUserGetInvitationCodeCallBack {
        void getCodeSucess(InvitationCodeResult result);

        void getShareUrlSuccess(InvitationShareUrlResult result);

        void getFailure(String error);
    }

    interface IuserCommitInvitationCallBack {
        void getInvitationCodeCommit();

        void getFailure(String error);
    }

    /**
     * 获取全局配置
     *
     */
    void getGlobalInfo(@NonNull IGlobalInfo callback);

    interface IGlobalInfo {
        void getGlobalInfoSuccess(GlobalInfoData.Result result);
        void getGlobalInfoFailure(String error);
    }

    /**
     * Success delivers UserConfigResult, which is imported from the data model package rather than
     * its response subpackage.
     */
    void getUserConfig(@NonNull UserConfigCallBack callBack);

    interface UserConfigCallBack{
        void getUserConfigSuccess(UserConfigResult result);
        void getFailure(String error);
    }
    /**
     * Deletes by long id; success carries no payload.
     */
    void deletetVideo(@NonNull long id, @NonNull DeleteVideoCallBack callBack);

    interface DeleteVideoCallBack{
        void deleteVideoSuccess();
        void getFailure(String error);
    }
}
