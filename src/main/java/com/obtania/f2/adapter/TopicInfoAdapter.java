/*
 * Shows topics to choose from, each with a name, image and radio button, and keeps the choice in
 * each item's own check flag. setList replaces the contents of the owned list and redraws. A tap
 * on a row's topic view first clears every item's flag, then asks the constructor's listener
 * whether the tapped item should now be checked. The answer is stored on the item and its button,
 * and all rows are redrawn so the others show unchecked. After a tap, at most one item is checked,
 * and the listener decides whether it is.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.TopicInfoData;
import com.obtania.f2.utils.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoAdapter extends RecyclerView.Adapter {
    private static final String TAG = "TopicInfoAdapter";
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Owned by the adapter; setList copies elements into it instead of keeping the caller's list.
     */
    private ArrayList<TopicInfoData> list;
    private OnTopicItemClickListener mListener;

    public TopicInfoAdapter(Context context, OnTopicItemClickListener onTopicItemClickListener) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = onTopicItemClickListener;
        list = new ArrayList<>();
    }

    /**
     * Returns the live list, which the click handler also walks and changes.
     */
    public ArrayList<TopicInfoData> getList() {
        return list;
    }

    /**
     * Raw List, so elements are only assumed to be TopicInfoData. Null leaves the rows as they
     * are.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(mInflater.inflate(R.layout.tag_item_foot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder mContentHolder = (ContentHolder) holder;
        mContentHolder.setFootHolderData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnTopicItemClickListener {
        /**
         * The return value becomes the item's new checked state, so returning false leaves nothing
         * selected.
         */
        boolean onCheckItemClick(TopicInfoData data, int position);
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        public TextView mTvTagName;
        public ImageView mTvTagAvatar;
        public RadioButton mTvTagCheck;
        public View mTopicView;

        public ContentHolder(View itemView) {
            super(itemView);
            mTvTagName = itemView.findViewById(R.id.tv_tag_name);
            mTvTagAvatar = itemView.findViewById(R.id.tv_tag_avatar);
            mTvTagCheck = itemView.findViewById(R.id.tv_tag_check);
            mTopicView = itemView.findViewById(R.id.tv_topic);
            // The user cannot toggle the radio button; it only mirrors the item flag set on bind
            // and in the click handler.
            mTvTagCheck.setClickable(false);
        }

        public void setFootHolderData(final int position) {
            if (list != null && list.size() > 0) {
                TopicInfoData data = list.get(position);
                boolean isCheck = data.isCheck();
                // Applied on every bind so a recycled view never keeps another item's state.
                mTvTagCheck.setChecked(isCheck);
                mTvTagName.setText(data.getTopic());

                // GlideRoundTransform is given the value 0 here, with a tag placeholder while the
                // image loads.
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(mContext, 0))
                        .placeholder(R.drawable.issue_page_tag_placeholder);
                Glide.with(mContext).load(ApiUtils.fileHost("http://resources.example/") + data.getTopicImageUrl())
                        .apply(options)
                        .into(mTvTagAvatar);

                mTopicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every flag is cleared before the listener runs, so the listener sees no
                        // item checked, including the tapped one.
                        for (TopicInfoData data : getList()) {
                            if (data != null) {
                                data.setCheck(false);
                            }
                        }

                        // The position captured at bind may be past the end if the list shrank.
                        // Then the listener is not asked, and only the cleared flags are redrawn.
                        if (getList().size() > position) {
                            TopicInfoData checkData = getList().get(position);
                            Boolean isCheck = mListener.onCheckItemClick(checkData, position);
                            checkData.setCheck(isCheck);
                            // Set directly as well, although the full redraw below applies the
                            // flag again on rebind.
                            mTvTagCheck.setChecked(isCheck);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
