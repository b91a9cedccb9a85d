/*
 * Gives its view models one current-login LiveData, shared through a static field. Each instance
 * also gets its own ObjectBox subscription list, which onCleared cancels.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvotra.xtreamclient.entities.login.Login;

import io.objectbox.reactive.DataSubscriptionList;

public abstract class CommonController extends ViewModel {
    /**
     * Static, so a login posted through any subclass instance is seen by every other instance.
     */
    private static final MutableLiveData<Login> currentLogin =new MutableLiveData<>();
    protected final DataSubscriptionList subscriptionsList = new DataSubscriptionList();

    public MutableLiveData<Login> getCurrentogin() {
        return currentLogin;
    }

    public void SetCurrentLogin(Login pLogin)
    {
        currentLogin.postValue(pLogin);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops every query subscription that subclasses registered with subscriptionsList, so no
        // results are posted after clearing.
        subscriptionsList.cancel();
    }
}
