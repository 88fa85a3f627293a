/*
 * Shows a paged list of followed or following users under three tabs, picked by requesttype 0, 1
 * or 2, each with a count from the server. Pages are requested from the presenter with a cursor,
 * lasttime, taken from the previous result, and nextPage decides whether an answer replaces or
 * extends the rows. A row's button follows or unfollows through the presenter; on success the row
 * is removed, the three tab counts are adjusted locally and USER_FOLLOW_STATUS_CHANGE is posted.
 * onCreateView must run before onViewCreated, which binds the listeners and creates the presenter,
 * and setUserVisibleHint only loads after onStart.
 */
package com.obtania.f2.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FollowInfoItem;
import com.obtania.f2.data.model.response.FollowInfoResult;
import com.obtania.f2.message.adapters.MessageFollowAdapter;
import com.obtania.f2.message.presenter.MessageFollowPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessageFollowFragment extends BaseFragment implements
        UserContract.MessageFollowView, android.view.View.OnClickListener,
        MessageFollowAdapter.ChangeStateListener {

    /**
     * Sent with every request and also compared with the current tab's total to turn off
     * load-more.
     */
    private static final int PAGE_SIZE = 20;
    private RecyclerView rc_follow_list;
    public SmartRefreshLayout refreshLayout;
    private View view;
    private LinearLayout ll_follow_each, ll_follow_byme, ll_follow_me;
    private LinearLayout ll_empty;
    private TextView tv_each, tv_byme, tv_me;
    private TextView tv_deseach, tv_desbyme, tv_desme;
    private ArrayList<FollowInfoItem> data = new ArrayList<FollowInfoItem>();
    private MessageFollowAdapter adapter;
    private MessageFollowPresenter presenter;
    /**
     * Selects the tab: 0, 1 or 2; onButtonClick and unFollowSuccess branch on it.
     */
    private int requesttype = 0;
    /**
     * Paging cursor: 0 asks for a first page, and each success replaces it with result.getLast()
     * for the next load-more.
     */
    private long lasttime = 0;
    // True once the load-more listener asks for a next page, false once a first page is asked for.
    private boolean nextPage = false;
    /**
     * Tab totals from the last answer, adjusted locally after follow or unfollow so the labels
     * change without a reload.
     */
    private int each_num = 0;
    private int byme_num = 0;
    private int me_num = 0;

    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once and cached; ll_empty is inflated apart from the layout so it
        // can be swapped in as the refresh content.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_message_follow, container, false);
            rc_follow_list = view.findViewById(R.id.rc_follow_list);
            ll_follow_each = view.findViewById(R.id.tab_type1);
            ll_follow_byme = view.findViewById(R.id.tab_type2);
            ll_follow_me = view.findViewById(R.id.tab_type3);
            tv_each = view.findViewById(R.id.tv_each);
            tv_byme = view.findViewById(R.id.tv_byme);
            tv_me = view.findViewById(R.id.tv_me);
            tv_deseach = view.findViewById(R.id.tv_deseach);
            tv_desbyme = view.findViewById(R.id.tv_desbyme);
            tv_desme = view.findViewById(R.id.tv_desme);
            ll_empty = (LinearLayout) android.view.View.inflate(getContext(), R.layout.empty_message_follow, null);
            refreshLayout = view.findViewById(R.id.refreshLayout);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_follow_each.setOnClickListener(this);
        ll_follow_byme.setOnClickListener(this);
        ll_follow_me.setOnClickListener(this);

        ClassicsHeader header = new ClassicsHeader(getContext());
        //设置刷新时间字体颜色
        try {
            Field field = header.getClass().getDeclaredField("mLastUpdateText");
            field.setAccessible(true);
            ((TextView) field.get(header)).setTextColor(0xff666666);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.setRefreshHeader(header);
        // Pull-down always asks for a first page with cursor 0 for the current tab.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            nextPage = false;
            presenter.getMessageFollowInfo(0, requesttype, PAGE_SIZE);
        });

        // The initial colors highlight the first tab, matching requesttype's start value of 0.
        setDefault(R.color.white, R.color.follow_gray, R.color.follow_gray);
        // Load-more fires only on an explicit pull-up, not automatically and not when the rows
        // don't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The load-more animation ends at once; the extra rows arrive later through
            // getMFollowSuccess.
            layout.finishLoadMore();
            // result is null before any answer and right after a tab switch, and getEnd() marks
            // the last page; in both cases a toast is shown instead of a request.
            if (result != null && !result.getEnd()) {
                nextPage = true;
                presenter.getMessageFollowInfo(lasttime, requesttype, PAGE_SIZE);
            } else {
                ToastUtils.showToast(getContext(), "已经拉到底了.");
            }
        });

        adapter = new MessageFollowAdapter(getActivity(), data, R.layout.item_message_follow, this);
        rc_follow_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rc_follow_list.setAdapter(adapter);

        // Created last; the listeners above use it, but they only fire on user action after this
        // method returns.
        presenter = new MessageFollowPresenter(this, Injection.provideUserInfoRepository());
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void changeToMessageFragment() {
        nextPage = false;
        presenter.getMessageFollowInfo(0, requesttype, PAGE_SIZE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // onStart follows onViewCreated, so isStarted ensures the presenter exists before it is
        // used.
        if (isVisible && isStarted) {
            nextPage = false;
            presenter.getMessageFollowInfo(0, requesttype, PAGE_SIZE);
        }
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
    public void onError(String errorMsg) {
        dismiss_Loading(false);
    }

    /**
     * Last answer received; load-more checks its end flag and getMFollowError checks its list to
     * choose the empty page.
     */
    public FollowInfoResult.Result result;

    @Override
    public void getMFollowSuccess(FollowInfoResult.Result result) {
        refreshLayout.finishRefresh();
        this.result = result;
        // The cursor advances even when the page is empty.
        lasttime = result.getLast();
        if (result.getList() != null && result.getList().size() > 0) {
            refreshLayout.setRefreshContent(rc_follow_list);
            // The answer to a next page (load more) adds to the rows; a first page replaces them.
            if (nextPage) {
                adapter.appendList(result.getList());
            } else {
                adapter.setList(result.getList());
            }
        } else if (!nextPage) {
            refreshLayout.finishRefresh();
            refreshLayout.setRefreshContent(ll_empty);
        }
        each_num = result.getFansEach();
        byme_num = result.getFansFollow();
        me_num = result.getFansFollowMe();
        tv_each.setText(each_num + "");
        tv_byme.setText(byme_num + "");
        tv_me.setText(me_num + "");
        // Example: if the current tab's total is 15, which is below 20, load-more is marked as
        // having no more data; with 45 it stays on until the server's end flag stops it.
        if(requesttype == 0){
            if(each_num < PAGE_SIZE ){
                refreshLayout.setNoMoreData(true);
            }
        }else if(requesttype == 1){
            if(byme_num < PAGE_SIZE ){
                refreshLayout.setNoMoreData(true);
            }
        }else if(requesttype == 2){
            if(me_num < PAGE_SIZE ){
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void getMFollowError(String error) {
        refreshLayout.finishRefresh();
        // On error the current rows stay if the last answer had any; otherwise the empty page is
        // shown.
        if (result == null) {
            refreshLayout.setRefreshContent(ll_empty);
        } else if (result.getList() == null) {
            refreshLayout.setRefreshContent(ll_empty);
        } else if (result.getList() != null && result.getList().size() <= 0) {
            refreshLayout.setRefreshContent(ll_empty);
        }
    }

    @Override
    public void unFollowSuccess(int position) {
        // Removes the row from data, the list the adapter was built with, before notifying it.
        data.remove(position);
        if (data.size() > 0) {
            adapter.notifyItemRemoved(position);
            // Example: with 5 rows, removing position 2 leaves 4, so rows 2 and 3 are rebound and
            // their stored positions stay right; removing position 4 leaves 4 and needs no rebind.
            if (position != (data.size())) { // 如果移除的是最后一个，忽略
                adapter.notifyItemRangeChanged(position, data.size() - position);
            }
        } else {
            refreshLayout.setRefreshContent(ll_empty);
        }
        // On tabs 0 and 1, an unfollow lowers the first two counts, floored at 0; tab 0 also
        // raises the third count.
        if (requesttype == 0) {
            if (each_num > 0)
                each_num = each_num - 1;
            if (byme_num > 0)
                byme_num = byme_num - 1;
            me_num = me_num + 1;
        } else if (requesttype == 1) {
            if (each_num > 0)
                each_num = each_num - 1;
            if (byme_num > 0)
                byme_num = byme_num - 1;
        }

        tv_each.setText(each_num + "");
        tv_byme.setText(byme_num + "");
        tv_me.setText(me_num + "");
        // Lets other screens holding follow state know it changed.
        EventBus.getDefault().post(new AppEvent(AppEvent.Type.USER_FOLLOW_STATUS_CHANGE));

    }

    @Override
    public void unFollowError(int position) {
        ToastUtils.showToast(getContext(), "取消关注用户失败");
        FLog.e("gyz", "unfollow error!");
    }

    @Override
    public void followSuccess(int position) {
        data.remove(position);
        if (data.size() > 0) {
            adapter.notifyItemRemoved(position);
            if (position != (data.size())) { // 如果移除的是最后一个，忽略
                adapter.notifyItemRangeChanged(position, data.size() - position);
            }
        } else {
            refreshLayout.setRefreshContent(ll_empty);
        }
        // A follow, sent only from tab 2, moves one user from the third count to the first.
        each_num = each_num + 1;
        me_num = me_num - 1;

        tv_each.setText(each_num + "");
        tv_byme.setText(byme_num + "");
        tv_me.setText(me_num + "");
        EventBus.getDefault().post(new AppEvent(AppEvent.Type.USER_FOLLOW_STATUS_CHANGE));
    }

    @Override
    public void followError(int position) {
        ToastUtils.showToast(this.getContext(), "关注用户失败");
    }

    @Override
    public void onClick(View v) {
        // Switching tabs clears the end marker, the last result and the append mode, so the new
        // tab starts from a first page.
        refreshLayout.setNoMoreData(false);
        nextPage = false;
        result = null;
        switch (v.getId()) {
            // Switching tabs resets the cursor to 0 and load more. The adapter gets the new type
            // before the first page is requested.
            case R.id.tab_type1:
                setDefault(R.color.white, R.color.follow_gray, R.color.follow_gray);
                lasttime = 0;
                requesttype = 0;
                adapter.setType(requesttype);
                presenter.getMessageFollowInfo(lasttime, requesttype, PAGE_SIZE);
                break;
            case R.id.tab_type2:
                tv_each.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_deseach.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_byme.setTextColor(getResources().getColor(R.color.white));
                tv_desbyme.setTextColor(getResources().getColor(R.color.white));
                tv_me.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_desme.setTextColor(getResources().getColor(R.color.follow_gray));
                lasttime = 0;
                requesttype = 1;
                adapter.setType(requesttype);
                presenter.getMessageFollowInfo(lasttime, requesttype, PAGE_SIZE);
                break;
            case R.id.tab_type3:
                tv_each.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_deseach.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_byme.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_desbyme.setTextColor(getResources().getColor(R.color.follow_gray));
                tv_me.setTextColor(getResources().getColor(R.color.white));
                tv_desme.setTextColor(getResources().getColor(R.color.white));
                lasttime = 0;
                requesttype = 2;
                adapter.setType(requesttype);
                presenter.getMessageFollowInfo(lasttime, requesttype, PAGE_SIZE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the first tab's two labels to color1, the second's to color2 and the third's to color3.
     */
    private void setDefault(int color1, int color2, int color3) {
        tv_each.setTextColor(getResources().getColor(color1));
        tv_deseach.setTextColor(getResources().getColor(color1));
        tv_byme.setTextColor(getResources().getColor(color2));
        tv_desbyme.setTextColor(getResources().getColor(color2));
        tv_me.setTextColor(getResources().getColor(color3));
        tv_desme.setTextColor(getResources().getColor(color3));
    }

    /**
     * 关注取消关注用户点击事件
     *
     * @param position
     */
    @Override
    public void onButtonClick(int position) {
        // Nothing happens unless a user is logged in and user info exists; the row's position is
        // passed through so the success callback removes that same row.
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        LoginHelper.getInstance();
        if (LoginHelper.isLogin() && null != userInfo) {
            // Tab 2 rows get a follow request; rows on the other tabs get an unfollow.
            if (requesttype == 2) {
                presenter.follow(data.get(position).uid, position);
            } else {
                presenter.unFollow(data.get(position).uid, position);
            }
        }
    }
}
