/*
 * Shows the cover image of each VideoInfo in the list inherited from PowerAdapter as a tappable
 * tile and hands the tapped entry to an OnItemIntrestClickListener. Holders all come from one
 * layout, so each bound holder is cast to IntrestViewHolder and filled by position.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.response.VideoInfo;

/**
 * 首页adapter
 */
public class HomepageIntrestAdapter extends PowerAdapter<VideoInfo> {
    private Context mContext;
    private LayoutInflater mInflater;
    public OnItemIntrestClickListener mOnItemIntrestClickListener;

    public HomepageIntrestAdapter(Context mContext, OnItemIntrestClickListener listener) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) this.mContext.getSystemService(this.mContext.LAYOUT_INFLATER_SERVICE);
        // Called on every tap without a null check, so a listener must be given here.
        mOnItemIntrestClickListener = listener;
    }

    @Override
    public PowerHolder<VideoInfo> onViewHolderCreate(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_home_intrest, parent, false);
        return new IntrestViewHolder(itemView);
    }

    @Override
    public void onViewHolderBind(PowerHolder<VideoInfo> holder, int position) {
        IntrestViewHolder contentHolder = (IntrestViewHolder) holder;
        contentHolder.setContentHolderData(position);
    }

    public interface OnItemIntrestClickListener {
        /**
         * Receives the whole tapped entry, despite the parameter name.
         */
        public void onItemInterest(VideoInfo position);
    }

    public class IntrestViewHolder extends PowerHolder<VideoInfo> {
        ImageView image;

        public IntrestViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_content);
        }

        public void setContentHolderData(final int position) {
            // The placeholder shows while the cover loads; the URL is the file host from ApiUtils
            // followed by the entry's cover path.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.intrest_placeholder);
            Glide.with(mContext).load(ApiUtils.fileHost("http://resources.media.example/") + list.get(position).getCoverUrl()).apply(options).into(image);
            // The entry is looked up again at tap time using the bind position, so it reflects the
            // list as it is then.
            image.setOnClickListener(view -> mOnItemIntrestClickListener.onItemInterest(list.get(position)));
        }
    }

}
