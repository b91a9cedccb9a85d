/*
 * Builds Retrofit clients and XtreamService instances, and pulls parts out of Xtream URLs. The
 * client builders differ in timeouts, caching and which converters read responses: XMLTV via
 * simple-xml, JSON via a shared lenient Gson, or JAXB. Stream URLs give username and password by
 * path position, query URLs give them by regex, and getServerAndPortUrl keeps only scheme and
 * authority. isXtreamUrl combines the last three to judge a URL.
 */
package com.belvotra.xtreamclient.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTV;
import com.belvotra.xtreamclient.retrofitinterface.XtreamService;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jsoup.internal.StringUtil;
import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jaxb.JaxbConverterFactory;

public class Utility {

    /**
     * Lenient parsing lets the JSON converters accept slightly malformed server JSON, while
     * serializeNulls only changes what Gson writes. One instance serves every Gson converter built
     * here.
     */
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .serializeNulls()
            .create();


    /**
     * Reads an XMLTV body with simple-xml, whose annotations XMLTV carries; other types go on to the
     * next factory.
     */
    private static final Converter.Factory xmltvConverterFactory = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory declines the type, so it asks the next
            // registered factory.
            return type != XMLTV.class ? null : body -> {
                try {
                    // Passing false makes simple-xml skip elements and attributes that XMLTV does
                    // not map instead of failing; any read error is rethrown as IOException so it
                    // reaches the caller as a failed call.
                    return new Persister().read(XMLTV.class, body.charStream(), false);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            };
        }
    };

    /**
     * 30 s connect timeout with retry on connection failure. Retrofit asks converters in
     * registration order: XMLTV goes to simple-xml, then Gson is offered every type before JAXB.
     */
    public static Retrofit retrofitObject(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .addConverterFactory(xmltvConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(JaxbConverterFactory.create())
                .build();
    }

    /**
     * true gives 7-minute read, write and whole-call limits with only the JAXB converter; false
     * gives 2-minute limits with only Gson. Neither has the XMLTV converter, so an XMLTV response
     * type is read by JAXB or Gson.
     */
    public static Retrofit retrofitObject(String baseUrl, boolean longTimeout) {
        if (longTimeout) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(7, TimeUnit.MINUTES)
                            .readTimeout(7, TimeUnit.MINUTES)
                            .callTimeout(7, TimeUnit.MINUTES)
                            .build())
                    .addConverterFactory(JaxbConverterFactory.create())
                    .build();
        } else {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(2, TimeUnit.MINUTES)
                            .readTimeout(2, TimeUnit.MINUTES)
                            .callTimeout(2, TimeUnit.MINUTES)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

    }

    /**
     * Responses are cached in the app's cache directory. true gives 7-minute read and write limits
     * with JAXB and no whole-call limit; false gives 30-second limits with Gson.
     */
    public static Retrofit retrofitObjectWithCache(String baseUrl, boolean longTimeOut, Context ctx) {

        if (longTimeOut) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .cache(buildcache(ctx, 0))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(7, TimeUnit.MINUTES)
                            .readTimeout(7, TimeUnit.MINUTES)
                            .cache(new Cache(ctx.getCacheDir(), (30 * 1024 * 1024))) // 30 MiB
                            .build())
                    .addConverterFactory(JaxbConverterFactory.create())
                    .build();
        } else {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .cache(buildcache(ctx, 0))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .cache(new Cache(ctx.getCacheDir(), (30 * 1024 * 1024))) // 30 MiB
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }


    }

    /**
     * Any size under 1024 bytes, including the 0 passed above, becomes 10 MB, so tiny or zero
     * sizes are replaced.
     */
    private static Cache buildcache(Context context, long cacheMaxSize) {
        if (cacheMaxSize < 1024)
            cacheMaxSize = 10 * 1024 * 1024; // 10 MB
        return new Cache(context.getCacheDir(), cacheMaxSize);
    }

    /**
     * The JAXB client is used only when longTimeout is true; false yields the Gson client.
     */
    public static XtreamService getXmlXtreamService(String baseUrl, boolean longTimeout) {
        Retrofit retrofit = retrofitObject(baseUrl, longTimeout);
        return retrofit.create(XtreamService.class);
    }

    /**
     * Uses the 30-second client with the XMLTV, Gson and JAXB converters.
     */
    public static XtreamService getXtreamService(String baseUrl) {
        Retrofit retrofit = retrofitObject(baseUrl);
        return retrofit.create(XtreamService.class);
    }

    public static boolean channelshasSameBaseUrl(String... channelUrls) throws URISyntaxException {
        if (channelUrls != null && channelUrls.length != 0) {
            URI uri = new URI(channelUrls[0]);
            String baseUrl = uri.getAuthority();
            boolean isSame = true;
            for (int i = 0; i < channelUrls.length && isSame; i++) {
                uri = new URI(channelUrls[i]);
                if (isSame && baseUrl.equals(uri.getAuthority())) {
                    isSame = true;
                } else {
                    isSame = false;
                }
            }
            return isSame;
        }
        return false;

    }

    /**
     * Same rule as the varargs version, applied to a list.
     */
    public static boolean channelsHasSameBaseUrl(List<String> channelUrls) throws URISyntaxException {
        if (channelUrls != null && !channelUrls.isEmpty()) {
            URI uri = new URI(channelUrls.get(0));
            String baseUrl = uri.getAuthority();
            boolean isSame = true;
            for (int i = 0; i < channelUrls.size() && isSame; i++) {
                uri = new URI(channelUrls.get(i));
                if (isSame && baseUrl.equals(uri.getAuthority())) {
                    isSame = true;
                } else {
                    isSame = false;
                }
            }
            return isSame;
        }
        return false;
    }

    public static String getUsernameFromChannelUrl(String channelUrl) {
        String username = "";
        try {
            URI uri = new URI(channelUrl);
            String path = uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
            String[] pathArray = path.split("/");
            if (pathArray.length < 2) {
                return "";
            } else if (pathArray[0].equals("series") || pathArray[0].equals("movie") || pathArray[0].equals("live") || pathArray[0].equals("radio")) {
                username = pathArray[1];
            } else {
                // path without a stream type prefix: /username/password/...
                username = pathArray[0];
            }
            return username;
        } catch (Exception ex) {
            return "";
        }

    }

    /**
     * Same parsing and empty-string results as getUsernameFromChannelUrl. With a prefix and more
     * than two segments the third segment is taken, so /movie/user/pass/9.mp4 gives pass;
     * otherwise the second, as in /user/pass/9.ts.
     */
    public static String getPasswordFromChannelUrl(String channelUrl) {
        String password = "";
        try {
            URI uri = new URI(channelUrl);
            String path = uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
            String[] pathArray = path.split("/");
            if (pathArray.length < 2) {
                return "";
            } else if (pathArray.length > 2 && (pathArray[0].equals("series") || pathArray[0].equals("movie") || pathArray[0].equals("live") || pathArray[0].equals("radio"))) {
                password = pathArray[2];
            } else {
                // path without a stream type prefix: /username/password/...
                password = pathArray[1];
            }
            return password;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * The lazy pattern needs an '&' after the value, so the username is found only when another
     * parameter follows it. group(0) is the whole match, for example username=abc& from
     * get.php?username=abc&password=xyz&type=m3u, and the prefix and trailing '&' are then removed
     * to give abc. Input of ten characters or fewer, or with no match, gives an empty string. The
     * value is not URL-decoded.
     */
    public static String getUsernameFromUrl(String xtreamCodesUrl) {
        String username = "";
        if (xtreamCodesUrl != null && xtreamCodesUrl.length() > 10) {
            String regexString = "username=(.*?)&";
            Pattern p = Pattern.compile(regexString);
            Matcher m = p.matcher(xtreamCodesUrl);

            if (m.find()) {
                username = m.group(0);
            }
        }
        if (username != null && username.length() > 5) {
            username = username.replace("username=", "");
            // drop the trailing '&'
            username = username.substring(0, username.length() - 1);
        }
        return username;
    }

    /**
     * Same rule as getUsernameFromUrl: the example there gives xyz, but a password that is the
     * last parameter has no following '&' and yields an empty string.
     */
    public static String getPasswordFromUrl(String xtreamCodesUrl) {
        String password = "";
        if (xtreamCodesUrl != null && xtreamCodesUrl.length() > 10) {
            String regexString = "password=(.*?)&";
            Pattern p = Pattern.compile(regexString);
            Matcher m = p.matcher(xtreamCodesUrl);

            if (m.find()) {
                password = m.group(0);
            }
        }
        if (password != null && password.length() > 5) {
            password = password.replace("password=", "");
            // drop the trailing '&'
            password = password.substring(0, password.length() - 1);
        }

        return password;
    }

    public static String getServerAndPortUrl(String xtreamCodesUrl) {
        String baseUrl = "";
        if (xtreamCodesUrl != null && xtreamCodesUrl.length() > 5) {

            try {
                URI uri = new URI(xtreamCodesUrl);
                baseUrl += uri.getScheme();
                baseUrl += "://";
                baseUrl += uri.getAuthority();
            } catch (URISyntaxException ex) {
                Logger.getLogger(Utility.class.getName()).log(Level.SEVERE, null, ex);
                baseUrl = "";
            }
        }
        return baseUrl;
    }

    public static String getServerAndPortUrl(String host, String port, String scheme) {
        String baseUrl = "";
        try {
            baseUrl += scheme;
            baseUrl += "://";
            baseUrl = baseUrl + host + ":" + port;
        } catch (Exception ex) {
            Logger.getLogger(Utility.class.getName()).log(Level.SEVERE, null, ex);
            baseUrl = "";
        }

        return baseUrl;
    }

    /**
     * True only when the extracted username and password each have more than two characters and
     * the server part has more than five. Blank or null input is false at once. Because of the '&'
     * rule in the extractors, a URL whose last parameter is the password is not accepted.
     */
    public static boolean isXtreamUrl(String url) {
        boolean isXtream = false;
        if (StringUtil.isBlank(url)) {
            return isXtream;
        }
        try {

            String serverAndPortUrl = Utility.getServerAndPortUrl(url);
            String username = Utility.getUsernameFromUrl(url);
            String password = Utility.getPasswordFromUrl(url);
            if (username != null && username.length() > 2 && password != null && password.length() > 2 && serverAndPortUrl != null && serverAndPortUrl.length() > 5) {
                isXtream = true;
            }
        } catch (Exception ignore) {
        }
        return isXtream;
    }
}
