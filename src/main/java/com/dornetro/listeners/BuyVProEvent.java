/*
 * Carries no data; posting it only signals that the buy button was pressed.
 */
package com.dornetro.listeners;

public class BuyVProEvent {

    public BuyVProEvent() {

    }
}
