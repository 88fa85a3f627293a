/*
 * Declares the backend HTTP contract for Retrofit: each method's annotation gives the verb and a
 * path resolved against the Retrofit base URL, and its parameters become form fields, query
 * parameters, path segments or a serialized body. Each method returns an rx Observable; with
 * Retrofit's RxJava adapter the request runs when the Observable is subscribed and emits the
 * parsed response. Most responses come wrapped in BaseResult, while several endpoints map straight
 * onto their own result types.
 */
package com.obtania.f2.api;

import com.obtania.f2.data.model.IsLegalBean;
import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.request.ChatAccusationRequest;
import com.obtania.f2.data.model.request.FeebBackRequest;
import com.obtania.f2.data.model.request.SendMessageRequest;
import com.obtania.f2.data.model.request.ShieldUserRequest;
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiSet {

    @GET("user/bind_list")
    Observable<BaseResult<List<AccountListResult>>> getAccountList();

    @FormUrlEncoded
    @POST("user/third_party/login")
    Observable<BaseResult<LoginResult>> thirdPartyLogin(@Field("deviceId") String deviceId, @Field("type") Integer type, @Field("provider") Integer provider,
                                                        @Field("devicetype") String devicetype, @Field("code") String code, @Field("accessToken") String accessToken,
                                                        @Field("accessTokenExpiresIn") Long accessTokenExpiresIn, @Field("refreshToken") String refreshToken,
                                                        @Field("refreshTokenExpiresIn") Long refreshTokenExpiresIn, @Field("openId") String openId, @Field("appVersion") String appVersion,
                                                        @Field("channelId") String channelId, @Field("os") String os);

    /**
     * Unlike thirdPartyLogin, type and provider are primitives and so are always sent, and the
     * device type key is the camel-case deviceType.
     */
    @FormUrlEncoded
    @POST("user/third_party/bind")
    Observable<BaseResult<ThirdBindResult>> thirdPartyBind(@Field("type") int type, @Field("provider") int provider, @Field("deviceId") String deviceId,
                                                           @Field("deviceType") String deviceType, @Field("code") String code, @Field("accessToken") String accessToken,
                                                           @Field("accessTokenExpiresIn") Long accessTokenExpiresIn, @Field("refreshToken") String refreshToken,
                                                           @Field("refreshTokenExpiresIn") Long refreshTokenExpiresIn, @Field("openId") String openId,
                                                           @Field("channelId") String channelId, @Field("os") String os, @Field("appVersion") String appVersion);

    /**
     * The Java parameter imei is sent under the key deviceId; wire names come from the
     * annotations, not from the parameter names.
     */
    @FormUrlEncoded
    @POST("user/sendsms")
    Observable<BaseResult<CodeBean>> getCode(@Field("deviceId") String imei, @Field("mobile") String mobile, @Field("loginVersion") Integer loginVersion,
                                             @Field("interfaceType") Integer interfaceType);

    /**
     * Posts mobile, smscode, deviceId and inviteCode; a null inviteCode is left out of the form.
     */
    @FormUrlEncoded
    @POST("user/joinin")
    Observable<BaseResult<LoginResult>> login(@Field("mobile") String phone, @Field("smscode") String code, @Field("deviceId") String imei,
                                              @Field("inviteCode") String inviteCode);

    @GET("user/logout")
    Observable<BaseResult> logout();


    /**
     * The array is expanded into one videoIds pair per element, e.g. {3, 7} becomes
     * videoIds=3&videoIds=7; an empty array sends no videoIds field at all.
     */
    @FormUrlEncoded
    @POST("feed/pv")
    Observable<BaseResult> feedPV(@Field("videoIds") long[] ids);

    /**
     * follw and unfollw post the same single uid field, to fans/follow and fans/unfollow, and both
     * parse a FollowData.
     */
    @FormUrlEncoded
    @POST("fans/follow")
    Observable<BaseResult<FollowData>> follw(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("fans/unfollow")
    Observable<BaseResult<FollowData>> unfollw(@Field("uid") long uid);

    @GET("account/f2pay/wallet")
    Observable<BaseResult<GoldMainResult>> getGold();

    @FormUrlEncoded
    @POST("account/f2pay/transactions")
    Observable<BaseResult<GoldDetailsResult>> getGoldDetails(@Field("start") long start, @Field("limit") int limit);

    @GET("user/config/get")
    Observable<BaseResult<UserConfigResult>> getUserConfig();

    /**
     * The whole response body is parsed as FeedShareResult, not through the BaseResult wrapper.
     */
    @GET("feed/share")
    Observable<FeedShareResult> getFeedShare(@Query("videoId") long videoId);

    @GET("feed/related")
    Observable<RelativeVideoResult> getRelativeVideo(@Query("videoId") long videoId, @Query("page") int page,
                                                     @Query("pageSize") int pageSize);

    @GET("user/invite_share")
    Observable<BaseResult<InvitationShareUrlResult>> getInvitationShareUrl();

    @GET("user/check_name")
    Observable<BaseResult<IsLegalBean>> isLegal(@Query("name") String name);

    /**
     * Posts the refresh token and parses a bare TokenResult instead of a BaseResult.
     */
    @FormUrlEncoded
    @POST("user/refresh")
    Observable<TokenResult> refreshToken(@Field("refreshToken") String refreshToken);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment of the base URL: with base host/v1/ this gives host/feed/teease, whereas the
     * relative feed/share gives host/v1/feed/share.
     */
    @GET("/feed/teease")
    Observable<BaseResult> getFeedTeease(@Query("videoId") long videoId);

    @GET("upload/token")
    Observable<FeedToken> getFeedToken();

    @POST("/feed/topic_related")
    Observable<FeedTopicRelatedResult> getFeedTopicRelatedList(@Query("topic") String chapterName,
                                                               @Query("lasttime") long lastTime,
                                                               @Query("limit") int limit);

    @GET("feed/attention")
    Observable<HomeAttentionResult> getFollowFeedList(@Query("uid") long uid,
                                                      @Query("lasttime") long lastTime,
                                                      @Query("limit") int limit);

    @GET("fans/index")
    Observable<FollowInfoResult> getFollowInfo(@Query("lasttime") long lastTime, @Query("type") int type,
                                               @Query("limit") int limit);

    @GET("fans/list")
    Observable<HomeAttention> getFollowListTop(@Query("lasttime") long lasttime, @Query("limit") int limit);

    @GET("config/global")
    Observable<GlobalInfoData> getGlobalInfo(@Query("platform") String platform);

    /**
     * The Java argument limit is sent as the pageSize query parameter.
     */
    @GET("feed/attention_home")
    Observable<HomeAttention> getHomeAttention(@Query("lasttime") long lasttime, @Query("pageSize") int limit);

    @GET("feed/home")
    Observable<BaseResult<HomePageResult>> getHomePageInfo(@Query("uid") long uid, @Query("lasttime") long lastTime,
                                                           @Query("limit") int limit);

    @GET("/user/invite_info")
    Observable<BaseResult<InvitationCodeResult>> getInvitationCode();

    @FormUrlEncoded
    @POST("user/invite_add")
    Observable<BaseResult> getInvitationCodeCommit(@Field("inviteCode") String code);

    /**
     * page is a long here while search takes an int page; in both cases the number is sent as its
     * decimal text.
     */
    @GET("feed/recommend")
    Observable<GetVideoList> getVideoList(@Query("page") long page, @Query("pageSize") int pageSize,
                                          @Query("pullType") int pullType);

    /**
     * Rooted at the host like getFeedTeease because of the leading slash, as is search below.
     */
    @GET("/search/index")
    Observable<SearchHomeResult> searchHome(@Query("page") long page, @Query("pageSize") int pageSize);

    @GET("/search/user")
    Observable<SearchResult> search(@Query("query") String search, @Query("page") int page,
                                    @Query("pageSize") int pageSize);

    /**
     * The tags array expands into one tags field per element; videoBgUrl is sent as videoAvatar
     * and timeLong as duration.
     */
    @FormUrlEncoded
    @POST("feed/publish")
    Observable<BaseResult> publishFeedVideo(
            @Field("videoDesc") String desc,
            @Field("tags") int[] tags,
            @Field("videoUrl") String videoUrl,
            @Field("coverUrl") String coverUrl,
            @Field("videoAvatar") String videoBgUrl,
            @Field("duration") int timeLong,
            @Field("fileSize") int fileSize,
            @Field("coverSize") String coverSize);

    /**
     * Sends the chosen value as the single form field cfg1 to the generic config update path.
     */
    @FormUrlEncoded
    @POST("user/config/update")
    Observable<BaseResult> sexChange(@Field("cfg1") int cfg);

    /**
     * Every argument is a reference type, so any null one is left out of the form and only the
     * non-null profile fields are posted.
     */
    @FormUrlEncoded
    @POST("user/drawing")
    Observable<BaseResult<PerfectInfoResult>> perfectUserInfo(@Field("name") String name,
                                                              @Field("avatar") String avatar,
                                                              @Field("birthday") Long birthday,
                                                              @Field("signature") String signature,
                                                              @Field("gender") Integer gender);

    /**
     * Same omission of null arguments as perfectUserInfo, over avatar, birthday and signature
     * only.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResult<PerfectInfoResult>> updateUserInfo(@Field("avatar") String avatar,
                                                             @Field("birthday") Long birthday,
                                                             @Field("signature") String signature);

    @FormUrlEncoded
    @POST("feed/del")
    Observable<BaseResult> deleteVideo(@Field("videoId") Long videoId);

    /**
     * bindPhone and updatePhone post to the same path; bindPhone sends one mobile and smscode
     * pair, while updatePhone adds mobile1 and smscode1 for the new number.
     */
    @FormUrlEncoded
    @POST("user/mobile/update")
    Observable<BaseResult> bindPhone(@Field("mobile") String mobile, @Field("smscode") String code);

    @FormUrlEncoded
    @POST("user/mobile/update")
    Observable<BaseResult> updatePhone(@Field("mobile") String oldPhone, @Field("smscode") String oldCode,
                                       @Field("mobile1") String newPhone, @Field("smscode1") String newCode);

    /**
     * Query parameters only; a null channelId or platform is dropped from the URL.
     */
    @GET("upgrade/check")
    Observable<CheckUpdateResult> checkUpdate(@Query("channelId") String channelId, @Query("platform") String platform,
                                              @Query("versionCode") int versionCode);

    @FormUrlEncoded
    @POST("feedback/report")
    Observable<BaseResult> reportIllegalVideo(@Field("toUid") Long uid, @Field("videoUrl") String url,
                                              @Field("type") int type, @Field("content") String content);

    @FormUrlEncoded
    @POST("feedback/recommend")
    Observable<BaseResult> report(@Field("content") String content);

    /**
     * A null videoId or money is omitted from the form; otherwise money is sent as the text form
     * of the Double.
     */
    @FormUrlEncoded
    @POST("account/f2pay/reward")
    Observable<BaseResult> payReward(@Field("videoId") Long videoId, @Field("money") Double money);

    /**
     * {userId} is filled from userId, and Retrofit throws when the call is built if that value is
     * null; offset is sent as the page query and limit as rows.
     */
    @GET("api/feedback/{userId}")
    Observable<FeedbackResult> getFeedbackList(@Path("userId") Long userId,
                                               @Query("page") int offset,
                                               @Query("rows") int limit);

    /**
     * The request object is serialized as the body by the converter configured on the Retrofit
     * instance; the fully qualified annotation is the same Body imported above.
     */
    @POST("api/feedback")
    Observable<BaseResult> userFeebBack(@retrofit2.http.Body FeebBackRequest body);

    /**
     * The int usrId fills the {subjectId} segment, and the message request is sent as a serialized
     * body.
     */
    @POST("api/subject/{subjectId}/message")
    Observable<SendMessageVideoResult> subjectMessageg(@Path("subjectId") int usrId,
                                                       @Body SendMessageRequest body);

    /**
     * Like getFeedbackList: a null uid fails the call, offset is sent as page and limit as rows.
     */
    @GET("api/subject/{uid}/message")
    Observable<MessageResult> messageList(@Path("uid") Long uid, @Query("page") int offset,
                                          @Query("rows") int limit);

    /**
     * Blacklist writes are POSTs with an empty body: addBlackList sends toUid in the query string,
     * while delBlackList sends its argument as id.
     */
    @POST("blacklist/add")
    Observable<BlackListBean> addBlackList(@Query("toUid") long uid);

    @POST("blacklist/del")
    Observable<BlackListBean> delBlackList(@Query("id") long uid);

    @GET("blacklist/check")
    Observable<CheckBlackListResult> checkBlackList(@Query("toUid") long uid);

    @GET("blacklist/list")
    Observable<BlackListBean> getBlackList(@Query("lasttime") long lasttime,@Query("limit") int limit);


    /**
     * A path uid plus a serialized accusation body; shieldUser below has the same shape under a
     * different path.
     */
    @POST("api/user/{uid}/accusation")
    Observable<BaseResult> chatReport(@Path("uid") Long uid, @Body ChatAccusationRequest body);


    @POST("api/user/{uid}/shield")
    Observable<BaseResult> shieldUser(@Path("uid") Long uid, @Body ShieldUserRequest body);


}
