package com.obtania.f2.message.view;

import android.view.MenuItem;

/**
 * One entry of a long-press menu, taken from a menu resource item.
 */
public class OptionMenu {

    private final int id;
    private final CharSequence title;

    public OptionMenu(MenuItem item) {
        this.id = item.getItemId();
        this.title = item.getTitle();
    }

    /**
     * The item's id in the menu resource.
     */
    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
