package com.velratix.pro.ui.iptv.beans;

import com.velratix.pro.R;

import tellh.com.recyclertreeview_lib.LayoutItemType;

/**
 * Content of a node of the channel tree: a group (PARENT, folder row) or a channel (CHILD,
 * channel row), with its name, stored id and position (group index, or place in its group).
 */
public class LayoutType implements LayoutItemType {

    private ItemType type;
    private String name;
    private long id;
    private int position;

    public LayoutType(ItemType type, String name, long id, int position) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.position = position;
    }

    public ItemType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getLayoutId() {
        return type == ItemType.PARENT ? R.layout.iptv_folder_item_layout : R.layout.iptv_item;
    }
}
