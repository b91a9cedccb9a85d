/*
 * Actions a free-source configuration can request; FreeMain and FreeUtil branch on them.
 */
package com.velratix.pro.ui.iptv.free;

public enum FreeActionType {
    LOAD,
    VIEW,
    LOAD_NOW,
    VIEW_NO_MESSAGE,
    LOAD_NO_MESSAGE,
    UNKNOWN,
}
