package com.velratix.pro.utils;

/**
 * Declares no fields or methods.
 */
public class Test {
}
