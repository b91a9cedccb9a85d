/*
 * Holds no data, so an instance signals only by its class.
 */
package com.velratix.pro.busEvent;

public class CollapseAllEvent {
    public CollapseAllEvent() {
    }
}
