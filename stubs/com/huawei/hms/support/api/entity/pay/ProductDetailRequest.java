package com.huawei.hms.support.api.entity.pay;

/** Stand-in for Huawei HMS (not served by any registry): a query for the details of product numbers, comma-separated. */
public class ProductDetailRequest {
    public String merchantId;
    public String applicationID;
    public String requestId;
    public String productNos;
}
