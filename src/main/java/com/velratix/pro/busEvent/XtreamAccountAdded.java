/*
 * Wraps one IptvSource, set by the constructor and replaceable through setIptvSource.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.ui.iptv.data.IptvSource;

public class XtreamAccountAdded {

     /**
      * Package-private, so classes in this package can reach it without the accessors.
      */
     IptvSource iptvSource;
    public XtreamAccountAdded(IptvSource iptvSource) {
        this.iptvSource = iptvSource;
    }
    public IptvSource getIptvSource() {
        return iptvSource;
    }
    public void setIptvSource(IptvSource iptvSource) {
        this.iptvSource = iptvSource;
    }

}
