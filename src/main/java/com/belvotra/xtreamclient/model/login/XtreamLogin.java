/*
 * Gson model of the login reply, pairing the server_info and user_info objects; toString prints it
 * as JSON with null fields kept.
 */
package com.belvotra.xtreamclient.model.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XtreamLogin {

    @SerializedName("server_info")
    @Expose
    private XtreamServerInfo serverInfo;

    @SerializedName("user_info")
    @Expose
    private XtreamUserInfo userLoginInfo;



    /**
     * No-argument constructor; both fields stay null until set.
     */
    public XtreamLogin() {
    }

    public XtreamLogin(XtreamServerInfo serverInfo, XtreamUserInfo userLoginInfo) {
        super();
        this.serverInfo = serverInfo;
        this.userLoginInfo = userLoginInfo;
    }

    public XtreamUserInfo getUserLoginInfo() {
        return userLoginInfo;
    }

    /**
     * The setter's name differs from the field and getter, but Gson binds JSON through the field
     * and its SerializedName, not through these accessors.
     */
    public void setUserInfo(XtreamUserInfo userLoginInfo) {
        this.userLoginInfo = userLoginInfo;
    }

    public XtreamServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(XtreamServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

}
