package com.obtania.f2.message.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of entries inside a long-press menu. It remembers which list row the menu was opened
 * for and hands that back with every click.
 */
public class OptionMenuView extends LinearLayout {

    /**
     * position is the entry's index in the menu, menu the entry, index the list row set with
     * setItemPosition.
     */
    public interface OnOptionMenuClickListener {
        boolean onOptionMenuClick(int position, OptionMenu menu, int index);
    }

    private OnOptionMenuClickListener mListener;
    private int mItemPosition;

    public OptionMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#333333"));
    }

    /**
     * Replaces the entries with one text button each.
     */
    public void setOptionMenus(List<OptionMenu> menus) {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            final OptionMenu menu = menus.get(i);
            TextView item = new TextView(getContext());
            item.setText(menu.getTitle());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onOptionMenuClick(position, menu, mItemPosition);
                }
            });
            addView(item);
        }
    }

    /**
     * The list row this menu is shown for.
     */
    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        mListener = listener;
    }
}
