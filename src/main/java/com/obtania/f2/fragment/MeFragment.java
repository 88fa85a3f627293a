/*
 * Shows the signed-in user's profile screen: name, signature, ID number, avatar, gold balance and
 * a two-column grid of the user's videos loaded page by page. Each time the fragment resumes or is
 * shown again, it rereads the cached user info and, when logged in with a nonzero uid, asks
 * MePresenter for the first video page and the gold balance. The presenter answers through the
 * meView callbacks, where getPersonVideoSuccess replaces or appends items while keeping mListBeans
 * in step with the adapter's list. Deleting goes from a confirm dialog to the presenter and back
 * to deleteVideoSuccess, which removes the same index from both lists.
 */
package com.obtania.f2.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.GoldActivity;
import com.obtania.f2.activity.InvitationActivity;
import com.obtania.f2.activity.SettingActivity;
import com.obtania.f2.activity.VideoViewActivity;
import com.obtania.f2.adapter.PersonHomePageAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.presenter.MePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.DateUtils;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ScreenUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

public class MeFragment extends BaseFragment implements View.OnClickListener, UserContract.meView, OnLoadMoreListener {
    private static final String TAG = MeFragment.class.getName();
    /**
     * Page size sent with both the first-page request and every load-more request.
     */
    private static final int LIMIT = 20;
    private View mIvGold;
    private View mRlInvitation;
    private CircleImageView mIvHeadPic;
    private RecyclerView mRecyclerView;
    private TextView mTvName;
    private TextView mTvUid;
    private TextView mTvSign;
    private ImageView mIvSet;
    private TextView mTvVideoNum, mTvGoldNum;
    private PersonHomePageAdapter mPersonHomePageAdapter;
    /**
     * Mirrors the adapter's items in the same order, so a tapped grid position indexes the same
     * video here when handed to the player.
     */
    private ArrayList<VideoInfo> mListBeans = new ArrayList<>();
    private View mLlCountView, mLlEmpty;
    private MePresenter mMePresenter;
    private UserInfo userInfo;
    /**
     * Boxed and null until cached user info supplies one; updataPage sends no request while it is
     * null or 0.
     */
    private Long uid;
    /**
     * Paging state from the latest page: isEnd is that page's end flag, and mLastTime is its last
     * value, which is only stored when more pages remain and is used as the cursor for the next
     * load.
     */
    private boolean isEnd;
    private long mLastTime;
    /**
     * Video count from the first page, lowered by one on each successful delete and never taken
     * below zero.
     */
    private int total;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        setMainViewPaddingTop(view.findViewById(R.id.contentview_main), ScreenUtils.getStatusBarHeight());
        mIvHeadPic = view.findViewById(R.id.iv_head_pic);
        mIvGold = view.findViewById(R.id.rl_gold);
        mRlInvitation = view.findViewById(R.id.rl_invitation);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTvName = view.findViewById(R.id.tv_name);
        mTvUid = view.findViewById(R.id.tv_uid);
        mTvSign = view.findViewById(R.id.tv_sign);
        mIvSet = view.findViewById(R.id.iv_set);
        mTvVideoNum = view.findViewById(R.id.tv_video_num);
        mTvGoldNum = view.findViewById(R.id.tv_gold_num);
        mLlCountView = view.findViewById(R.id.title_number);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        // The presenter gets this fragment as its view, so its results come back through the
        // meView callbacks below.
        mMePresenter = new MePresenter(this, Injection.provideUserInfoRepository());

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // initData runs before updataPage, so profile text is refreshed from the cache before the
        // network requests start.
        initData();
        updataPage();
    }

    private void updataPage() {
        // If the cached info is null, uid keeps its earlier value, but the isLogin check below
        // still has to pass before any request is sent.
        if (UserInfoDataMasger.getUserInfo() != null) {
            uid = UserInfoDataMasger.getUserInfo().getUid();
        }
        if (uid != null && uid != 0 && LoginHelper.getInstance().isLogin()) {
            // The current time is the starting cursor and clear is true, so the reply replaces the
            // whole list instead of appending to it.
            mMePresenter.getPersonVideoInfo(uid, DateUtils.dateToStamp(new Date()), LIMIT, true);
            mMePresenter.getGoldResult();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        FLog.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mIvGold.setOnClickListener(this);
        mRlInvitation.setOnClickListener(this);
        mIvSet.setOnClickListener(this);
        initVideo();
    }

    private void initVideo() {
        mPersonHomePageAdapter = new PersonHomePageAdapter(getActivity());
        // Two columns, so the videos fill the grid in pairs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mPersonHomePageAdapter.attachRecyclerView(mRecyclerView);
        mPersonHomePageAdapter.setLoadMoreListener(this);
        mPersonHomePageAdapter.setOnItemClickListener(
                position -> {
                    // Hands the player the full list, the tapped index and the current paging
                    // state (isEnd and mLastTime).
                    VideoViewActivity.actionStart(mActivity, uid, mListBeans, position, isEnd, mLastTime);
                }
        );
    }

    /**
     * The position must point to the same video in both the adapter list and mListBeans, because
     * deleteVideoSuccess removes that index from both.
     */
    public void showDeleteDialog(long videoId, int position) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.my_dialog).create();
        // Color 0 is fully transparent, so only the inflated layout is visible and no default
        // dialog frame shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View dialog_view = View.inflate(getActivity(), R.layout.item_dialog, null);
        dialog.setView(dialog_view, 0, 0, 0, 0);
        TextView cancle = dialog_view.findViewById(R.id.tv_cancel);
        TextView ok = dialog_view.findViewById(R.id.tv_ok);
        TextView title = dialog_view.findViewById(R.id.tv_title);
        title.setText("主人你确定要删除我吗？");
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ok.setOnClickListener(v -> {
            // The dialog closes before the request, and the outcome arrives later through
            // deleteVideoSuccess or onError.
            dialog.dismiss();
            mMePresenter.deleteVideo(videoId, position);
        });
        dialog.show();
    }

    private void initData() {
        userInfo = UserInfoDataMasger.getUserInfo();
        if (userInfo != null) {
            String head_url = userInfo.getAvatar();
            userInfo.getGender();
            // Name and signature are only set when non-empty, so an empty value leaves the text
            // already on screen.
            if (!TextUtils.isEmpty(userInfo.getName())) {
                mTvName.setText(userInfo.getName());
            }
            if (!TextUtils.isEmpty(userInfo.getSignature())) {
                mTvSign.setText(userInfo.getSignature());
            }
            mTvUid.setText("洋葱号" + " " + userInfo.getOnionNo());
            // A new click listener is set on every refresh and replaces the previous one, so there
            // is always exactly one.
            mTvUid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the number as plain text, without the label prefix shown on
                    // screen.
                    ClipData clipData = ClipData.newPlainText(null, String.valueOf(userInfo.getOnionNo()));
                    clipboard.setPrimaryClip(clipData);
                    if (clipboard.hasPrimaryClip()) {
                        clipboard.getPrimaryClip().getItemAt(0).getText();
                    }
                    ToastUtils.showToast(getContext(), "洋葱号复制成功");
                }
            });
            Utils.setUserAvatar(mIvHeadPic, head_url);
        }
    }

    @Override
    public void onClick(View v) {
        // Picks the activity to open from the clicked view's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_gold: {
                startActivity(new Intent(getActivity(), GoldActivity.class));
                break;
            }
            case R.id.iv_set: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            }
            case R.id.rl_invitation: {
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isShowContent) {
        dismiss_Loading(isShowContent);
    }

    @Override
    public void onError(String what) {
        // Uses the application context to show the presenter's error text as a toast.
        ToastUtils.showToast(FApplication.getContext(), what);
    }

    @Override
    public void changeSexSuccess() {

    }

    @Override
    public void getUserConfigSuccess(UserConfigResult result) {

    }

    @Override
    public void getGoldSuccess(GoldMainResult result) {
        // Two decimal places, so a balance of 12.5 is shown as 12.50 followed by the unit suffix.
        mTvGoldNum.setText(String.format("%.2f洋葱圈", result.money));
    }

    @Override
    public void getPersonVideoSuccess(HomePageResult result, boolean clear) {
        if (clear) {
            mTvVideoNum.setText(String.format("%d", result.total));
            total = result.getTotal();
            // A null or empty list switches to the empty view and clears the current items.
            if (result.getList() == null || result.getList().isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mLlCountView.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mPersonHomePageAdapter.getList().clear();
                mPersonHomePageAdapter.notifyDataSetChanged();
            } else if (result != null && result.getList().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLlCountView.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                // Cleared before addAll so mListBeans matches the list passed to setList exactly.
                mListBeans.clear();
                mListBeans.addAll(result.list);
                mPersonHomePageAdapter.setList(result.list);
                isEnd = result.end;
                // On the last page, load-more is turned off and mLastTime keeps its previous
                // value.
                if (result.end) {
                    mPersonHomePageAdapter.setEnableLoadMore(false);
                } else {
                    mPersonHomePageAdapter.setEnableLoadMore(true);
                    mLastTime = result.last;
                }
                mPersonHomePageAdapter.notifyDataSetChanged();
            }
        } else if (result.getList() != null && result.list.size() > 0) {
            mListBeans.addAll(result.list);
            mPersonHomePageAdapter.appendList(result.list);
            isEnd = result.end;
            if (result.end) {
                mPersonHomePageAdapter.setEnableLoadMore(false);
            } else {
                mPersonHomePageAdapter.setEnableLoadMore(true);
                mLastTime = result.last;
            }
            mPersonHomePageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteVideoSuccess(int position) {
        // Bounds check: with 3 items and position 3, 2 < 3 is true, so a failure toast is shown
        // and nothing is removed.
        if (mPersonHomePageAdapter.getList().size() - 1 < position) {
            ToastUtils.showToast(getActivity(), "删除失败");
        } else {
            mPersonHomePageAdapter.getList().remove(position);
            // Checked separately because mListBeans is only removed from when it is long enough
            // for that index.
            if (position < mListBeans.size()) {
                mListBeans.remove(position);
            }
            mPersonHomePageAdapter.notifyDataSetChanged();
            ToastUtils.showToast(getActivity(), "删除成功");
            // For example, a total of 5 becomes 4 and the label is rewritten; a total of 0 stays
            // 0.
            if (total > 0) {
                total--;
                mTvVideoNum.setText(String.format("%d", total));
            }
        }
        // Runs after both branches, so the empty view also appears after a failed delete if the
        // list is already empty.
        if (mPersonHomePageAdapter.getList().size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlCountView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void reportSuccess() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
            updataPage();
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms, then asks for the page after mLastTime with clear false, so the result is
        // appended.
        mRecyclerView.postDelayed(() -> mMePresenter.getPersonVideoInfo(uid, mLastTime, LIMIT, false), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
