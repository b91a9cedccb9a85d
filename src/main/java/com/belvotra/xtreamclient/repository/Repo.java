/*
 * Holds one ObjectBox box per stored entity type, shared statically, plus helpers that wrap
 * queries in observable LiveData and store a login. CommonRepo writes the downloaded data through
 * these boxes.
 */
package com.belvotra.xtreamclient.repository;

import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.common.Channel;
import com.belvotra.xtreamclient.entities.common.ObjectBox;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.live.LiveStream_;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieDetail;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.entities.serie.Episode;
import com.belvotra.xtreamclient.entities.serie.Season;
import com.belvotra.xtreamclient.entities.serie.Serie;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder;

public class Repo {

    /**
     * Each box is obtained once, when Repo is first loaded, from the store ObjectBox.get() returns
     * at that moment, and all callers share it.
     */
    public static final Box<LiveStream> liveStreamBox = ObjectBox.get().boxFor(LiveStream.class);
    public static final Box<Category> categoryBox = ObjectBox.get().boxFor(Category.class);
    public static final Box<Channel> channelBox = ObjectBox.get().boxFor(Channel.class);
    public static final Box<Programme> programmeBox = ObjectBox.get().boxFor(Programme.class);
    public static final Box<Login> loginBox = ObjectBox.get().boxFor(Login.class);
    public static final Box<MovieDetail> movieDetailBox = ObjectBox.get().boxFor(MovieDetail.class);
    public static final Box<MovieStream> movieStreamBox = ObjectBox.get().boxFor(MovieStream.class);
    public static final Box<Serie> serieBox = ObjectBox.get().boxFor(Serie.class);
    public static final Box<Season> seasonBox = ObjectBox.get().boxFor(Season.class);
    public static final Box<Episode> episodeBox = ObjectBox.get().boxFor(Episode.class);

    /**
     * The query has no conditions, so the LiveData holds every category of every type and, while
     * observed, refreshes when the category box changes.
     */
    public static ObjectBoxLiveData<Category> getCategoryLiveData() {
        return new ObjectBoxLiveData<>(categoryBox.query().build());
    }

    /**
     * Compares the stream's categoryId string with the category's id ignoring case, so "Abc"
     * matches "abc"; category must not be null.
     */
    public static ObjectBoxLiveData<LiveStream> getLiveStreamLiveData(Category category) {
            return new ObjectBoxLiveData<>(liveStreamBox.query().equal(LiveStream_.categoryId, category.getCategoryId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
    }

    /**
     * Returns the id ObjectBox assigns or reuses on put, or -1 when login is null, so callers can
     * tell that nothing was stored.
     */
    public static long storeLogin(Login login) {
        if (login != null) {
            return loginBox.put(login);
        }
        return -1;
    }

}
