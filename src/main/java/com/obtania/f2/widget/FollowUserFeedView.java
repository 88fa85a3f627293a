/*
 * Shows one followed user's videos as a horizontal list that sits inside a parent list, keyed by
 * mParentPosition. Page requests go through FollowUserFeedPresenter, and its success callbacks
 * store results in the FollowFeedDataSource singleton. While attached, the view is registered with
 * that singleton, which calls onUserFeedDataChanged, and the view whose mParentPosition matches
 * fills its adapter. Loading more is started by the adapter, delayed by one second and guarded by
 * isRunBottom. The scroll position and offset for each parent position are kept in the data
 * source's maps, so the list can be restored when it is rebuilt; mUserData must be set before any
 * refresh or load-more action runs.
 */
package com.obtania.f2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FollowDetailActivity;
import com.obtania.f2.adapter.FollowUserFeedListAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.FollowUserFeedLoadMoreScrollListener;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreMineListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.FollowFeedDataSource;
import com.obtania.f2.presenter.FollowUserFeedPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ToastUtils;

import java.util.List;

public class FollowUserFeedView extends RelativeLayout implements UserContract.FollowUserFeedListView, OnLoadMoreMineListener,
        FollowUserFeedListAdapter.FollowUserFeedClickListener, ShareSuccessListener, FollowFeedDataSource.IUserFeedDataChanged {

    private static final String TAG = FollowUserFeedView.class.getSimpleName();
    private Context mContext;
    private HomeAttentionResult mUserData;
    private FollowUserFeedPresenter mPresenter;
    private FollowUserFeedListAdapter mFollowUserFeedListAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    //是否正在加载更多，true 时直接返回
    private boolean isRunBottom;
    /**
     * Built once in onFinishInflate, so the same Runnable instance is posted every time.
     */
    private Runnable mLoadMoreAction, mRefreshAction;
    /**
     * Paging cursor taken from each result's getLast() and sent as the start of the next load-more
     * request; a refresh always starts from 0 instead.
     */
    private long mLastTime = 0;
    private BaseFragment mBaseFragment;
    private static final int PAGE_SIZE = 20;
    private View mLoadingView;
    private FollowUserFeedDataListener mFollowUserFeedDataListener;
    /**
     * Stored by setParentRecyclerView and read nowhere else in this class.
     */
    private RecyclerView mParentRecyclerView;

    public FollowUserFeedView(@NonNull Context context) {
        super(context);
    }

    public FollowUserFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowUserFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the children that onFinishInflate looks up by id.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_follow_user_feedlist, this, true);
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    public void setUserData(HomeAttentionResult uerData) {
        this.mUserData = uerData;
    }

    private int mParentPosition;

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.rv_follow_userfeed_list);
        mLoadingView = findViewById(R.id.my_follow_userfeed_loadingview);
        // The adapter is created with whatever mParentPosition holds at this moment, so the data
        // paths below call setParentPosition on it again before they fill it.
        mPresenter = new FollowUserFeedPresenter(this, Injection.provideUserInfoRepository());
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mFollowUserFeedListAdapter = new FollowUserFeedListAdapter(mContext, mParentPosition, this);
        // Runs only for a logged-in user with cached user info; it hides the list, shows the
        // loading view and asks for the first page from cursor 0.
        mRefreshAction = () -> {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                mRecyclerView.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                mPresenter.getFollowFeedListRefresh(mUserData.getUid(), 0L, PAGE_SIZE);
            }
        };
        // When the user is not logged in, no request is made, so isRunBottom is cleared here;
        // otherwise it stays set until the presenter reports success or error for the next page.
        mLoadMoreAction = () -> {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                mPresenter.getFollowFeedListLoadMore(mUserData.getUid(), mLastTime, PAGE_SIZE);
            } else {
                isRunBottom = false;
            }
        };
        initData();
    }

    private void initData() {
        // Called from onFinishInflate and again from setVideoResult whenever it has a non-empty
        // page.
        mRecyclerView.removeAllViews();
        mRecyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFollowUserFeedListAdapter.attachRecyclerView(mRecyclerView);
        mFollowUserFeedListAdapter.setLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new FollowUserFeedLoadMoreScrollListener(mRecyclerView));
        int pos = 0;
        // Restores the scroll state that MyOnScrollListener saved for this parent position,
        // falling back to position 0 and offset 0.
        if (FollowFeedDataSource.getInstance().mScrollPositionMap.containsKey(mParentPosition)) {
            pos = FollowFeedDataSource.getInstance().mScrollPositionMap.get(mParentPosition);
        }
        int offset = 0;
        if (FollowFeedDataSource.getInstance().mScrollOffsetMap.containsKey(mParentPosition)) {
            offset = FollowFeedDataSource.getInstance().mScrollOffsetMap.get(mParentPosition);
        }
        // Only a positive saved offset moves the list, so a row with nothing saved starts at its
        // first item.
        if (offset > 0) {
            mLayoutManager.scrollToPositionWithOffset(pos, offset);
        }
        mRecyclerView.addOnScrollListener(new MyOnScrollListener(mLayoutManager));
        // The list stays hidden behind the loading view until a data callback makes it visible.
        mRecyclerView.setVisibility(INVISIBLE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void setParentRecyclerView(RecyclerView recyclerView) {
        mParentRecyclerView = recyclerView;
    }

    @Override
    public void onFeedClick(VideoInfo videoInfo, int position) {
        FollowDetailActivity.actionStart(mContext, mParentPosition, position);
    }

    @Override
    public void onLoadMoreMine() {
        // Skips the call while the previous load-more is still pending or in flight.
        if (isRunBottom) {
            FLog.d(TAG, "onLoadMore:正在执行，直接返回。。。 ");
            return;
        }
        FLog.d(TAG, "onLoadMore: ");
        isRunBottom = true;
        // The request runs one second later, not right away.
        mRecyclerView.postDelayed(mLoadMoreAction, 1 * 1000);
    }

    @Override
    public void showLoading() {
        mBaseFragment.show_Loading();
    }

    @Override
    public void hideLoading(boolean success) {
        mBaseFragment.dismiss_Loading(success);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration lasts only while the view is attached, so a detached view gets no
        // data-source callbacks.
        FollowFeedDataSource.getInstance().registerCallback(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        FollowFeedDataSource.getInstance().unRegisterCallBack(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onUserFeedDataChanged(int position, HomeAttentionResult result, List<VideoInfo> videoInfoList, int type) {
        // Every registered view hears every change; only the view for the matching parent position
        // reacts.
        if (position == mParentPosition) {
            if (result != null) {
                List<VideoInfo> list = result.getList();
                mLastTime = result.getLast();
                boolean end = result.isEnd();
                if (list != null && list.size() > 0) {
                    // Load-more stays enabled until the server marks the feed as ended.
                    mFollowUserFeedListAdapter.setEnableLoadMore(!end);
                    if (mParentPosition == 0 && list.size() > 1) {
                        FLog.d(TAG, "");
                    }
                    FLog.d(TAG, "setVideoResult mParentPosition:" + mParentPosition + ",list:" + list.size());
                    mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
                    // The adapter gets the full videoInfoList and the type from the data source;
                    // result.getList() only decides whether the page was empty.
                    mFollowUserFeedListAdapter.setList(videoInfoList, type);
                    mRecyclerView.setVisibility(VISIBLE);
                    mLoadingView.setVisibility(GONE);

                } else {
                    // A null or empty result clears the list and retries a full refresh after one
                    // second.
                    mRecyclerView.removeAllViews();
                    mRecyclerView.postDelayed(mRefreshAction, 1 * 1000);
                }
            } else {
                mRecyclerView.removeAllViews();
                mRecyclerView.postDelayed(mRefreshAction, 1 * 1000);
            }
        }
    }

    /**
     * Same decision as onUserFeedDataChanged, but it rebuilds the list setup with initData, shows
     * only this result's own list and reattaches the adapter.
     */
    public void setVideoResult(HomeAttentionResult result) {
        if (result != null) {
            List<VideoInfo> list = result.getList();
            mLastTime = result.getLast();
            boolean end = result.isEnd();
            if (list != null && list.size() > 0) {
                initData();
                mFollowUserFeedListAdapter.setEnableLoadMore(!end);
                if (mParentPosition == 0 && list.size() > 1) {
                    FLog.d(TAG, "");
                }
                FLog.d(TAG, "setVideoResult mParentPosition:" + mParentPosition + ",list:" + list.size());
                mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
                mFollowUserFeedListAdapter.setList(list);
                mFollowUserFeedListAdapter.attachRecyclerView(mRecyclerView);
                mRecyclerView.setVisibility(VISIBLE);
                mLoadingView.setVisibility(GONE);
            } else {
                mRecyclerView.removeAllViews();
                mRecyclerView.postDelayed(mRefreshAction, 1 * 1000);
            }
        } else {
            mRecyclerView.removeAllViews();
            mRecyclerView.postDelayed(mRefreshAction, 1 * 1000);
        }
    }

    @Override
    public void getFollowUserFeedSuccess(HomeAttentionResult result) {
        // The first page is stored in the shared data source before the view reads it.
        FollowFeedDataSource.getInstance().setUserFeedDataList(result);
        List<VideoInfo> list = result.getList();
        mLastTime = result.getLast();
        boolean end = result.isEnd();
        if (list != null && list.size() > 0) {
            FLog.d(TAG, "getFollowUserFeedSuccess mParentPosition:" + mParentPosition + ",list:" + list.size());
            mFollowUserFeedListAdapter.setEnableLoadMore(!end);
            mFollowUserFeedListAdapter.setParentPosition(mParentPosition);
            // The listener is told only when the page holds at least one video.
            if (mFollowUserFeedDataListener != null) {
                mFollowUserFeedDataListener.onFeedDataChange(result);
            }
        }
    }

    @Override
    public void getFollowUserFeedError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
        if (mFollowUserFeedDataListener != null) {
            // A null result tells the listener that the request failed.
            mFollowUserFeedDataListener.onFeedDataChange(null);
        }
    }

    @Override
    public void getFollowUserFeedMoreSuccess(HomeAttentionResult result) {
        // Adds this page to the shared data source.
        FollowFeedDataSource.getInstance().appendUserFeedDataList(result);
        List<VideoInfo> list = result.getList();
        mLastTime = result.getLast();
        boolean end = result.isEnd();
        // The end flag is applied even when the page came back empty.
        mFollowUserFeedListAdapter.setEnableLoadMore(!end);
        if (list != null && list.size() > 0) {
            FLog.d(TAG, "run:正常加载更多！！");
        }
        // Cleared so that the next time the list reaches its end, another page can be requested.
        isRunBottom = false;
    }

    @Override
    public void getFollowUserFeedMoreError(String msg) {
        // The adapter shows its load-more error state, and the flag is cleared so the user can
        // retry.
        mFollowUserFeedListAdapter.loadMoreError();
        isRunBottom = false;
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void getFeedShareSuccess(FeedShareResult.Result result, int position) {
    }

    @Override
    public void shareSuccess(int position) {
    }

    /**
     * Saves, for this parent position, which item is first on screen and a pixel offset each time
     * scrolling stops, so initData can restore them later.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mLayoutManager;
        private int mItemWidth;
        private int mItemMargin;

        public MyOnScrollListener(LinearLayoutManager layoutManager) {
            this.mLayoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //recyclerview 滚动静止
            if (newState == 0) {
                // Total horizontal scroll in pixels since the first item.
                int offset = recyclerView.computeHorizontalScrollOffset();
                int pos = 0;
                if (FollowFeedDataSource.getInstance().mScrollPositionMap.containsKey(mParentPosition)) {
                    pos = FollowFeedDataSource.getInstance().mScrollPositionMap.get(mParentPosition);
                }
                if (mLayoutManager.findFirstVisibleItemPosition() >= 0) {
                    // Stores one past the first visible item; the earlier saved value is kept only
                    // when no item is laid out.
                    pos = mLayoutManager.findFirstVisibleItemPosition() + 1;
                }
                FollowFeedDataSource.getInstance().mScrollPositionMap.put(mParentPosition, pos);
                // Item width and right margin are measured once, from the view at the saved
                // position, and then cached.
                if (mItemWidth <= 0) {
                    View view = mLayoutManager.findViewByPosition(pos);
                    if (view != null) {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                        mItemWidth = view.getWidth();
                        mItemMargin = layoutParams.rightMargin;
                    }
                }
                if (offset > 0 && mItemWidth > 0) {
                    // For example, width 300, offset 750, pos 3 and margin 10: 750 % 300 = 150,
                    // then 300 - 150 = 150, plus 3 * 10 = 30, gives 180. That value is later
                    // passed to scrollToPositionWithOffset.
                    int value = mItemWidth - offset % mItemWidth + pos * mItemMargin;
                    FollowFeedDataSource.getInstance().mScrollOffsetMap.put(mParentPosition, value);
                }
            }
        }
    }

    public void setFollowUserFeedDataListener(FollowUserFeedDataListener listener) {
        mFollowUserFeedDataListener = listener;
    }

    /**
     * Receives the first-page result after a successful fetch, or null after an error.
     */
    public interface FollowUserFeedDataListener {
        void onFeedDataChange(HomeAttentionResult userInfo);
    }
}
