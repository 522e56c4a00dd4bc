/*
 * Wraps one ColumnBean.ColumnData in a data field on top of BaseBean.
 */
package com.seltano.dxxr.bean;

public class ColumDetail extends BaseBean{

    ColumnBean.ColumnData data;

    public ColumnBean.ColumnData getData() {
        return data;
    }

    public void setData(ColumnBean.ColumnData data) {
        this.data = data;
    }
}
