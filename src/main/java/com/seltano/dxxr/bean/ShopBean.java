package com.seltano.dxxr.bean;

import java.util.List;

// A named group of articles shown as one block of the services page.
public class ShopBean {
    private String type;
    private List<NewBean> shoplist;

    public String getType() {
        return type;
    }

    public List<NewBean> getShoplist() {
        return shoplist;
    }

    public ShopBean(String type, List<NewBean> shoplist) {
        this.type = type;
        this.shoplist = shoplist;
    }
}
