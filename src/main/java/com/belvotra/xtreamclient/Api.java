/*
 * Keeps a static Retrofit service and credentials set by initService, which getAllLiveStreams uses
 * for a blocking live-stream request; main just parses and prints a sample timestamp.
 */
package com.belvotra.xtreamclient;

import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.retrofitinterface.XtreamService;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;
import com.belvotra.xtreamclient.util.Constants;
import com.belvotra.xtreamclient.util.Utility;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Response;

public class Api {
    private static XtreamService service;
    private static String username;
    private static String password;

    public static void main(String[] args) {
           // Rezoning the formatter to the JVM default zone makes the printed value show the
           // parsed instant in local time.
           DateTime d = XtreamConverter.DATE_TIME_FORMATTER.withZone(DateTimeZone.getDefault()).parseDateTime("20210723035000 +0100");
        System.out.println(d);
    }

public static void initService(String serverUrl,String usr, String pass) {
        service = Utility.getXtreamService(  serverUrl);
  username = usr;
  password = pass;
}
    /**
     * Returns null when initService was never called; an IOException from execute propagates to
     * the caller.
     */
    public static Response<List<XtreamLiveStream>> getAllLiveStreams() throws IOException {
        if (service == null){
            return null;
        }
        return service.getAllLiveStreams(Constants.CONTENT_TYPE, username, password, Constants.ACTION_GET_LIVE_STREAMS).execute();

    }


}
