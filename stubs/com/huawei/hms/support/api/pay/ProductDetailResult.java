/*
 * Unlike HMS, which fills this from its server, it only holds constructor arguments.
 */
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;

import java.util.List;

/** Stand-in for Huawei HMS (not served by any registry): the answer to a product details query. */
public class ProductDetailResult {
    private final String requestId;
    private final List<ProductDetail> productList;
    private final List<ProductFailObject> failList;

    public ProductDetailResult(String requestId, List<ProductDetail> productList, List<ProductFailObject> failList) {
        this.requestId = requestId;
        this.productList = productList;
        this.failList = failList;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<ProductDetail> getProductList() {
        return productList;
    }

    public List<ProductFailObject> getFailList() {
        return failList;
    }
}
