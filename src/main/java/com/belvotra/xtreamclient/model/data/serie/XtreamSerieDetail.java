/*
 * Gson model of a series' detail reply, holding its season list and its episodes grouped under
 * string keys; toString prints the whole object as JSON.
 */
package com.belvotra.xtreamclient.model.data.serie;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class XtreamSerieDetail {

    /**
     * Episodes arrive as a JSON object, so each string key maps to that group's list of episodes.
     */
    @SerializedName("episodes")
    @Expose
    private Map<String, List<XtreamEpisodeDetail>> allEpisodes;

    @SerializedName("seasons")
    @Expose
    private List<XtreamSeason> seasonsList;

    public List<XtreamSeason> getSeasonsList() {
        return seasonsList;
    }

    public void setSeasonsList(List<XtreamSeason> seasonsList) {
        this.seasonsList = seasonsList;
    }

    public Map<String, List<XtreamEpisodeDetail>> getAllEpisodes() {
        return allEpisodes;
    }

    public void setAllEpisodes(Map<String, List<XtreamEpisodeDetail>> allEpisodes) {
        this.allEpisodes = allEpisodes;
    }

    @Override
    public String toString() {
        // serializeNulls makes absent fields print as null instead of being dropped; a new Gson is
        // built on each call.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
