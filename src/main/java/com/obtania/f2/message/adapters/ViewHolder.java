/*
 * Holder for a row with a layout, two images and a time text; the constructor leaves these fields
 * null for callers to assign.
 */
package com.obtania.f2.message.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout ll;
    public ImageView img_1;
    public ImageView img_2;
    public TextView tv_time;

    public ViewHolder(View view) {
        super(view);
    }
}
