package com.velratix.pro.MediaFacer.mediaHolders;

import java.util.ArrayList;

/** The audio rows whose files share one parent directory, named after it. */
public class audioFolderContent {

    private String folderName;
    private ArrayList<audioContent> musicFiles = new ArrayList<>();

    public audioFolderContent(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<audioContent> getMusicFiles() {
        return musicFiles;
    }

    public int getNumberOfSongs() {
        return musicFiles.size();
    }
}
