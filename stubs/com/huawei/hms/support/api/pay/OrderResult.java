package com.huawei.hms.support.api.pay;

/** Stand-in for Huawei HMS (not served by any registry): an order's state; PaySignUtil checks its sign. */
public class OrderResult {
    private final int returnCode;
    private final String returnDesc;
    private final String requestId;

    public OrderResult(int returnCode, String returnDesc, String requestId) {
        this.returnCode = returnCode;
        this.returnDesc = returnDesc;
        this.requestId = requestId;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getRequestId() {
        return requestId;
    }
}
