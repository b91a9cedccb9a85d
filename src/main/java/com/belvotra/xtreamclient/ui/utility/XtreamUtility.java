/*
 * Helpers over a converted Login. One checks that the account has a status and an expiry still in
 * the future; the other assembles a stream address from the login's server, port and credential
 * fields. Both read only values that XtreamConverter.getLogin copied into the Login.
 */
package com.belvotra.xtreamclient.ui.utility;

import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.login.Login;

import org.jsoup.internal.StringUtil;

public class XtreamUtility {

    /**
     * A Login whose dates were not both positive at conversion has no expiry, so it counts as
     * expired here. isAfterNow compares against the device clock.
     */
    public static boolean isLoginNotExpired(Login login) {
        return login != null && login.getStatus() != null && login.getExpDate() != null && login.getExpDate().isAfterNow();
    }

    /**
     * The protocol match is exact and case-sensitive. Only "https" and "rtmp" pick their own port;
     * anything else, including null or "HTTPS", falls back to http with the plain port.
     */
    public static String getUrl(Login login, Category.Type streamType, String streamId, String containerExtension) {
        StringBuilder streamPath = new StringBuilder();
        if (!StringUtil.isBlank(login.getServerProtocol()) && login.getServerProtocol().equals("https")) {
            streamPath.append("https://");
            streamPath.append(login.getUrl());
            streamPath.append(":");
            streamPath.append(login.getHttpsPort());
            streamPath.append("/");

        } else if (!StringUtil.isBlank(login.getServerProtocol()) && login.getServerProtocol().equals("rtmp")) {
            streamPath.append("rtmp://");
            streamPath.append(login.getUrl());
            streamPath.append(":");
            streamPath.append(login.getRtmpPort());
            streamPath.append("/");

        } else {
            //default http protocol
            streamPath.append("http://");
            streamPath.append(login.getUrl());
            streamPath.append(":");
            streamPath.append(login.getPort());
            streamPath.append("/");
        }

        switch (streamType) {
            case MOVIE: {
                streamPath.append("movie/");
                streamPath.append(login.getUsername());
                streamPath.append("/");
                streamPath.append(login.getPassword());
                streamPath.append("/");
                streamPath.append(streamId);
                streamPath.append(".");
                streamPath.append(containerExtension);
                break;
            }
            case SERIE: {
                streamPath.append("series/");
                streamPath.append(login.getUsername());
                streamPath.append("/");
                streamPath.append(login.getPassword());
                streamPath.append("/");
                streamPath.append(streamId);
                streamPath.append(".");
                streamPath.append(containerExtension);
                break;
            }
            default: {
                streamPath.append(login.getUsername());
                streamPath.append("/");
                streamPath.append(login.getPassword());
                streamPath.append("/");
                streamPath.append(streamId);
                break;
            }

        }
        return streamPath.toString();
    }
}
