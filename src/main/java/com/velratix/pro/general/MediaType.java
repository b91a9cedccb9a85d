/*
 * Fixed set of six media kinds, including an UNKNOWN value.
 */
package com.velratix.pro.general;

public enum MediaType {
    AUDIO,
    VIDEO,
    IPTVCHANNEL,
    LINK,
    DOWNLOAD,
    UNKNOWN
}
