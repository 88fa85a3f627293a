/*
 * Fills a RecyclerView with follow-list rows showing avatar, nickname, signature and a state icon
 * chosen by the list type. The list given to the constructor is kept and changed in place: setList
 * empties it and refills it, and appendList adds to its end with a matching change notice. Tapping
 * the state icon reports the row position to ChangeStateListener, and tapping the row opens
 * PersonHomePageActivity for that user's uid.
 */
package com.obtania.f2.message.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtania.f2.R;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.data.model.response.FollowInfoItem;
import com.obtania.f2.utils.Utils;

import java.util.List;

public class MessageFollowAdapter extends RecyclerView.Adapter {

    public Context context;
    private LayoutInflater mInflater;
    /**
     * Defaults to 1; read for every row in onBindViewHolder.
     */
    private int listtype=1;

    //传递参数: 0-互关好友，1-（默认）已关注，2-粉丝
    public void setType(int type) {
        // Any value other than 0 or 1 shows the third icon in onBindViewHolder.
        listtype = type;
    }

    /**
     * 页面数据
     */
    private List<FollowInfoItem> mDatas;
    /**
     * Item 布局id
     */
    private int layoutId;

    public int loadState;

    private ChangeStateListener mChangeStateListener;

    /**
     * The list is kept as passed, so it must be non-null and mutable, because setList clears it
     * and appendList adds to it.
     */
    public MessageFollowAdapter(Context context, List<FollowInfoItem> mDatas, int layoutId,ChangeStateListener listener) {
        this.context = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
        mChangeStateListener=listener;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //设置该页面展示的数据
    public void setList(List list) {
        // A null list keeps the current rows; an empty list clears them.
        if (list == null) {
            return;
        }
        mDatas.clear();
        appendList(list);
    }

    //加载更多
    public final void appendList(List result) {
        // Example: 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5); starting from 0
        // rows, the whole list is refreshed instead.
        int preCount = mDatas.size();
        mDatas.addAll(result);
        int newCount = mDatas.size() - preCount;
        if (preCount == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(preCount, newCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the single layoutId; viewType is ignored.
        return new MessageViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        FollowInfoItem item = mDatas.get(position);
        // A non-empty avatar string is turned into a drawable resource id by name; an empty one
        // shows the default head image.
        if (!TextUtils.isEmpty(item.getUserAvatar())) {
            Glide.with(context).load(Utils.getResourceIdByName(item.getUserAvatar())).into(viewHolder.iv_head);
        }
        else{
            viewHolder.iv_head.setImageResource(R.drawable.icon_page_head_default);
        }
        viewHolder.tv_name.setText(item.getNickname());
        viewHolder.tv_content.setText(item.getUserSignature());
        // The same icon is used for every row, since it depends only on listtype.
        if (listtype==0){
            Glide.with(context).load(R.drawable.follow_page_icon_mutual).into(viewHolder.iv_state);

        }else if(listtype==1){
            Glide.with(context).load(R.drawable.follow_page_icon_followed).into(viewHolder.iv_state);

        }else{
             Glide.with(context).load(R.drawable.follow_page_icon_focus).into(viewHolder.iv_state);
        }
        // The position is fixed when the row is bound and is the value passed to the listener.
        viewHolder.iv_state.setOnClickListener(v -> {
            if (mChangeStateListener!=null){
                mChangeStateListener.onButtonClick(position); }
            });
        viewHolder.itemView.setOnClickListener(v->{
            Intent intent=new Intent(context, PersonHomePageActivity.class);
            // The uid is put as a long extra under the key "uid".
            intent.putExtra("uid",(long)item.uid);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's child views once so that binding does not search for them again.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name;
        public TextView tv_content;
        public ImageView iv_state;
        public TextView tv_state;
        public MessageViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            iv_state = view.findViewById(R.id.iv_state);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Receives the position of the row whose state icon was tapped.
     */
    public interface ChangeStateListener{
         void onButtonClick(int position);
    }





}
