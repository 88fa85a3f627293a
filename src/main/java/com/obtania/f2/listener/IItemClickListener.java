package com.obtania.f2.listener;

/**
 * A tap on a list item.
 */
public interface IItemClickListener {
    /**
     * @return true when the tap is taken, so that the list marks the item as selected
     */
    boolean onItemClick(int position);
}
