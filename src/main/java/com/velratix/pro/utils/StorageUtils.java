package com.velratix.pro.utils;

/**
 * Declares no fields or methods, so it stores and reads nothing.
 */
public class StorageUtils {
}
