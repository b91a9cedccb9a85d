/*
 * Carries one fetch outcome as a status, a numeric code and a message in a mutable value object.
 * The two-argument constructor passes through to the full one, and every field has a plain getter
 * and setter with no checks.
 */
package com.belvotra.xtreamclient.busevent;

import com.belvotra.xtreamclient.model.data.common.FetchingStatus;

public class FetchingEvent {
    private FetchingStatus fetchingStatus;
    private int fetchingCode;
    private String message;

    public FetchingEvent(FetchingStatus fetchingStatus, int fetchingCode, String message) {
        this.fetchingStatus = fetchingStatus;
        this.fetchingCode = fetchingCode;
        this.message = message;
    }

    /**
     * Leaves the code at -1 when no code is given, so readers of getFetchingCode get -1 rather
     * than 0 for such events.
     */
    public FetchingEvent(FetchingStatus fetchingStatus,String message) {
        this(fetchingStatus,-1,message);
    }

    public FetchingStatus getFetchingStatus() {
        return fetchingStatus;
    }

    public void setFetchingStatus(FetchingStatus fetchingStatus) {
        this.fetchingStatus = fetchingStatus;
    }

    public int getFetchingCode() {
        return fetchingCode;
    }

    public void setFetchingCode(int fetchingCode) {
        this.fetchingCode = fetchingCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
