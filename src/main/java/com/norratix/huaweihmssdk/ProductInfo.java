/*
 * Holds one in-app product: its ID, name, description and integer price, all set once by the
 * constructor and then only read through the getters, since nothing here changes them.
 */
package com.norratix.huaweihmssdk;

/**
 * 华为  商品内购信息类
 */

public class ProductInfo {
    private String ProductID;
    private String ProductName;
    private String ProductDes;
    private int ProductPrice;

    public ProductInfo(String productID, String productName, String productDes, int productPrice) {
        ProductID = productID;
        ProductName = productName;
        ProductDes = productDes;
        ProductPrice = productPrice;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductDes() {
        return ProductDes;
    }

    public int getProductPrice() {
        return ProductPrice;
    }
}
