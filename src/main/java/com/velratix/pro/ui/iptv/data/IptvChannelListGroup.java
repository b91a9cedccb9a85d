/*
 * A titled group stored with a ToMany list of IptvChannel; the cursor writes the title and then
 * the links.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.relation.ListFactory;
import io.objectbox.relation.ToMany;

import java.util.Set;

public class IptvChannelListGroup {

    transient BoxStore __boxStore;

    public long id;

    public String groupTitle;

    public ToMany<IptvChannel> channelList = new ToMany<>(this, IptvChannelListGroup_.channelList);
    // ObjectBox 4 defaults to a CopyOnWriteArrayList, which IptvUtils cannot sort in place.
    { channelList.setListFactory(new ListFactory.ArrayListFactory()); }

    /**
     * The instance initialiser above has already set the list factory, so addAll fills an
     * ArrayList; a Set brings no duplicates.
     */
    public IptvChannelListGroup(Set<IptvChannel> channelList, String groupTitle) {
        this.channelList.addAll(channelList);
        this.groupTitle = groupTitle;
    }

    public IptvChannelListGroup() {
        this.groupTitle = "";
    }
}
