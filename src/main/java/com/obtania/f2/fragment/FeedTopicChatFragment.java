/*
 * Shows the videos of one topic in a RecyclerView with pull-to-refresh and load-more, backed by
 * FeedFeedTopicRelatedPresenter, which answers through the UserContract.FeedTopicRelatedView
 * callbacks. The topic string comes from the arguments set in newInstance. onResume requests the
 * first page, and the success callback replaces the list and stores the last-record time that
 * load-more sends as its cursor. That callback also wires the publish and topic-share buttons, or,
 * for an empty page, shows an empty view with the participant count and the topic image as the
 * title bar background. Scrolling toggles the title bar and fades the bottom bar; a video share
 * first requests share data, then hands it to ShareManager.
 */
package com.obtania.f2.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.FeedTopicChatAdapter;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.api.Injection;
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

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 话题对应视频列表
 */
public class FeedTopicChatFragment extends BaseFragment implements UserContract.FeedTopicRelatedView, FeedTopicChatAdapter.OnItemChildClickListener, ShareSuccessListener {
    private static final String TAG = "FeedTopicChatFragment";
    /**
     * Items requested per page, for both the first-page and the load-more calls.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Prefix put before the relative topic image paths returned by the server, used for the share
     * image and for the empty-state banner.
     */
    private static final String RESOURCES_URL = ApiUtils.fileHost("http://resources.example/");
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_topic_detail)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_back)
    public View mVBackView;
    @BindView(R.id.layout_title_right)
    public LinearLayout mRigthBarLayout;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottom_ll;
    @BindView(R.id.layout_none)
    public LinearLayout mLayoutNoneData;
    @BindView(R.id.tv_active_num)
    public TextView tv_active_num;
    @BindView(R.id.contentview_main)
    public View mMainLayout;
    @BindView(R.id.bar)
    public RelativeLayout bar;
    @BindView(R.id.tv_dialog)
    public TextView mTvDialog;
    public String title;
    private FeedTopicChatAdapter mFeedTopicAdapter;
    private FeedFeedTopicRelatedPresenter mPresenter;
    private String mTopic;
    /**
     * Paging cursor: the last-record time from the latest response, sent by load-more. The first
     * page is always requested with 0 instead.
     */
    private long mLastTime = 0;
    /**
     * Starts empty so the adapter has a list before any response arrives; getTopicDetailSuccess
     * replaces this reference with the response list rather than filling it.
     */
    private ArrayList<VideoInfo> mDataList = new ArrayList<VideoInfo>();
    private FeedTopicRelatedResult.Result result;
    private Unbinder mUnbinder;
    /**
     * Running sum of every dy the scroll listener receives, used as the list's scroll offset when
     * deciding whether the title bar is shown.
     */
    private int mScrollY;
    /**
     * Video address of the item being shared. shareClickListener sets it, the topic share button
     * clears it, and shareSuccess checks it to tell a video share from a topic share.
     */
    private String video_Url;
    private long reportUid; //视频所属uid
    /**
     * Adapter list index of the video being shared, kept for shareSuccess.
     */
    private int sharePosition;
    private LinearLayoutManager mLayoutManager;
    /**
     * Whether the server reported that no pages remain; set from both first-page and load-more
     * responses.
     */
    private boolean end;
    /**
     * Minimum absolute dy, in pixels, for a scroll event to fade the bottom bar. Smaller steps are
     * ignored.
     */
    private int mScrollHeight = 20;


    @BindView(R.id.onion_topic_page_share_btn)
    public ImageView onion_topic_page_share_btn;

    /**
     * Topic Page Entry Button
     */
    @BindView(R.id.onion_topic_page_entry_btn)
    public ImageView onion_topic_page_entry_btn;

    /**
     * Whether bottom_ll is faded in. It changes only when a fade ends, and each fade starts only
     * from the opposite state.
     */
    private boolean isShow = true;


    /**
     * @param topic 标题
     */
    public static FeedTopicChatFragment newInstance(String topic) {
        // Stores the topic under the "topic" key that onCreate reads. If the fragment is created
        // without this bundle, getArguments returns null there.
        FeedTopicChatFragment fragment = new FeedTopicChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLog.d(TAG, "onCreate");
        mTopic = getArguments().getString("topic");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FLog.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_topic_chat, container, false);

        //沉浸式
        ImmersionBar.with(this).titleBarMarginTop(rootView.findViewById(R.id.bar)).statusBarDarkFont(true).init();

        // Must run before any @BindView field is touched below. The returned Unbinder also marks
        // that the views are alive, and getTopicDetailSuccess checks it for that.
        mUnbinder = ButterKnife.bind(this, rootView);

        mPresenter = new FeedFeedTopicRelatedPresenter(this, Injection.provideUserInfoRepository());

        ClassicsHeader header = new ClassicsHeader(getContext());
        // Recolors the header's last-update text to gray by reading ClassicsHeader's private
        // mLastUpdateText field through reflection. If the lookup or cast fails, the exception is
        // printed and the header keeps its default color.
        try {
            Field tvUpdate = header.getClass().getDeclaredField("mLastUpdateText");
            tvUpdate.setAccessible(true);
            ((TextView) tvUpdate.get(header)).setTextColor(0xff666666);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh always restarts from time 0, while load-more sends the cursor saved from
        // the latest response. Their results arrive in getTopicDetailSuccess and
        // getTopicDetailMoreSuccess.
        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.getFeedTopicRelatedList(mTopic, 0, PAGE_SIZE));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> mPresenter.getFeedTopicRelatedListMore(mTopic, mLastTime, PAGE_SIZE));

        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setNestedScrollingEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                int maxY = bar.getHeight();
                // With an empty list this returns before both the title bar check and the fade
                // code below, so nothing changes.
                if (null != mDataList && mDataList.size() <= 0) return;
                // The title bar appears once the offset passes its height by 15 px and hides below
                // that; e.g. with a 120 px bar it shows at mScrollY 135 and hides at 134.
                if (mScrollY >= maxY + 15) {
                    if (bar.getVisibility() == View.GONE) {
                        bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bar.getVisibility() == View.VISIBLE) {
                        bar.setVisibility(View.GONE);
                    }
                }
                FLog.i("scroll", "scrollY=" + mScrollY);
                FLog.i("scroll", "dy=" + dy);

                // Only larger steps start a fade; e.g. a dy of 20 is skipped, while 21 or -21 goes
                // on.
                if (Math.abs(dy) <= mScrollHeight) return;
                // Negative dy moves the content toward the top. The bottom bar then fades from
                // transparent to opaque over 500 ms, unless it is already shown.
                if (dy < 0) {
                    //向上滑
                    if (isShow) return;
                    ObjectAnimator animator =
                            ObjectAnimator.ofFloat(bottom_ll, "alpha", 0, 1);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                        }


                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isShow = true;
                            animation.removeAllListeners();
                        }
                    });
                    animatorSet.play(animator);
                    animatorSet.start();

                } else {
                    // Positive dy fades a shown bar from opaque to transparent. Here the listener
                    // is attached to the animator itself, and its end callback marks the bar
                    // hidden.
                    if (!isShow) return;
                    //向下滑
                    ObjectAnimator animator =
                            ObjectAnimator.ofFloat(bottom_ll, "alpha", 1, 0);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(500);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }


                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isShow = false;
                            animation.removeAllListeners();
                        }
                    });
                    animatorSet.play(animator);
                    animatorSet.start();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvTitle.setText(mTopic);
        // The adapter is handed this fragment for its callbacks. It starts with the empty
        // mDataList, which is swapped out when the first page arrives.
        mFeedTopicAdapter = new FeedTopicChatAdapter(mActivity, this, this);
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFeedTopicAdapter.attachRecyclerView(mRecyclerView);
        mFeedTopicAdapter.setList(mDataList);
        mFeedTopicAdapter.setRecyclerView(mRecyclerView);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean hide) {
        dismiss_Loading(hide);
    }

    @Override
    public void onError(String msg) {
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
        // Unbinding releases the views. Nulling mUnbinder lets a late presenter callback in
        // getTopicDetailSuccess see that the views are gone.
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

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the first page on every resume, including after returning from PublishActivity
        // opened by the entry button.
        mPresenter.getFeedTopicRelatedList(mTopic, 0, PAGE_SIZE);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void getTopicDetailSuccess(FeedTopicRelatedResult.Result result) {

        // refreshLayout is null once the views are unbound, hence the check. The spinner is
        // stopped before the bound check below returns.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (mUnbinder == null) return;
        if (result != null) {
            // The response list replaces mDataList outright, and last and end are kept for the
            // next load-more.
            this.result = result;
            this.mDataList = (ArrayList<VideoInfo>) result.getList();
            mLastTime = result.getLast();
            end = result.isEnd();

            // Both button listeners are reassigned on each successful load, so they use the latest
            // result's type and share data.
            onion_topic_page_entry_btn.setOnClickListener(v -> {
                Intent intent = new Intent();

                FApplication.getInstance().sendAliCustomHitBuilder("SendChat");

                intent.setClass(getContext(), PublishActivity.class);
                // The topic and type extras are added only when the topic is non-empty; otherwise
                // the publish screen opens without them.
                if (!TextUtils.isEmpty(mTopic)) {
                    intent.putExtra(Constants.FEED_TOPIC, mTopic);
                    intent.putExtra(Constants.FEED_TYPE, result.getType());
                }
                startActivity(intent);


            });

            onion_topic_page_share_btn.setOnClickListener(v -> {
                // Clearing the video address marks this as a topic share, so shareSuccess will not
                // change any video's share count.
                video_Url = null;
                ShareManager.with(getActivity())
                        .shareUrl(result.getShareUrl())
                        .shareTitle(result.getTitle())
                        .shareImage(RESOURCES_URL + result.topicImageUrl)
                        .setDescribtion(Constants.SHARE_DEFAULT_STR)
                        .setReportUid(reportUid)
                        .shareNeedDown(false)
                        .setShareSuccessListener(this)
                        .shareView(mMainLayout)
                        .startShare();
            });


            mFeedTopicAdapter.setTopicImgUrl(result.getTopicImageUrl());
            mFeedTopicAdapter.setPtCount(result.getPtCount());

        }

        // A non-empty list shows the list and hides the empty view. This branch also runs when
        // result is null, and then re-shows the list kept from before.
        if (null != mDataList && mDataList.size() > 0) {
            mLayoutNoneData.setVisibility(View.GONE);

            refreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFeedTopicAdapter.setList(mDataList);
        } else if (result != null) {

            mRigthBarLayout.setVisibility(View.VISIBLE);
            tv_active_num.setText((result.getPtCount() == null ? 0 : result.getPtCount()) + "人参与");
            String topicImageUrl = RESOURCES_URL + result.getTopicImageUrl();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.onion_assistant_banner_placeholder)
                    .centerCrop();
            Glide.with(this)
                    .asBitmap()
                    .apply(options)
                    .load(topicImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                            // View.setBackground needs API 16, and bar is null if the views were
                            // unbound before the image arrived.
                            if (Build.VERSION.SDK_INT >= 16 && null != bar) {
                                bar.setBackground(drawable);
                            }
                        }
                    });

            refreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLayoutNoneData.setVisibility(View.VISIBLE);
            mTvDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopicDetailError(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void getTopicDetailMoreSuccess(FeedTopicRelatedResult.Result result) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

        if (result != null) {
            // Appends the new page to the adapter's list and moves the cursor forward. An empty
            // page only updates the cursor and the end flag.
            ArrayList<VideoInfo> dataList = (ArrayList<VideoInfo>) result.getList();

            mLastTime = result.getLast();
            end = result.isEnd();

            // Once the server reports the end, load-more is turned off on the refresh layout.
            if (end && refreshLayout != null) {
                refreshLayout.setNoMoreData(true);
            }

            if (null != dataList && dataList.size() > 0) {
                mFeedTopicAdapter.appendList(dataList);
                FLog.d(TAG, "run: 正常加载更多！！");
            }


        }
    }

    @Override
    public void getTopicDetailMoreError(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void getFeedShareSuccess(FeedShareResult.Result result, int type) {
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
    public void shareClickListener(long id, int position, String video_Url, long reportUid) {
        // Sends the request first and stores the click's values right after; getFeedShareSuccess
        // and shareSuccess read them later.
        mPresenter.getFeedShare(id, position);
        this.video_Url = video_Url;
        this.reportUid = reportUid;
        sharePosition = position;
    }

    /**
     * Only the back icon is bound, so the switch has one case. It closes the hosting activity
     * rather than popping the fragment.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }

    /**
     * Called by ShareManager after either a topic share or a video share; only a video share
     * changes the list.
     */
    @Override
    public void shareSuccess(int shareFrom) {
        FLog.d(TAG, "分享成功");
        if (!TextUtils.isEmpty(video_Url)) {

            // It is counted only for video shares, when video_Url is set. The header row comes
            // before the list's first video.
            VideoInfo videoInfo = mFeedTopicAdapter.getList().get(sharePosition);
            // Updates the count locally without a new request; e.g. sharePosition 2 changes list
            // element 2 and redraws adapter row 3.
            videoInfo.setShareCount(videoInfo.getShareCount() + 1);
            mFeedTopicAdapter.notifyItemChanged(sharePosition + 1);

        }

    }

}
