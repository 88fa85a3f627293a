/*
 * Shows followed users as a vertically paged RecyclerView, where each page's view holder owns an
 * inner feed list that plays video. Rows come from the FollowFeedDataSource singleton.
 * FollowUserPresenter calls back with a page of results, which is written into that singleton,
 * read back into mDataList and handed to the adapter. Refresh and load-more requests are Runnables
 * posted with a one-second delay, and isRunTop keeps load-more calls from overlapping. Playback,
 * scrolling, resume and pause reach only the holder of the RecyclerView's child at index 0.
 */
package com.obtania.f2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.FollowDetailUserListAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.FollowFeedDataSource;
import com.obtania.f2.presenter.FollowUserPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.tools.JZVideoPlayerStandard;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.homerecycleView.OnViewPagerListener;
import com.obtania.f2.widget.homerecycleView.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注
 */
public class FollowDetailFragment extends BaseFragment implements OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, UserContract.FollowUserListView, UserContract.HomeAttentionListView,
        FollowDetailUserListAdapter.FollowUserItemClickListener , FollowFeedDataSource.IUserFeedDataChanged{
    private static final String TAG = "FollowDetailFragment";
    /**
     * Page size sent with both the first-page request and every load-more request.
     */
    private static final int PAGE_SIZE = 20;

    public String title;
    /**
     * Index of the outer user page to open at, read from the "userPos" argument.
     */
    public int mPositionUser = 0; //当前position
    /**
     * Index passed to the inner feed list of the child at index 0, read from the "feedPos"
     * argument.
     */
    public int mPositionFeed = 0; //当前postion 中的视频列表的position
    //监听视频单列滑动的辅助类
    private ViewPagerLayoutManager mLayoutManager;
    //关注列表
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    protected LinearLayout mLayoutNoneData;

    private View mMainLayout;
    /**
     * Cursor for load more, taken from result.getLast() on each success; it stays 0 until then,
     * and refresh always requests with 0.
     */
    private long mLastTime = 0;
    //数据
    private ArrayList<HomeAttentionResult> mDataList = new ArrayList<>();
    //关注列表adapter
    private FollowDetailUserListAdapter mFollowUserListAdapter;
    //swipe refresh
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Attached to the SwipeRefreshLayout, so a swipe requests the first page at once, without the
     * one-second delay or the video release that refreshTopAction does.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private Handler mHandler = new Handler();
    private Runnable loadMoreTopAction;
    private Runnable refreshTopAction;
    /**
     * Set by onLoadMore and cleared by a load-more success with a non-null result or by a
     * load-more error; while it is true, further onLoadMore calls return early.
     */
    private boolean isRunTop;
    private FollowUserPresenter mPresenter;

    /**
     * Stores both positions under "userPos" and "feedPos" for onCreate; for example,
     * newInstance(3, 5) opens on the fourth user page and asks its feed for item 5.
     */
    public static FollowDetailFragment newInstance(int userPos, int feedPos) {
        FollowDetailFragment followDetailFragment = new FollowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userPos", userPos);
        bundle.putInt("feedPos", feedPos);
        followDetailFragment.setArguments(bundle);
        return followDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLog.d(TAG, "onCreate");
        // getArguments() must be non-null here, which holds when the fragment is made through
        // newInstance; a missing key reads as 0.
        mPositionUser = getArguments().getInt("userPos", 0);
        mPositionFeed = getArguments().getInt("feedPos", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FLog.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_follow_detail, container, false);
        mIvBack = view.findViewById(R.id.iv_back);
        mRecyclerView = view.findViewById(R.id.rv_follow_person);
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);

        mLayoutNoneData = view.findViewById(R.id.layout_none);
        mLayoutNoneData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The back button closes the whole host activity, not only this fragment.
        mIvBack.setOnClickListener(v -> {
            mActivity.finish();
        });
        mMainLayout = view.findViewById(R.id.contentview_main);
        // Paired with the unregister in onDestroy; a re-created view must not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made on each view creation, with this fragment as its view.
        mPresenter = new FollowUserPresenter(this, Injection.provideUserInfoRepository());

        // Does nothing unless the user is logged in and user info is present; otherwise it
        // releases every player and then requests the first page with cursor 0.
        refreshTopAction = () -> {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                // 停止所有视频播放
                JZVideoPlayerStandard.releaseAllVideos();
                mPresenter.getFollowListTop(0, PAGE_SIZE);
            }
        };
        loadMoreTopAction = () -> {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                // mLastTime is read when the action runs, one second after it was posted, not when
                // onLoadMore fired.
                mPresenter.getFollowListLoadMoreTop(mLastTime, PAGE_SIZE);
            }
        };

        mOnRefreshListener = () -> {
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                mPresenter.getFollowListTop(0, PAGE_SIZE);
            }
        };

        // 创建adapter
        mFollowUserListAdapter = new FollowDetailUserListAdapter(mActivity, this, this);
        /**
         * 初始化listview
         */
        mLayoutManager = new ViewPagerLayoutManager(mActivity, LinearLayoutManager.VERTICAL);
        // onPageSelected is the only one of these callbacks that does more than log.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view, int position) {
                FLog.d(TAG, "onInitComplete");
            }

            @Override
            public void onPageRelease(View view, boolean isNext, int position) {
                FLog.d(TAG, "onPageRelease:" + isNext + ",position:" + position);
            }

            @Override
            public void onPageSelected(int position, boolean isLast) {
                FLog.d(TAG, "onPageSelected pos:" + position + ",isLast:" + isLast);
                // Page callbacks can arrive while the activity is gone or closing, so playback is
                // not started then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    FLog.d(TAG, "onPageSelected error status return!");
                    return;
                }

                playFirstVideo();
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mFollowUserListAdapter.attachRecyclerView(mRecyclerView);
        mFollowUserListAdapter.setLoadMoreListener(this);
        // Rows already held by the singleton are shown at once, without a network call from this
        // fragment.
        mDataList = FollowFeedDataSource.getInstance().getDataList();
        mFollowUserListAdapter.setList(mDataList);
        mFollowUserListAdapter.setRecyclerView(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        // 列表尚未布局时延迟滚动到目标位置
        if (mPositionUser > 0) {
            // A positive user index waits 200 ms for layout before the outer scroll, and a
            // positive feed index waits 200 ms more; newInstance(3, 5) therefore reaches its feed
            // item about 400 ms after view creation.
            mHandler.postDelayed(() -> {
                mLayoutManager.scrollToPositionWithOffset(mPositionUser, 0);
                // Stack-from-end is switched on only after the jump to the target page.
                mLayoutManager.setStackFromEnd(true);
                if (mPositionFeed > 0) {
                    mHandler.postDelayed(() -> scrollToPositionWithOffset(mPositionFeed), 200);
                } else {
                    scrollToPositionWithOffset(mPositionFeed);
                }
            }, 200);
        } else {
            // Index 0 needs no wait for the outer list, so only a positive feed index is delayed.
            mLayoutManager.scrollToPositionWithOffset(mPositionUser, 0);
            mLayoutManager.setStackFromEnd(true);
            if (mPositionFeed > 0) {
                mHandler.postDelayed(() -> scrollToPositionWithOffset(mPositionFeed), 200);
            } else {
                scrollToPositionWithOffset(mPositionFeed);
            }
        }
    }

    /**
     * Casts the holder of child 0 to ContentHolder, so every child the adapter places at index 0
     * must be that type; with no children it returns without playing.
     */
    public void playFirstVideo() {
        if (mRecyclerView == null) return;
        View img = mRecyclerView.getChildAt(0);
        if (img != null && mRecyclerView.getChildViewHolder(img) != null) {
            FollowDetailUserListAdapter.ContentHolder holder = (FollowDetailUserListAdapter.ContentHolder) mRecyclerView.getChildViewHolder(img);
            holder.mFeedListView.playFirstVideo();
        }
    }

    /**
     * Uses the same child-0 lookup as playFirstVideo and forwards the index to that holder's inner
     * feed list.
     */
    public void scrollToPositionWithOffset(int position) {
        if (mRecyclerView == null) return;
        View img = mRecyclerView.getChildAt(0);
        if (img != null && mRecyclerView.getChildViewHolder(img) != null) {
            FollowDetailUserListAdapter.ContentHolder holder = (FollowDetailUserListAdapter.ContentHolder) mRecyclerView.getChildViewHolder(img);
            holder.mFeedListView.scrollToPositionWithOffset(position);
        }
    }

    /**
     * Forwards resume to the inner feed list of child 0 only.
     */
    public void childOnResume() {
        if (mRecyclerView == null) return;
        View img = mRecyclerView.getChildAt(0);
        if (img != null && mRecyclerView.getChildViewHolder(img) != null) {
            FollowDetailUserListAdapter.ContentHolder holder = (FollowDetailUserListAdapter.ContentHolder) mRecyclerView.getChildViewHolder(img);
            holder.mFeedListView.onResume();
        }
    }

    /**
     * Forwards pause to the inner feed list of child 0 only.
     */
    public void childOnPause() {
        if (mRecyclerView == null) return;
        View img = mRecyclerView.getChildAt(0);
        if (img != null && mRecyclerView.getChildViewHolder(img) != null) {
            FollowDetailUserListAdapter.ContentHolder holder = (FollowDetailUserListAdapter.ContentHolder) mRecyclerView.getChildViewHolder(img);
            holder.mFeedListView.onPause();
        }
    }

    @Override
    public boolean onItemClick(long uid) {
        FLog.d(TAG, "onItemClick uid:" + uid);
        // Logs the user id and returns true; no navigation happens here.
        return true;
    }

    @Override
    public void onLoadMore() {
        if (isRunTop) {
            FLog.d(TAG, "onLoadMore:正在执行，直接返回。。。 ");
            return;
        }
        FLog.d(TAG, "onLoadMore: ");
        isRunTop = true;
        // The request goes out one second later through loadMoreTopAction.
        mRecyclerView.postDelayed(loadMoreTopAction, 1000);
    }

    @Override
    public void onRefresh() {
        //刷新
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isFinish) {
        dismiss_Loading(isFinish);
    }

    @Override
    public void getFollowUserListError(String msg) {
        // 隐藏swipe刷新
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    /**
     * Results arriving through HomeAttentionListView are ignored by this and the next three
     * callbacks.
     */
    @Override
    public void getHomeAttentionCallBackSuccess(HomeAttention.Result result) {

    }

    @Override
    public void getHomeAttentionCallBackFailure(String message) {

    }

    @Override
    public void getHomeAttentionMoreCallBackSuccess(HomeAttention.Result result) {

    }

    @Override
    public void getHomeAttentionMoreCallBackFailure(String message) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FLog.d(TAG, "onDestroy");
        // Paired with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 数据源变化，刷新数据
     */
    public void refreshData() {
        // Uses the same delayed action as onRefresh, so all players are released before the first
        // page is reloaded.
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts 700 ms later, while childOnResume runs immediately.
        mHandler.postDelayed(() -> {
            playFirstVideo();
        }, 700);
        childOnResume();
    }

    @Override
    public void onPause() {
        // Every player is released before the inner list is paused and before the superclass pause
        // runs.
        JZVideoPlayerStandard.releaseAllVideos();
        childOnPause();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        // Only USER_FOLLOW_STATUS_CHANGE triggers a reload; every other event type is ignored.
        switch (event.getMsgType()) {
            case USER_FOLLOW_STATUS_CHANGE:
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void getFollowUserListSuccess(HomeAttention.Result result) {
        // Replaces the singleton's rows, then rebinds mDataList to the list the singleton returns.
        FollowFeedDataSource.getInstance().setUserDataList(result);
        mDataList = FollowFeedDataSource.getInstance().getDataList();
        //数据请求成功
        mSwipeRefreshLayout.setRefreshing(false);
        // 设置lastTime
        if (result != null) {
            mLastTime = result.getLast();
            boolean end = result.isEnd();
            // When the server reports the end, load more is switched off until a later result
            // turns it back on.
            mFollowUserListAdapter.setEnableLoadMore(!end);
        }
        // A null or empty list hides the RecyclerView and shows the empty-state layout instead.
        if (mDataList != null && mDataList.size() > 0) {
            mLayoutNoneData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFollowUserListAdapter.setList(mDataList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutNoneData.setVisibility(View.VISIBLE);
        }
        // Waits 300 ms so the new rows can bind before child 0 starts playing.
        mHandler.postDelayed(() -> {
            playFirstVideo();
        }, 300);
    }

    @Override
    public void onUserFeedDataChanged(int position, HomeAttentionResult result, List<VideoInfo> videoList, int videoPosition) {
        // Only the outer row at that position is rebound; the feed and video arguments are not
        // used here.
        mFollowUserListAdapter.notifyItemChanged(position);
    }

    @Override
    public void getFollowUserListMoreSuccess(HomeAttention.Result result) {
        // The append runs before the null check, so the data source gets the call even when result
        // is null.
        FollowFeedDataSource.getInstance().appendUserDataList(result);
        mDataList = FollowFeedDataSource.getInstance().getDataList();

        // A null result returns before isRunTop is cleared, so later onLoadMore calls keep
        // returning early.
        if (result == null) {
            return;
        }

        // 设置lastTime
        mLastTime = result.getLast();
        boolean end = result.isEnd();
        mFollowUserListAdapter.setEnableLoadMore(!end);
        isRunTop = false;
        List<HomeAttentionResult> appendList = result.getList();
        // An empty page keeps the adapter's current list, although the cursor and load-more flag
        // are already updated.
        if (appendList == null || appendList.size() <= 0) {
            return;
        }
        mFollowUserListAdapter.setList(mDataList);
        FLog.d(TAG, "run: 正常加载更多！！");
    }

    @Override
    public void getFollowUserListMoreError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
        // Marks the load-more row as failed and clears the guard so the next onLoadMore can try
        // again.
        mFollowUserListAdapter.loadMoreError();
        isRunTop = false;
    }
}
