/*
 * Search screen that shows saved keyword history until a search runs, then a paged result list or
 * an empty-result view. doSearch records the keyword in the SearchManager history, hides all three
 * areas behind a loading indicator and asks SearchPresenter for the first page. The presenter's
 * callbacks decide which area becomes visible. Pull-to-refresh and load-more reuse the stored
 * query together with the last and end fields from the latest response. History changes arrive
 * through onHistoryDataChange, and EventBus SearchEvents either rerun a keyword or remove it from
 * history.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.SearchHistoryAdapter;
import com.obtania.f2.adapter.SearchResultAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.event.SearchEvent;
import com.obtania.f2.data.model.response.SearchResult;
import com.obtania.f2.manager.SearchManager;
import com.obtania.f2.presenter.SearchPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchManager.OnHistoryDataChangeListener, UserContract.SearchView {
	/**
	 * Page size sent with every search and search-more request.
	 */
	private static final int PAGE_SIZE = 20;
	private View backView;
	private EditText keywordView;
	private ImageView keywordClearView;
	private TextView doSearchView;
	private View historyClearView;
	private RecyclerView resultListView, historyListView;
	private ViewGroup historyLayout, noResultLayout;
	private SmartRefreshLayout refreshLayout;

	private SearchPresenter mPresenter;
	private SearchHistoryAdapter historyAdapter;
	private SearchResultAdapter resultAdapter;
	private List<String> historyData = new ArrayList<>();
	private Handler mHandler;
	/**
	 * Paging value from the latest response's getLast(). It is 0 for a fresh search or refresh,
	 * and load-more requests last + 1.
	 */
	private int last = 0;
	/**
	 * True once a response reports no more pages. Load-more also sets it while its request is
	 * pending, so a second swipe sends nothing; onSearchMoreError clears it again.
	 */
	private boolean end;
	/**
	 * Keyword of the last submitted search. Refresh and load-more reuse it, so editing the box
	 * without searching doesn't change what they fetch.
	 */
	private String query = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).statusBarDarkFont(false).init();
		initParam();
		initView();
		initData();
		initEvent();
	}

	private void initParam() {
		mHandler = new Handler();
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		mPresenter = new SearchPresenter(this, Injection.provideUserInfoRepository());
	}

	private void initView() {
		backView = findViewById(R.id.search_back);
		keywordView = findViewById(R.id.search_keyword);
		keywordClearView = findViewById(R.id.search_keyword_clear);
		doSearchView = findViewById(R.id.search_do);
		refreshLayout = findViewById(R.id.refreshLayout);
		resultListView = findViewById(R.id.search_result_list);
		noResultLayout = findViewById(R.id.search_not_result_layout);

		historyLayout = findViewById(R.id.search_history_layout);
		historyClearView = findViewById(R.id.search_history_clear);
		historyListView = findViewById(R.id.search_history_list);
		initHistoryView();
		initResultView();
	}

	private void initHistoryView() {
		historyAdapter = new SearchHistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
		historyListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		historyListView.setNestedScrollingEnabled(false);
		historyListView.setHasFixedSize(true);
		historyListView.setFocusable(false);
	}

	private void initResultView() {
		resultAdapter = new SearchResultAdapter(this);
		resultListView.setAdapter(resultAdapter);
		resultListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		resultListView.setNestedScrollingEnabled(false);
		resultListView.setHasFixedSize(true);
		resultListView.setFocusable(false);
		// Refresh restarts from the first page of the same query and re-enables load-more.
		// onSearchSuccess then resets end from the response.
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			last = 0;
			this.refreshLayout.setNoMoreData(false);
			mPresenter.search(query, last, PAGE_SIZE);
		});
		refreshLayout.setEnableAutoLoadMore(false);
		refreshLayout.finishLoadMore();
		refreshLayout.setNoMoreData(false);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Sets end before requesting so repeated swipes can't send overlapping page
				// requests.
				if (!end) {
					end = true;
					mPresenter.searchMore(query, last + 1, PAGE_SIZE);
				} else {
					// With end set, the footer closes after 1000 ms and shows no more data.
					refreshLayout.finishLoadMore(1000);
					refreshLayout.setNoMoreData(true);
				}
			}
		});
	}

	private void initData() {
		historyData = SearchManager.getInstance().getHistoryDataList();
		historyAdapter.refreshData(historyData);
	}

	private void initEvent() {
		backView.setOnClickListener(this);
		keywordClearView.setOnClickListener(this);
		doSearchView.setOnClickListener(this);
		historyClearView.setOnClickListener(this);
		SearchManager.getInstance().registerDataListener(this);
		keywordView.setOnEditorActionListener((v, actionId, event) -> {
			// Accepts IME actions from IME_ACTION_NONE (1) through IME_ACTION_PREVIOUS (7), so Go,
			// Search, Send, Next and Done all run a search. Returning true consumes the action.
			if ((actionId >= EditorInfo.IME_ACTION_NONE) && (actionId <= EditorInfo.IME_ACTION_PREVIOUS)) {
				doSearch();
				return true;
			} else {
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_back:
				finish();
				break;
			case R.id.search_keyword_clear:
				keywordView.setText("");
				Utils.showSoftInput(keywordView);
				break;
			case R.id.search_do:
				doSearch();
				break;
			case R.id.search_history_clear:
				SearchManager.getInstance().clearHistory();
		}
	}

	private void doSearch() {
		String keyword = keywordView.getText().toString();
		// Only an empty box is rejected; a keyword of only spaces is searched as typed.
		if(TextUtils.isEmpty(keyword)) {
			showToast("请输入需要搜索的关键字");
			return;
		}
		query = keyword;
		last = 0;
		// History is saved before the request, so a keyword is recorded even when the search
		// fails.
		SearchManager.getInstance().saveHistory(keyword);
		Utils.collapseSoftInputMethod(this);
		show_Loading();
		// Hides history, results and the empty view so only the loading indicator shows until a
		// search callback picks one.
		historyLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		refreshLayout.setNoMoreData(false);
		// The request is sent 500 ms later, using query and last as they are at that moment.
		mHandler.postDelayed(() -> {
			mPresenter.search(query, last, PAGE_SIZE);
		}, 500);

	}

	@Override
	public void onHistoryDataChange(List<String> data) {
		Log.i(TAG, "onHistoryDataChange....");
		historyData = data;
		historyAdapter.refreshData(historyData);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlerEventBus(SearchEvent event) {
		switch (event.getType()) {
			// Type 1 puts the keyword in the box, moves the cursor to its end and searches
			// immediately.
			case 1:
				keywordView.setText(event.getKeyword());
				keywordView.setSelection(event.getKeyword().length());
				doSearch();
				break;
			// Type 2 removes the keyword through SearchManager; the updated list comes back
			// through onHistoryDataChange.
			case 2:
				SearchManager.getInstance().removeHistory(event.getKeyword());
				break;
		}
	}

	@Override
	public void onSearchSuccess(SearchResult.Result result) {
		// The refresh indicator and loading dialog are stopped before the isFinishing check, so
		// they are cleared even when the screen is closing.
		refreshLayout.finishRefresh(1000);
		hideLoading(true);
		if (isFinishing()) {
			return;
		}
		// A null result changes no state, so after doSearch all three areas stay hidden.
		if(result != null) {
			List videos = result.getList();
			end = result.isEnd();
			last = result.getLast();
			// A non-empty list replaces the adapter's contents.
			if(videos != null && videos.size() > 0) {
				refreshLayout.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.GONE);
				resultAdapter.refreshData(videos);
			} else {
				// An empty or missing list shows the no-result view instead.
				historyLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	@Override
	public void onSearchError(String error) {
		hideLoading(false);
		refreshLayout.finishRefresh(1000);
		if (isFinishing()) {
			return;
		}
		ToastUtils.showToast(FApplication.getContext(), error);
		historyLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSearchMoreSuccess(SearchResult.Result result) {
		refreshLayout.finishLoadMore(1000);
		// A null result leaves end as load-more set it (true), so later swipes only show no more
		// data.
		if(result != null) {
			last = result.getLast();
			List videos = result.getList();
			if(videos != null && videos.size() > 0) {
				// Appends rather than replaces, keeping earlier pages on screen.
				resultAdapter.appendList(videos);
			}
			end = result.isEnd();
		}
	}

	@Override
	public void onSearchMoreError(String error) {
		// Clearing end lets the next swipe retry the same page, since last was not advanced.
		end = false;
		hideLoading(false);
		refreshLayout.finishLoadMore(1000);
		ToastUtils.showToast(FApplication.getContext(), error);
	}

	@Override
	public void showLoading() {
		show_Loading();
	}

	@Override
	public void hideLoading(boolean isSuccess) {
		dismiss_Loading(isSuccess);
	}

	@Override
	public void onError(String message) {
		ToastUtils.showToast(FApplication.getContext(), message);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops SearchEvent delivery to this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
		mHandler.removeMessages(0);
	}

}
