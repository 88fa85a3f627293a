/*
 * Shows a vertical, page-at-a-time feed of videos and plays the one on screen. The presenter
 * fetches pages of VideoInfo, the view callbacks here replace or append the adapter's list, and
 * playFirstVideo then starts the top child's player. Paging state is shared by pull-to-refresh,
 * pull-up load-more and scroll preloading: last is the cursor, end is a busy or no-more flag, and
 * pullType is passed through. Lifecycle and visibility callbacks set isPause and release or
 * restart playback. EventBus events update follow status and comment counts or trigger a refresh;
 * registration happens in onCreateView and removal in onDestroy.
 */
package com.obtania.f2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.SearchHomeActivity;
import com.obtania.f2.adapter.HomeVideoRecyclerViewAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.GetVideoList;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.HomePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.SharedPrefsUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.FBottomNavigationView;
import com.obtania.f2.widget.homerecycleView.DividerItemDecoration;
import com.obtania.f2.widget.homerecycleView.OnViewPagerListener;
import com.obtania.f2.widget.homerecycleView.ViewPagerLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 * 首页 - 上刷下刷
 */

public class HomeFragment extends BaseFragment implements UserContract.HomeView, HomeVideoRecyclerViewAdapter.OnItemChildClickListener , ShareSuccessListener{

    /**
     * Returns a new fragment with an empty arguments bundle, so no parameters are passed in.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Number of items requested in every presenter list call, both refresh and load-more.
     */
    private static final int PAGE_SIZE = 20;

    private HomePresenter mPresenter;
    /**
     * Used only to run playFirstVideo 500 ms after a list update, so the RecyclerView has laid out
     * the new children before child 0 is read.
     */
    private final MyHandler mMyHandler = new MyHandler();

    @BindView(R.id.home_f2videoplaer_recyclerview)
    public RecyclerView mVideoRecyclerView;

    private ViewPagerLayoutManager mLayoutManager;

    protected HomeVideoRecyclerViewAdapter mVideoListAdapter;

    private DividerItemDecoration vDividerItemDecoration = null;

    /**
     * These three are captured on a share click and read later, when the share result and
     * share-success callbacks arrive.
     */
    private String video_Url;
    private long reportUid;
    private int sharePosition;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private Unbinder mUnbinder;

    /**
     * True while the fragment is paused or hidden; playFirstVideo then releases the top player
     * instead of starting it.
     */
    private boolean isPause;

    @BindView(R.id.search)
    public View searchView;

    /**
     * loading page end flag
     */
    private boolean end;
    /**
     * loading page last id
     */
    private long last = 0;

    /**
     * Passed with every list request. refreshData sets it from its caller, and the pull-to-refresh
     * listener puts a value of 1 back to 0 after one use.
     */
    private int pullType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The isRegistered check stops a second register call, which EventBus rejects, when the
        // view is recreated while the registration from an earlier onCreateView is still held
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only here, and refreshData does nothing while it is null, so
        // the first request at the end of this method is the earliest one.
        mPresenter = new HomePresenter(this, Injection.provideUserInfoRepository());

        mVideoListAdapter = new HomeVideoRecyclerViewAdapter(getActivity(), this);
        // The callbacks below attach a player when the first page appears, detach it when a page
        // leaves, and start playback plus a page-view report when a page settles.
        mLayoutManager = new ViewPagerLayoutManager(FApplication.getContext(), OrientationHelper.VERTICAL);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView, int postion) {
                FLog.d(TAG, "onInitComplete");
                //自动播放第一条视频的逻辑
                JZVideoPlayer.onChildViewAttachedToWindow(itemView, R.id.videoplayer);
            }

            @Override
            public void onPageRelease(View itemView, boolean isNext, int position) {
                FLog.d(TAG, "onPageRelease==" + isNext + "==position==" + position);
                //释放 View
                JZVideoPlayer.onChildViewDetachedFromWindow(itemView);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                FLog.d(TAG, "onPageSelected==" + position + "==isBottom==" + bottom);
                //播放第postion条视频的逻辑
                if (getActivity() == null || getActivity().isFinishing()) {
                    FLog.d(TAG, "onPageSelected error status return!");
                    return;
                }
                // Child 0 is taken as the page now shown, so playback starts on the newly selected
                // item.
                playFirstVideo();
                UserInfo info = FApplication.getInstance().getUserInfo();
                LoginHelper.getInstance();
                // Page views are reported only for logged-in users. The single-slot feedIds array
                // is reused, so each call overwrites the previous id.
                if (LoginHelper.isLogin() && info != null) {
                    long id = mVideoListAdapter.getHomeList().get(position).getId();
                    feedIds[0] = id;
                    FLog.d(TAG, "feedIds[0]==" + feedIds[0] + "==position==" + position);
                    mPresenter.feedPV(feedIds);
                }
            }

        });
        mVideoRecyclerView.setLayoutManager(mLayoutManager);
        //分割线
        vDividerItemDecoration = new DividerItemDecoration(getContext(), 1, 1, getResources().getColor(R.color.black));
        ((SimpleItemAnimator) mVideoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mVideoRecyclerView.addItemDecoration(vDividerItemDecoration);
        mVideoListAdapter.attachRecyclerView(mVideoRecyclerView);
        //下拉刷新，重新加载最新数据
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A pull-down restarts from cursor 0 with the current pullType. A pullType of 1
            // applies to this one refresh only.
            last = 0;
            mPresenter.getHomeVideoListRefresh(last, PAGE_SIZE, pullType);
            if (pullType == 1) {
                pullType = 0;
            }
        });
        //上拉加载
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态 （调用此方法之后，数据已经加载完之后，又重新添加数据了回调到onLoadmore事件）
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //上拉加载更多的逻辑
            if (!end) {
                end = true;
                // The next page starts one past the stored cursor; for example, last 57 from the
                // previous page requests 58.
                mPresenter.getHomeVideoListLoadMore(last + 1, PAGE_SIZE, pullType);
            } else {
                ToastUtils.showToast(getContext(), "已经拉到底了.");
                refreshlayout.finishLoadMore();
            }
        });
        // Initial load with pullType 0.
        refreshData(0);
        //滚动时弹出登录提示并预加载下一页
        mVideoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果未登录，则提交登录弹窗按钮
                if (mLayoutManager.findFirstVisibleItemPosition() > 2
                        && FApplication.getInstance().isCanShowLoginDialog // 允许展示登录对话框
                        && !LoginHelper.isLogin() // 且未登录
                        && !SharedPrefsUtils.getBooleanPreference(getContext(), "HAD_SHOW_HOME_GUIDE", false)) { // 且未展示过
                    //登录弹窗
                    showloginDialog();
                }
                //滑动到页面底部
                if (mLayoutManager.findLastVisibleItemPosition() >= (mLayoutManager.getItemCount() - 3) // 如果已经滑动到最后3条video了
                        && dy > 10// 仅仅向上滑动的时候
                        && !end) { // 且非末页
                    end = true;
                    mPresenter.getHomeVideoListLoadMore(last + 1, PAGE_SIZE, pullType);
                }
            }
        });
        searchView.setOnClickListener(v -> {
            SearchHomeActivity.actionStart(mActivity);
        });
    }

    public AlertDialog loginAlertDialog;

    public void showloginDialog() {
        // The preference is written first because onScrolled keeps firing and would otherwise call
        // this again.
        SharedPrefsUtils.setBooleanPreference(getContext(), "HAD_SHOW_HOME_GUIDE", true);
        // The dialog object is reused, but its content view is inflated again and its click
        // listeners rebound on each call.
        if (loginAlertDialog == null) {
            loginAlertDialog = new AlertDialog.Builder(getContext(), R.style.my_dialog).create();
        }
        View v = View.inflate(getContext(), R.layout.item_login_dialog, null);
        loginAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        ImageView close = v.findViewById(R.id.login_dialog_close_img);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        loginAlertDialog.setView(v, 0, 0, 0, 0);
        close.setOnClickListener(v1 -> loginAlertDialog.dismiss());
        tv_cancel.setOnClickListener(v12 -> loginAlertDialog.dismiss());
        tv_ok.setOnClickListener(v13 -> {
            loginAlertDialog.dismiss();
            getContext().startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
        });
        loginAlertDialog.show();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag and restarts the top video if it is not already playing.
        isPause = false;
        playFirstVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers show and hide done through fragment transactions, which do not go through onPause
        // or onResume.
        if (hidden) {
            isPause = true;
            //其他fragment叠加上，暂停播放
            if (JZVideoPlayerManager.getVideoPlayer() != null) {
                JZVideoPlayer.releaseAllVideos();
            }
        } else {
            //从其他fragment中返回，从新播放
            isPause = false;
            playFirstVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        //回到桌面暂停播放
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
            mVideoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refresh() {
        super.refresh();
        //重置last参数,重新拉取最新数据
        last = 0;
        refreshData(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreateView. Events can still arrive after
        // onDestroyView, when bound views are null, which is why handlers check refreshLayout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the three bound views; later presenter callbacks check them for null
        // before use.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void playFirstVideo() {
        // Returns when views are unbound, for example when a delayed call runs after
        // onDestroyView.
        if (mVideoRecyclerView == null) {
            return;
        }
        View itemView = mVideoRecyclerView.getChildAt(0);
        // Child 0 is read as the current page. Every child holder is cast to F2ViewHolder.
        if (itemView != null && mVideoRecyclerView.getChildViewHolder(itemView) != null) {
            HomeVideoRecyclerViewAdapter.F2ViewHolder vh = (HomeVideoRecyclerViewAdapter.F2ViewHolder) mVideoRecyclerView.getChildViewHolder(itemView);
            // A player that is already playing is left alone, so repeated calls from resume, page
            // selection and the delayed post do not restart it.
            if ((vh.jzVideoPlayer != null) && (vh.jzVideoPlayer.isCurrentPlay() == false)) {
                vh.jzVideoPlayer.getCurrentUrl();
                // The player is registered as the current one before it starts or is released, so
                // the global releaseAllVideos calls reach it.
                JZVideoPlayerManager.setVideoPlayer(vh.jzVideoPlayer);//将新的普通试频UIJzvd设置给JZVideoPlayerManager作为下一个页面的UIJzvd
                if (isPause) {
                    vh.jzVideoPlayer.release();
                } else {
                    vh.jzVideoPlayer.startVideo();
                }
            }
        }
    }


    @Override
    public void getHomeVideoListLoadMoreSuccess(GetVideoList.VideoList videoList) {
        // The load-more footer is finished before the null check, so it never stays spinning on an
        // empty response.
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
        if (null == videoList)
            return;
        // The server's cursor becomes the base for the next request; lastSize is only logged.
        last = videoList.getLast();
        List<VideoInfo> list = videoList.getList();
        if (null != list && list.size() > 0) {
            int lastSize = mVideoListAdapter.getItemRealCount();
            mVideoListAdapter.appendList(list);
            FLog.d(TAG, "run: 正常加载更多！！==" + lastSize);
        }

        // Takes the server's end flag; false lets the next pull or scroll trigger request again.
        end = videoList.isEnd();
        mMyHandler.postDelayed(() -> {
            playFirstVideo();
        }, 500);
    }

    @Override
    public void getHomeVideoListLoadMoreError(String message) {
        hideLoading(false);
        if (refreshLayout != null)
            refreshLayout.finishLoadMore(); //// 加载数据结束（数据完全加载完毕之后必须手动/自动调用此方法）
        // Clearing end after a failure allows a retry by pulling or scrolling.
        end = false;
        ToastUtils.showToast(FApplication.getContext(), message);
    }

    @Override
    public void getHomeVideoListRefreshSuccess(GetVideoList.VideoList videoList) {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        // The spinner is stopped first; a finishing activity then skips all list changes.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (videoList != null) {
            List<VideoInfo> list = videoList.getList();
            end = videoList.isEnd();
            last = videoList.getLast();
            // A non-empty page replaces the whole list and shows it; an empty page hides the list.
            if (null != list && list.size() > 0) {
                if (mVideoRecyclerView != null)
                    mVideoRecyclerView.setVisibility(View.VISIBLE);
                mVideoListAdapter.setList(list);
            } else if (mVideoRecyclerView != null) {
                mVideoRecyclerView.setVisibility(View.GONE);
            }
        }
        mMyHandler.postDelayed(() -> {
            playFirstVideo();
            // The guide flag is read from ACache under the same key name that the login dialog
            // stores in SharedPreferences. When it is unset, SHOW_GUIDE_PAGE is posted on every
            // successful refresh.
            boolean showGuide = DataInitHelper.getInstance().getACache().getAsBoolean("HAD_SHOW_HOME_GUIDE");
            FLog.d(TAG, "HAD_SHOW_HOME_GUIDE" + showGuide);
            if (!showGuide) {
                EventBus.getDefault().post(new AppEvent(AppEvent.Type.SHOW_GUIDE_PAGE));
            }
        }, 500);
    }

    @Override
    public void getHomeVideoListRefreshError(String message) {
        hideLoading(false);
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        if (getActivity() == null || getActivity().isFinishing()) {
            FLog.d(TAG, "getHomeVideoListRefreshSuccess error status return!");
            return;
        }
        ToastUtils.showToast(FApplication.getContext(), message);
        // A failed refresh hides the list after showing the message.
        if (mVideoRecyclerView != null)
            mVideoRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void followSuccess(int position) {
        // The follow status at the given position is set to 1 here and to 0 in unFollowSuccess,
        // and then the whole list is rebound.
        VideoInfo info = mVideoListAdapter.getHomeList().get(position);
        info.setFollowStatus(1);
        mVideoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void unFollowSuccess(int position) {
        VideoInfo info = mVideoListAdapter.getHomeList().get(position);
        info.setFollowStatus(0);
        mVideoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFeedShareSuccess(FeedShareResult.Result result, int position) {
        if (result != null) {
            ShareManager.with(getActivity())
                    .shareUrl(result.getShareUrl())
                    .shareTitle(result.getTitle())
                    .shareImage(result.getShareImage())
                    .shareVideoUrl(video_Url)
                    .setDescribtion(Constants.SHARE_DEFAULT_STR)
                    .setReportUid(reportUid)
                    .setShareSuccessListener(this)
                    .shareView(refreshLayout)
                    .startShare();
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isComplete) {
        dismiss_Loading(isComplete);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(FApplication.getContext(), errorMessage);
    }

    /**
     * A single-slot buffer reused for each page-view report in onPageSelected.
     */
    private long[] feedIds = new long[1];

    @Override
    public void followClickListener(long uid, int position, int followStatus) {
        // Status 0 means not followed, so it triggers follow; any other value triggers unfollow.
        if (followStatus == 0)
            mPresenter.follow(uid, position);
        else
            mPresenter.unfollow(uid, position);
    }

    @Override
    public void shareClickListener(long videoId, int position, String videoUrl, long reportUid) {
        mPresenter.getFeedShare(videoId, position);
        // Stored for getFeedShareSuccess, which passes the video URL and report uid to
        // ShareManager, and for shareSuccess, which uses the position.
        video_Url = videoUrl;
        this.reportUid = reportUid;
        sharePosition = position;
    }

    @Override
    public void shareSuccess(int shareFrom) {
        FLog.d(TAG, "分享成功");
        // Bumps the share count of the row clicked last, since sharePosition holds only the most
        // recent share click.
        VideoInfo info = mVideoListAdapter.getHomeList().get(sharePosition);
        info.setShareCount(info.getShareCount() + 1);
        mVideoListAdapter.notifyItemChanged(sharePosition);
    }

    //下拉刷新
    public void refreshData(int pullType) {
        // Called before onViewCreated, this makes no request.
        if (mPresenter == null) {
            return;
        }
        this.pullType = pullType;
        // The refresh always requests with cursor 1; the response's getLast then sets the cursor
        // for load-more.
        last = 1;
        mPresenter.getHomeVideoListRefresh(last, PAGE_SIZE, this.pullType);
    }

    public void refreshFollow(long uid, int followStatus) {
        List<VideoInfo> videoInfoList = mVideoListAdapter.getHomeList();
        // Every row by this uid is updated, whatever its position, so an author with several
        // videos stays consistent.
        for (VideoInfo info : videoInfoList) {
            if (info.uid == uid)
                info.setFollowStatus(followStatus);
            mVideoListAdapter.notifyDataSetChanged();
        }
    }

    public void refreshMessageCount(int position) {
        // Adds one to the row's comment count locally, rebinds just that row, and then reports the
        // feed id through feedTeease.
        VideoInfo info = mVideoListAdapter.getHomeList().get(position);
        info.setMessageCount(info.getMessageCount() + 1);
        //刷新这条
        mVideoListAdapter.notifyItemChanged(position);
        //上报后台
        mPresenter.feedTeease(info.getId());
    }

    public RecyclerView getVideoRecyclerView() {
        return mVideoRecyclerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent mEvent) {
        // Delivered on the main thread; event types not listed are ignored.
        switch (mEvent.getMsgType()) {
            case USER_FOLLOW_STATUS_CHANGE:
                //刷新当前首页的该follow状态的Video，只要存在，统统刷新
                refreshFollow(mEvent.getUid(), mEvent.getFollowStatus());
                break;
            case PUBLISH_SUCCESS:
                // Assumes the host is MainActivity. It switches the bottom navigation to the home
                // tab and then refreshes with the event's pullType.
                FBottomNavigationView fBottomNavigationView = ((MainActivity) getActivity()).getmMainContent();
                fBottomNavigationView.changeFragment(FBottomNavigationView.TAB_HOME);
                fBottomNavigationView.setOldIndex(FBottomNavigationView.TAB_HOME);
                refreshData(mEvent.getPullType());
                break;
            case CHAT_COUNT:
                // Comment counts change only while the feed is on screen.
                if (refreshLayout != null && refreshLayout.isShown())
                    refreshMessageCount(mEvent.getPosition());
                break;
            case HOME_PAGE_REFRESH:
                refreshData(mEvent.getPullType());
                break;
        }
    }

    /**
     * A static nested class holds no fragment reference itself. Runnables posted with postDelayed
     * run directly and never reach handleMessage, which only logs messages sent to it.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            FLog.e("TAG", "Message==" + msg.what);
        }
    }

}
