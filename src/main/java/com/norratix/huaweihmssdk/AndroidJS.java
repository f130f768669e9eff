/*
 * Declares an empty public class in this package, holding no fields or methods.
 */
package com.norratix.huaweihmssdk;

public class AndroidJS {
}
