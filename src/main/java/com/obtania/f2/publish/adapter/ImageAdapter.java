/*
 * Binds FilterItem entries to a RecyclerView of circular thumbnails and tracks one selected
 * position, shown as a coloured border rather than a background. Image loading follows the filter
 * mode: a drawable resource id, an asset file decoded on the spot, or a Glide load for any other
 * string. Taps go to an IItemClickListener, and a true result moves the selection and rebinds the
 * whole list. setmSelectPos lets the caller move the selection directly.
 */
package com.obtania.f2.publish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.listener.IItemClickListener;
import com.obtania.f2.publish.utils.FilterItem;
import com.obtania.f2.widget.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter
{
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until setItems is called, so setItems must come before the RecyclerView asks for
     * getItemCount.
     */
    private ArrayList<FilterItem> mFilterDataList;
    private IItemClickListener mListener;
    /**
     * Starts at 0, so the first item carries the highlight border until the selection moves.
     */
    private int mSelectPos = 0;
    /**
     * Both border colours are resolved once in the constructor instead of on every bind;
     * mColorYellow holds the coolPurpleColor resource.
     */
    private final int mColorYellow;
    private final int mColorTransparent;

    public ImageAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mColorYellow = mContext.getResources().getColor(R.color.coolPurpleColor);
        mColorTransparent = mContext.getResources().getColor(R.color.transparent);
    }

    public void setItems(ArrayList<FilterItem> list)
    {
        mFilterDataList = list;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(mInflater.inflate(R.layout.layout_model_item, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        ImageHolder imgHolder = (ImageHolder) holder;
        FilterItem data = mFilterDataList.get(position);
        int mode = data.getFilterMode();

        // Clearing first stops a pending network load from a previously bound item from replacing
        // this item's image.
        Glide.with(mContext).clear(imgHolder.mIvHead);
        if (mode == FilterItem.FILTERMODE_BUILTIN) {
            int imageId = data.getImageId();

            // Zero is treated as no resource, so setImageResource is skipped.
            if (imageId != 0)
                imgHolder.mIvHead.setImageResource(imageId);

        } else {
            String strUri = data.getImageUrl();
            if (strUri != null){
                if (mode == FilterItem.FILTERMODE_BUNDLE) {

                    // Asset paths are opened and decoded on the calling thread; any failure is
                    // printed, and the image is not set.
                    try (InputStream ins = mContext.getAssets().open(strUri)) {
                        Bitmap bmp = BitmapFactory.decodeStream(ins);
                        imgHolder.mIvHead.setImageBitmap(bmp);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Other modes load the string through Glide, cropped to fill the circle, with
                    // default_filter shown until the load completes.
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

        // Only the border changes with selection; for example, after mSelectPos moves from 0 to 3,
        // item 0 binds with mColorTransparent and item 3 with mColorYellow.
        if (mSelectPos == position) {
            imgHolder.mIvHead.setBorderColor(mColorYellow);
        } else {
            imgHolder.mIvHead.setBorderColor(mColorTransparent);
        }

        imgHolder.mIvHead.setOnClickListener((v) ->{
            // With no listener set, or when the listener returns false, the tap leaves the
            // selection and the list unchanged.
            if (mListener != null) {
                if ( mListener.onItemClick(pos)){
                    mSelectPos = pos;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setmSelectPos(int pos)
    {
        // Sets the highlight without notifying, so the caller must refresh the list for the border
        // to move.
        mSelectPos = pos;
    }

    @Override
    public int getItemCount() {
        return mFilterDataList.size();
    }

    private class ImageHolder  extends RecyclerView.ViewHolder {
        public CircleImageView mIvHead;

        public ImageHolder(View itemView)
        {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_head);
        }
    }
}
