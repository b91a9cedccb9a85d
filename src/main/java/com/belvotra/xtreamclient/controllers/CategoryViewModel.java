/*
 * Publishes every stored category grouped by its type. The constructor subscribes a query over the
 * whole category box. Each time the box changes, the result list is regrouped by transformdata and
 * posted to allCategory. The subscription sits in the inherited subscriptionsList, so onCleared
 * cancels it.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimaps;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.repository.Repo;

import java.util.Collection;
import java.util.List;

public class CategoryViewModel extends CommonController{
    private final MutableLiveData<ImmutableMap<Category.Type, Collection<Category>>> allCategory = new MutableLiveData<>();

    public CategoryViewModel() {
        observeData();
    }

    private ImmutableMap<Category.Type, Collection<Category>> transformdata(List<Category> cats)
    {
        // Keeps input order inside each group, and keys appear in first-seen order: A(LIVE),
        // B(VOD), C(LIVE) gives {LIVE=[A,C], VOD=[B]}. Guava's index throws if a category's type
        // is null.
        return   Multimaps.index(cats,Category::getType).asMap();
    }


    private void observeData()
    {
       Repo.categoryBox.query().build().subscribe(subscriptionsList)
                .transform(this::transformdata)
                .observer(allCategory::postValue);
    }


    public MutableLiveData<ImmutableMap<Category.Type, Collection<Category>>> getAllCategory() {
        return allCategory;
    }
}
