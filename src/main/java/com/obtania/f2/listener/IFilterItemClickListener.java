package com.obtania.f2.listener;

/**
 * Taps on the items of the recorder's filter list.
 */
public interface IFilterItemClickListener {
    /**
     * @return true when the filter is taken, so that the list marks it as selected
     */
    boolean onFilterItemClick(int position);

    boolean onFilterLongClick(int position);
}
