package com.velratix.pro.MediaFacer.mediaHolders;

/** One video bucket: its id and the name of its directory. */
public class videoFolderContent {

    private String folderName;
    private String bucket_id;

    public videoFolderContent(String folderName, String bucket_id) {
        this.folderName = folderName;
        this.bucket_id = bucket_id;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getBucket_id() {
        return bucket_id;
    }
}
