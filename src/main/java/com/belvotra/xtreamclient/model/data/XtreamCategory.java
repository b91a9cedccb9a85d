/*
 * Gson reads each entry of the panel's category lists into this holder through the snake_case
 * names below.
 */
package com.belvotra.xtreamclient.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * A category of get_live_categories, get_vod_categories or get_series_categories.
 */
public class XtreamCategory {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * A missing parent_id leaves the int at 0.
     */
    @SerializedName("parent_id")
    private int parentId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getParentId() {
        return parentId;
    }
}
