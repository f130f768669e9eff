package com.huawei.hms.support.api.entity.pay;

/** Stand-in for Huawei HMS (not served by any registry): a query for an order's state; PaySignUtil signs its fields. */
public class OrderRequest {
    public String requestId;
    public String time;
    public String keyType;
    public String merchantId;
    public String sign;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
