/*
 * Shows a paged list of feed entries from followed users, fetched through HomeAttentionPresenter.
 * The first fetch, swipe refresh, refresh(), EventBus events and re-showing an empty list all load
 * page one with cursor 0. Scrolling to the end calls onLoadMore, which asks for the next page
 * using the cursor saved from the last reply. Each reply updates mDataList, the adapter, the
 * shared FollowFeedDataSource singleton, the cursor and whether more pages can load. The fragment
 * registers on EventBus when its view is built and unregisters in onDestroy.
 */
package com.obtania.f2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.FollowUserListAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.FollowFeedDataSource;
import com.obtania.f2.presenter.HomeAttentionPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ScreenUtils;
import com.obtania.f2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页关注
 */
public class FollowFragment extends BaseFragment implements
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    UserContract.HomeAttentionListView,
    FollowUserListAdapter.FollowUserItemClickListener,
    FollowFeedDataSource.IUserFeedDataChanged {
    public String title;
    private static final String TAG = "FollowFragment";

    /**
     * Number of rows asked for by both the first-page and next-page requests.
     */
    private static final int PAGE_SIZE = 20;
    private RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected LinearLayout mLayoutNoneData;
    private HomeAttentionPresenter mPresenter;
    private FollowUserListAdapter mFollowUserListAdapter;
    /**
     * Paging cursor taken from result.getLast() on every reply and passed to getMoreHomeAttention;
     * page-one requests pass 0 instead of this value.
     */
    private long mLastTime = 0;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    /**
     * Set when a load-more is posted and cleared by the load-more failure callback or by a
     * non-null load-more result; while it is set, further onLoadMore calls return at once.
     */
    private boolean isRunTop;

    /**
     * Rows given to the adapter through setList: replaced by a page-one reply, appended to by a
     * load-more reply, cleared by HOME_PAGE_REFRESH.
     */
    private ArrayList<HomeAttentionResult> mDataList = new ArrayList<>();

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLog.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FLog.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_follow, container, false);

        // Pads the main content down by the status bar height so it starts below the status bar.
        setMainViewPaddingTop(view.findViewById(R.id.contentview_main), ScreenUtils.getStatusBarHeight());
        mRecyclerView = view.findViewById(R.id.rv_follow_person);
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        mLayoutNoneData = view.findViewById(R.id.layout_none);
        mLayoutNoneData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mRecyclerView.setNestedScrollingEnabled(false);
        // onCreateView can run again on this instance while the registration lasts until
        // onDestroy, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The runnables below call mPresenter, so they must be built after it.
        mPresenter = new HomeAttentionPresenter(this, Injection.provideUserInfoRepository());

        // Fetches page one only when signed in with user info present; otherwise no callback will
        // come, so the spinner is stopped here.
        refreshTopAction = () -> {
            UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                mPresenter.getHomeAttention(0, PAGE_SIZE);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // Requests the page after mLastTime.
        loadMoreTopAction = () -> {
            UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                mPresenter.getMoreHomeAttention(mLastTime, PAGE_SIZE);
            }
        };

        // Swipe listener with the same check as refreshTopAction, but it runs at once instead of
        // after the one-second delay that onRefresh adds.
        mOnRefreshListener = () -> {
            UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
            if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                mPresenter.getHomeAttention(0, PAGE_SIZE);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        mFollowUserListAdapter = new FollowUserListAdapter(mActivity, this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mFollowUserListAdapter.attachRecyclerView(mRecyclerView);
        // Lets the adapter call onLoadMore when the list reaches its end.
        mFollowUserListAdapter.setLoadMoreListener(this);
        mFollowUserListAdapter.setRecyclerView(mRecyclerView);
        // The spinner shows at once while the first fetch starts one second later.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    /**
     * Only logs the uid and reports the click as handled.
     */
    @Override public boolean onItemClick(long uid) {
        FLog.d(TAG, "onItemClick uid:" + uid);
        return true;
    }

    @Override
    public void onLoadMore() {
        // Stops a second next-page request while one is still waiting for its reply.
        if (isRunTop) {
            FLog.d(TAG, "onLoadMore:正在执行，直接返回。。。 ");
            //上拉加载更多还未拿到数据，return
            return;
        }
        FLog.d(TAG, "onLoadMore: ");
        isRunTop = true;
        mRecyclerView.postDelayed(loadMoreTopAction, 1000);
    }

    /**
     * Sends BaseFragment's refresh to the delayed page-one load.
     */
    @Override public void refresh() {
        super.refresh();
        onRefresh();
    }

    private Runnable refreshTopAction;
    private Runnable loadMoreTopAction;

    @Override
    public void onRefresh() {
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    @Override public void showLoading() {
        show_Loading();
    }

    @Override public void hideLoading(boolean animate) {
        dismiss_Loading(animate);
    }

    @Override public void onError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        FLog.d(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    //刷新数据
    public void refreshData() {
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    /**
     * Redraws all bound rows so they reflect changes made while the fragment was paused.
     */
    @Override public void onResume() {
        if (mFollowUserListAdapter != null) {
            mFollowUserListAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads on being shown only when the adapter holds no rows; a shown list is kept as it
        // is.
        if (!hidden && mFollowUserListAdapter != null) {
            //这些条件决定了界面是否需要刷新
            if (mFollowUserListAdapter.getList() == null || mFollowUserListAdapter.getList()
                    .isEmpty()) {
                onRefresh();
            }
        }
    }

    /**
     * Redraws the rows when a pager makes this page visible, but only once the adapter exists.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mFollowUserListAdapter != null) {
            mFollowUserListAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread because refreshData posts to the RecyclerView; any follow-status
     * change reloads from the first page. A sign-in or sign-out also drops the previous account's
     * rows first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        // Other message types are ignored.
        switch (event.getMsgType()) {
            case USER_FOLLOW_STATUS_CHANGE:
                refreshData();
                break;
            case HOME_PAGE_REFRESH:
                mDataList.clear();
                mFollowUserListAdapter.setList(mDataList);
                refreshData();
                break;
        }
    }

    /**
     * A reply with isEnd() true turns load-more off, so onLoadMore stops firing until a page-one
     * reply turns it on again.
     */
    @Override public void getHomeAttentionMoreCallBackSuccess(HomeAttention.Result result) {
        if (result != null) {
            //append list
            FollowFeedDataSource.getInstance().appendUserDataList(result);
            mLastTime = result.getLast();
            boolean end = result.isEnd();
            mFollowUserListAdapter.setEnableLoadMore(!end);
            isRunTop = false;
            List<HomeAttentionResult> list = result.getList();
            // An empty page still moves the cursor and clears the guard, but adds no rows.
            if (list != null && list.size() > 0) {
                mDataList.addAll(list);
                mFollowUserListAdapter.appendList(result.getList());
                FLog.d(TAG, "run: 正常加载更多！！");
            }
        }
    }

    /**
     * Clearing the guard after marking the error lets the next scroll to the end retry the same
     * cursor.
     */
    @Override public void getHomeAttentionMoreCallBackFailure(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
        mFollowUserListAdapter.loadMoreError();
        isRunTop = false;
    }

    /**
     * The rows already shown stay in place after a failed page-one load.
     */
    @Override public void getHomeAttentionCallBackFailure(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override public void getHomeAttentionCallBackSuccess(HomeAttention.Result result) {

        // The shared source is replaced before the null check, so a null result is passed on too.
        FollowFeedDataSource.getInstance().setUserDataList(result);
        mSwipeRefreshLayout.setRefreshing(false);
        // A null result keeps mDataList and the cursor unchanged, so the check below shows the old
        // rows, or the empty view if there were none.
        if (result != null) {
            mLastTime = result.getLast();
            boolean end = result.isEnd();
            mFollowUserListAdapter.setEnableLoadMore(!end);
            mDataList.clear();
            mDataList.addAll(result.getList());
        }

        // For example, a reply whose list is empty leaves mDataList with size 0, which hides the
        // RecyclerView and shows the no-data layout.
        if (mDataList != null && mDataList.size() > 0) {
            mLayoutNoneData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFollowUserListAdapter.setList(mDataList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutNoneData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the row at position is redrawn; the data, video list and message id are not used here.
     */
    @Override
    public void onUserFeedDataChanged(int position, HomeAttentionResult datas, List<VideoInfo> vList,
        int msgId) {
        mFollowUserListAdapter.notifyItemChanged(position);
    }
}
