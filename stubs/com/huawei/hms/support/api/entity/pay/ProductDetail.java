package com.huawei.hms.support.api.entity.pay;

/** Stand-in for Huawei HMS (not served by any registry): one product's details; the stand-in has no catalogue, so none is made. */
public class ProductDetail {
    private String price;

    public String getPrice() {
        return price;
    }
}
