/*
 * A layout entry that carries an IptvChannel besides the type, name, id and sort order handed to
 * LayoutType; the channel can be swapped through its setter.
 */
package com.velratix.pro.ui.iptv.beans;

import com.velratix.pro.ui.iptv.data.IptvChannel;

public class IptvChannelItemType extends LayoutType {

    private IptvChannel iptvChannel;

    public IptvChannelItemType(ItemType type,String name, long id, IptvChannel iptvChannel,int sortOrder) {
        super(type,name,id,sortOrder);
        this.iptvChannel = iptvChannel;
    }

    public IptvChannel getIptvChannel() {
        return iptvChannel;
    }

    public void setIptvChannel(IptvChannel iptvChannel) {
        this.iptvChannel = iptvChannel;
    }

}
