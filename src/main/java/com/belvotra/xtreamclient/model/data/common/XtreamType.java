/*
 * Constants naming the kinds of Xtream data this client handles.
 */
package com.belvotra.xtreamclient.model.data.common;

public enum XtreamType {
    LOGIN,
    LIVE,
    MOVIE,
    SERIE,
    CATEGORIE,
    EPG,
    SEASON,
    SERIEDETAIL,
    MOVIEDETAIL
}
