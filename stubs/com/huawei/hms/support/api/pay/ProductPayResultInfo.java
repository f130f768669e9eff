package com.huawei.hms.support.api.pay;

/** Stand-in for Huawei HMS (not served by any registry): a paid product payment's result; the stand-in answers none. */
public class ProductPayResultInfo {
}
