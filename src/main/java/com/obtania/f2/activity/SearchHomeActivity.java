/*
 * Shows a search landing screen: a banner of weekly topics with its own page indicator, and a list
 * of daily topics that loads in pages from the presenter. onCreate builds the presenter, finds the
 * views, makes the first request and then wires the clicks. The presenter answers through the
 * SearchHomeView callbacks. The success callbacks store the server's paging cursor and end flag,
 * and the next pull-to-refresh or load-more reads them. Refresh restarts at cursor 0 and replaces
 * the list, while load-more asks for last + 1 and appends to it.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.SearchHomeTopicListAdapter;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.TopicBean;
import com.obtania.f2.data.model.response.SearchHomeResult;
import com.obtania.f2.presenter.SearchHomePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.GlideRoundTransform;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeActivity extends BaseActivity implements View.OnClickListener, UserContract.SearchHomeView {

    /**
     * Page size sent with the first request, each refresh and each load-more request.
     */
    private static final int PAGE_SIZE = 20;
    private SearchHomePresenter mPresenter;
    private BGABanner mBanner;
    private ViewIndicator mIndicator;
    private RecyclerView mTopicRecycleView;
    private SearchHomeTopicListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup weekTopicLayout;
    private ViewGroup dayTopicLayout;
    /**
     * Paging cursor taken from the latest response, where 0 asks for the first page. Load-more
     * sends last + 1, so a response with last 19 makes the next request start at 20.
     */
    private long last = 0;
    /**
     * Also guards against overlapping requests. onLoadMore sets it true before requesting, a
     * successful response puts back the server's isEnd value, and a failed one clears it.
     */
    private boolean end;

    private View closeView;
    private View searchBar;

    /**
     * Shared Glide options for banner pages: the same placeholder while loading and on failure,
     * corners rounded through GlideRoundTransform(5), and no animation when the image appears.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.serch_event_placeholder)
            .error(R.drawable.serch_event_placeholder)
            .transform(new GlideRoundTransform(5))
            .dontAnimate();


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchHomeActivity.class));
    }

    /**
     * Order matters: initData calls the presenter, so initParam must run before it, and initView
     * must have found the refresh layout before any response callback uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhome);
        // Pushes the title bar down by the status bar height so the layout can draw under an
        // immersive status bar.
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).init();

        initParam();

        initView();

        initData();

        initEvent();
    }

    private void initParam() {
        mPresenter = new SearchHomePresenter(this, Injection.provideUserInfoRepository());
    }

    private void initView() {
        closeView = findViewById(R.id.search_close);
        searchBar = findViewById(R.id.search_bar);
        refreshLayout = findViewById(R.id.refreshLayout);
        weekTopicLayout = findViewById(R.id.week_topic_layout);
        dayTopicLayout = findViewById(R.id.day_topic_layout);
        initBanner();
        initRecyclerView();
    }


    private void initBanner() {
        mBanner = findViewById(R.id.banner);
        mIndicator = findViewById(R.id.indicator);
        // The banner's width is only known after layout, so the height is set in a posted runnable
        // as width × 0.8181818. For example, a 1000 px wide banner becomes 818 px tall. The cast
        // assumes the banner's parent is a LinearLayout.
        mBanner.post(() -> {
            int width = mBanner.getWidth();
            int height = (int) (width * 0.8181818F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            params.height = height;
            mBanner.setLayoutParams(params);
        });
        // Binds each page: the image URL is the file host joined with the topic's relative image
        // path, loaded with the shared options.
        mBanner.setAdapter((BGABanner.Adapter<ImageView, TopicBean>) (banner, itemView, model, position) ->
                Glide.with(SearchHomeActivity.this).load(ApiUtils.fileHost("http://resources.example/") + model.getTopicImageUrl())
                        .apply(options).into(itemView));
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moves the custom indicator to the selected banner page. Its dot count is set in
            // onSearchSuccess.
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tap on a banner page opens the chat screen for that page's topic.
        mBanner.setDelegate((BGABanner.Delegate<ImageView, TopicBean>) (banner, itemView, model, position)
                -> FeedTopicChatActivity.actionStart(SearchHomeActivity.this, model.getTopic()));
    }


    private void initRecyclerView() {
        mTopicRecycleView = findViewById(R.id.resultView);
        mAdapter = new SearchHomeTopicListAdapter(this);
        mTopicRecycleView.setAdapter(mAdapter);
        mTopicRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list scrolls as part of its parent inside the refresh
        // layout, not on its own.
        mTopicRecycleView.setNestedScrollingEnabled(false);
        mTopicRecycleView.setHasFixedSize(true);
        mTopicRecycleView.setFocusable(false);
        // Pull-to-refresh restarts paging: the cursor goes back to 0 and the no-more-data state is
        // cleared before the first page is asked for again. The reply comes to onSearchSuccess.
        refreshLayout.setOnRefreshListener(layout -> {
            last = 0;
            refreshLayout.setNoMoreData(false);
            mPresenter.searchHome(last, PAGE_SIZE);
        });
        // Load-more fires only on an explicit pull up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The else branch runs while a request is in flight or after the server reported
                // the end. It closes the footer after 1000 ms.
                if (!end) {
                    end = true;
                    mPresenter.searchHomeMore(last + 1, PAGE_SIZE);
                } else {
                    refreshlayout.finishLoadMore(1000);
                    //将不会再次触发加载更多事件
                    refreshlayout.setNoMoreData(true);
                }
            }
        });

    }


    private void initEvent() {
        searchBar.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void initData() {
        // Only the first load shows the blocking loader. Later refreshes rely on the pull header
        // instead.
        showLoading();
        mPresenter.searchHome(last, PAGE_SIZE);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean flag) {
        dismiss_Loading(flag);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(FApplication.getContext(), message);
    }

    @Override
    public void onSearchSuccess(SearchHomeResult.Result result) {
        // The header and the loader are closed before the finishing check so they are not left
        // spinning. The rest touches views and is skipped once the activity is closing.
        refreshLayout.finishRefresh(1000);
        hideLoading(true);
        if (isFinishing()) {
            return;
        }
        if (result != null) {
            List<TopicBean> weekTopicList = result.getWeekTopicList();
            // A null week list becomes an empty one, so the banner and the indicator are still
            // reset to zero pages and the section is hidden.
            if (weekTopicList == null) {
                weekTopicList = new ArrayList<>();
            }
            mBanner.setData(weekTopicList, null);
            mIndicator.setIndicatorViewNum(weekTopicList.size());
            if (weekTopicList.size() > 0) {
                weekTopicLayout.setVisibility(View.VISIBLE);
            } else {
                weekTopicLayout.setVisibility(View.GONE);
            }

            List<TopicBean> list = result.getList();
            // The end flag and the cursor are stored before the list check, so an empty page still
            // updates the paging state.
            end = result.isEnd();
            last = result.getLast();
            if (list != null && list.size() > 0) {
                // refreshData replaces the list's contents, unlike appendList in the load-more
                // path.
                mAdapter.refreshData(list);
                dayTopicLayout.setVisibility(View.VISIBLE);
            } else {
                dayTopicLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchError(String message) {
        hideLoading(false);
        refreshLayout.finishRefresh(1000);
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(FApplication.getContext(), message);
    }

    @Override
    public void onSearchMoreSuccess(SearchHomeResult.Result result) {
        // The footer closes after 1 s in every case. Unlike the first-page callback, this one
        // makes no finishing check.
        refreshLayout.finishLoadMore(1000);
        if (result != null) {
            last = result.getLast();
            List<TopicBean> list = result.getList();
            if (list != null && list.size() > 0) {
                mAdapter.appendList(list);
            }
            end = result.isEnd();
        }
    }

    @Override
    public void onSearchMoreError(String message) {
        // Clearing end lets the user pull again to retry. last was not advanced, so the same page
        // is requested.
        end = false;
        hideLoading(false);
        refreshLayout.finishLoadMore(1000);
        ToastUtils.showToast(FApplication.getContext(), message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                finish();
                break;
            case R.id.search_bar:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
