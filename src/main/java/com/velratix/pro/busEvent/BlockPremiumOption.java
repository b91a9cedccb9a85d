/*
 * Carries one GoldenItem in a public mutable field, stored unchanged by the constructor.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.player.GoldenItem;

public class BlockPremiumOption {
    public GoldenItem item;

    public BlockPremiumOption(GoldenItem item) {
        this.item = item;
    }
}
