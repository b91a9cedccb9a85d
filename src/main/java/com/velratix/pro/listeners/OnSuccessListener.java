/*
 * A single no-argument callback, so a lambda can implement it.
 */
package com.velratix.pro.listeners;

public interface OnSuccessListener {
    void onSuccess();
}
