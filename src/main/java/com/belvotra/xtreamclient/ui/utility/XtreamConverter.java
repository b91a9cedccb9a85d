/*
 * Turns Xtream response models into the app's entity objects: categories, panel channels, live
 * streams, movies, series, seasons, episodes, guide programmes and login data. Every method is
 * static and keeps no state apart from the shared date formatter used for programme times. The
 * constructor-based converters copy fields one to one and put fixed 0 and false values into extra
 * constructor arguments. Each list method wraps a single-item converter with Guava
 * Lists.transform. getLogin gathers user and server info into one Login, and its two-argument
 * overload adds the base URL afterward.
 */
package com.belvotra.xtreamclient.ui.utility;

import android.util.Log;

import com.google.common.collect.Lists;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.common.Channel;
import com.belvotra.xtreamclient.entities.live.LiveStream;
import com.belvotra.xtreamclient.entities.live.epg.Programme;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.entities.movie.MovieDetail;
import com.belvotra.xtreamclient.entities.movie.MovieStream;
import com.belvotra.xtreamclient.entities.serie.Episode;
import com.belvotra.xtreamclient.entities.serie.Season;
import com.belvotra.xtreamclient.entities.serie.Serie;
import com.belvotra.xtreamclient.model.data.XtreamCategory;
import com.belvotra.xtreamclient.model.data.live.XtreamLiveStream;
import com.belvotra.xtreamclient.model.data.live.tvguide.ProgrammeGuide;
import com.belvotra.xtreamclient.model.data.live.tvguide.XMLTVProgramme;
import com.belvotra.xtreamclient.model.data.serie.XtreamEpisodeDetail;
import com.belvotra.xtreamclient.model.data.serie.XtreamEpisodeInfo;
import com.belvotra.xtreamclient.model.data.serie.XtreamSeason;
import com.belvotra.xtreamclient.model.data.serie.XtreamSerieStream;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodDetail;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodInfo;
import com.belvotra.xtreamclient.model.data.vod.XtreamVodStream;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.model.login.XtreamServerInfo;
import com.belvotra.xtreamclient.model.login.XtreamUserInfo;
import com.belvotra.xtreamclient.model.panel.XtreamChannel;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.jsoup.internal.StringUtil;

public class XtreamConverter {

    /**
     * Parses times written as yyyyMMddHHmmss, one space and a numeric zone offset such as +0100; a
     * value without the offset part fails to parse. Joda formatters are immutable, so one static
     * instance serves every caller.
     */
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyyMMddHHmmss" + " " + "Z");

    /**
     * The type is not taken from the response but supplied by the caller, so one XtreamCategory
     * shape can become any kind of Category.
     */
    public static Category getCategory(XtreamCategory category, Category.Type type) {
        return new Category(0, false, category.getCategoryId(), category.getCategoryName(), category.getParentId(), type);
    }

    /**
     * Lists.transform returns a lazy view, not a copy. getCategory runs again on every get or
     * iteration, so each access yields a fresh Category, edits to a returned Category are not
     * kept, and later changes to the source list show through.
     */
    public static List<Category> getCategoryList(List<XtreamCategory> categories, Category.Type type) {
        return Lists.transform(categories, category -> getCategory(category, type));
    }

    /**
     * Copies the panel channel positionally. The argument order must match the Channel
     * constructor, because swapping two arguments of the same type would still compile.
     */
    public static Channel getChannel(XtreamChannel xtreamChannel) {
        return new Channel(0,
                false,
                xtreamChannel.getAdded(),
                xtreamChannel.getCategoryId(),
                xtreamChannel.getCategoryName(),
                xtreamChannel.getContainerExtension(),
                xtreamChannel.getCustomSid(),
                xtreamChannel.getDirectSource(),
                xtreamChannel.getEpgChannelId(),
                xtreamChannel.getLive(),
                xtreamChannel.getName(),
                xtreamChannel.getNum(),
                xtreamChannel.getSeriesNo(),
                xtreamChannel.getStreamIcon(),
                xtreamChannel.getStreamId(),
                xtreamChannel.getStreamType(),
                xtreamChannel.getTvArchive(),
                xtreamChannel.getTvArchiveDuration(),
                xtreamChannel.getTypeName());
    }

    /**
     * Lazy view as in getCategoryList, so each channel is converted on access.
     */
    public static List<Channel> getChannels(List<XtreamChannel> xtreamChannels) {
        return Lists.transform(xtreamChannels, XtreamConverter::getChannel);
    }

    /**
     * Builds a Login from the nested user and server info, either of which may be null. When user
     * info is null, the user fields, output formats and dates stay unset, but the server fields
     * are still copied in the block further down.
     */
    public static Login getLogin(XtreamLogin xtreamLogin) {
        Login login = new Login();
        XtreamUserInfo userInfo = xtreamLogin.getUserLoginInfo();

        XtreamServerInfo serverInfo = xtreamLogin.getServerInfo();

        if (userInfo != null) {
            login.setActiveCons(userInfo.getActiveCons());
            login.setAuth(userInfo.getAuth());
            login.setIsTrial(userInfo.getIsTrial());
            login.setMaxConnections(userInfo.getMaxConnections());
            login.setMessage(userInfo.getMessage());
            login.setPassword(userInfo.getPassword());
            login.setStatus(userInfo.getStatus());
            login.setUsername(userInfo.getUsername());


            if (serverInfo != null) {
                login.setTimezone(serverInfo.getTimezone());
                login.setTimeNow(serverInfo.getTimeNow());
            }

            // Keeps only the first three allowed formats, in order, in the three numbered slots.
            // For example, a two-entry list fills slots 1 and 2 and leaves slot 3 unset; entries
            // past the third are dropped.
            List<String> formats = userInfo.getAllowedOutputFormats();
            if (formats != null) {
                if (formats.size() > 0) {
                    login.setOutputFormat1(formats.get(0));
                }
                if (formats.size() > 1) {
                    login.setOutputFormat2(formats.get(1));
                }
                if (formats.size() > 2) {
                    login.setOutputFormat3(formats.get(2));
                }

            }

            // Dates arrive as strings of Unix seconds. A null, empty or non-digit string leaves
            // the value at 0, while a digit string too long for a long makes parseLong throw,
            // which the catch below logs.
            try {
                long startDate = 0;
                if (StringUtil.isNumeric(userInfo.getCreatedAt())) {
                    startDate = Long.parseLong(userInfo.getCreatedAt());
                }

                long endDate = 0;
                if (StringUtil.isNumeric(userInfo.getExpDate())) {
                    endDate = Long.parseLong(userInfo.getExpDate());
                }

                Log.e("Converter startDate", "" + startDate);
                Log.e("Converter endDate", "" + endDate);


                // Sets both dates only when both are positive, so one missing value leaves both
                // unset. Seconds become milliseconds: "86400" gives 86,400,000. isLoginNotExpired
                // treats a Login with no expiry as expired.
                if (startDate > 0 && endDate > 0) {
                    login.setCreatedAt(new DateTime(startDate * 1000L));
                    login.setExpDate(new DateTime(endDate * 1000L));
                }

            } catch (Exception e) {
                Log.e("Converter", e.getMessage());

            }
        }

        // Runs whether or not user info was present, so a reply with only server info still yields
        // the host, ports and protocol that XtreamUtility.getUrl needs.
        if (serverInfo != null) {
            login.setRtmpPort(serverInfo.getRtmpPort());
            login.setTimeNow(serverInfo.getTimeNow());
            login.setUrl(serverInfo.getUrl());
            login.setPort(serverInfo.getPort());
            login.setTimezone(serverInfo.getTimezone());
            login.setServerProtocol(serverInfo.getServer_protocol());
            login.setHttpsPort(serverInfo.getHttps_port());
        }
        return login;
    }

    /**
     * Fields are set in order inside one try. If the start date fails to parse, the end date is
     * never set, but the earlier fields stay; the half-filled Programme is still returned, never
     * null.
     */
    public static Programme getProgramme(ProgrammeGuide programmeGuide) {
        Programme programme = new Programme();
        try {
            programme.setTitle(programmeGuide.getTitle());
            programme.setDescription(programmeGuide.getDescription());
            programme.setChannelId(programmeGuide.getChannelId());
            programme.setProgrammeId(programmeGuide.getId());
            programme.setEpgId(programmeGuide.getEpgId());
            programme.setStartTimeStamp(programmeGuide.getStartTimeStamp());
            programme.setEndTimeStamp(programmeGuide.getEndTimeStamp());
            programme.setFavourite(false);
            programme.setStartDate(DATE_TIME_FORMATTER.parseDateTime(programmeGuide.getStartDate()));
            programme.setEndDate(DATE_TIME_FORMATTER.parseDateTime(programmeGuide.getEndDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return programme;
    }

    /**
     * Lazy view as in getCategoryList, so the dates are parsed again on every access.
     */
    public static List<Programme> geProgrammeListForChannel(List<ProgrammeGuide> programmeGuide) {
        return Lists.transform(programmeGuide, XtreamConverter::getProgramme);
    }

    /**
     * XMLTV programmes carry start and stop in the same yyyyMMddHHmmss Z form. No ids, timestamps
     * or favourite flag are set here, so those keep whatever Programme starts with.
     */
    public static Programme getProgramme(XMLTVProgramme xmltvProgramme) {
        Programme programme = new Programme();
        try {
            programme.setChannelId(xmltvProgramme.getChannel());
            programme.setDescription(xmltvProgramme.getDesc());
            programme.setTitle(xmltvProgramme.getTitle());
            programme.setStartDate(DATE_TIME_FORMATTER.parseDateTime(xmltvProgramme.getStart()));
            programme.setEndDate(DATE_TIME_FORMATTER.parseDateTime(xmltvProgramme.getStop()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return programme;
    }

    public static List<Programme> geProgrammeList(List<XMLTVProgramme> xmltvProgramme) {
        return Lists.transform(xmltvProgramme, XtreamConverter::getProgramme);
    }

    /**
     * Puts the fixed 0 first and false last, whereas the other converters take 0 and false as
     * their first two arguments.
     */
    public static LiveStream getLiveStream(XtreamLiveStream xtreamLiveStream) {
        return new LiveStream(0,
                xtreamLiveStream.getAdded(),
                xtreamLiveStream.getCategoryId(),
                xtreamLiveStream.getCustomSid(),
                xtreamLiveStream.getDirectSource(),
                xtreamLiveStream.getEpgChannelId(),
                xtreamLiveStream.getName(),
                xtreamLiveStream.getNum(),
                xtreamLiveStream.getStreamIcon(),
                xtreamLiveStream.getStreamId(),
                xtreamLiveStream.getStreamType(),
                xtreamLiveStream.getTvArchive(),
                xtreamLiveStream.getTvArchiveDuration(), false);
    }

    public static List<LiveStream> getLiveStreams(List<XtreamLiveStream> xtreamLiveStreams) {
        return Lists.transform(xtreamLiveStreams, XtreamConverter::getLiveStream);
    }

    /**
     * movieDetailId is passed in by the caller and links the movie to its MovieDetail; it is
     * stored apart from the stream's own getStreamId().
     */
    public static MovieStream getMovieStream(XtreamVodStream xtreamVodStream, long movieDetailId) {
        return new MovieStream(0,
                false,
                xtreamVodStream.getAdded(),
                xtreamVodStream.getCategoryId(),
                xtreamVodStream.getContainerExtension(),
                xtreamVodStream.getCustomSid(),
                xtreamVodStream.getDirectSource(),
                xtreamVodStream.getName(),
                xtreamVodStream.getNum(),
                xtreamVodStream.getSeriesNo(),
                xtreamVodStream.getStreamIcon(),
                xtreamVodStream.getStreamId(),
                xtreamVodStream.getStreamType(),
                movieDetailId);
    }

    public static List<MovieStream> getMovieStreams(List<XtreamVodStream> xtreamVodStreams) {
        // Each movie is built with 0 as its movieDetailId, linked to no detail.
        return Lists.transform(xtreamVodStreams, stream -> getMovieStream(stream, 0));
    }

    /**
     * Reads every value from the nested info object, so the MovieDetail gets no stream id from
     * here; the movieDetailId argument of getMovieStream is what links a stream to a detail.
     */
    public static MovieDetail getMovieDetail(XtreamVodDetail xtreamVodDetail) {
        XtreamVodInfo vodInfo = xtreamVodDetail.getInfo();

        return new MovieDetail(0,
                false,
                vodInfo.getCast(),
                vodInfo.getDirector(),
                vodInfo.getGenre(),
                vodInfo.getImdbId(),
                vodInfo.getMovieImage(),
                vodInfo.getPlot(),
                vodInfo.getRating(),
                vodInfo.getReleasedate(),
                vodInfo.getDescription(),
                vodInfo.getCountry());
    }

    /**
     * Reads XtreamSerieStream's public fields directly rather than through getters.
     */
    public static Serie getSerie(XtreamSerieStream xtreamSerieStream) {
        return new Serie(0,
                false,
                xtreamSerieStream.cast,
                xtreamSerieStream.categoryId,
                xtreamSerieStream.cover,
                xtreamSerieStream.director,
                xtreamSerieStream.genre,
                xtreamSerieStream.lastModified,
                xtreamSerieStream.name,
                xtreamSerieStream.num,
                xtreamSerieStream.plot,
                xtreamSerieStream.rating,
                xtreamSerieStream.releaseDate,
                xtreamSerieStream.seriesId,
                xtreamSerieStream.youtubeTrailer);
    }

    public static List<Serie> getSerieList(List<XtreamSerieStream> xtreamSerieStreams) {
        return Lists.transform(xtreamSerieStreams, XtreamConverter::getSerie);
    }

    /**
     * serieId comes from the caller, not the response, so every season built in one getSeasonList
     * call gets the same parent id.
     */
    public static Season getSeason(XtreamSeason xtreamSeason, int serieId) {
        return new Season(0,
                false,
                xtreamSeason.getAirDate(),
                xtreamSeason.getEpisodeCount(),
                xtreamSeason.getId(),
                xtreamSeason.getOverview(),
                xtreamSeason.getSeasonNumber(),
                xtreamSeason.getCover(),
                serieId);
    }

    public static List<Season> getSeasonList(List<XtreamSeason> xtreamSeason, int serieId) {
        return Lists.transform(xtreamSeason, season -> getSeason(season, serieId));
    }

    /**
     * Merges the top-level episode detail with its nested info object; as in getSeason, serieId
     * comes from the caller.
     */
    public static Episode getEpisode(XtreamEpisodeDetail xtreamEpisodeDetail, int serieId) {
        XtreamEpisodeInfo episodeInfo = xtreamEpisodeDetail.getInfo();
        return new Episode(0,
                false,
                xtreamEpisodeDetail.getId(),
                xtreamEpisodeDetail.getEpisodeNum(),
                xtreamEpisodeDetail.getTitle(),
                xtreamEpisodeDetail.getContainerExtension(),
                xtreamEpisodeDetail.getCustomSid(),
                xtreamEpisodeDetail.getSeason(),
                serieId,
                xtreamEpisodeDetail.getDirectSource(),
                xtreamEpisodeDetail.getAddedDate(),
                episodeInfo.getTmdbId(),
                episodeInfo.getReleasedate(),
                episodeInfo.getPlot(),
                episodeInfo.getDurationInSecs(),
                episodeInfo.getDuration(),
                episodeInfo.getMovieImage(),
                episodeInfo.getBitrate(),
                episodeInfo.getRating());
    }

    /**
     * Lazy view as in getCategoryList; the lambda captures serieId and applies it to every
     * episode.
     */
    public static List<Episode> getEpisodeList(List<XtreamEpisodeDetail> xtreamEpisodDetails, int serieId) {
        return Lists.transform(xtreamEpisodDetails, detail -> getEpisode(detail, serieId));
    }

    /**
     * Same as getLogin, then stores the caller's base URL, which the one-argument getLogin never
     * sets.
     */
    public static Login getLogin(XtreamLogin xtreamLogin, String baseUrl){
        Login newLogin = getLogin(xtreamLogin);
        newLogin.setBaseUrl(baseUrl);
        return newLogin;
    }
}
