/*
 * Shows a paged list of detail records. The first page is requested with cursor 0, and later pages
 * come from onLoadMore using the cursor saved in start. getGoldDetailsSuccess tells the first page
 * from later ones by whether start is still 0. It replaces or appends adapter rows and turns
 * load-more on or off depending on whether the page was full. mList keeps a copy of every row
 * handed to the adapter.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.adapter.GoldDetailsAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.response.GoldDetailsResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.presenter.GoldPresenter;
import com.obtania.f2.presenter.UserContract;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailsActivity extends BaseActivity implements UserContract.GoldView, View.OnClickListener, OnLoadMoreListener {
    private TextView mTvTitle;
    private ImageView mIvBack;
    private GoldPresenter mGoldPresenter;
    private RecyclerView mRecyclerView;
    private GoldDetailsAdapter mGoldDetailsAdapter;
    /**
     * Holds the same rows given to the adapter, cleared on a new first page and appended to on
     * later pages.
     */
    private List<GoldDetailsResult.ListBean> mList = new ArrayList<>();
    /**
     * Paging cursor. It stays 0 until a full first page arrives, then takes the response's last
     * value.
     */
    private long start = 0;
    /**
     * Page size. A page with at least this many rows is taken to mean more may follow.
     */
    private int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_details);
        mGoldPresenter  = new GoldPresenter(this, Injection.provideUserInfoRepository());
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        initData();
    }

    private void initData() {
        mTvTitle.setText("洋葱圈明细");
        mIvBack.setOnClickListener(this);
        mGoldDetailsAdapter = new GoldDetailsAdapter(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null);
        mGoldDetailsAdapter.setEmptyView(view);
        mGoldDetailsAdapter.setLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoldDetailsAdapter.attachRecyclerView(mRecyclerView);
        // The first page is requested with 0, matching start's initial value, so its response
        // takes the first-page branch.
        mGoldPresenter.getGoldDetails(0,limit);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean success) {
        dismiss_Loading(success);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // Besides the toast, this tells the adapter that the pending load-more failed.
        mGoldDetailsAdapter.loadMoreError();
    }

    @Override
    public void getGoldDetailsSuccess(GoldDetailsResult data) {
        // With start still 0, the response is treated as the first page. An empty first page
        // changes nothing, leaving the empty view in place.
        if(data != null && start == 0){
            if (data.list.size() > 0){
                mList.clear();
                mList.addAll(data.list);
                mGoldDetailsAdapter.setList(data.list);
                mGoldDetailsAdapter.notifyDataSetChanged();
                // A full page of 20 moves start to data.last and enables loading more. A page of 7
                // leaves start at 0, and load-more is not enabled here.
                if(data.list.size() >= limit){
                    start = data.last;
                    mGoldDetailsAdapter.setEnableLoadMore(true);
                }

            }
        }else if (data != null){
            // An empty later page ends paging: load-more is switched off and the footer is marked
            // as failed.
            if(data.list.size() == 0){
                mGoldDetailsAdapter.setEnableLoadMore(false);
                mGoldDetailsAdapter.loadMoreError();
            }else {
                // The cursor advances before the size check, so even a short last page updates
                // start.
                start = data.last;
                mList.addAll(data.list);
                mGoldDetailsAdapter.appendList(data.list);
                if(data.list.size() >= limit){
                    start = data.last;
                    mGoldDetailsAdapter.setEnableLoadMore(true);
                }else {
                    mGoldDetailsAdapter.setEnableLoadMore(false);
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms, then requests the page after start. start is read when the delayed task
        // runs.
        mRecyclerView.postDelayed(() -> mGoldPresenter.getGoldDetails(start,limit), 1000);
    }

    /**
     * Left empty because this screen only requests details.
     */
    @Override
    public void getGoldSuccess(GoldMainResult data) {

    }
}
