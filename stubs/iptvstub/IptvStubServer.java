/*
 * Loads the JSON data once into a Data tree with Gson, then serves it from one or more HttpServer
 * instances, each started by start and all kept in servers so stop can shut them down together.
 * Every request goes to handle, which merges query and POST form parameters, matches the username
 * and password against data.users, builds the base URL from the Host header (or the local port),
 * and dispatches on the path suffix to the M3U, XMLTV or JSON builders; an unknown account gives
 * 401 and any other path 404. A RuntimeException raised while building a reply, such as a bad
 * number or an unknown action or id, becomes a 400 whose body is its message. The data is never
 * modified, and the programme guide is rebuilt from the current UTC date on each XMLTV or
 * short-EPG request.
 */
package iptvstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Stand-in for an IPTV / Xtream Codes panel server, which can't be had here. It reads a data file
 * (stubs/iptv-data.json: accounts, categories, live channels, movies, series, a daily guide) and
 * answers, for a known username and password, get.php (M3U), xmltv.php (XMLTV), player_api.php and
 * panel_api.php, computed from that data. Parameters come from the query or a form POST.
 * <p>
 * Run: {@code java -cp ... iptvstub.IptvStubServer [data.json] [port...]} (default stubs/iptv-data.json,
 * ports 8000 and 8080). Tests: {@code new IptvStubServer(data).start(0)} gives the port bound.
 */
public class IptvStubServer {

    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Data data;
    private final List<HttpServer> servers = new ArrayList<>();

    public IptvStubServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, Data.class);
        }
    }

    public static void main(String[] args) throws IOException {
        IptvStubServer server = new IptvStubServer(Path.of(args.length > 0 ? args[0] : "stubs/iptv-data.json"));
        List<Integer> ports = new ArrayList<>();
        for (int i = 1; i < args.length; i++) ports.add(Integer.parseInt(args[i]));
        if (ports.isEmpty()) ports = List.of(8000, 8080);
        for (int port : ports) System.out.println("IPTV stub server on port " + server.start(port));
    }

    /** Listens on the port (0: any free one) and returns the port bound. */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    public void stop() {
        servers.forEach(s -> s.stop(0));
        servers.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            User user = user(params.get("username"), params.get("password"));
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
            if (path.endsWith("/player_api.php") || path.endsWith("/panel_api.php")) {
                if (user == null) {
                    send(exchange, 401, "application/json", "{\"user_info\":{\"auth\":0}}");
                } else if (path.endsWith("/panel_api.php")) {
                    send(exchange, 200, "application/json", panel(user, base, exchange).toString());
                } else {
                    send(exchange, 200, "application/json", playerApi(user, base, exchange, params).toString());
                }
            } else if (path.endsWith("/get.php") || path.endsWith("/xmltv.php")) {
                if (user == null) {
                    send(exchange, 401, "text/plain", "");
                } else if (path.endsWith("/get.php")) {
                    send(exchange, 200, "audio/x-mpegurl", m3u(user, base, params));
                } else {
                    send(exchange, 200, "application/xml", xmltv());
                }
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    // ---- get.php

    private String m3u(User user, String base, Map<String, String> params) {
        boolean plus = "m3u_plus".equalsIgnoreCase(params.get("type"));
        String output = params.getOrDefault("output", "ts");
        String liveExtension = output.equals("m3u8") || output.equals("hls") ? "m3u8" : "ts";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (Live live : data.live) {
            entry(sb, plus, live.epg_id, live.name, live.logo, categoryName(data.categories.live, live.category),
                    streamUrl(base, "live", user, live.id, liveExtension));
        }
        for (Movie movie : data.movies) {
            entry(sb, plus, "", movie.name, movie.logo, categoryName(data.categories.movie, movie.category),
                    streamUrl(base, "movie", user, movie.id, movie.extension));
        }
        for (Series series : data.series) {
            for (Season season : series.seasons) {
                for (Episode episode : season.episodes) {
                    entry(sb, plus, "", episode.title, series.cover, categoryName(data.categories.series, series.category),
                            streamUrl(base, "series", user, episode.id, episode.extension));
                }
            }
        }
        return sb.toString();
    }

    private static void entry(StringBuilder sb, boolean plus, String tvgId, String name, String logo, String group, String url) {
        sb.append("#EXTINF:-1");
        if (plus) {
            sb.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(logo).append("\" group-title=\"").append(group).append('"');
        }
        sb.append(',').append(name).append('\n').append(url).append('\n');
    }

    private static String streamUrl(String base, String kind, User user, long id, String extension) {
        return base + "/" + kind + "/" + user.username + "/" + user.password + "/" + id + "." + extension;
    }

    // ---- xmltv.php

    private String xmltv() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"iptvstub\">\n");
        for (Live live : data.live) {
            if (live.epg_id.isEmpty()) continue;
            sb.append("  <channel id=\"").append(xml(live.epg_id)).append("\">\n    <display-name>").append(xml(live.name))
                    .append("</display-name>\n    <icon src=\"").append(xml(live.logo)).append("\"/>\n  </channel>\n");
        }
        for (Programme p : schedule()) {
            sb.append("  <programme start=\"").append(XMLTV_TIME.format(p.start)).append("\" stop=\"").append(XMLTV_TIME.format(p.stop))
                    .append("\" channel=\"").append(xml(p.guide.channel)).append("\">\n    <title>").append(xml(p.guide.title))
                    .append("</title>\n    <desc>").append(xml(p.guide.desc)).append("</desc>\n  </programme>\n");
        }
        return sb.append("</tv>\n").toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The daily guide laid out over yesterday, today and tomorrow (UTC), in time order. */
    private List<Programme> schedule() {
        List<Programme> programmes = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int day = -1; day <= 1; day++) {
            for (Guide guide : data.guide) {
                ZonedDateTime start = today.plusDays(day).atTime(LocalTime.parse(guide.start)).atZone(ZoneOffset.UTC);
                programmes.add(new Programme(guide, start, start.plusMinutes(guide.minutes)));
            }
        }
        programmes.sort((a, b) -> a.start.compareTo(b.start));
        return programmes;
    }

    // ---- player_api.php and panel_api.php

    private JsonElement playerApi(User user, String base, HttpExchange exchange, Map<String, String> params) {
        String action = params.get("action");
        String categoryId = params.get("category_id");
        if (action == null) return account(user, base, exchange);
        switch (action) {
            case "get_live_categories":
                return categories(data.categories.live);
            case "get_vod_categories":
                return categories(data.categories.movie);
            case "get_series_categories":
                return categories(data.categories.series);
            case "get_live_streams":
                return streams(data.live, categoryId, live -> live.category, IptvStubServer::liveStream);
            case "get_vod_streams":
                return streams(data.movies, categoryId, movie -> movie.category, IptvStubServer::vodStream);
            case "get_series":
                return streams(data.series, categoryId, series -> series.category, IptvStubServer::seriesInfo);
            case "get_vod_info":
                return vodInfo(movie(Long.parseLong(params.get("vod_id"))));
            case "get_series_info":
                return seriesDetail(series(Long.parseLong(params.get("series_id"))));
            case "get_short_epg":
                return shortEpg(live(Long.parseLong(params.get("stream_id"))), Integer.parseInt(params.getOrDefault("limit", "4")));
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }

    /** The items of the category (all without one), each numbered by its place in the data file. */
    private static <T> JsonArray streams(List<T> items, String categoryId, Function<T, String> category, BiFunction<T, Integer, JsonObject> json) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            if (categoryId == null || categoryId.equals(category.apply(items.get(i)))) array.add(json.apply(items.get(i), i + 1));
        }
        return array;
    }

    private JsonObject account(User user, String base, HttpExchange exchange) {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", user.username);
        userInfo.addProperty("password", user.password);
        userInfo.addProperty("message", "Welcome");
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", user.status);
        userInfo.addProperty("exp_date", String.valueOf(user.exp_date));
        userInfo.addProperty("is_trial", user.is_trial);
        userInfo.addProperty("active_cons", "0");
        userInfo.addProperty("created_at", String.valueOf(user.created_at));
        userInfo.addProperty("max_connections", String.valueOf(user.max_connections));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        formats.add("rtmp");
        userInfo.add("allowed_output_formats", formats);

        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", base.substring("http://".length()).replaceFirst(":\\d+$", ""));
        serverInfo.addProperty("port", String.valueOf(exchange.getLocalAddress().getPort()));
        serverInfo.addProperty("https_port", "");
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", "");
        serverInfo.addProperty("timezone", data.timezone);
        serverInfo.addProperty("timestamp_now", now.toEpochSecond());
        serverInfo.addProperty("time_now", API_TIME.format(now));

        JsonObject account = new JsonObject();
        account.add("user_info", userInfo);
        account.add("server_info", serverInfo);
        return account;
    }

    private static JsonArray categories(List<Category> categories) {
        JsonArray array = new JsonArray();
        for (Category category : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", category.id);
            o.addProperty("category_name", category.name);
            o.addProperty("parent_id", 0);
            array.add(o);
        }
        return array;
    }

    private static JsonObject liveStream(Live live, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.addProperty("name", live.name);
        o.addProperty("stream_type", "live");
        o.addProperty("stream_id", live.id);
        o.addProperty("stream_icon", live.logo);
        o.addProperty("epg_channel_id", live.epg_id);
        o.addProperty("added", "1609459200");
        o.addProperty("category_id", live.category);
        o.addProperty("custom_sid", "");
        o.addProperty("tv_archive", 0);
        o.addProperty("direct_source", "");
        o.addProperty("tv_archive_duration", 0);
        return o;
    }

    private static JsonObject vodStream(Movie movie, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.addProperty("name", movie.name);
        o.addProperty("stream_type", "movie");
        o.addProperty("stream_id", movie.id);
        o.addProperty("stream_icon", movie.logo);
        o.addProperty("rating", movie.rating);
        o.addProperty("added", "1609459200");
        o.addProperty("category_id", movie.category);
        o.addProperty("container_extension", movie.extension);
        o.addProperty("custom_sid", "");
        o.addProperty("direct_source", "");
        return o;
    }

    private JsonObject vodInfo(Movie movie) {
        JsonObject info = new JsonObject();
        info.addProperty("movie_image", movie.logo);
        info.addProperty("plot", movie.plot);
        info.addProperty("description", movie.plot);
        info.addProperty("cast", movie.cast);
        info.addProperty("director", movie.director);
        info.addProperty("genre", movie.genre);
        info.addProperty("releasedate", movie.release_date);
        info.addProperty("rating", movie.rating);
        info.addProperty("country", movie.country);
        info.addProperty("imdb_id", "");
        info.addProperty("duration_secs", movie.duration_secs);
        info.addProperty("duration", duration(movie.duration_secs));
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("movie_data", vodStream(movie, data.movies.indexOf(movie) + 1));
        return o;
    }

    private static JsonObject seriesInfo(Series series, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.addProperty("name", series.name);
        o.addProperty("series_id", series.id);
        o.addProperty("cover", series.cover);
        o.addProperty("plot", series.plot);
        o.addProperty("cast", series.cast);
        o.addProperty("director", series.director);
        o.addProperty("genre", series.genre);
        o.addProperty("releaseDate", series.release_date);
        o.addProperty("last_modified", "1609459200");
        o.addProperty("rating", series.rating);
        o.addProperty("youtube_trailer", series.youtube_trailer);
        o.addProperty("category_id", series.category);
        return o;
    }

    private JsonObject seriesDetail(Series series) {
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (Season season : series.seasons) {
            JsonObject s = new JsonObject();
            s.addProperty("air_date", season.air_date);
            s.addProperty("episode_count", season.episodes.size());
            s.addProperty("id", series.id * 100 + season.number);
            s.addProperty("name", "Season " + season.number);
            s.addProperty("overview", series.plot);
            s.addProperty("season_number", season.number);
            s.addProperty("cover", series.cover);
            seasons.add(s);
            JsonArray list = new JsonArray();
            for (int i = 0; i < season.episodes.size(); i++) {
                Episode episode = season.episodes.get(i);
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", series.cover);
                info.addProperty("plot", episode.plot);
                info.addProperty("releasedate", season.air_date);
                info.addProperty("rating", series.rating);
                info.addProperty("duration_secs", episode.duration_secs);
                info.addProperty("duration", duration(episode.duration_secs));
                info.addProperty("bitrate", 0);
                info.addProperty("tmdb_id", "");
                JsonObject e = new JsonObject();
                e.addProperty("id", String.valueOf(episode.id));
                e.addProperty("episode_num", i + 1);
                e.addProperty("title", episode.title);
                e.addProperty("container_extension", episode.extension);
                e.add("info", info);
                e.addProperty("custom_sid", "");
                e.addProperty("added", "1609459200");
                e.addProperty("season", season.number);
                e.addProperty("direct_source", "");
                list.add(e);
            }
            episodes.add(String.valueOf(season.number), list);
        }
        JsonObject o = new JsonObject();
        o.add("seasons", seasons);
        o.add("info", seriesInfo(series, data.series.indexOf(series) + 1));
        o.add("episodes", episodes);
        return o;
    }

    /** The channel's next programmes from now, title and description in Base64 as the protocol has them. */
    private JsonObject shortEpg(Live live, int limit) {
        JsonArray listings = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        int id = 0;
        for (Programme p : schedule()) {
            id++;
            if (!p.guide.channel.equals(live.epg_id) || !p.stop.isAfter(now) || listings.size() >= limit) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            o.addProperty("epg_id", String.valueOf(live.id));
            o.addProperty("title", base64(p.guide.title));
            o.addProperty("lang", "en");
            o.addProperty("start", XMLTV_TIME.format(p.start));
            o.addProperty("end", XMLTV_TIME.format(p.stop));
            o.addProperty("description", base64(p.guide.desc));
            o.addProperty("channel_id", live.epg_id);
            o.addProperty("start_timestamp", String.valueOf(p.start.toEpochSecond()));
            o.addProperty("stop_timestamp", String.valueOf(p.stop.toEpochSecond()));
            listings.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("epg_listings", listings);
        return o;
    }

    private JsonObject panel(User user, String base, HttpExchange exchange) {
        JsonObject channels = new JsonObject();
        int num = 0;
        for (Live live : data.live) {
            JsonObject o = liveStream(live, ++num);
            panelFields(o, "Live Streams", categoryName(data.categories.live, live.category), "1", null);
            channels.add(String.valueOf(live.id), o);
        }
        for (Movie movie : data.movies) {
            JsonObject o = vodStream(movie, ++num);
            panelFields(o, "Movies", categoryName(data.categories.movie, movie.category), "0", movie.extension);
            channels.add(String.valueOf(movie.id), o);
        }
        JsonObject o = account(user, base, exchange);
        o.add("available_channels", channels);
        return o;
    }

    private static void panelFields(JsonObject o, String typeName, String categoryName, String live, String extension) {
        o.addProperty("type_name", typeName);
        o.addProperty("category_name", categoryName);
        o.addProperty("live", live);
        o.addProperty("container_extension", extension);
        o.add("series_no", null);
    }

    // ---- data

    private User user(String username, String password) {
        for (User user : data.users) {
            if (user.username.equals(username) && user.password.equals(password)) return user;
        }
        return null;
    }

    private static String categoryName(List<Category> categories, String id) {
        for (Category category : categories) {
            if (category.id.equals(id)) return category.name;
        }
        return "";
    }

    private Live live(long id) {
        return data.live.stream().filter(l -> l.id == id).findFirst().orElseThrow(() -> new IllegalArgumentException("No stream " + id));
    }

    private Movie movie(long id) {
        return data.movies.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new IllegalArgumentException("No movie " + id));
    }

    private Series series(long id) {
        return data.series.stream().filter(s -> s.id == id).findFirst().orElseThrow(() -> new IllegalArgumentException("No series " + id));
    }

    private static String duration(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    // ---- HTTP

    /** Query parameters, then form fields of a POST body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    // ---- the data file (field names as in the JSON)

    static class Data {
        String timezone;
        List<User> users;
        Categories categories;
        List<Live> live;
        List<Movie> movies;
        List<Series> series;
        List<Guide> guide;
    }

    static class User {
        String username, password, status, is_trial;
        long created_at, exp_date;
        int max_connections;
    }

    static class Categories {
        List<Category> live, movie, series;
    }

    static class Category {
        String id, name;
    }

    static class Live {
        long id;
        String name, category, logo, epg_id;
    }

    static class Movie {
        long id;
        String name, category, logo, extension, plot, cast, director, genre, release_date, rating, country;
        int duration_secs;
    }

    static class Series {
        long id;
        String name, category, cover, plot, cast, director, genre, release_date, rating, youtube_trailer;
        List<Season> seasons;
    }

    static class Season {
        int number;
        String air_date;
        List<Episode> episodes;
    }

    static class Episode {
        long id;
        String title, extension, plot;
        int duration_secs;
    }

    static class Guide {
        String channel, start, title, desc;
        int minutes;
    }

    static class Programme {
        final Guide guide;
        final ZonedDateTime start, stop;

        Programme(Guide guide, ZonedDateTime start, ZonedDateTime stop) {
            this.guide = guide;
            this.start = start;
            this.stop = stop;
        }
    }
}
