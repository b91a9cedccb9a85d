package com.velratix.pro.busEvent;

/**
 * Carries the query typed in the toolbar's search to SearchFragment.
 */
public class UpdateSearchFragement {

    private String queryString;

    public UpdateSearchFragement(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }
}
