/*
 * Groups static load operations for login, the three category kinds, live streams by category,
 * movies by category and one movie's details. No instance is needed, and no state is shared
 * between the methods.
 */
package com.belvotra.xtreamclient.callback;

import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.movie.MovieStream;

public class XtreamCallback {
    public static void loadLogin(String host, String port)
    {
    }
    private static void loadLiveCategory()
    {
    }
    private static void loadVodCategory()
    {
    }
    private static void loadSerieCategory()
    {
    }
    /**
     * Runs the live, VOD and series category loaders in that order, one after another on the
     * calling thread.
     */
    public static void loadAllCategories()
    {
        loadLiveCategory();
        loadVodCategory();
        loadSerieCategory();
    }
    public static void loadLiveStreamByCategory(Category cat)
    {
    }

    public static void loadMovieByCategory(Category cat)
    {
    }
    public static void loadMovieDetail(MovieStream pStream)
    {
    }
}
