/*
 * Bundles a list of videoContent, a position and a list name in one mutable holder; each field is
 * read and replaced independently.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;

import java.util.List;

public class PlayVideoListEvent {

    private List<videoContent> contentList;
    /**
     * Not checked against contentList here; readers should treat it as an index only when 0 <=
     * currpos < size.
     */
    private int currpos;
    private String listName;

    public PlayVideoListEvent(List<videoContent> contentList, int currpos, String listName) {
        // The list reference is kept, not copied, so later changes to the caller's list show
        // through getContentList.
        this.contentList = contentList;
        this.currpos = currpos;
        this.listName = listName;
    }

    public List<videoContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<videoContent> contentList) {
        this.contentList = contentList;
    }

    public int getCurrpos() {
        return currpos;
    }

    public void setCurrpos(int currpos) {
        this.currpos = currpos;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
