/*
 * Gson model of a panel reply, combining a map of channels with the same server and user info
 * blocks the login reply carries; toString prints it as JSON including null fields.
 */
package com.belvotra.xtreamclient.model.panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvotra.xtreamclient.model.login.XtreamServerInfo;
import com.belvotra.xtreamclient.model.login.XtreamUserInfo;

import java.util.Map;

public class XtreamPanel {

    /**
     * Channels arrive as a JSON object rather than an array, so each one sits under a string key.
     */
    @SerializedName("available_channels")
    @Expose
    private Map<String, XtreamChannel> availableChannels;

    @SerializedName("server_info")
    @Expose
    private XtreamServerInfo serverInfo;

    @SerializedName("user_info")
    @Expose
    private XtreamUserInfo userInfo;

    /**
     * Returns the map itself, so changes made by the caller show in this object.
     */
    public Map<String, XtreamChannel> getAvailableChannels() {
        return availableChannels;
    }

    public void setAvailableChannels(Map<String, XtreamChannel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public XtreamServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(XtreamServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public XtreamUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(XtreamUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // A fresh Gson with serializeNulls is built on every call, so missing fields appear as
        // null in the output.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

}
