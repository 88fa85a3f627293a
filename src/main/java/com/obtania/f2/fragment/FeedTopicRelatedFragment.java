/*
 * Shows a paged, pull-to-refresh list of videos for one topic. Its bottom bar holds a button that
 * opens PublishActivity and a topic share button; the bar fades out when the list scrolls down and
 * fades back in when it scrolls up. The topic arrives in newInstance's argument bundle.
 * onCreateView binds the views, creates the presenter and asks it for the first page after a
 * delay, and onViewCreated sets up the adapter, the refresh actions and the scroll listener. The
 * presenter answers through the getTopicDetail callbacks: a first page replaces the list and arms
 * the bottom buttons, load-more pages are appended, and mLastTime carries the paging cursor
 * between requests. A video share starts in shareClickListener, comes back in getFeedShareSuccess,
 * and ends in shareSuccess, which raises that row's share count.
 */
package com.obtania.f2.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.FeedTopicRelatedAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FeedTopicRelatedResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.FeedFeedTopicRelatedPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more, refresh, presenter-view, row-click and share-result listener, so all
 * of that traffic ends up in the methods below.
 */
public class FeedTopicRelatedFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
        , UserContract.FeedTopicRelatedView, FeedTopicRelatedAdapter.OnItemChildClickListener, ShareSuccessListener {

    private static final String TAG = "FeedTopicRelatedFragment";
    private Unbinder mUnbinder;

    private FeedTopicRelatedAdapter mFeedTopicRelatedAdapter;
    /**
     * Number of items asked for per request, for the first page and for each load-more.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.contentview_main)
    public View mMainLayout;

    @BindView(R.id.iv_back)
    public View mVBackView;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;


    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_topic_detail)
    public RecyclerView mRecyclerView;

    @BindView(R.id.layout_none)
    public LinearLayout mLayoutNoneData;

    /**
     * List handed to the adapter; each successful first page replaces this reference with the
     * response list.
     */
    private ArrayList<VideoInfo> mDataList = new ArrayList<>();


    private FeedFeedTopicRelatedPresenter mPresenter;
    private String mTopic;
    /**
     * True while a load-more request is pending. onLoadMore sets it and both load-more callbacks
     * clear it, so reaching the end again cannot start a second request.
     */
    private boolean isRunTop;

    @BindView(R.id.onion_topic_page_entry_btn)
    public ImageView onion_topic_page_entry_btn;

    @BindView(R.id.onion_topic_page_share_btn)
    public ImageView onion_topic_page_share_btn;

    @BindView(R.id.bottom_ll)
    public LinearLayout bottom_ll;

    @BindView(R.id.title_bar)
    public RelativeLayout bar;

    private LinearLayoutManager mLayoutManager;


    /**
     * Paging cursor taken from the last response's getLast(); 0 asks for the first page.
     */
    private long mLastTime = 0;
    /**
     * URL of the video being shared. Null or empty marks the pending share as the topic share,
     * which shareSuccess must not count against a row.
     */
    private String video_Url;

    private long reportUid;
    /**
     * Adapter position of the row whose share was started; shareSuccess updates its count.
     */
    private int sharePosition;
    public String title;

    /**
     * 刷新最近的
     */
    private Runnable refreshTopAction;
    /**
     * 刷新更多的
     */
    private Runnable loadMoreTopAction;


    /**
     * 切换底部栏显示所需的最小滑动距离
     */
    private int mScrollHeight = 20;

    /**
     * Whether the bottom bar counts as shown. It flips only when a fade animation ends, so during
     * a fade it still holds the old state.
     */
    private boolean isShow = true;

    /**
     * Running total of vertical scroll in pixels; it is only logged.
     */
    private int mScrollY;


    private Handler mHandler = new Handler();

    /**
     * Create the fragment only through this method: onCreate reads the topic from the arguments
     * set here, and without them getArguments() returns null.
     */
    public static FeedTopicRelatedFragment newInstance(String topic) {
        FeedTopicRelatedFragment fragment = new FeedTopicRelatedFragment();
        Bundle args = new Bundle();
        args.putString("topic", topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLog.d(TAG, "onCreate");
        mTopic = getArguments().getString("topic");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FLog.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_topic_related, container, false);
        // Moves the title bar down by the status bar height and switches the status bar to dark
        // icons.
        ImmersionBar.with(this).titleBarMarginTop(view.findViewById(R.id.title_bar)).statusBarDarkFont(true).init();
        // Fills the @BindView fields through FeedTopicRelatedFragment_ViewBinding. Every view
        // field is null before this line and again after onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = new FeedFeedTopicRelatedPresenter(this, Injection.provideUserInfoRepository());
        mLayoutNoneData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The spinner stays until the first page answers; getTopicDetailSuccess or
        // getTopicDetailError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        // onCreateView can run again for the same fragment after its view is destroyed, but
        // unregister happens only in onDestroy. This check keeps the subscriber from being
        // registered twice, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // First page, with cursor 0, is requested 700 ms after the view is built.
        mHandler.postDelayed(() -> mPresenter.getFeedTopicRelatedList(mTopic,0, PAGE_SIZE)
                ,700);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle.setText(mTopic);


        // Both refresh paths ask for cursor 0. When the answer arrives it replaces mDataList, so a
        // refresh drops any pages loaded so far.
        refreshTopAction = () -> mPresenter.getFeedTopicRelatedList(mTopic,0, PAGE_SIZE);
        // mLastTime is read when the action runs, not when the lambda is made, so each load-more
        // sends the newest cursor.
        loadMoreTopAction = () -> mPresenter.getFeedTopicRelatedListMore(mTopic,mLastTime, PAGE_SIZE);
        // The swipe layout gets this lambda, not the fragment. A pull therefore calls the
        // presenter at once, without the 1000 ms delay that onRefresh adds.
        mOnRefreshListener = () -> mPresenter.getFeedTopicRelatedList(mTopic,0, PAGE_SIZE);

        mFeedTopicRelatedAdapter = new FeedTopicRelatedAdapter(mActivity, this, this);
        mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFeedTopicRelatedAdapter.attachRecyclerView(mRecyclerView);
        mFeedTopicRelatedAdapter.setLoadMoreListener(this);
        // The adapter starts on the empty list; data arrives through the presenter callbacks.
        mFeedTopicRelatedAdapter.setList(mDataList);
        mFeedTopicRelatedAdapter.setRecyclerView(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mScrollY += dy;
                FLog.i("scroll", "scrollY=" + mScrollY);
                FLog.i("scroll", "dy=" + dy);

                //单次滑动距离超过 mScrollHeight 才切换底部栏的显示
                if (Math.abs(dy) <= mScrollHeight) {
                    return;
                }
                // Negative dy means the list moved back toward its top, so the bar fades in unless
                // it is already shown. Example: dy = -35 passes the 20 px check and, with isShow
                // false, animates alpha from 0 to 1 over 500 ms.
                if (dy < 0) {
                    if (isShow) return;

                    ObjectAnimator alpha = ObjectAnimator.ofFloat(bottom_ll, "alpha",0, 1);
                    // 组合动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The bar counts as shown only once the fade-in has finished.
                            isShow = true;
                            animation.removeAllListeners();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                    animatorSet.play(alpha);
                    animatorSet.start();

                } else {
                    // dy above 20 px fades a shown bar out, the reverse of the branch above. Here
                    // the end listener sits on the animator instead of the set, with the same
                    // effect on isShow.
                    if (!isShow) return;

                    ObjectAnimator alpha = ObjectAnimator.ofFloat(bottom_ll, "alpha",1, 0);
                    // 组合动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(500);
                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isShow = false;
                            animation.removeAllListeners();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });

                    animatorSet.play(alpha);
                    animatorSet.start();
                }
            }
        });

    }




    @Override
    public void onLoadMore() {
        if (isRunTop) {
            FLog.d(TAG, "onLoadMore:正在执行，直接返回。。。 ");
            return;
        }
        FLog.d(TAG, "onLoadMore: ");
        isRunTop = true;
        mRecyclerView.postDelayed(loadMoreTopAction, 1000);
    }

    @Override
    public void onRefresh() {
        // Posts a first-page reload after 1000 ms; the swipe gesture itself uses
        // mOnRefreshListener instead.
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean toLogin) {
        dismiss_Loading(toLogin);
    }

    @Override
    public void onError(String msg) {
        // Uses the application context, so the toast does not need the fragment's activity.
        ToastUtils.showToast(FApplication.getContext(), msg);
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
    public void onDestroyView() {
        // Clears every bound view field and the back-button listener. Callbacks that arrive later
        // see null views, hence the null checks on mSwipeRefreshLayout below.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        FLog.d(TAG, "onDestroy");
        // Pairs with the registration in onCreateView; after this no AppEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新当前数据
     */
    public void refreshData() {
        mRecyclerView.postDelayed(refreshTopAction, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so refreshData can touch views directly. Only follow-status
     * changes trigger a reload; other message types fall through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        switch (event.getMsgType()) {
            case USER_FOLLOW_STATUS_CHANGE:
                refreshData();
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    @Override
    public void getTopicDetailSuccess(FeedTopicRelatedResult.Result result) {
        // A response that arrives after onDestroyView finds the views unbound and is dropped.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);

        if (result != null) {
            // The cast requires getList() to return an ArrayList. The new list replaces mDataList,
            // so page one starts fresh.
            mDataList = (ArrayList<VideoInfo>) result.getList();
            mLastTime = result.getLast();
            boolean isEnd = result.isEnd();
            // When isEnd is true, load-more is turned off, and the adapter stops asking until a
            // later first page says there is more.
            mFeedTopicRelatedAdapter.setEnableLoadMore(!isEnd);

            // Listeners are set again on each successful first page and capture that result, so
            // the share button uses the latest topic data.
            onion_topic_page_entry_btn.setOnClickListener(v -> {
                Intent intent = new Intent();
                FApplication.getInstance().sendAliCustomHitBuilder("SendChat");

                intent.setClass(getContext(), PublishActivity.class);
                if(!TextUtils.isEmpty(mTopic)){
                    intent.putExtra(Constants.FEED_TOPIC, mTopic);
                }
                startActivity(intent);
            });


            onion_topic_page_share_btn.setOnClickListener(v -> {
                // Clearing video_Url marks this as a topic share, so shareSuccess adds nothing to
                // any row's share count.
                video_Url = null;
                ShareManager.with(getActivity())
                        .shareUrl(result.getShareUrl())
                        .shareTitle(result.getTitle())
                        .shareImage(ApiUtils.fileHost("http://resources.cdn.example/") + result.topicImageUrl)
                        .setDescribtion(Constants.SHARE_DEFAULT_STR)
                        .setReportUid(reportUid)
                        .shareNeedDown(false)
                        .setShareSuccessListener(this)
                        .shareView(mMainLayout)
                        .startShare();
            });
        }

        // A null result leaves mDataList unchanged, so the previous list decides what is shown. An
        // empty or null list hides the list and the swipe layout and shows the empty-state view.
        if (mDataList != null && mDataList.size() > 0) {
            mLayoutNoneData.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFeedTopicRelatedAdapter.setList(mDataList);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLayoutNoneData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void getTopicDetailError(String msg) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void getTopicDetailMoreSuccess(FeedTopicRelatedResult.Result result) {
        // Appends the new items and moves the cursor forward. A null result changes neither, but
        // isRunTop is still cleared below so the next onLoadMore can run.
        if (result != null) {
            ArrayList<VideoInfo> dataList = (ArrayList<VideoInfo>) result.getList();
            mLastTime = result.getLast();
            boolean isEnd = result.isEnd();
            mFeedTopicRelatedAdapter.setEnableLoadMore(!isEnd);

            // An empty page adds nothing; whether load-more stays on depends only on isEnd.
            if (dataList != null && dataList.size() > 0) {
                mFeedTopicRelatedAdapter.appendList(dataList);
                FLog.d(TAG, "run: 正常加载更多！！");
            }
        }
        isRunTop = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getTopicDetailMoreError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
        // Lets the adapter show its load-more error state. isRunTop is cleared so a retry can
        // start.
        mFeedTopicRelatedAdapter.loadMoreError();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isRunTop = false;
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
                    .shareView(mSwipeRefreshLayout)
                    .startShare();
        }
    }


    @Override
    public void shareClickListener(long videoId, int position, String videoUrl, long reportUid) {
        // Called from a row's share button. The request goes out first and the fields are set
        // right after; getFeedShareSuccess and shareSuccess read them later.
        mPresenter.getFeedShare(videoId,position);
        video_Url = videoUrl;
        this.reportUid = reportUid;
        sharePosition = position;
    }

    /**
     * Reached through the view binding's debouncing listener on iv_back; the back button closes
     * the host activity.
     */
    @OnClick({
            R.id.iv_back,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }

    /**
     * 分享成功  UI 变化
     */
    @Override
    public void shareSuccess(int shareFrom) {
        // Runs for both share paths, but only a video share (non-empty video_Url) bumps the row at
        // sharePosition. Example: a row showing 4 shares becomes 5, and only that row is redrawn.
        FLog.d(TAG,"分享成功");
        if (!TextUtils.isEmpty(video_Url)) {
            VideoInfo videoInfo = mFeedTopicRelatedAdapter.getList().get(sharePosition);
            videoInfo.setShareCount(videoInfo.getShareCount() + 1);
            mFeedTopicRelatedAdapter.notifyItemChanged(sharePosition);
        }
    }

    @Override
    public void followClickListener(long uid, int position, int type) {
    }
}
