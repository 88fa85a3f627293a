/*
 * Declares the view and presenter interfaces for the user, feed, search, message, account and
 * invitation screens. Presenter interfaces list the requests a screen can make, and view
 * interfaces list the callbacks that carry the results back. Most views extend BaseView, so a
 * presenter can show and hide a loading state and pass an error string around any request. List
 * screens have separate success and error callbacks for the first page and for later pages, and
 * many methods take an int position that also appears in the matching view callback, so one row
 * can be updated. Presenter interfaces declared without a modifier are visible only inside this
 * package.
 */
package com.obtania.f2.presenter;

import android.support.annotation.Nullable;

import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.BlackListBean;
import com.obtania.f2.data.model.response.CheckUpdateResult;
import com.obtania.f2.data.model.response.FeedShareResult;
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
import com.obtania.f2.data.model.response.ThirdBindResult;

import java.util.List;

public class UserContract {
    /**
     * Shared loading and error hooks. The presenters in this document call showLoading before a
     * repository request, then call hideLoading(true) on success, or hideLoading(false) on failure
     * with the message passed to onError.
     */
    public interface BaseView{
        void showLoading();
        void hideLoading(boolean isSuccess);
        void onError(String error);
    }

    /**
     * Callbacks for mePresenter. The video page result comes back with the isFirst flag, and
     * deleteVideoSuccess takes a list position, matching the position that mePresenter.deleteVideo
     * accepts.
     */
    public interface meView extends BaseView {
        void getPersonVideoSuccess(HomePageResult homePageResult,boolean isFirst);
        void getUserConfigSuccess(UserConfigResult userConfigResult);
        void changeSexSuccess();
        void reportSuccess();
        void getGoldSuccess(GoldMainResult goldMainResult);
        void deleteVideoSuccess(int position);
        void logoutSuccess();
    }

    /**
     * Video pages are selected by userId, a lastId cursor and pageSize, not by a page number.
     * sexChange takes the sex as a plain int.
     */
    interface mePresenter{
        void getPersonVideoInfo(long userId,long lastId,int pageSize,boolean isFirst);
        void getUserConfig();
        void sexChange(int sex);
        void report(String content);
        void getGoldResult();
        void deleteVideo(long VideoId, int position);
        void logout();
    }

    /**
     * A follow result here carries only FollowData, with no row position, matching
     * homePagePresenter.follow, which takes only a target id.
     */
    public interface homePageView extends BaseView{
        void getPersonVideoSuccess(HomePageResult homePageResult,boolean isFirst);
        void focusSuccess(FollowData followData);
    }

    /**
     * Implemented by the screen that VideoViewPresenter drives. That presenter hands back each
     * position and isFirst value unchanged.
     */
    public interface VideoViewView extends BaseView{
        void getPersonVideoSuccess(HomePageResult homePageResult,boolean isFirst);
        void focusSuccess(FollowData followData,int position);
        void getFeedShareSuccess(FeedShareResult.Result result,int position);
        void deleteVideoSuccess(int position);
    }

    /**
     * follow and unfollow are separate calls keyed only by the target id. homePageView declares
     * focusSuccess but no unfollow callback.
     */
    interface homePagePresenter {
        void getPersonVideoInfo(long userId,long lastId,int pageSize,boolean isFirst);
        void follow(long followTargetId);
        void unfollow(long followTargetId);
    }

    /**
     * Has a single follow call that takes a row position, unlike homePagePresenter, which splits
     * follow and unfollow.
     */
    interface VideoViewPresenter{
        void getPersonVideoInfo(long userId,long lastId,int pageSize,boolean isFirst);
        void feedTeease(long id);
        void follow(long userId,int position);
        void getFeedShare(long feedId,int position);
        void deleteVideo(long videoId, int position);
    }


    /**
     * Refresh and load-more each have their own success and error method, so the view can tell
     * which request a result answers. Follow, unfollow and share results carry the row position.
     */
    public interface HomeView extends BaseView{
        void getHomeVideoListRefreshSuccess(GetVideoList.VideoList videoList);
        void getHomeVideoListRefreshError(String message);
        void getHomeVideoListLoadMoreSuccess(GetVideoList.VideoList videoList);
        void getHomeVideoListLoadMoreError(String message);
        void followSuccess(int position);
        void unFollowSuccess(int position);
        void getFeedShareSuccess(FeedShareResult.Result result,int position);
    }

    /**
     * Both list calls take page, pageSize and pullType. feedPV takes several feed ids at once in
     * an array and has no matching HomeView callback.
     */
    interface HomePresenter{
        void getHomeVideoListRefresh(long page,int pageSize,int pullType);
        void getHomeVideoListLoadMore(long page,int pageSize,int pullType);
        void follow(long followTargetId,int position);
        void unfollow(long followTargetId,int position);
        void feedTeease(long id);
        void getFeedShare(long feedId,int position);
        void feedPV(long[] ids);
    }

    /**
     * Does not extend BaseView, so this screen gets no loading hooks and no general onError.
     * Failures arrive only through the refresh and load-more error callbacks.
     */
    public interface MessageView{
        void getMessageListRefreshSuccess(MessageResult.Result result);
        void getMessageListRefreshError(String message);
        void getMessageListLoadMoreSuccess(MessageResult.Result result);
        void getMessageListLoadMoreError(String message);
    }

    /**
     * fromUserId is a boxed Long, so the language allows null here, while type and pageSize are
     * primitives.
     */
    interface MessagePresenter{
        void getMessageListRefresh(Long fromUserId,int type,int pageSize);
        void getMessageListLoadMore(Long fromUserId,int type,int pageSize);
    }

    /**
     * Upload progress arrives as a ready-made message string rather than a number. setCancelable
     * passes a flag for whether the screen may be cancelled.
     */
    public interface UploadVideoView extends BaseView{
        void setUploadPercentMessage(String message);
        void publishFeedVideoSuccess();
        void setCancelable(boolean isCancelable);
    }

    /**
     * Same shape as UploadVideoView but finishes with sendFeedVideoSuccess. Its presenter requests
     * a token with a video length and aid instead of tags, a file and a feed type.
     */
    public interface SmallVideoView extends BaseView{
        void setUploadPercentMessage(String message);
        void sendFeedVideoSuccess();
        void setCancelable(boolean isCancelable);
    }

    /**
     * Insufficient funds has its own callback, separate from onError. A successful reward returns
     * the amount, plus the feed id as a String, although payReward takes the id as a long.
     */
    public interface AlertDialogPayView extends BaseView{
        void notSufficientFunds();
        void getPayRewardSuccess(double amount,String feedId);
    }

    interface AlertDialogPayPresenter{
        void payReward(long feedId,double amount,String payPassWord);
    }

    interface UploadVideoPresenter {
        void getFeedToken(String title, int[] tags, String file,int feedType);
    }

    interface SmallVideoPresenter{
        void getFeedToken(String title,long videoLength,long aid);
    }

    /**
     * Has no view interface of its own in this contract. It takes only a code and a message.
     */
    interface UploadVideoMessagePresenter{
        void subjectVideoMessage(int code,String Message);
    }


    public interface ReportView extends BaseView{
        void reportIllegalVideoSuccess();
    }

    /**
     * feedId is a boxed Long and email is a String, so either may be null at the call site.
     */
    interface ReportPresenter {
        void reportIllegalVideo(Long feedId,String email,int type,String content);
    }

    /**
     * Results and errors carry a RecomendInfoPresenter.Type, the same type getRelativeVideo takes.
     * Unlike other screens, the share result here has no position.
     */
    public interface RelativeVideoView extends BaseView{
        void getRelativeVideoSuccess(RelativeVideoResult.Result result, RecomendInfoPresenter.Type type);
        void getRelativeVideoError(String message, RecomendInfoPresenter.Type type);
        void getFeedShareSuccess(FeedShareResult.Result result);
        void follwSuccess();
        void unfollwSuccess();
    }

    /**
     * Pages by a page number plus a targetType, not by a cursor.
     */
    interface RelativeVideoPresenter{
        void getRelativeVideo(long feedId, int targetType, int page, RecomendInfoPresenter.Type type);
    }

    /**
     * Both success callbacks take the whole HomeAttentionResult rather than an inner Result type.
     */
    public interface FollowUserFeedListView extends BaseView{
        void getFollowUserFeedSuccess(HomeAttentionResult result);
        void getFollowUserFeedError(String message);
        void getFollowUserFeedMoreSuccess(HomeAttentionResult result);
        void getFollowUserFeedMoreError(String message);
        void getFeedShareSuccess(FeedShareResult.Result result,int position);
    }

    /**
     * Pages by a lastFeedId cursor together with pageSize.
     */
    interface FollowUserFeedPresenter{
        void getFollowFeedListRefresh(long userId,long lastFeedId,int pageSize);
        void getFollowFeedListLoadMore(long userId,long lastFeedId,int pageSize);
        void getFeedShare(long feedId,int position);
        void feedTeease(long feedId);
    }

    /**
     * Receives HomeAttention.Result, the same type HomeAttentionListView receives.
     */
    public interface FollowUserListView extends BaseView{
        void getFollowUserListSuccess(HomeAttention.Result result);
        void getFollowUserListError(String message);
        void getFollowUserListMoreSuccess(HomeAttention.Result result);
        void getFollowUserListMoreError(String message);
    }

    /**
     * Neither call takes a cursor or a page number. Both take only userId and pageSize.
     */
    interface FollowUserPresenter{
        void getFollowListTop(long userId, int pageSize);
        void getFollowListLoadMoreTop(long userId,int pageSize);
    }

    public interface HomeAttentionListView extends BaseView{
        void getHomeAttentionCallBackSuccess(HomeAttention.Result result);
        void getHomeAttentionCallBackFailure(String errorMessage);
        void getHomeAttentionMoreCallBackSuccess(HomeAttention.Result result);
        void getHomeAttentionMoreCallBackFailure(String errorMessage);
    }

    /**
     * Same parameters as FollowUserPresenter: a userId and pageSize, with no cursor.
     */
    interface HomeAttentionPresenter{
        void getHomeAttention(long userId, int pageSize);
        void getMoreHomeAttention(long userId, int pageSize);
    }

    /**
     * First-page and next-page results and errors are separate. A share result carries the row
     * position.
     */
    public interface FeedTopicRelatedView extends BaseView{
        void getTopicDetailSuccess(FeedTopicRelatedResult.Result result);
        void getTopicDetailMoreSuccess(FeedTopicRelatedResult.Result result);
        void getTopicDetailMoreError(String message);
        void getTopicDetailError(String message);
        void getFeedShareSuccess(FeedShareResult.Result result,int position);
    }

    /**
     * Topics are addressed by name and pages by a lastFeedId cursor.
     */
    interface FeedTopicRelatedPresenter{
        void getFeedTopicRelatedList(String topicName, long lastFeedId, int pageSize);
        void getFeedTopicRelatedListMore(String topicName, long lastFeedId, int pageSize);
        void getFeedShare(long feedId,int position);
    }

    public interface SearchView extends BaseView{
        void onSearchSuccess(SearchResult.Result result);
        void onSearchMoreSuccess(SearchResult.Result result);
        void onSearchError(String message);
        void onSearchMoreError(String message);
    }

    /**
     * Both calls take the keyword together with pageSize and an index.
     */
    interface SearchPresenter {
        void search(String keyword, int pageSize, int index);
        void searchMore(String keyword, int pageSize, int index);
    }

    public interface SearchHomeView extends BaseView{
        void onSearchSuccess(SearchHomeResult.Result result);
        void onSearchMoreSuccess(SearchHomeResult.Result result);
        void onSearchError(String message);
        void onSearchMoreError(String message);
    }

    /**
     * Keyed by userId instead of a keyword, with no index parameter.
     */
    interface SearchHomePresenter {
        void searchHome(long userId, int pageSize);
        void searchHomeMore(long userId, int pageSize);
    }

    /**
     * Follow and unfollow failures are reported per row, through followError and unFollowError
     * with the position, rather than through onError.
     */
    public interface MessageFollowView extends BaseView{
        void getMFollowSuccess(FollowInfoResult.Result result);
        void getMFollowError(String message);
        void followSuccess(int position);
        void unFollowSuccess(int position);
        void followError(int position);
        void unFollowError(int position);
    }

    /**
     * The only presenter interface in this contract that is declared public.
     */
    public interface MessageFollowPresenter{
        void getMessageFollowInfo(long userId, int pageSize, int index);
        void follow(long followUserId,int position);
        void unFollow(long unFollowUserId,int position);
    }

    public interface ChatReportView extends BaseView{
        void onShieldUserSuccess();
        void onChatReportSuccess();
    }

    /**
     * Both calls take boxed Long user ids. chatReport also takes an int type code.
     */
    interface ChatReportPresenter{
        void shieldUser(Long userId);
        void chatReport(Long fromUserId,int typeCode);
    }

    /**
     * The list callbacks split first-page and load-more results. feedBackSuccess reports that a
     * submission was sent and carries no data.
     */
    public interface feedBackView extends BaseView{
        void getFeedbackListSuccess(FeedbackResult.Result result);
        void getFeedbackListFailure(String errorMessage);
        void getFeedbackListLoadMoreSuccess(FeedbackResult.Result result);
        void getFeedbackListLoadMoreFailure(String error);
        void feedBackSuccess();
    }

    /**
     * The whole BlackListBean arrives in one callback, and there is no load-more variant. Removing
     * an entry reports back the row position.
     */
    public interface BlackListView extends BaseView{
        void getBlackListSuccess(BlackListBean result);
        void getBlackListFailure(String errorMessage);
        void delBlackListSuccess(int position);
        void delBlackListFailure(String errorMessage);
    }

    interface feedBackPresenter{
        void getFeedbackList(Long userId,int index,int size);
        void getFeedbackListLoadMore(Long userId,int index,int size);
        void feedBack(Long userId,String content);
    }

    /**
     * delBlackList takes userId as an int, while most other user ids in this contract are long or
     * Long.
     */
    interface BlackListPresenter{
        void getBlackList(int index,int size);
        void delBlackList(int userId,int position);
    }

    /**
     * needAppendPhone is a third login outcome besides success and failure, and it also carries
     * the LoginResult. refreshCodeContent passes text with an isAlerted flag.
     */
    public interface loginView extends BaseView{
        void loginSuccess(LoginResult loginResult);
        void loginFailure(String errorMessage);
        void needAppendPhone(LoginResult loginResult);
        void getCodeSuccess(String message);
        void refreshCodeContent(String content, boolean isAlerted);
    }

    /**
     * thirdPartyLogin takes platform, source, expiry and birthday as boxed values, so each may be
     * null. getCode also takes type and sign as boxed Integers.
     */
    interface LogintPresenter{
        void login(String phone,String code,String inviteCode,String deviceId);
        void getCode(String phone,String lang,Integer type,Integer sign);
        void thirdPartyLogin(String openId,Integer platform,Integer source,String nickName,String avatar,String token,Long expire,
                             String unionId,Long birthday,String city,String province,String country,String inviteCode);
    }

    public interface MainView extends BaseView{
        void checkUpdateSuccess(CheckUpdateResult.Result result);
        void setUnreadNum(long num);
        void getGlobalInfoSuccess(GlobalInfoData.Result data);
    }

    /**
     * checkUpdate sends the caller's version code. refreshToken has no matching MainView callback.
     */
    interface checkUpdatePresenter{
        void checkUpdate(int versionCode);
        void getGlobalInfo();
        void refreshToken();
    }

    public interface GoldView extends BaseView{
        void getGoldSuccess(GoldMainResult result);
        void getGoldDetailsSuccess(GoldDetailsResult result);
    }

    /**
     * Gold details are paged by an id plus a page number.
     */
    interface GoldPresenter{
        void getGoldResult();
        void getGoldDetails(long id,int page);
    }

    /**
     * getCodeSuccess carries an isAlerted flag, matching the one AccountPresenter.getCode takes.
     */
    public interface AccountView extends BaseView{
        void getAccountSuccess(List<AccountListResult> result);
        void getCodeSuccess(String message, boolean isAlerted);
        void updatePhoneSuccess();
        void bindThirdPartySuccess(ThirdBindResult thirdBindResult);
    }

    /**
     * appendPhone has no callback of its own in AccountView. bindThirdParty takes expiry and
     * birthday as boxed Longs.
     */
    interface AccountPresenter{
        void getAccount();
        void getCode(String phone,String lang,Integer appId,Integer type,boolean isAlerted);
        void updatePhone(String phone, String code, String pwd, String terminalId);
        void appendPhone(String phone, String code);
        void bindThirdParty(int source ,int platform ,String openId, String nickName ,
                            String avatar, String accessToken, Long expiresIn,
                            String unionId ,Long birthday, String city, String region,
                            String country, String terminalId);
    }

    /**
     * perfectUserInfoSuccess and editUserInfoSuccess separate the two save flows, and isNameLegal
     * reports the nickname check.
     */
    public interface UserInforChangeView extends BaseView{
        void perfectUserInfoSuccess();
        void editUserInfoSuccess();
        void isNameLegal(boolean isLegal);
    }

    public interface InvitationView extends BaseView{
        void getInvitationCodeSuccess(InvitationCodeResult invitationCodeResult);
        void getInvitationShareUrlSuccess(InvitationShareUrlResult invitationShareUrlResult);
        void commitCodeSuccess();
    }

    /**
     * getInvitationCodeCommit submits a code, and InvitationView.commitCodeSuccess reports the
     * result.
     */
    interface InvitationPresenter {
        void getInvitationCode();
        void getInvitationShareUrl();
        void getInvitationCodeCommit(String InvitationCode);
    }

    interface UserInforChangePresenter{
        void perfectUserInfo(Integer sex,String nickName,String province,String city,Long birthday);
        void updateUserInfo(String nickName,String signature,Long birthday);
        void isLegal(@Nullable String nick);
    }
}
