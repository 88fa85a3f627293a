package com.obtania.f2.utils;

/**
 * A list that loads page by page: the first page again, or the page after the last one loaded.
 */
public interface IPage {
    void loadPage(boolean isFirstPage);
}
