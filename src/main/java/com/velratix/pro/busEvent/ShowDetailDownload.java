/*
 * Carries a download identifier as a String, replaceable through its setter.
 */
package com.velratix.pro.busEvent;

public class ShowDetailDownload {
    private String downloadID;
    public ShowDetailDownload(String downloadID) {
       this.downloadID = downloadID;
    }

    public String getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(String downloadID) {
        this.downloadID = downloadID;
    }
}
