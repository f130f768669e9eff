/*
 * Declares MD5Util as an empty public class with no members.
 */
package com.norratix.huaweihmssdk;

public class MD5Util {
}
