/*
 * Shows one user's profile page: their name, handle, signature, follow state and a two-column grid
 * of their videos, fetched page by page through PersonHomePagePresenter. The presenter calls back
 * into the view methods here: getPersonVideoSuccess fills the header and list, focusSuccess
 * updates the follow button, and onError reports failures. The profile owner's id comes from the
 * "uid" intent extra and is compared with the logged-in user's id to hide the follow and message
 * buttons on one's own page. Paging state (mLastTime, isEnd) is kept here and handed to
 * VideoViewActivity so playback can continue loading where the grid stopped.
 */
package com.obtania.f2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.PersonHomePageAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreListener;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.presenter.PersonHomePagePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PersonHomePageActivity extends BaseActivity implements View.OnClickListener, UserContract.homePageView, OnLoadMoreListener {
    /**
     * Page size sent with every video request, both for refreshes and for load-more.
     */
    private static final int LIMIT = 20;
    private ImageView mIvBack;
    private ImageView mIvFocus;
    private ImageView mIvHeadPic;
    private TextView mTvName, mTvSign, mTvVideoNum, mTvTitle;
    private TextView mTvUid;
    private PersonHomePagePresenter mPersonHomePagePresenter;
    /**
     * Mirrors the adapter's rows so the full loaded list, with follow status stamped on each item,
     * can be passed to VideoViewActivity and read by the message button.
     */
    private ArrayList<VideoInfo> mListBeans = new ArrayList<>();
    /**
     * Id of the logged-in user once initData runs, falling back to the intent extra only when no
     * stored user exists.
     */
    private long uid;

    private RecyclerView mRecyclerView;
    private PersonHomePageAdapter mPersonHomePageAdapter;

    /**
     * Id of the profile being viewed; every presenter call and the follow event use this, not uid.
     */
    private long getUid;
    /**
     * Last header result, set at the end of setUserData; null until the first refresh succeeds,
     * which gates the copy and chat actions.
     */
    private HomePageResult mResult;
    private ImageView mIvMessage;
    // 1：已关注   0:未关注  2：相互关注
    private int focusType;
    /**
     * Paging cursor from result.last, used as the start of the next load-more request; it only
     * advances while more pages remain.
     */
    private long mLastTime;
    private boolean isEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_home_page);

        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).init();

        FApplication.getInstance().sendAliCustomHitBuilder("gotoProfile");

        mIvBack = findViewById(R.id.iv_back);
        mIvHeadPic = findViewById(R.id.iv_head_pic);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setVisibility(View.GONE);
        mTvName = findViewById(R.id.tv_name);
        mTvUid = findViewById(R.id.tv_uid);
        mTvUid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mResult != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, String.valueOf(mResult.onionNo));
                    clipboard.setPrimaryClip(clip);

                    if (clipboard.hasPrimaryClip()) {
                        clipboard.getPrimaryClip().getItemAt(0).getText();
                    }
                    showToast("洋葱号复制成功");
                }
            }
        });
        mTvSign = findViewById(R.id.tv_sign);
        mIvMessage = findViewById(R.id.iv_message);
        mIvFocus = findViewById(R.id.iv_focus);
        mTvVideoNum = findViewById(R.id.tv_video_num);
        mRecyclerView = findViewById(R.id.recycler_view);
        mPersonHomePagePresenter = new PersonHomePagePresenter(this, Injection.provideUserInfoRepository());
        // Provisional value; initData overwrites it with the stored user's id when one exists.
        uid = (int) getIntent().getLongExtra("uid", 0);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the first page on every resume, starting from the current time, so returning
        // from playback or chat reloads the header and follow state.
        mPersonHomePagePresenter.getPersonVideoInfo(getUid, DateUtils.dateToStamp(new Date()), LIMIT, true);
    }

    private void initData() {
        mIvBack.setOnClickListener(this);
        UserInfo userInfo = UserInfoDataMasger.getUserInfo();
        if (null != userInfo) {
            uid = userInfo.getUid();
        }

        getUid = getIntent().getLongExtra("uid", 0);

        // Viewing one's own page: following or messaging oneself is hidden.
        if (getUid == uid) {
            mIvMessage.setVisibility(View.GONE);
            mIvFocus.setVisibility(View.GONE);
        }

        mPersonHomePageAdapter = new PersonHomePageAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mPersonHomePageAdapter.attachRecyclerView(mRecyclerView);
        mPersonHomePageAdapter.setLoadMoreListener(this);
        // The viewer receives the loaded list, the tapped index and the paging state so it can
        // keep fetching from mLastTime unless isEnd is set.
        mPersonHomePageAdapter.setOnItemClickListener(index -> VideoViewActivity.actionStart(this, getUid, mListBeans,
                index, isEnd, mLastTime));

        mIvMessage.setOnClickListener(this);
        mIvFocus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_focus:
                // Only status 0 sends a follow; both followed and mutual send an unfollow, and the
                // new state arrives later in focusSuccess.
                switch (focusType) {
                    // 0：未关注  1：已关注   2：相互关注
                    case 0:
                        mPersonHomePagePresenter.follow(getUid);
                        break;
                    case 1:
                        mPersonHomePagePresenter.unfollow(getUid);
                        break;
                    case 2:
                        mPersonHomePagePresenter.unfollow(getUid);
                        break;
                }
                break;
            case R.id.iv_message:
                // Stays empty when no video is loaded; otherwise the first video's tags are passed
                // on to the chat screen.
                String key = "";
                if (mResult == null) {
                    return;
                }

                if (!mListBeans.isEmpty() && mListBeans.get(0) != null) {
                    key = mListBeans.get(0).tags;
                }

                // Also returns when the viewer id is 0, which happens when no user is stored and
                // the intent carried no uid.
                if (uid == 0) {
                    return;
                }

                // The name is only filled by setUserData, so an empty name means the header has
                // not loaded yet.
                if (TextUtils.isEmpty(mTvName.getText().toString())) {
                    return;
                }

                String avatar = mResult.avatar;
                ChatActivity.navToChat(this, String.valueOf(getUid), key, mTvName.getText().toString(), avatar);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isLoadMore) {
        dismiss_Loading(isLoadMore);
    }

    @Override
    public void onError(String error_msg) {
        showToast(error_msg);
        // Also resets the adapter's load-more footer, so a failed page can be retried.
        mPersonHomePageAdapter.loadMoreError();
    }

    /**
     * Refreshes replace the list only when the result has at least one video; an empty or null
     * refresh still updates the header if present but leaves the old rows in place. Load-more
     * appends after the existing rows. In both cases every incoming video gets the page's
     * followStatus so the player shows the right follow state.
     */
    @Override
    public void getPersonVideoSuccess(HomePageResult result, boolean isRefresh) {
        if (isRefresh) {
            if (result != null) {
                setUserData(result);
            }
            if (result != null && result.list != null && result.list.size() > 0) {
                // Both the mirror list and the adapter's list are cleared so they stay the same
                // length and indices from item clicks match mListBeans.
                mListBeans.clear();
                mPersonHomePageAdapter.getList().clear();

                for (VideoInfo videoInfo : result.list) {
                    videoInfo.setFollowStatus(result.followStatus);
                }
                mListBeans.addAll(result.list);
                mPersonHomePageAdapter.setList(result.list);
                isEnd = result.end;
                if (result.end) {
                    mPersonHomePageAdapter.setEnableLoadMore(false);
                } else {
                    mPersonHomePageAdapter.setEnableLoadMore(true);
                    // Only saved when more pages exist; at the end the old cursor stays but
                    // load-more is disabled.
                    mLastTime = result.last;
                }
                mPersonHomePageAdapter.notifyDataSetChanged();
            }
        } else {
            if (result.list.size() > 0) {
                for (VideoInfo videoInfo : result.list) {
                    videoInfo.setFollowStatus(result.followStatus);
                }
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
    }

    /**
     * Applies the follow state returned after follow or unfollow. A null result is treated as not
     * followed. A flowStatus outside 0 to 2 leaves focusType and the icon unchanged but is still
     * copied onto every loaded video.
     */
    @Override
    public void focusSuccess(FollowData data) {
        if (data != null) {
            switch (data.flowStatus) {
                case 0:
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_focus);
                    focusType = 0;
                    break;
                case 1:
                    focusType = 1;
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_followed);
                    break;
                case 2:
                    focusType = 2;
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_mutual);
                    break;
            }

            for (VideoInfo videoInfo : mListBeans) {
                videoInfo.setFollowStatus(data.flowStatus);
            }
        } else {
            // Uses focus_page_icon_focus here, a different drawable from the
            // follow_page_icon_focus used for status 0 above.
            for (VideoInfo videoInfo : mListBeans) {
                videoInfo.setFollowStatus(0);
            }
            mIvFocus.setImageResource(R.drawable.focus_page_icon_focus);
            focusType = 0;
        }

        // Broadcasts the profile id and the new focusType so other screens can update their follow
        // state for this user.
        EventBus.getDefault().post(new AppEvent(AppEvent.Type.USER_FOLLOW_STATUS_CHANGE, getUid, focusType));
    }

    @Override
    public void onLoadMore() {
        // Waits one second before requesting the page after mLastTime; the false flag routes the
        // result to the append branch.
        mRecyclerView.postDelayed(() -> mPersonHomePagePresenter.getPersonVideoInfo(getUid, mLastTime, LIMIT, false), 1000);
    }

    /**
     * Fills the header from a result; it is called on each refresh, so the follow state here is
     * rebuilt from the server's followStatus each time.
     */
    public void setUserData(HomePageResult result) {
        mTvName.setText(result.name);
        mTvUid.setText("洋葱号 " + result.onionNo);
        mTvTitle.setText(String.format("%s的主页", result.name));
        // Shows the server's total count, not the number of loaded rows.
        mTvVideoNum.setText(String.format("%d", result.total));
        if (!TextUtils.isEmpty(result.signature)) {
            mTvSign.setText(result.signature);
            mTvSign.setVisibility(View.VISIBLE);
        } else {
            mTvSign.setVisibility(View.GONE);
        }

        // For another user the icon follows followStatus; on one's own page the button is hidden
        // and focusType is reset to 0.
        if (uid != getUid) {
            switch (result.followStatus) {
                case 0:
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_focus);
                    focusType = 0;
                    break;
                case 1:
                    focusType = 1;
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_followed);
                    break;
                case 2:
                    focusType = 2;
                    mIvFocus.setImageResource(R.drawable.follow_page_icon_mutual);
                    break;
            }
        } else {
            mIvFocus.setImageResource(R.drawable.focus_page_icon_focus);
            focusType = 0;
        }

        // 设置背景图 头像
        Resources res = FApplication.getInstance().getResources();
        // The avatar field is looked up as a drawable resource name in the app package; an unknown
        // name gives id 0, decodeResource then returns null and the avatar and background are left
        // as they were.
        Bitmap bm = BitmapFactory.decodeResource(res, res.getIdentifier(result.avatar, "drawable", "com.obtania.f2"));
        if (bm != null) {
            // The background takes the colour of the avatar's pixel at (1, 1), so the image must
            // be at least 2 by 2 pixels.
            int color = bm.getPixel(1, 1);
            findViewById(R.id.contentview_main).setBackgroundColor(color);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(),
                    bm);
            // Uses the larger side of the image view as the radius, e.g. 120 for a 120 by 100
            // view; before the view is laid out both sides are 0 and the corners stay square.
            roundedBitmapDrawable.setCornerRadius(Math.max(mIvHeadPic.getWidth(), mIvHeadPic.getHeight()));

            mIvHeadPic.setImageDrawable(roundedBitmapDrawable);
        }
        // Set last, so the copy and chat handlers only see a result whose header is already shown.
        mResult = result;
    }

}
