package com.seltano.dxxr.bean;

// Paging info of a list reply; callers compare total with what they hold.
public class PageBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
