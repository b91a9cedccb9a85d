package com.belvotra.xtreamclient.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user_info block of the login answer; created_at and exp_date are Unix seconds.
 */
public class XtreamUserInfo {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("message")
    private String message;
    @SerializedName("auth")
    private Integer auth;
    @SerializedName("status")
    private String status;
    @SerializedName("exp_date")
    private String expDate;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("active_cons")
    private String activeCons;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("max_connections")
    private String maxConnections;
    @SerializedName("allowed_output_formats")
    private List<String> allowedOutputFormats;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }

    public Integer getAuth() {
        return auth;
    }

    public String getStatus() {
        return status;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getActiveCons() {
        return activeCons;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public List<String> getAllowedOutputFormats() {
        return allowedOutputFormats;
    }
}
