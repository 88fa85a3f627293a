/*
 * Binds a list of FilterItem entries to a RecyclerView of square thumbnails and tracks a single
 * selected position. Each bind picks the image source from the item's filter mode: a drawable
 * resource id, an asset file decoded on the spot, or any other string handed to Glide. The
 * selected row gets a coolPurpleColor background and every other row a transparent one. A tap goes
 * to the registered listener, and the highlight moves only when that listener returns true.
 */
package com.obtania.f2.publish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.listener.IFilterItemClickListener;
import com.obtania.f2.publish.utils.FilterItem;

import java.io.InputStream;
import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter
{
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies data.
     */
    private ArrayList<FilterItem> mFilterDataList = new ArrayList<>();
    private IFilterItemClickListener mClickListener;
    /**
     * Index of the highlighted item; it starts at 0, so the first item is highlighted before any
     * tap.
     */
    private int mSelectPos = 0;


    public FilterAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    public void setOnItemClickListener(IFilterItemClickListener listener) {
        mClickListener = listener;
    }

    public void setItems(ArrayList<FilterItem> list)
    {
        // Replaces the list reference without notifying the RecyclerView, so the caller must
        // trigger a refresh afterwards.
        mFilterDataList = list;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(mInflater.inflate(R.layout.layout_model_item_av, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        ImageHolder imgHolder = (ImageHolder) holder;
        FilterItem data = mFilterDataList.get(position);
        int mode = data.getFilterMode();

        // Cancels any Glide load still pending for this recycled view, so a slow URL from a
        // previous item cannot land on this one.
        Glide.with(mContext).clear(imgHolder.mIvHead);
        if (mode == FilterItem.FILTERMODE_BUILTIN) {
            int imageId = data.getImageId();

            // An id of 0 means no resource, so setImageResource is skipped.
            if (imageId != 0)
                imgHolder.mIvHead.setImageResource(imageId);

        } else {
            String strUri = data.getImageUrl();
            if (strUri != null){
                if (mode == FilterItem.FILTERMODE_BUNDLE) {

                    // The string is an asset path here; try-with-resources closes the stream, and
                    // the bitmap is decoded synchronously during the bind. A missing asset or read
                    // error is printed, and the view's image is not set.
                    try (InputStream ins = mContext.getAssets().open(strUri)) {
                        Bitmap bmp = BitmapFactory.decodeStream(ins);
                        imgHolder.mIvHead.setImageBitmap(bmp);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Any other mode passes the string to Glide, cropped to fill the view, with
                    // default_filter shown until the load finishes.
                    final RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    options.placeholder(R.mipmap.default_filter);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(strUri)
                            .apply(options)
                            .into(imgHolder.mIvHead);
                }
            }
        }

        if (mSelectPos == position) {
            imgHolder.mIvHead.setBackgroundColor(mContext.getResources().getColor(R.color.coolPurpleColor));
        } else {
            imgHolder.mIvHead.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }

        // pos is the position at bind time; notifyDataSetChanged rebinds every row, so the old
        // highlight is cleared and the new one drawn.
        imgHolder.mIvHead.setOnClickListener((v) ->{
            if (mClickListener != null) {
                if (mClickListener.onFilterItemClick(pos)) {
                    mSelectPos = pos;
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mFilterDataList.size();
    }

    private class ImageHolder  extends RecyclerView.ViewHolder {
        public ImageView mIvHead;

        public ImageHolder(View itemView)
        {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_head);
        }
    }
}
