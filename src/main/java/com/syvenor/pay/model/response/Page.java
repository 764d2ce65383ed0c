package com.syvenor.pay.model.response;

import java.util.List;

/**
 * One page of a paged list; count is the total number of items, maxResults the page size.
 * Gson fills list with the element type of the declaring field (e.g. Page<MessageBean>).
 */
public class Page<T> {

    private List<T> list;
    private int pageNo;
    private int count;
    private int maxResults;

    public List<T> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getCount() {
        return count;
    }

    public int getMaxResults() {
        return maxResults;
    }
}
