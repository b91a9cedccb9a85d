/*
 * Exposes live streams in two forms. listMultimap holds them grouped by category id and is
 * subscribed in the constructor. data holds a flat list and is subscribed lazily on the first
 * getData call. The chosen category and stream are kept as plain holders. Every subscription goes
 * into the inherited subscriptionsList and ends when the view model is cleared.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimaps;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.repository.Repo;

import io.objectbox.reactive.DataSubscription;

import java.util.Collection;
import java.util.List;

public class LiveViewModel extends CommonController {
    private final MutableLiveData<List<LiveStream>> data = new MutableLiveData<>();
    private final MutableLiveData<Category> currentCategory = new MutableLiveData<>();
    private final MutableLiveData<LiveStream> currentStream = new MutableLiveData<>();
    private DataSubscription dataSubscription;


    private MutableLiveData<ImmutableMap<String, Collection<LiveStream>>> getListMultimap()  {
        return listMultimap;
    }

    private ImmutableMap<String, Collection<LiveStream>> transformdata(List<LiveStream> pLstStreams)
    {
        // Groups streams by category id in input order: ids "3","5","3" give {"3"=[s1,s3],
        // "5"=[s2]}. Guava's index throws if a stream's category id is null.
        return   Multimaps.index(pLstStreams,LiveStream::getCategoryId).asMap();
    }

    /**
     * Subscribes to every live stream and regroups the whole list on each box change before
     * posting. Each call registers another subscription.
     */
    public void ObserveLiveStreamByCategory(){
        Repo.liveStreamBox.query().build().subscribe(subscriptionsList)
                .transform(this::transformdata)
                .observer(listMultimap::postValue);
    }
    /**
     * Although declared after the method, this initialiser runs before the constructor body, so
     * the constructor's subscription already finds the field set.
     */
    private final MutableLiveData<ImmutableMap<String, Collection<LiveStream>>> listMultimap = new MutableLiveData<>();

    public LiveViewModel() {
        ObserveLiveStreamByCategory();
    }

    public LiveData<List<LiveStream>> getData() {
        // The first call subscribes the query, until the view model is cleared. The full stream
        // list is posted on each box change.
        if (dataSubscription == null) {
            dataSubscription = Repo.liveStreamBox.query().build().subscribe(subscriptionsList).observer(data::postValue);
        }
        return data;
    }
    public LiveData<Category> getCurrentCategory() {
        return currentCategory;
    }
    /**
     * setValue must run on the main thread; LiveData throws IllegalStateException otherwise.
     */
    public void setCurrentCategory(Category pCategory) {
        this.currentCategory.setValue( pCategory);
    }

    public LiveData<LiveStream> getCurrentStream() {
        return this.currentStream;
    }
    /**
     * Same main-thread rule as setCurrentCategory, since setValue is used.
     */
    public void setCurrentStream(LiveStream pStream)
    {
        this.currentStream.setValue(pStream);
    }

}
