package com.velratix.pro.busEvent;

import com.belvotra.xtreamclient.entities.login.Login;

/**
 * Asks for an Xtream account's details to be shown.
 */
public class ShowLoginInfos {

    private Login login;

    public ShowLoginInfos(Login login) {
        this.login = login;
    }

    public Login getLogin() {
        return login;
    }
}
