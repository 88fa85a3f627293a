package com.obtania.f2.utils;

/**
 * Paging whose pages are numbered from 1. Page n starts at item (n - 1) * size, and load gets that
 * start offset and the page size.
 */
public abstract class Page1 implements IPage {
    /**
     * The list screens refresh with one request for the first 100 entries, so a page is as large.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * The page a refresh has already loaded, so the first load-more asks for page 2.
     */
    private int currentPage = 1;

    @Override
    public void loadPage(boolean isFirstPage) {
        currentPage = isFirstPage ? 1 : currentPage + 1;
        load((currentPage - 1) * PAGE_SIZE, PAGE_SIZE);
    }

    public abstract void load(int start, int size);
}
