/*
 * Shows one followed user's video feed as a horizontally paged list, with a loading view until
 * data arrives. A presenter fetches pages: refresh starts from time 0, and load-more continues
 * from mLastTime. Its success callbacks hand results to the shared FollowFeedDataSource. The list
 * is filled either through onUserFeedDataChanged, which is registered only while the view is
 * attached to a window, or directly through setVideoResult. Paging callbacks from the layout
 * manager attach and detach players and start the visible video. setUserData, setBaseFragment and
 * setParentPosition must be called before the deferred actions or the loading callbacks run,
 * because those read the stored values.
 */
package com.obtania.f2.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FollowDetailActivity;
import com.obtania.f2.adapter.FollowDetailUserFeedListAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.FollowDetailUserFeedLoadMoreScrollListener;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreMineListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.manager.FollowFeedDataSource;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.FollowUserFeedPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.homerecycleView.ChildViewPagerLayoutManager;
import com.obtania.f2.widget.homerecycleView.OnViewPagerListener;

import java.util.List;

/**
 * 子recyclerview容器
 */
public class FollowDetailUserFeedView extends RelativeLayout implements UserContract.FollowUserFeedListView,
        OnLoadMoreMineListener ,FollowDetailUserFeedListAdapter.FollowUserFeedClickListener,FollowDetailUserFeedListAdapter.OnItemChildClickListener
        , ShareSuccessListener, FollowFeedDataSource.IUserFeedDataChanged{
    private static final String TAG      = FollowDetailUserFeedView.class.getSimpleName();
    /**
     * Number of items requested by each refresh and load-more call.
     */
    private static final int    PAGE_SIZE = 20;
    private RecyclerView                        mParentRecyclerView;
    private FollowUserFeedPresenter             mPresenter;
    private FollowDetailUserFeedListAdapter mFollowUserFeedListAdapter;
    private RecyclerView                        mRecyclerView;
    private View                                mLoadingView;
    private Context                             mContext;
    /**
     * Index of this view in its parent list; it filters data-source callbacks and is passed on to
     * the adapter and the detail activity.
     */
    private int                                 mParentPosition;
    private BaseFragment                        mBaseFragment;
    /**
     * Paging cursor taken from the last response's getLast() and sent as the start of the next
     * load-more; refresh always sends 0 instead.
     */
    private long                                mLastTime = 0;
    private Handler                             mHandler  = new Handler();
    /**
     * True from the moment a load-more is scheduled until its success or error callback, or the
     * not-logged-in branch, clears it; while set, further load-more triggers are ignored.
     */
    private boolean                             isRunBottom;
    private HomeAttentionResult                 mUserData;
    private ChildViewPagerLayoutManager         mLayoutManager;
    /**
     * Set only by onPause and onResume, which the host has to forward; while true, playFirstVideo
     * releases the player instead of starting it.
     */
    private boolean                             isPause;
    private FollowUserFeedDataListener         mFollowUserFeedDataListener;

    public FollowDetailUserFeedView(@NonNull Context context) {
        super(context);
    }

    public FollowDetailUserFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowDetailUserFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Keeps the context, which is later cast to Activity for the finishing check and for sharing,
     * and inflates the child layout with this view as the attached root.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_detail_follow_user_feedlist, this, true);
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    public void setUserData(HomeAttentionResult userData) {
        this.mUserData = userData;
    }

    public void setParentPosition(int parentPosition) {
        this.mParentPosition = parentPosition;
    }

    /**
     * Builds the presenter, the horizontal layout manager, the adapter and the two deferred
     * actions before initData runs, because initData wires the adapter and layout manager into the
     * list.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.rv_follow_userfeed_list);
        mLoadingView = findViewById(R.id.my_follow_userfeed_loadingview);
        mPresenter = new FollowUserFeedPresenter(this, Injection.provideUserInfoRepository());
        mLayoutManager = new ChildViewPagerLayoutManager(mContext, RecyclerView.HORIZONTAL);
        // The adapter is built with mParentPosition as it is at inflation time, so later callbacks
        // push the current value again with setParentPosition before filling the list.
        mFollowUserFeedListAdapter = new FollowDetailUserFeedListAdapter(mContext, mParentPosition, this);
        // Share clicks from items reach this listener, which stores video_Url and reportUid and
        // requests the share info.
        mFollowUserFeedListAdapter.setOnItemChildClickListener(new FollowDetailUserFeedListAdapter.OnItemChildClickListener() {

            @Override
            public void shareClickListener(long feedId, int position, String videoUrl, long uid) {
                video_Url = videoUrl;
                reportUid = uid;
                mPresenter.getFeedShare(feedId, position);
            }

            public void followClickListener(long uid,int position,int isFollow){

            }
        });
        // Reloads from cursor 0 only when logged in and user info exists, hiding the list behind
        // the loading view; otherwise it does nothing. It reads mUserData, so setUserData must
        // have been called.
        mRefreshAction = () -> {
            UserInfo uinfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && uinfo != null) {
                mRecyclerView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getFollowFeedListRefresh(mUserData.getUid(), 0, PAGE_SIZE);
            }
        };
        // Requests the next page from mLastTime. When the user is not logged in it clears
        // isRunBottom, so the guard does not block every later load-more.
        mLoadMoreAction = () -> {
            UserInfo uinfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && uinfo != null) {
                mPresenter.getFollowFeedListLoadMore(mUserData.getUid(), mLastTime, PAGE_SIZE);
            } else {
                isRunBottom = false;
            }
        };
        initData();
    }


    /**
     * Resets the list's children and wiring and shows the loading view. setVideoResult calls it
     * again, so each call adds a further scroll listener and replaces the paging listener.
     */
    private void initData() {
        mRecyclerView.removeAllViews();
        mRecyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFollowUserFeedListAdapter.attachRecyclerView(mRecyclerView);
        mFollowUserFeedListAdapter.setLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new FollowDetailUserFeedLoadMoreScrollListener(mRecyclerView));

        // Paging callbacks: a page that comes into view attaches the player found under
        // R.id.videoplayer, a page that leaves detaches it, and a selected page triggers
        // playFirstVideo.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view, int position) {
                FLog.d(TAG, "onInitComplete");
                JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.videoplayer);
            }

            @Override
            public void onPageRelease(View view, boolean isNext, int position) {
                FLog.d(TAG, "onPageRelease==" + isNext + "==position==" + position);
                JZVideoPlayer.onChildViewDetachedFromWindow(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                FLog.d(TAG, "onPageSelected parent:" + mParentPosition + ",pos:" + position + ",isLast:" + isBottom);
                // mContext is cast to Activity here; when that activity is finishing, no playback
                // is started.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    FLog.d(TAG, "onPageSelected error status return!");
                    return;
                }
                playFirstVideo();
            }
        });

        // INVISIBLE keeps the list's layout space while the loading view covers it until data
        // arrives.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only records state; the current player is not touched, and only the next playFirstVideo call
     * is affected.
     */
    public void onResume() {
        isPause = false;
    }

    public void onPause() {
        isPause = true;
    }

    /**
     * For pos > 0 the scroll is posted 200 ms later on mHandler, while 0 or a negative value
     * scrolls at once. Both paths put the item at offset 0 and then turn on stack-from-end; for
     * example, pos 3 scrolls after 200 ms and pos 0 scrolls immediately.
     */
    public void scrollToPositionWithOffset(int pos) {
        if (pos > 0) {
            mHandler.postDelayed(() -> {
                mLayoutManager.scrollToPositionWithOffset(pos, 0);
                mLayoutManager.setStackFromEnd(true);
            }, 200);
        } else {
            mLayoutManager.scrollToPositionWithOffset(pos, 0);
            mLayoutManager.setStackFromEnd(true);
        }

    }

    /**
     * Acts on the first attached child of the list and casts its holder to FollowUserFeedHolder,
     * so every item must use that holder type. A player that is already playing is left alone.
     * Otherwise the player is registered with JZVideoPlayerManager and then started, or released
     * when paused, and in both cases the video is marked read in the cache under ISREAD_HEAD plus
     * its id.
     */
    public void playFirstVideo() {
        if (mRecyclerView == null) {
            return;
        }
        View parentView = mRecyclerView.getChildAt(0);
        if (parentView != null) {
            if (mRecyclerView.getChildViewHolder(parentView) != null) {
                FollowDetailUserFeedListAdapter.FollowUserFeedHolder holder = (FollowDetailUserFeedListAdapter.FollowUserFeedHolder) mRecyclerView.getChildViewHolder(parentView);
                if (holder.jzVideoPlayer != null && !holder.jzVideoPlayer.isCurrentPlay()) {
                    holder.jzVideoPlayer.getCurrentUrl();
                    JZVideoPlayerManager.setVideoPlayer(holder.jzVideoPlayer);
                    if (isPause) {
                        holder.jzVideoPlayer.release();
                    } else {
                        holder.jzVideoPlayer.startVideo();
                    }
                    DataInitHelper.getInstance().getACache().put(Constants.ISREAD_HEAD + holder.mVideoInfo.getId(), true);
                }

            }
        }
    }

    public void setParentRecyclerView(RecyclerView parentRecyclerView) {
        this.mParentRecyclerView = parentRecyclerView;
    }

    @Override
    public void onFeedClick(VideoInfo videoInfo, int position) {
        // Opens the detail screen with both this view's parent index and the tapped item's index.
        FollowDetailActivity.actionStart(mContext, mParentPosition, position);
    }

    private Runnable mLoadMoreAction;

    /**
     * Debounces load-more: the first trigger sets isRunBottom and runs the request 1000 ms later,
     * and triggers before a callback clears the flag return at once. For example, two triggers 300
     * ms apart produce a single request.
     */
    @Override
    public void onLoadMoreMine() {
        if (isRunBottom) {
            FLog.d(TAG, "onLoadMore:正在执行，直接返回。。。 ");
            return;
        }

        FLog.d(TAG, "onLoadMore: ");
        isRunBottom = true;
        mRecyclerView.postDelayed(mLoadMoreAction, 1000);
    }

    @Override
    public void showLoading() {
        // Delegates to mBaseFragment, which must be set before the presenter calls these loading
        // hooks.
        mBaseFragment.show_Loading();
    }

    @Override
    public void hideLoading(boolean fail) {
        mBaseFragment.dismiss_Loading(fail);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(FApplication.getContext(), errorMsg);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers with the shared data source only while attached, and unregisters on detach, so
        // a detached view gets no data callbacks.
        FollowFeedDataSource.getInstance().registerCallback(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        FollowFeedDataSource.getInstance().unRegisterCallBack(this);
        super.onDetachedFromWindow();
    }


    @Override
    public void onUserFeedDataChanged(int position, HomeAttentionResult feedResult, List<VideoInfo> list, int scrollPosition) {
        if(position == mParentPosition){
            if (feedResult != null) {
                List<VideoInfo> videoInfoList = feedResult.getList();
                mLastTime = feedResult.getLast();
                boolean end = feedResult.isEnd();
                if (videoInfoList != null && videoInfoList.size() > 0) {
                    // Load-more stays enabled only while the server has not reported the end of
                    // the feed.
                    mFollowUserFeedListAdapter.setEnableLoadMore(!end);
                    if (mParentPosition == 0 && videoInfoList.size() > 1) {
                        FLog.d(TAG, "");
                    }
                    FLog.d(TAG, "setVideoResult mParentPosition:" + mParentPosition + ",list:" + videoInfoList.size());
                    mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
                    mFollowUserFeedListAdapter.setList(list,scrollPosition);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                } else {
                    // An empty or null result clears the list and schedules mRefreshAction in one
                    // second, which reloads only when the user is logged in.
                    mRecyclerView.removeAllViews();
                    mRecyclerView.postDelayed(mRefreshAction, 1000);
                }
            }else{
                mRecyclerView.removeAllViews();
                mRecyclerView.postDelayed(mRefreshAction, 1000);

            }
        }
    }

    /**
     * Direct fill path: it rebuilds the list wiring through initData and then fills the adapter
     * with the result's own list. An empty or null result schedules a refresh in one second, as
     * onUserFeedDataChanged does.
     */
    public void setVideoResult(HomeAttentionResult feedResult) {
        if (feedResult != null) {
            List<VideoInfo> videoInfoList = feedResult.getList();
            mLastTime = feedResult.getLast();
            boolean end = feedResult.isEnd();
            if (videoInfoList != null && videoInfoList.size() > 0) {
                initData();
                mFollowUserFeedListAdapter.setEnableLoadMore(!end);
                if (mParentPosition == 0 && videoInfoList.size() > 1) {
                    FLog.d(TAG, "");
                }
                FLog.d(TAG, "setVideoResult mParentPosition:" + mParentPosition + ",list:" + videoInfoList.size());
                mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
                mFollowUserFeedListAdapter.setList(videoInfoList);
                mFollowUserFeedListAdapter.attachRecyclerView(mRecyclerView);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            } else {
                mRecyclerView.removeAllViews();
                mRecyclerView.postDelayed(mRefreshAction, 1000);
            }
        } else {
            mRecyclerView.removeAllViews();
            mRecyclerView.postDelayed(mRefreshAction, 1000);
        }

    }

    @Override
    public void getFollowUserFeedSuccess(HomeAttentionResult homeAttentionResult) {
        FollowFeedDataSource.getInstance().setUserFeedDataList(homeAttentionResult);
        List<VideoInfo> videoInfoList = homeAttentionResult.getList();
        mLastTime = homeAttentionResult.getLast();
        boolean end = homeAttentionResult.isEnd();
        if (videoInfoList != null && videoInfoList.size() > 0) {
            FLog.d(TAG, "getFollowUserFeedSuccess mParentPosition:" + mParentPosition + ",list:" + videoInfoList.size());
            mFollowUserFeedListAdapter.setEnableLoadMore(!end);

            mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
            if(mFollowUserFeedDataListener != null) {
                mFollowUserFeedDataListener.onFeedDataChange(homeAttentionResult);
            }
        }
    }

    @Override
    public void getFollowUserFeedError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
        if(mFollowUserFeedDataListener != null) {
            mFollowUserFeedDataListener.onFeedDataChange(null);
        }
    }

    @Override
    public void getFollowUserFeedMoreSuccess(HomeAttentionResult recommendResult) {
        FollowFeedDataSource.getInstance().appendUserFeedDataList(recommendResult);
        List<VideoInfo> videoInfoList = recommendResult.getList();
        mLastTime = recommendResult.getLast();
        boolean end = recommendResult.isEnd();
        mFollowUserFeedListAdapter.setEnableLoadMore(!end);
        if (videoInfoList != null && videoInfoList.size() > 0) {
            FLog.d(TAG, "run:正常加载更多！！");
        }
        isRunBottom = false;
    }

    @Override
    public void getFollowUserFeedMoreError(String msg) {
        // Shows the adapter's load-more error state and clears the guard, so the next scroll to
        // the end tries again.
        mFollowUserFeedListAdapter.loadMoreError();
        isRunBottom = false;
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    private Runnable mRefreshAction;
    /**
     * Author uid saved by a share click and read back when the share info arrives, together with
     * video_Url.
     */
    private long     reportUid;
    @Override
    public void getFeedShareSuccess(FeedShareResult.Result shareResult, int position) {
        if(null == shareResult){
            return;
        }
        ShareManager.with(((Activity) mContext))
                .shareUrl(shareResult.getShareUrl())
                .shareTitle(shareResult.getTitle())
                .shareImage(shareResult.getShareImage())
                .shareVideoUrl(video_Url)
                .setDescribtion(Constants.SHARE_DEFAULT_STR)
                .setReportUid(reportUid)
                .setShareSuccessListener(this)
                .shareView(mRecyclerView)
                .startShare();
    }



    @Override
    public void shareSuccess(int position) {

    }


    private String video_Url;

    public void setFollowUserFeedDataListener(FollowUserFeedDataListener followUserFeedDataListener) {
        mFollowUserFeedDataListener = followUserFeedDataListener;
    }

    @Override
    public void shareClickListener(long videoId, int position, String video_Url,long uid) {
        mPresenter.getFeedShare(videoId, position);
        this.video_Url = video_Url;
        this.reportUid = uid;
    }

    @Override
    public void followClickListener(long id, int pos, int isConcern) {

    }

    /**
     * Receives the refresh result after a successful refresh with a non-empty list, or null after
     * a refresh error.
     */
    public interface FollowUserFeedDataListener{
        void onFeedDataChange(HomeAttentionResult homeAttentionResult);
    }
}
