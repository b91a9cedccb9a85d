/*
 * Fetches account data for an Xtream URL with Jsoup, parses the JSON with Gson and converts it to
 * a Login through XtreamConverter. The given URL, not the rewritten one, is stored as its base
 * URL.
 */
package com.belvotra.xtreamclient.util;

import com.google.gson.Gson;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;

import java.io.IOException;

import org.jsoup.Jsoup;

public class LoginUtil {

    public static Login getLoginByJsoup(String fullUrl) throws IOException {
        // For example /get.php?username=a becomes /player_api.php?username=a; the literal ? stays
        // because the regex ? only makes the last p optional.
        String url = fullUrl.replaceAll("/get.php?|/panel_api.php?", "/player_api.php");

        String content = Jsoup.connect(url).timeout(0).ignoreContentType(true).maxBodySize(0).execute().body();
        Gson gson = new Gson();

        Login login = XtreamConverter.getLogin(gson.fromJson(content, XtreamLogin.class));

        login.setBaseUrl(fullUrl);
        return login;
    }
}
