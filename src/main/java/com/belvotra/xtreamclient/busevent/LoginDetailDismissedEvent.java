/*
 * Wraps one Login so it can be passed as a single event value; the login can be read with getLogin
 * or replaced with setLogin.
 */
package com.belvotra.xtreamclient.busevent;

import com.belvotra.xtreamclient.entities.login.Login;

public class LoginDetailDismissedEvent {
    private Login oLogin;

    public LoginDetailDismissedEvent(Login oLogin) {
        this.oLogin = oLogin;
    }

    public Login getLogin () {
        return this.oLogin;
    }
    public void setLogin(Login pLogin) {
        this.oLogin=pLogin;
    }
}
