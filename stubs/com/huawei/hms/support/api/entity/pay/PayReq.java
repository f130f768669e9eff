package com.huawei.hms.support.api.entity.pay;

/** Stand-in for Huawei HMS (not served by any registry): a payment request; PaySignUtil signs its fields. */
public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String sign;

    public String getRequestId() {
        return requestId;
    }
}
