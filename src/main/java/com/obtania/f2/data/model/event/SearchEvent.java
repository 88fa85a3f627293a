package com.obtania.f2.data.model.event;

/**
 * A tap on a search history row: type 1 searches the keyword again, type 2 removes it.
 */
public class SearchEvent {

    private int type;
    private String keyword;

    public SearchEvent(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }
}
