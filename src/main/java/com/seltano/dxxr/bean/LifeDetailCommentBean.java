/*
 * Holds a list of LifeBean.commentBean entries on top of BaseBean, reusing the comment type
 * declared in LifeBean.
 */
package com.seltano.dxxr.bean;

import java.util.List;

public class LifeDetailCommentBean  extends  BaseBean {
    List<LifeBean.commentBean> list;

    public List<LifeBean.commentBean> getList() {
        return list;
    }

    public void setList(List<LifeBean.commentBean> list) {
        this.list = list;
    }
}
