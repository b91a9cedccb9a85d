package com.belvotra.xtreamclient.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The server_info block of the login answer.
 */
public class XtreamServerInfo {
    @SerializedName("url")
    private String url;
    @SerializedName("port")
    private String port;
    @SerializedName("https_port")
    private String https_port;
    @SerializedName("server_protocol")
    private String server_protocol;
    @SerializedName("rtmp_port")
    private String rtmpPort;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("time_now")
    private String timeNow;

    public String getUrl() {
        return url;
    }

    public String getPort() {
        return port;
    }

    public String getHttps_port() {
        return https_port;
    }

    public String getServer_protocol() {
        return server_protocol;
    }

    public String getRtmpPort() {
        return rtmpPort;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimeNow() {
        return timeNow;
    }
}
