/*
 * Holds one saved account for a streaming server as an ObjectBox entity: server address and ports,
 * credentials, account status, output formats, connection limits and expiry. Most values are kept
 * as raw strings. The two DateTime fields are turned into Long columns by
 * Programme.DateTimeConverter when stored. The id and favourite flag come from BasicEntity through
 * the full constructor, while baseUrl and isCurrent are set only through their setters.
 * LoginCursor writes instances to the store, and Login_ describes each field as a database
 * property.
 */
package com.belvotra.xtreamclient.entities.login;

import com.belvotra.xtreamclient.entities.common.BasicEntity;
import com.belvotra.xtreamclient.entities.live.epg.Programme;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Login_ and LoginCursor in this package map each field below to a stored property by name, so
 * renaming, adding or removing a field needs both kept in step.
 */
@Entity
public class Login extends BasicEntity implements Serializable {

    /**
     * Leaves every field at its default (null strings, dates and auth, isCurrent false), so an
     * instance can be created empty and filled through setters.
     */
    public Login() {

    }

    /**
     * The full constructor does not set this, so it stays null until setBaseUrl is called, and
     * LoginCursor then leaves it out when writing.
     */
    private String baseUrl;
    /**
     * This primitive flag is false by default. Unlike the strings, it is written on every put as 1
     * or 0 and is never skipped.
     */
    private boolean isCurrent;
    /**
     * Ports are kept as strings, not numbers, so no range or format is checked anywhere in this
     * class.
     */
    private String port;
    private String rtmpPort;
    private String timeNow;
    private String timezone;
    private String url;
    private String username;
    private String password;
    private String status;
    /**
     * Stored as a Long column through Programme.DateTimeConverter. LoginCursor leaves a null date
     * out of the row instead of converting it.
     */
    @Convert(converter = Programme.DateTimeConverter.class, dbType = Long.class)
    private DateTime expDate;
    @Convert(converter = Programme.DateTimeConverter.class, dbType = Long.class)
    private DateTime createdAt;
    private String activeCons;
    /**
     * These capitalised names are matched exactly by Login_.OutputFormat1 to OutputFormat3 and by
     * LoginCursor's getter calls, so the case must stay as it is.
     */
    private String OutputFormat1;
    private String OutputFormat2;
    private String OutputFormat3;
    /**
     * Boxed so it can be null. LoginCursor widens a non-null value into a long column and skips a
     * null one.
     */
    private Integer auth;
    /**
     * Kept as a string rather than a boolean, so whatever value is set passes through to storage
     * unchanged.
     */
    private String isTrial;
    private String maxConnections;
    private String message;
    private String serverProtocol;
    private String httpsPort;

    /**
     * Fills every field except baseUrl and isCurrent, handing bId and bIsFavourite to BasicEntity.
     * Arguments are stored as given, with no null or format checks.
     */
    public Login(long bId, boolean bIsFavourite, String port, String rtmpPort, String timeNow, String timezone, String url, String username, String password, String status, String activeCons, String outputFormat1, String outputFormat2, String outputFormat3, Integer auth, DateTime createdAt, DateTime expDate, String isTrial, String maxConnections, String message, String serverProtocol, String httpsPort) {
        super(bId, bIsFavourite);
        this.port = port;
        this.rtmpPort = rtmpPort;
        this.timeNow = timeNow;
        this.timezone = timezone;
        this.url = url;
        this.username = username;
        this.password = password;
        this.status = status;
        this.activeCons = activeCons;
        // No this. prefix is needed here because the field OutputFormat1 and the parameter
        // outputFormat1 differ in case.
        OutputFormat1 = outputFormat1;
        OutputFormat2 = outputFormat2;
        OutputFormat3 = outputFormat3;
        this.auth = auth;
        this.createdAt = createdAt;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.maxConnections = maxConnections;
        this.message = message;
        this.serverProtocol = serverProtocol;
        this.httpsPort = httpsPort;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The accessor pair for the isCurrent field is named isCurrent and setCurrent rather than
     * getIsCurrent and setIsCurrent.
     */
    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRtmpPort() {
        return rtmpPort;
    }

    public void setRtmpPort(String rtmpPort) {
        this.rtmpPort = rtmpPort;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActiveCons() {
        return activeCons;
    }

    public void setActiveCons(String activeCons) {
        this.activeCons = activeCons;
    }

    public String getOutputFormat1() {
        return OutputFormat1;
    }

    public void setOutputFormat1(String outputFormat1) {
        OutputFormat1 = outputFormat1;
    }

    public String getOutputFormat2() {
        return OutputFormat2;
    }

    public void setOutputFormat2(String outputFormat2) {
        OutputFormat2 = outputFormat2;
    }

    public String getOutputFormat3() {
        return OutputFormat3;
    }

    public void setOutputFormat3(String outputFormat3) {
        OutputFormat3 = outputFormat3;
    }

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getExpDate() {
        return expDate;
    }

    public void setExpDate(DateTime expDate) {
        this.expDate = expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(String maxConnections) {
        this.maxConnections = maxConnections;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServerProtocol() {
        return serverProtocol;
    }

    public void setServerProtocol(String serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

    public String getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    @Override
    public String toString() {
        // Lists every field declared in this class, quoting strings in single quotes and printing
        // nulls as null. It leaves out the id and favourite flag held in BasicEntity.
        return "Login{" +
                "baseUrl='" + baseUrl + '\'' +
                ", isCurrent=" + isCurrent +
                ", port='" + port + '\'' +
                ", rtmpPort='" + rtmpPort + '\'' +
                ", timeNow='" + timeNow + '\'' +
                ", timezone='" + timezone + '\'' +
                ", url='" + url + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", status='" + status + '\'' +
                ", activeCons='" + activeCons + '\'' +
                ", OutputFormat1='" + OutputFormat1 + '\'' +
                ", OutputFormat2='" + OutputFormat2 + '\'' +
                ", OutputFormat3='" + OutputFormat3 + '\'' +
                ", auth=" + auth +
                ", createdAt=" + createdAt +
                ", expDate=" + expDate +
                ", isTrial='" + isTrial + '\'' +
                ", maxConnections='" + maxConnections + '\'' +
                ", message='" + message + '\'' +
                ", serverProtocol='" + serverProtocol + '\'' +
                ", httpsPort='" + httpsPort + '\'' +
                '}';
    }

}
