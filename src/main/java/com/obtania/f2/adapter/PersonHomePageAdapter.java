/*
 * Shows a person's videos, each as a rounded cover image with its view count, on top of
 * PowerAdapter, which supplies the item list and calls onViewHolderCreate and onViewHolderBind.
 * Each bind reloads the cover through Glide and reattaches click and long-click handlers that
 * report only the adapter position to the listener that was set. The two listeners are set
 * separately after construction. The item click listener is called without a check, so it must be
 * set before rows can be tapped, while the long-click one may stay null.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.utils.glide.GlideRoundTransform;

public class PersonHomePageAdapter extends PowerAdapter<VideoInfo> {
    private Context mContext;

    public PersonHomePageAdapter(Context c) {
        mContext = c;
    }

    /**
     * Optional. When it is null, a long press is still consumed but nothing is reported.
     */
    private LongClickListener mOnLongClickListener;

    public void setOnLongClickListener(LongClickListener mOnLongClickListener) {
        this.mOnLongClickListener = mOnLongClickListener;
    }

    public interface LongClickListener{
        void onLongClickListener(int position);
    }


    private onItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener{
        void onclickListener(int position);
    }

    @Override
    public PowerHolder<VideoInfo> onViewHolderCreate(ViewGroup parent, int viewType) {

        // Inflated with the constructor's context and not attached, so RecyclerView can add the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_page, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onViewHolderBind(PowerHolder<VideoInfo> holder, int position) {
        ((ViewHolder) holder).setData(list.get(position),position);
    }

    public class ViewHolder extends PowerHolder<VideoInfo> {
        private ImageView mImageView;
        private TextView mTvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_video);
            mTvNumber = itemView.findViewById(R.id.tv_num);
        }

        public void setData(VideoInfo info,int position) {
            // Built on every bind: each cover gets GlideRoundTransform with the value 6, and the
            // default video icon shows while it loads.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(mContext,6))
                    .placeholder(R.drawable.icon_video_default);
            // The cover address is the result of ApiUtils.fileHost with the item's coverUrl
            // appended directly.
            Glide.with(mContext).load(ApiUtils.fileHost("http://resources.example/") + info.coverUrl).apply(options).into(mImageView);
            // The position is captured at bind time, so it is only right while the list is not
            // changed without a rebind.
            mImageView.setOnClickListener(view -> mOnItemClickListener.onclickListener(position));
            mImageView.setOnLongClickListener(view -> {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClickListener(position);
                }
                // Returning true marks the long press as handled, so no ordinary click follows it,
                // even when no listener is set.
                return true;
            });
            // Concatenating with an empty string passes the count as text; an int handed to
            // setText directly would be read as a string resource id.
            mTvNumber.setText("" + info.pvCount);
        }
    }
}
