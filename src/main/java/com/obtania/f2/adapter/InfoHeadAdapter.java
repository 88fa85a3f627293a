/*
 * Lists avatar choices from HeadPicBean entries as images, drawing an overlay on each one whose
 * isCheck is set. Taps report the view and position to the listener set through
 * setOnItemClickListener; changing which entry is checked and refreshing the rows is left to that
 * caller.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.data.model.HeadPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像编辑的adapter
 */
public class InfoHeadAdapter extends RecyclerView.Adapter<InfoHeadAdapter.ViewHolder> {
    private List<HeadPicBean> mList = new ArrayList<>();
    private Context mContext;
    private onItemClickListener mOnItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to its entries show after a
     * notify call.
     */
    public InfoHeadAdapter(Context context, List<HeadPicBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Must be called before the first tap, since the click handler calls the listener without a
     * null check.
     */
    public void setOnItemClickListener(onItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_adapter_head, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The else branch matters because a recycled holder may still show the overlay from an
        // earlier checked item.
        if (mList.get(position).isCheck) {
            holder.mRlBlack.setVisibility(View.VISIBLE);
        } else {
            holder.mRlBlack.setVisibility(View.GONE);
        }
        // Whatever the entry's id holds is passed to Glide; a failed load falls back to the
        // default head icon, cropped to fill the view.
        RequestOptions options = new RequestOptions().error(R.drawable.icon_page_head_default).centerCrop();
        Glide.with(mContext).load(mList.get(position).id).apply(options).into(holder.mImageView);
        holder.mImageView.setOnClickListener((View view) -> {
            mOnItemClickListener.onclickListener(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        View mRlBlack;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_head);
            mRlBlack = itemView.findViewById(R.id.iv_head_master);
        }
    }

    public interface onItemClickListener {
        void onclickListener(View v, int position);
    }
}
