/*
 * Fixes Retrofit's generic Callback to XtreamLogin responses, adding no members of its own.
 */
package com.belvotra.xtreamclient.callback;

import com.belvotra.xtreamclient.model.login.XtreamLogin;

import retrofit2.Callback;

public abstract class LoginCallback implements Callback<XtreamLogin> {
}
