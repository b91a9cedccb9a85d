/*
 * Lists movie streams, either all of them or only those of one category. The choice is made once,
 * at construction. The category is stored first so observeData can read it, then the subscription
 * posts each result list to data. The query filter stays fixed after that; setCurrentCategory
 * changes only the LiveData value.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.entities.movie.MovieStream_;
import com.belvotra.xtreamclient.repository.Repo;

import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.List;

/**
 * Extends ViewModel directly, so it keeps its own subscriptionsList. The constructor argument
 * needs a custom factory.
 */
public class MovieViewModel extends ViewModel {
    private final MutableLiveData<Category> currentCategory = new MutableLiveData<>();
    private final MutableLiveData<List<MovieStream>> data = new MutableLiveData<>();
    private final MutableLiveData<MovieStream> currentMovie = new MutableLiveData<>();
    private final DataSubscriptionList subscriptionsList = new DataSubscriptionList();

    public MovieViewModel(Category cat) {
        // Must come before observeData, which reads this value to pick the query. setValue here
        // requires construction on the main thread.
        currentCategory.setValue(cat);
        observeData();
    }
    public MutableLiveData<List<MovieStream>> getData() {
        return data;
    }

    public LiveData<Category> getCurrentCategory() {
        return currentCategory;
    }
    public void setCurrentCategory(Category Cat)
    {
        this.currentCategory.setValue(Cat);
    }

    public MutableLiveData<MovieStream> getCurrentMovie() {
        return currentMovie;
    }

    public void setCurrentMovie(MovieStream movie) {
        this.currentMovie.setValue(movie);
    }


    private void observeData()
    {
        // A null category means no filter: every movie in the box is observed.
        if (currentCategory.getValue()==null)
        {
            Repo.movieStreamBox.query().build().subscribe(subscriptionsList).observer( results ->{
                data.postValue(results);
            });
        }
        else
        {
            // Compares category ids as strings ignoring case, so letters match whatever their
            // case, while "12" matches only "12".
            Repo.movieStreamBox.query()
                    .equal(MovieStream_.categoryId,currentCategory.getValue().getCategoryId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().subscribe(subscriptionsList).observer(result-> data.postValue(result));

        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels this class's own list, since it does not inherit CommonController's clearing.
        subscriptionsList.cancel();
    }
}
