/*
 * Lists the users being followed. Each row has an avatar, an "@" nickname and a nested
 * FollowUserFeedView with that user's videos. Rows come from the list inherited from PowerAdapter.
 * onViewHolderCreate inflates a ContentHolder, and onViewHolderBind hands the position to
 * setContentHolderData. That method passes the row position, the fragment and the outer
 * RecyclerView to the nested view, so setRecyclerView must be called before rows bind or null is
 * passed on. The avatar name is resolved by reflection to a drawable, and tapping the avatar opens
 * the user's home page or, when not logged in, the login screen.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.widget.CircleImageView;
import com.obtania.f2.widget.FollowUserFeedView;

import java.lang.reflect.Field;

/**
 * 关注的人员的列表
 */

public class FollowUserListAdapter extends PowerAdapter<HomeAttentionResult> {
    private static final String TAG = FollowUserListAdapter.class.getSimpleName();
    private BaseFragment mBaseFragment;
    private Context mContext;
    private LayoutInflater mInflater;
    private FollowUserItemClickListener mListener;
    /**
     * Outer list, passed to each nested feed view through setParentRecyclerView.
     */
    private RecyclerView mRecyclerView;


    public FollowUserListAdapter(Context context, BaseFragment baseFragment, FollowUserItemClickListener listener) {
        mBaseFragment = baseFragment;
        mContext = context;
        mListener = listener;
        // The fragment and context are kept and passed to every row's nested view and intents.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PowerHolder<HomeAttentionResult> onViewHolderCreate(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ContentHolder(mInflater.inflate(R.layout.follow_userlist_item, parent, false));
    }

    @Override
    public void onViewHolderBind(PowerHolder<HomeAttentionResult> commonHolder, int position) {
        // Binding only works for holders made by onViewHolderCreate, since the cast assumes a
        // ContentHolder.
        ContentHolder holder = (ContentHolder) commonHolder;
        holder.setContentHolderData(position);
    }

    public void setFollowUserItemClickListener(FollowUserItemClickListener listener) {
        mListener = listener;
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Gets a followed user's uid; the meaning of the returned boolean is up to the implementer.
     */
    public interface FollowUserItemClickListener {
        boolean onItemClick(long uid);
    }


    /**
     * 关注的人员的ContentHolder
    */
    public class ContentHolder extends PowerHolder<HomeAttentionResult> {
        public FollowUserFeedView mFeedListView;
        public CircleImageView mIvUserAvatar;
        public TextView mIvUserNickname;

        public ContentHolder(View view) {
            super(view);
            mIvUserAvatar = view.findViewById(R.id.iv_user_avatar);
            mIvUserNickname = view.findViewById(R.id.iv_user_nickname);
            mFeedListView = view.findViewById(R.id.my_follow_userfeed_list);
        }

        public void setContentHolderData(int position) {

            // A position outside the list skips binding entirely, so the avatar click listener is
            // not replaced either.
            if (list != null && list.size() > position) {
                final HomeAttentionResult dataBean = list.get(position);
                // The nested view gets its row position and the parent list before its data, so it
                // can refer to its place in the outer list.
                mFeedListView.setParentPosition(position);
                mFeedListView.setBaseFragment(mBaseFragment);
                mFeedListView.setParentRecyclerView(mRecyclerView);
                mFeedListView.setUserData(dataBean);
                mFeedListView.setVideoResult(dataBean);
                String userAvatar = dataBean.getUserAvatar();
                FLog.d(TAG, "userAvatar==" + userAvatar);
                String nickname = dataBean.getNickname();
                try {
                    // 头像名对应本地drawable资源
                    Field field = R.drawable.class.getField(userAvatar);
                    // R.drawable fields are static, so the argument to getInt is ignored. An
                    // unknown or null avatar name throws, and the default head is then shown.
                    int resId = field.getInt(field.getName());
                    mIvUserAvatar.setImageResource(resId);
                } catch (Exception e) {
                    mIvUserAvatar.setImageResource(R.drawable.icon_page_head_default);
                }
                // A null nickname is shown as "@null" because it is joined as a string.
                mIvUserNickname.setText("@" + nickname);
                mIvUserAvatar.setOnClickListener(v -> {
                    UserInfo userInfo = FApplication.getInstance().getUserInfo();
                    // The profile is opened only when the login helper reports a login and a user
                    // info object exists; otherwise the login screen starts from the application
                    // context.
                    if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                        Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                        // The uid is cast to long so the extra is stored as a long.
                        intent.putExtra("uid", (long) dataBean.getUid());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                    }
                });
            }

        }
    }
}
