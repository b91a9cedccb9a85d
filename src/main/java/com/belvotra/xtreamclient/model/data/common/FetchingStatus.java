/*
 * Names each stage of loading data from the server as started, failed or succeeded: login,
 * categories, live, movies, series and programmes, plus UNKNOWN.
 */
package com.belvotra.xtreamclient.model.data.common;

public enum FetchingStatus {
    LOGIN_STARTED,
    LOGING_FAILED,
    LOGIN_SUCCED,
    CATEGORY_STARTED,
    CATEGORY_FAILED,
    CATEGORY_SUCCED,
    LIVE_STARTED,
    LIVE_FAILED,
    LIVE_SUCCED,
    MOVIE_STARTED,
    MOVIE_FAILED,
    MOVIE_SUCCED,
    SERIE_STARTED,
    SERIE_FAILED,
    SERIE_SUCCED,
    PROGRAMME_STARTED,
    PROGRAMME_FAILED,
    PROGRAMME_SECCED,
    UNKNOWN
}
