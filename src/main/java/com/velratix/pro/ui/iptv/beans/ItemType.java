package com.velratix.pro.ui.iptv.beans;

/**
 * The kind of a layout item, passed as type to LayoutType subclasses such as
 * IptvChannelItemType.
 */
public enum ItemType {
    PARENT,
    CHILD
}
