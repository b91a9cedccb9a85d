package com.velratix.pro.ui.iptv.beans;

/**
 * A group node of the channel tree: its title, stored group id, number of channels and index.
 */
public class IptvGroupItemType extends LayoutType {

    private int size;

    public IptvGroupItemType(ItemType type, String name, long id, int size, int position) {
        super(type, name, id, position);
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
