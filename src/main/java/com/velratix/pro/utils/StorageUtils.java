/*
 * Declares an empty utility class with no fields or methods.
 */
package com.velratix.pro.utils;

public class StorageUtils {
}
