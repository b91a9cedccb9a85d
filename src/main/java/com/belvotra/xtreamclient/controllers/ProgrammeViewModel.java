/*
 * Publishes all programme guide entries grouped by channel id. The constructor subscribes to the
 * whole programme box, regroups the list on each change and posts it to listMultimapByChannelID.
 * The inherited onCleared cancels the subscription.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimaps;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.repository.Repo;

import java.util.Collection;
import java.util.List;

public class ProgrammeViewModel extends CommonController{
    private final MutableLiveData<ImmutableMap<String, Collection<Programme>>> listMultimapByChannelID = new MutableLiveData<>();

    public ProgrammeViewModel ( ){
        Repo.programmeBox.query().build().subscribe(subscriptionsList)
                .transform(this::transformdata)
                .observer(listMultimapByChannelID::postValue);
    }
    private ImmutableMap<String, Collection<Programme>> transformdata(List<Programme> Progs)
    {
        // Channels "a","b","a" give {"a"=[p1,p3], "b"=[p2]}, keeping input order; a null channel
        // id makes Guava's index throw.
        return Multimaps.index(Progs, Programme::getChannelId).asMap();
    }

    public MutableLiveData<ImmutableMap<String, Collection<Programme>>> getListMultimapByChannelID() {
        return listMultimapByChannelID;
    }


}
