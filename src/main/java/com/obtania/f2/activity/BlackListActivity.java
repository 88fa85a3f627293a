/*
 * Shows the blacklist in a pull-to-refresh list and switches to an empty-state view when there are
 * no entries. A pull refresh asks the presenter for entries from 0 with PAGE_SIZE, while load-more
 * goes through the IPage helper, which calls back into load with a start and a size. The adapter
 * also gets the presenter so rows can act on it. Results arrive in getBlackListSuccess, which
 * replaces or appends depending on loadingMore, and delBlackListSuccess drops a removed row.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.BlackListAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.response.BlackListBean;
import com.obtania.f2.message.view.TemplateTitle;
import com.obtania.f2.presenter.BlackListPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.IPage;
import com.obtania.f2.utils.Page1;
import com.obtania.f2.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements UserContract.BlackListView {
    public SmartRefreshLayout refreshLayout;
    private RecyclerView rl_list;
    private List<BlackListBean.DBean.ListBean> data = new ArrayList<>();
    private BlackListAdapter adapter;
    private BlackListPresenter presenter;
    /**
     * Paging helper used for load-more; its load override passes start and size on to the
     * presenter.
     */
    private IPage page;
    /**
     * Latest response, kept so that load-more can check isEnd before asking for more.
     */
    private BlackListBean bean;
    /**
     * True for a load-more request and false for a refresh; getBlackListSuccess uses it to decide
     * between appending and replacing.
     */
    private boolean loadingMore;
    private static final int PAGE_SIZE = 100;
    /**
     * Empty-state view, inflated the first time it is needed and reused after that; if it is
     * showing, getBlackListSuccess puts the list back.
     */
    public View emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.chat_title)).statusBarColor(R.color.white).init();
        refreshLayout = findViewById(R.id.refreshLayout);
        rl_list = findViewById(R.id.rl_list);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        rl_list.setLayoutManager(new LinearLayoutManager(this, 1, false));
        presenter = new BlackListPresenter(this, Injection.provideUserInfoRepository());
        adapter = new BlackListAdapter(this, presenter, data);
        rl_list.setAdapter(adapter);

        final ClassicsHeader header = new ClassicsHeader(this);

        // The header's "last update" text view is private, so its color is set via reflection
        try {
            Field field = header.getClass().getDeclaredField("mLastUpdateText");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(header);
            // Opaque grey. If the field lookup fails, the exception is printed and the header
            // keeps its default color.
            textView.setTextColor(0xff666666);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.setRefreshHeader(header);
        refreshLayout.autoRefresh();

        page = new Page1() {
            @Override
            public void load(int start, int size) {
                presenter.getBlackList(start, size);
            }
        };

        refreshLayout.setOnRefreshListener(refresh -> {
            loadingMore = false;
            presenter.getBlackList(0, PAGE_SIZE);
        });
        refreshLayout.setOnLoadMoreListener(refre -> {
            // Load-more runs only once a response has arrived that is not the end; before the
            // first response, bean is null and the toast is shown.
            if (bean != null && !bean.getD().isEnd()) {
                loadingMore = true;
                page.loadPage(false);
            } else {
                showToast("已经拉到底了.");
            }
        });
        TemplateTitle title = findViewById(R.id.chat_title);
        title.setTitleText("黑名单");
        title.setMoreImgGone();
        title.setBackListener(v ->finish());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
    }

    @Override
    public void getBlackListSuccess(BlackListBean bean) {
        this.bean = bean;
        // A refresh replaces the list reference; a further page is appended to the current entries,
        // so later removals act on the list that is also handed to the adapter.
        List<BlackListBean.DBean.ListBean> list = bean.getD().getList();
        if (loadingMore && data != null && data.size() > 0) {
            if (list != null) data.addAll(list);
        } else {
            data = list;
        }
        // A null or empty result is handled as a failure with an empty message, which shows the
        // empty-state view because data holds nothing.
        if (data != null && data.size() > 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // If the empty view took the list's place earlier, the list is restored as the refresh
            // content before the adapter gets the data.
            if (emptyLayout != null && emptyLayout.isShown()){
                refreshLayout.setRefreshContent(rl_list);
            }
            adapter.setList(data);
        }else {
            getBlackListFailure("");
        }
    }

    @Override
    public void getBlackListFailure(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failure with nothing loaded shows the empty view; when entries are already on screen
        // they stay and only a toast appears.
        if (data == null || (data != null && data.size() <= 0)) {
            if (emptyLayout == null)
                emptyLayout = View.inflate(this, R.layout.empty_blaklist, null);
            refreshLayout.setRefreshContent(emptyLayout);
        } else {
            showToast("加载失败");
        }
    }

    @Override
    public void delBlackListSuccess(int id) {
        // remove(int) removes by position, so id is used as an index into data. Removing the last
        // entry swaps in the empty view instead of updating the adapter.
        data.remove(id);
        if (data != null && data.size() <= 0) {
            if (emptyLayout == null)
                emptyLayout = View.inflate(this, R.layout.empty_blaklist, null);
            refreshLayout.setRefreshContent(emptyLayout);
        }else {
            adapter.setList(data);
        }
    }

    @Override
    public void delBlackListFailure(String msg) {
        showToast("移除黑名单失败");
    }


    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean loadingSuc) {
        dismiss_Loading(loadingSuc);
    }
}
