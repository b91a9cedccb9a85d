/*
 * Serves saved logins. The constructor subscribes to the whole login box and posts each result
 * list to data. saveLogin writes to the box, which makes that observer post again. The current
 * login is found by a query on isCurrent and posted to this class's own currentogin, not to the
 * static login shared in CommonController.
 */
package com.belvotra.xtreamclient.controllers;

import androidx.lifecycle.MutableLiveData;

import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.login.Login_;
import com.belvotra.xtreamclient.repository.Repo;

import java.util.List;

public class LoginViewModel extends CommonController {
    MutableLiveData<List<Login>> data;
    MutableLiveData<Login> selectedLogin ;
    MutableLiveData<Login> currentogin;

    public LoginViewModel ()
    {
        data=new MutableLiveData<>();
        selectedLogin=new MutableLiveData<>();
        currentogin=new MutableLiveData<>();
        observerData();
    }

    public MutableLiveData<List<Login>> getData() {
        return data;
    }

    public void saveLogin(Login login)
    {
        // ObjectBox put inserts when the id is 0 and updates otherwise; either way the box
        // observers run again.
        Repo.loginBox.put(login);
    }
    public MutableLiveData<Login> getSelectedLogin() {
        return selectedLogin;
    }

    public void setSelectedLogin(Login login) {
        this.selectedLogin.setValue( login);
    }

    @Override
    public MutableLiveData<Login> getCurrentogin() {
        // Each call adds another subscription to subscriptionsList; all of them post to the same
        // currentogin.
        Repo.loginBox.query()
                .equal(Login_.isCurrent, true)
                .build()
                .subscribe(subscriptionsList)
                .observer(  pLogins -> {
                    // With no login marked current nothing is posted, so any earlier value stays.
                    if (!pLogins.isEmpty())
                    {
                        // If several logins are marked current, only the first in query order is
                        // used.
                        currentogin.postValue(pLogins.get(0));
               }});
        return currentogin;
    }

    public void setCurrentogin(Login pLogin) {
        this.currentogin.setValue(pLogin);
    }


    void observerData(){

        Repo.loginBox
                .query().build().subscribe(subscriptionsList)
                .observer(pLogins -> {data.postValue(pLogins);});
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptionsList.cancel();
    }
}
