/*
 * Wraps one IptvChannel and counts, in a static field, how many instances have been built.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.ui.iptv.data.IptvChannel;

public class SendIptvChannelEvent {

    private IptvChannel iptvChannel;

    /**
     * Shared by all instances; it starts at 0 and each constructor call adds one, so three events
     * leave it at 3.
     */
    public static int NBSendIptvChannelEvent=0;

    public SendIptvChannelEvent(IptvChannel iptvChannel) {
        this.iptvChannel = iptvChannel;
        NBSendIptvChannelEvent++;
    }

    public IptvChannel getIptvChannel() {
        return iptvChannel;
    }

    public void setIptvChannel(IptvChannel iptvChannel) {
        this.iptvChannel = iptvChannel;
    }
}
