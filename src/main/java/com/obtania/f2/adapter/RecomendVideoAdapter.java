/*
 * Shows recommended videos as cover images only, keeping a public list of VideoInfo that callers
 * can replace or extend. setList empties the list and then appends, and setMoreList only appends.
 * Both ignore null and end in a full notifyDataSetChanged through appendList. A tap on a cover
 * hands its position to the listener given in the constructor, and that listener looks the item up
 * itself.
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
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.utils.FLog;

import java.util.ArrayList;
import java.util.List;

public class RecomendVideoAdapter extends RecyclerView.Adapter<RecomendVideoAdapter.IntrestViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Public and mutable. The second constructor swaps it for the caller's list, so later setList
     * and setMoreList calls change that same list object.
     */
    public List<VideoInfo> data = new ArrayList<>();


    public interface OnRecomendItemClick{
        void onItemClick(int position);
    }
    private OnRecomendItemClick clickListener;

    public RecomendVideoAdapter(Context context, OnRecomendItemClick listener){
        mContext = context;
        clickListener = listener;
        // Taken from the given context once and reused for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RecomendVideoAdapter(Context context ,List<VideoInfo> data, OnRecomendItemClick listener){
        mContext = context;
        clickListener = listener;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }



    @Override
    public IntrestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntrestViewHolder(mInflater.inflate(R.layout.item_home_intrest
                ,parent,false));
    }

    @Override
    public void onBindViewHolder(IntrestViewHolder holder, int position) {
        // Only a placeholder here, so these covers are not rounded.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.intrest_placeholder);
        Glide.with(mContext).load(ApiUtils.fileHost("http://resources.example/")+data.get(position).getCoverUrl())
                .apply(options).into(holder.image);
        // Uses the position as bound. The listener is called without a null check, so the
        // constructor must be given a non-null one.
        holder.image.setOnClickListener(v -> clickListener.onItemClick(position));

    }

    public class IntrestViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        public IntrestViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Raw List, so elements are only assumed to be VideoInfo; any other type fails later, when
     * onBindViewHolder reads the item.
     */
    public void setList(List list){
        if(list == null){
            return;
        }
        data.clear();
        appendList(list);
    }

    public void setMoreList(List list){
        if(list == null){
            return;
        }
        appendList(list);
    }


    /**
     * Has no null check of its own, unlike its two callers, so a direct call with null throws from
     * addAll.
     */
    public final void appendList(List list){
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Logs the size every time RecyclerView asks for the count, which happens on every layout
        // pass.
        FLog.e("gyz","data size ========>"+data.size());
        return data.size();
    }
}
