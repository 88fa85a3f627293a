/*
 * Shows one user's videos as a vertically paged list and automatically plays the item at the top
 * of the screen. The caller can pass a list it has already loaded, the tapped position and the
 * paging cursor (end flag and last timestamp) through the Intent. When that list is empty, this
 * screen fetches the first page itself. VideoViewPresenter handles the network requests, and its
 * results come back through the UserContract.VideoViewView callbacks, which update mListBeans and
 * the adapter. Taps on adapter items start follow, share and delete requests, and an EventBus
 * subscription keeps follow status in step with changes made on other screens.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.VideoViewAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.listener.ShareSuccessListener;
import com.obtania.f2.manager.ShareManager;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.presenter.VideoViewPresenter;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.DateUtils;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.homerecycleView.DividerItemDecoration;
import com.obtania.f2.widget.homerecycleView.OnViewPagerListener;
import com.obtania.f2.widget.homerecycleView.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's item-click listener and both share-manager
 * listeners, so every callback changes the state of this one Activity.
 */
public class VideoViewActivity extends BaseActivity implements UserContract.VideoViewView, VideoViewAdapter.OnItemChildClickListener,
        ShareSuccessListener ,ShareManager.ShareItemClickListener{

    @BindView(R.id.videoplaer_recyclerview)
    public RecyclerView mVideoRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    /**
     * Holds the shown videos: initData replaces it with the Intent list, a refresh clears and
     * refills it, and a load-more appends to it.
     */
    private List<VideoInfo> mListBeans = new ArrayList<>();
    private VideoViewAdapter mVideoViewAdapter;
    private DividerItemDecoration vDividerItemDecoration = null;
    private long mUid;
    /**
     * Becomes true once the server reports no more pages, and then blocks both the manual
     * load-more and the scroll-triggered load-more.
     */
    private boolean isEnd;
    /**
     * Lets only one scroll-triggered load-more run at a time; getPersonVideoSuccess and onError
     * clear it.
     */
    private boolean isLoadingMore;
    /**
     * Paging cursor sent with each load-more request; it moves forward only while the result says
     * more pages remain.
     */
    private long mLastTime;
    /**
     * Set in shareClickListener, then read by the share sheet and by the delete confirmation, so
     * both act on the video whose share button was tapped last.
     */
    private long mVideoId;
    /**
     * Number of videos asked for in each page request.
     */
    private static final int LIMIT = 20;
    private VideoViewPresenter mVideoViewPresenter;
    private int mClickPosition;
    private ViewPagerLayoutManager mLayoutManager;
    private long reportUid;

    /**
     * Runs the delayed scroll and auto-play Runnables on the thread that created the Activity;
     * handleMessage only logs because nothing sends it messages.
     */
    private final MyHandler mMyHandler = new MyHandler();
    private String mVideoUrl;
    /**
     * Index recorded when share is tapped; shareSuccess increments the share count of this item.
     */
    private int mSharePosition;
    private Unbinder mUnbinder;
    /**
     * Set in onPause and cleared in onResume; playFirstVideo checks it so that a delayed auto-play
     * firing while paused releases the player instead of starting it.
     */
    private boolean isPause;

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            FLog.e("TAG", "Message==" + msg.what);
        }
    }

    /**
     * Puts the arguments into extras under the keys that initData reads back; a uid that is not
     * positive makes the new screen finish itself.
     */
    public static void actionStart(Context context, long uid, ArrayList<VideoInfo> datas, int clickPosition, boolean isEnd, long mLastTime) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra("uid", uid);
        intent.putParcelableArrayListExtra("data", datas);
        intent.putExtra("position", clickPosition);
        intent.putExtra("isEnd", isEnd);
        intent.putExtra("lastTime", mLastTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        // The views must be bound before initData, which uses the RecyclerView and the refresh
        // layout; onDestroy undoes the EventBus registration that follows.
        mUnbinder = ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Stops all players when the screen leaves the foreground, then rebinds every item.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
            mVideoViewAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        // A missing extra defaults to 0, and any uid of 0 or below ends the screen.
        mUid = getIntent().getLongExtra("uid", 0);
        if (mUid <= 0) {
            finish();
        }
        mListBeans = getIntent().getParcelableArrayListExtra("data");
        mClickPosition = getIntent().getIntExtra("position", 0);
        isEnd = getIntent().getBooleanExtra("isEnd", false);
        mLastTime = getIntent().getLongExtra("lastTime", 0);
        mVideoViewPresenter = new VideoViewPresenter(this, Injection.provideUserInfoRepository());
        mVideoViewAdapter = new VideoViewAdapter(this, this);

        // Pager-style vertical layout whose callbacks attach and detach players as pages change
        // and start playback each time a page is selected.
        mLayoutManager = new ViewPagerLayoutManager(FApplication.getContext(),OrientationHelper.VERTICAL);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView, int position) {
                FLog.d(TAG, "onInitComplete");
                JZVideoPlayer.onChildViewAttachedToWindow(itemView,R.id.videoplayer);
            }

            @Override
            public void onPageRelease(View view, boolean isNext, int position) {
                FLog.d(TAG, "onPageRelease==" + isNext+"==position=="+position);
                JZVideoPlayer.onChildViewDetachedFromWindow(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                FLog.d(TAG, "onPageSelected==" + position+"==isBottom=="+isBottom);
                // Skips auto-play while the Activity is finishing.
                if (isFinishing()){
                    FLog.d(TAG, "onPageSelected error status return!");
                    return;
                }
                playFirstVideo();
            }
        });
        mVideoRecyclerView.setLayoutManager(mLayoutManager);
        vDividerItemDecoration = new DividerItemDecoration(this, OrientationHelper.VERTICAL, 1,getResources().getColor(R.color.black));
        ((SimpleItemAnimator) mVideoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mVideoRecyclerView.addItemDecoration(vDividerItemDecoration);
        mVideoViewAdapter.attachRecyclerView(mVideoRecyclerView);
        // Pull-to-refresh restarts paging from the current time, and the true flag makes
        // getPersonVideoSuccess replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mVideoViewPresenter.getPersonVideoInfo(mUid, DateUtils.dateToStamp(new Date()), LIMIT, true);
        });
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Manual load-more uses the stored cursor; once isEnd is set, it only closes both
        // indicators and shows a toast.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (!isEnd) {
                mVideoViewPresenter.getPersonVideoInfo(mUid, mLastTime, LIMIT, false);
            } else {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                ToastUtils.showToast(this, "已经拉到底了.");
            }
        });
        // With no list from the caller, autoRefresh runs the refresh listener above to fetch the
        // first page. Otherwise the passed list is shown, scrolled to the tapped item after 200
        // ms, and played after 300 ms, so playback begins after the scroll.
        if ((mListBeans == null || mListBeans.isEmpty())) {
            // keep a list to fill when the refresh result arrives
            mListBeans = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else {
            mVideoViewAdapter.setList(mListBeans);
            scrollToPositionWithOffset(mClickPosition);
            mMyHandler.postDelayed(() -> playFirstVideo(),300);
        }
        mVideoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Prefetches near the end of the list. For example, with 20 items, a scroll of
                // more than 10 px toward later items requests the next page once the last visible
                // index reaches 15, and isLoadingMore stops repeat requests until a result or an
                // error arrives.
                if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 5) {
                    if (dy > 10 && !isEnd && !isLoadingMore) {
                        isLoadingMore = true;
                        mVideoViewPresenter.getPersonVideoInfo(mUid, mLastTime, LIMIT, false);
                    }
                }
            }
        });
    }

    /**
     * Takes the player from the first laid-out child, which is the page showing after paging
     * settles, and does nothing if that player is already the current one.
     */
    private void playFirstVideo() {
        if (mVideoRecyclerView==null){
            return;
        }
        View childAt=mVideoRecyclerView.getChildAt(0);
        if(childAt!=null && mVideoRecyclerView.getChildViewHolder(childAt)!=null){
            VideoViewAdapter.F2ViewHolder holder= (VideoViewAdapter.F2ViewHolder) mVideoRecyclerView.getChildViewHolder(childAt);

            if(holder.jzVideoPlayer!=null&&!holder.jzVideoPlayer.isCurrentPlay()){
                holder.jzVideoPlayer.getCurrentUrl();
                // Registered as the current player before it starts; onPause checks this
                // registration to decide whether to release all videos.
                JZVideoPlayerManager.setVideoPlayer(holder.jzVideoPlayer);
                if (isPause){
                    holder.jzVideoPlayer.release();
                }else{
                    holder.jzVideoPlayer.startVideo();
                }
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Waits 200 ms so the items are laid out, then scrolls the target item to the top with no
     * offset and sets stack-from-end after the scroll.
     */
    public void scrollToPositionWithOffset(int position) {
        mMyHandler.postDelayed(() -> {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            mLayoutManager.setStackFromEnd(true);
        }, 200);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean result) {
        dismiss_Loading(result);
    }

    /**
     * Resets the load guard and closes both indicators so the user can retry either gesture.
     */
    @Override
    public void onError(String message) {
        hideLoading(false);
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils.showToast(FApplication.getContext(), message);
    }

    @Override
    public void getPersonVideoSuccess(HomePageResult result, boolean refresh) {
        // Both indicators are closed first, whichever kind of request finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh with a missing or empty result leaves the list and paging state unchanged. A
        // non-empty result replaces both lists, and auto-play waits 500 ms so the new items can
        // lay out.
        if (refresh){
            if (result != null && result.list != null && result.list.size() > 0) {
                mListBeans.clear();
                mListBeans.addAll(result.list);
                mVideoViewAdapter.setList(result.list);
                isEnd = result.end;
                if (!result.end) {
                    mLastTime = result.last;
                }
                mMyHandler.postDelayed(() -> playFirstVideo(),500);
            }
        }else{
            // A load-more result is appended to both the local list and the adapter, and its end
            // flag is always stored.
            isLoadingMore = false;
            if(result.list.size()>0){
                mListBeans.addAll(result.list);
                mVideoViewAdapter.appendList(result.list);
                // When result.end is true, mLastTime keeps its old value; with isEnd set, no later
                // request uses it.
                if (!result.end) {
                    mLastTime = result.last;
                }
            }
            isEnd = result.end;
        }
    }

    @Override
    public void focusSuccess(FollowData followData,int position) {
        // Status 1 is the value stored after a follow succeeds; followClickListener sends a follow
        // only when the status is 0, so tapping an already-followed item does nothing.
        mVideoViewAdapter.getHomeList().get(position).setFollowStatus(1);
        mVideoViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFeedShareSuccess(FeedShareResult.Result result,int position) {
        // Opens the share sheet using the server's link data plus the video fields saved by
        // shareClickListener; a null result shows nothing.
        if (result != null) {
            ShareManager.with(this)
                    .shareUrl(result.getShareUrl())
                    .shareTitle(result.getTitle())
                    .shareImage(result.getShareImage())
                    .shareVideoUrl(mVideoUrl)
                    .setDescribtion(Constants.SHARE_DEFAULT_STR)
                    .setReportUid(reportUid)
                    .setShareSuccessListener(this)
                    .shareView(refreshLayout)
                    .shareCanDelete(true)
                    .shareVideoId(mVideoId)
                    .shareItemPosition(position)
                    .setShareItemClickListener(this)
                    .startShare();
        }
    }

    @Override
    public void deleteVideoSuccess(int position) {
        // A position past the end of the list counts as a failed delete. After either outcome, an
        // empty list closes the screen.
        if (mVideoViewAdapter.getHomeList().size()-1<position){
            ToastUtils.showToast(VideoViewActivity.this, "删除失败");
        }else{
            mVideoViewAdapter.getHomeList().remove(position);
            mVideoViewAdapter.notifyDataSetChanged();
            ToastUtils.showToast(VideoViewActivity.this, "删除成功");
        }
        if (mVideoViewAdapter.getHomeList().size() <= 0) {
            ToastUtils.showToast(VideoViewActivity.this, "没有可以播放的视频啦~");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only once, because nulling mUnbinder stops a second call; unregistering stops
        // EventBus from delivering events to the destroyed Activity.
        if (mUnbinder!=null){
            mUnbinder.unbind();
            mUnbinder=null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void followClickListener(long uid,int position,int followStatus) {
        // Sends a follow only for status 0; other statuses are ignored.
        if (followStatus==0){
            mVideoViewPresenter.follow(uid,position);
        }
    }

    /**
     * Applies a follow change made on another screen to every item from the same uploader, since
     * one user can appear on several pages.
     */
    public void refreshFollow(long uid,int follolwStatus){
        for(VideoInfo bean:mVideoViewAdapter.getHomeList()){
            if (bean.uid==uid){
                bean.setFollowStatus(follolwStatus);
            }
            mVideoViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void shareClickListener(long feedId,int position, String videoUrl,long videoId,long reportUid) {
        mVideoViewPresenter.getFeedShare(feedId,position);
        mVideoUrl = videoUrl;
        mVideoId = videoId;
        this.reportUid = reportUid;
        mSharePosition = position;
    }

    @Override
    public void shareSuccess(int shareFrom) {
        FLog.d(TAG, "分享成功");
        // Increments the count locally and rebinds only that item, using the index saved when
        // share was tapped.
        VideoInfo bean = mVideoViewAdapter.getHomeList().get(mSharePosition);
        bean.setShareCount(bean.getShareCount()+1);
        mVideoViewAdapter.notifyItemChanged(mSharePosition);
    }

    /**
     * Delivered on the main thread so refreshFollow can update the adapter directly; only
     * follow-status events are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        switch (event.getMsgType()) {
            case USER_FOLLOW_STATUS_CHANGE:
                refreshFollow(event.getUid(), event.getFollowStatus());
                break;
        }
    }

    @Override
    public void shareItemChick(int id,int position) {
        // Only the delete button asks for confirmation; confirming deletes mVideoId, and
        // deleteVideoSuccess then removes the row at position.
        if (id== R.id.bt_delete){
            AlertDialog dialog = new AlertDialog.Builder(this,R.style.my_dialog).create();
            // A color of 0 gives a transparent window background, so only the inflated layout
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View inflate = View.inflate(this, R.layout.item_dialog, null);
            dialog.setView(inflate,0,0,0,0);
            TextView cancel = inflate.findViewById(R.id.tv_cancel);
            TextView ok = inflate.findViewById(R.id.tv_ok);
            TextView title = inflate.findViewById(R.id.tv_title);
            title.setText("主人你确定要删除我吗？");
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                mVideoViewPresenter.deleteVideo(mVideoId,position);
            });
            dialog.show();
        }
    }
}
