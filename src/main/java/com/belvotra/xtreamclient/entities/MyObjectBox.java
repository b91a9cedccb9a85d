/*
 * Assembles the ObjectBox schema for ten stored types and hands it to a store builder, together
 * with each type's meta-object. builder() calls getModel(), which creates one ModelBuilder and
 * records the highest entity, index and relation ids. getModel() then runs the ten buildEntity
 * helpers in turn on that same builder. Each helper opens an entity, declares its properties with
 * a type code, an id/uid pair, optional flags and an optional index id, and closes it with
 * entityDone(). The serialized bytes seed a BoxStoreBuilder, and builder() registers the matching
 * entity info instances so the store can turn rows into objects and back.
 */
package com.belvotra.xtreamclient.entities;

import com.belvotra.xtreamclient.entities.common.Category_;
import com.belvotra.xtreamclient.entities.common.Channel_;
import com.belvotra.xtreamclient.entities.live.LiveStream_;
import com.belvotra.xtreamclient.entities.live.epg.Programme_;
import com.belvotra.xtreamclient.entities.login.Login_;
import com.belvotra.xtreamclient.entities.movie.MovieDetail_;
import com.belvotra.xtreamclient.entities.movie.MovieStream_;
import com.belvotra.xtreamclient.entities.serie.Episode_;
import com.belvotra.xtreamclient.entities.serie.Season_;
import com.belvotra.xtreamclient.entities.serie.Serie_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {


    /**
     * Returns a BoxStoreBuilder that has not been built yet; the caller adds store options and
     * calls build(). Each entity registered here has a same-named entity declared in getModel(),
     * which pairs the schema with the meta-objects that read and write that type.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so each call to builder() serializes the full schema
        // again.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Category_.__INSTANCE);
        builder.entity(Channel_.__INSTANCE);
        builder.entity(Episode_.__INSTANCE);
        builder.entity(LiveStream_.__INSTANCE);
        builder.entity(Login_.__INSTANCE);
        builder.entity(MovieDetail_.__INSTANCE);
        builder.entity(MovieStream_.__INSTANCE);
        builder.entity(Programme_.__INSTANCE);
        builder.entity(Season_.__INSTANCE);
        builder.entity(Serie_.__INSTANCE);

        return builder;
    }

    // Builds the serialized model describing all entities, their properties and indexes.
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        // Every id is given as a (local id, uid) pair. lastEntityId(10, …) repeats Serie's pair,
        // the highest entity id below. lastIndexId(16, …) repeats the index on Login.isCurrent,
        // the highest of the index ids 1 through 16, which are spread over the entities out of
        // declaration order.
        modelBuilder.lastEntityId(10, 5092161902804890210L);
        modelBuilder.lastIndexId(16, 4191710398874724039L);
        // Zero means no relation ids are in use; the one link in this model, MovieStream to
        // MovieDetail, is declared as a property instead.
        modelBuilder.lastRelationId(0, 0L);
        // All helpers write into the same ModelBuilder, and each closes its entity with
        // entityDone() before the next helper opens another.
        buildEntityCategory(modelBuilder);
        buildEntityChannel(modelBuilder);
        buildEntityEpisode(modelBuilder);
        buildEntityLiveStream(modelBuilder);
        buildEntityLogin(modelBuilder);
        buildEntityMovieDetail(modelBuilder);
        buildEntityMovieStream(modelBuilder);
        buildEntityProgramme(modelBuilder);
        buildEntitySeason(modelBuilder);
        buildEntitySerie(modelBuilder);

        // build() serializes everything added above into the byte array that builder() passes to
        // the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    /**
     * Declares Category with a long id, a hashed index on the categoryId string and a non-null int
     * type; the property layout (type 6 long id with flag 1, type 1 boolean isFavourite) opens
     * every entity in this file.
     */
    private static void buildEntityCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
        // lastPropertyId repeats the pair of the highest property, type at id 6; a new property
        // would take id 7 and become the new last.
        entityBuilder.id(1, 5063125178355541222L).lastPropertyId(6, 6595646058496023896L);
        // Type 6 is a long and flag 1 marks it as the object id that the store uses as the key.
        entityBuilder.property("id", 6).id(1, 8552856745156898274L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 6115903553416265019L);
        // Flag 2048 requests a hashed index, so lookups on categoryId compare a hash of the string
        // instead of the full value; this is index id 1.
        entityBuilder.property("categoryId", 9).id(3, 3636602401638835884L).flags(2048).indexId(1, 5301631202143285517L);
        entityBuilder.property("categoryName", 9).id(4, 2328152195897693434L);
        entityBuilder.property("parentId", 5).id(5, 6077207546503841363L);
        // Flag 2 marks the int as not null.
        entityBuilder.property("type", 5).id(6, 6595646058496023896L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Channel, where most fields are strings (type 9); only num and tvArchive are ints,
     * and categoryId, streamType and typeName carry hashed indexes 2, 3 and 4.
     */
    private static void buildEntityChannel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Channel");
        entityBuilder.id(2, 8729720443813331339L).lastPropertyId(19, 8694976629592619504L);
        entityBuilder.property("id", 6).id(1, 7555761688643368144L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 4431724905307800707L);
        entityBuilder.property("added", 9).id(3, 1933328796310311517L);
        entityBuilder.property("categoryId", 9).id(4, 6029359453920625505L).flags(2048).indexId(2, 6683128660026130209L);
        entityBuilder.property("categoryName", 9).id(5, 2360457626252250367L);
        entityBuilder.property("containerExtension", 9).id(6, 6406029005461186217L);
        entityBuilder.property("customSid", 9).id(7, 6026836519206461467L);
        entityBuilder.property("directSource", 9).id(8, 4551799000635096977L);
        entityBuilder.property("epgChannelId", 9).id(9, 7574719190269358764L);
        entityBuilder.property("live", 9).id(10, 9177321111918087099L);
        entityBuilder.property("name", 9).id(11, 8564892505918110852L);
        entityBuilder.property("num", 5).id(12, 5541419621000177254L).flags(2);
        entityBuilder.property("seriesNo", 9).id(13, 564586027896641865L);
        entityBuilder.property("streamIcon", 9).id(14, 1740644880550004410L);
        // streamId is a string in Channel, while LiveStream declares a property of the same name
        // as an indexed int.
        entityBuilder.property("streamId", 9).id(15, 528003919892068894L);
        entityBuilder.property("streamType", 9).id(16, 4406652703821404844L).flags(2048).indexId(3, 1117433099431120920L);
        entityBuilder.property("tvArchive", 5).id(17, 3976832160961105552L).flags(2);
        entityBuilder.property("tvArchiveDuration", 9).id(18, 2958835643278797566L);
        entityBuilder.property("typeName", 9).id(19, 8694976629592619504L).flags(2048).indexId(4, 1036345299065248232L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Episode, which refers to its season and series through plain int columns rather
     * than a relation property.
     */
    private static void buildEntityEpisode(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Episode");
        // lastPropertyId points at rating, property 19, the last one declared below.
        entityBuilder.id(3, 6254030348750847532L).lastPropertyId(19, 3228287103662712643L);
        entityBuilder.property("id", 6).id(1, 8531504134793585040L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 445810769638770131L);
        entityBuilder.property("episodeId", 9).id(3, 2895132277602229602L);
        entityBuilder.property("episodeNum", 5).id(4, 7219511090206236964L);
        entityBuilder.property("title", 9).id(5, 4062938357781614497L);
        entityBuilder.property("containerExtension", 9).id(6, 5260296269741558871L);
        entityBuilder.property("customSid", 9).id(7, 8174329360538301300L);
        // Flag 8 indexes season without the not-null flag; seriesId below uses 10, which is 8 plus
        // 2, so it is indexed and not null.
        entityBuilder.property("season", 5).id(8, 2303675745824260998L).flags(8).indexId(5, 3952988791210452386L);
        entityBuilder.property("seriesId", 5).id(9, 3550620069501071693L).flags(10).indexId(6, 6649384641698897329L);
        entityBuilder.property("directSource", 9).id(10, 5728438544425567094L);
        entityBuilder.property("addedDate", 9).id(11, 7694131493315819608L);
        entityBuilder.property("tmdbId", 5).id(12, 4203322951742190576L);
        entityBuilder.property("releasedate", 9).id(13, 99818181490628677L);
        entityBuilder.property("plot", 9).id(14, 2194292588144771279L);
        entityBuilder.property("durationInSecs", 5).id(15, 2671511526182507043L);
        entityBuilder.property("duration", 9).id(16, 5850991378428145372L);
        entityBuilder.property("movieImage", 9).id(17, 727373495005729252L);
        entityBuilder.property("bitrate", 9).id(18, 8623907878669314041L);
        entityBuilder.property("rating", 9).id(19, 3228287103662712643L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStream with hashed indexes on categoryId and name and a plain index on the int
     * streamId.
     */
    private static void buildEntityLiveStream(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStream");
        entityBuilder.id(4, 6873366955350597310L).lastPropertyId(14, 2219662201359333710L);
        // Entity flag 1 makes ObjectBox create objects through the no-argument constructor; only
        // LiveStream and Login set it.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3099041130543869711L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 2663339155239432213L);
        entityBuilder.property("added", 9).id(3, 7982819541846486136L);
        entityBuilder.property("categoryId", 9).id(4, 52995079376045227L).flags(2048).indexId(7, 1235392364274912877L);
        entityBuilder.property("customSid", 9).id(5, 3171575005730794643L);
        entityBuilder.property("directSource", 9).id(6, 6501079111559179718L);
        entityBuilder.property("epgChannelId", 9).id(7, 6167000682230583905L);
        entityBuilder.property("name", 9).id(8, 639928423935117365L).flags(2048).indexId(8, 1913885963313046197L);
        entityBuilder.property("num", 5).id(9, 4902606930089892047L).flags(2);
        entityBuilder.property("streamIcon", 9).id(10, 1437379835136671787L);
        // Flags 10 give an index and a not-null value but no uniqueness, so several LiveStream
        // rows may share one streamId.
        entityBuilder.property("streamId", 5).id(11, 8904620398364883592L).flags(10).indexId(9, 129679585857115630L);
        entityBuilder.property("streamType", 9).id(12, 592377331075558433L);
        entityBuilder.property("tvArchive", 5).id(13, 5901242001861278526L).flags(2);
        // tvArchiveDuration is a non-null int here, while Channel stores a property of the same
        // name as a string.
        entityBuilder.property("tvArchiveDuration", 5).id(14, 2219662201359333710L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Login, which has 24 properties, more than any other entity in this model.
     */
    private static void buildEntityLogin(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Login");
        // The uid in lastPropertyId matches httpsPort, property 24, the last one declared.
        entityBuilder.id(5, 484445596084870746L).lastPropertyId(24, 4873601095127983439L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5349549948099150434L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 8075312314056520130L);
        entityBuilder.property("baseUrl", 9).id(3, 8041343390798435047L);
        // Flags 8: indexed, not unique, so any number of Logins may share the same isCurrent.
        entityBuilder.property("isCurrent", 1).id(4, 4055436160293277885L).flags(8).indexId(16, 4191710398874724039L);
        entityBuilder.property("port", 9).id(5, 9214451066936549565L);
        entityBuilder.property("rtmpPort", 9).id(6, 2801851209048473871L);
        entityBuilder.property("timeNow", 9).id(7, 2355557564827216886L);
        entityBuilder.property("timezone", 9).id(8, 8601604475118621195L);
        entityBuilder.property("url", 9).id(9, 856145850411072292L);
        entityBuilder.property("username", 9).id(10, 7649395270280232280L);
        entityBuilder.property("password", 9).id(11, 6855095969394989477L);
        entityBuilder.property("status", 9).id(12, 2620836615754583250L);
        entityBuilder.property("activeCons", 9).id(13, 8514526946138486344L);
        entityBuilder.property("OutputFormat1", 9).id(14, 6762118509896796919L);
        entityBuilder.property("OutputFormat2", 9).id(15, 2261534815496236864L);
        entityBuilder.property("OutputFormat3", 9).id(16, 1607306852577059784L);
        entityBuilder.property("auth", 5).id(17, 1082606742200578087L).flags(2);
        // createdAt and expDate are longs (type 6) with flag 2, so each holds a non-null 64-bit
        // number.
        entityBuilder.property("createdAt", 6).id(18, 5405820271336376819L).flags(2);
        entityBuilder.property("expDate", 6).id(19, 3177641466343357099L).flags(2);
        entityBuilder.property("isTrial", 9).id(20, 1832611869482177894L);
        entityBuilder.property("maxConnections", 9).id(21, 637703405105277699L);
        entityBuilder.property("message", 9).id(22, 3150293256252708808L);
        entityBuilder.property("serverProtocol", 9).id(23, 2481197421430105490L);
        entityBuilder.property("httpsPort", 9).id(24, 4873601095127983439L);
        entityBuilder.entityDone();
    }

    /**
     * Declares MovieDetail with strings only and no index besides the id; MovieStream points to it
     * through movieDetailId.
     */
    private static void buildEntityMovieDetail(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MovieDetail");
        entityBuilder.id(6, 8719650994386431570L).lastPropertyId(12, 670928971297998204L);
        entityBuilder.property("id", 6).id(1, 1814321262176753561L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 8195918029388753914L);
        entityBuilder.property("cast", 9).id(3, 6011099167799264460L);
        entityBuilder.property("director", 9).id(4, 3561371486138276656L);
        entityBuilder.property("genre", 9).id(5, 3515423840543068516L);
        entityBuilder.property("imdbId", 9).id(6, 484935822471916867L);
        entityBuilder.property("movieImage", 9).id(7, 7667246733100807602L);
        entityBuilder.property("plot", 9).id(8, 8599177978859302940L);
        entityBuilder.property("rating", 9).id(9, 2877892734906807854L);
        entityBuilder.property("releasedate", 9).id(10, 1852660855328449743L);
        entityBuilder.property("description", 9).id(11, 1523161081350973712L);
        entityBuilder.property("country", 9).id(12, 670928971297998204L);
        entityBuilder.entityDone();
    }

    /**
     * Declares MovieStream, which holds a unique stream id and a to-one link to MovieDetail.
     */
    private static void buildEntityMovieStream(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MovieStream");
        entityBuilder.id(7, 3833559355180307033L).lastPropertyId(14, 6550922304362641172L);
        entityBuilder.property("id", 6).id(1, 3458583657921346614L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 2860095226376991748L);
        entityBuilder.property("added", 9).id(3, 7559294022138952918L);
        entityBuilder.property("categoryId", 9).id(4, 6441727357134462476L);
        entityBuilder.property("containerExtension", 9).id(5, 8755116495702026611L);
        entityBuilder.property("customSid", 9).id(6, 6178676642197756060L);
        entityBuilder.property("directSource", 9).id(7, 3486189889984525164L);
        entityBuilder.property("name", 9).id(8, 4648464444811048428L);
        entityBuilder.property("num", 5).id(9, 4537796504317852949L).flags(2);
        entityBuilder.property("seriesNo", 9).id(10, 3843440693991428956L);
        entityBuilder.property("streamIcon", 9).id(11, 1913194412597746482L);
        // Flags 32810 break down as 32768 + 32 + 8 + 2: replace on unique conflict, unique,
        // indexed and not null. Putting a MovieStream whose streamId already exists replaces the
        // stored row instead of failing.
        entityBuilder.property("streamId", 5).id(12, 5523603993359088775L).flags(32810).indexId(10, 3471120979338790649L);
        entityBuilder.property("streamType", 9).id(13, 2262031351691728054L);
        // Type 11 is a relation; this overload names the target entity MovieDetail and the to-one
        // field movieDetail. Flags 1544 are 1024 + 512 + 8: virtual, index skips zero, and
        // indexed, so a stream with no linked detail (target id 0) stays out of index 11.
        entityBuilder.property("movieDetailId", "MovieDetail", "movieDetail", 11).id(14, 6550922304362641172L).flags(1544).indexId(11, 6192069361402281289L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Programme, which keeps start and end both as non-null longs and as string
     * timestamps; none of its properties carries an index.
     */
    private static void buildEntityProgramme(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Programme");
        entityBuilder.id(8, 3096871506850121021L).lastPropertyId(12, 4525206553850109987L);
        entityBuilder.property("id", 6).id(1, 3833169026189047302L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 200608933217026427L);
        entityBuilder.property("programmeId", 9).id(3, 2651171733697563969L);
        entityBuilder.property("epgId", 9).id(4, 6731195899172670724L);
        entityBuilder.property("title", 9).id(5, 2474619061393311926L);
        entityBuilder.property("language", 9).id(6, 5645848487056448433L);
        // Flag 2 makes startDate and endDate non-null longs, unlike startTimeStamp and
        // endTimeStamp, which are strings.
        entityBuilder.property("startDate", 6).id(7, 8810038130886783620L).flags(2);
        entityBuilder.property("endDate", 6).id(8, 2162592730849310402L).flags(2);
        entityBuilder.property("description", 9).id(9, 5493282715120678598L);
        entityBuilder.property("channelId", 9).id(10, 6072737127728819829L);
        entityBuilder.property("startTimeStamp", 9).id(11, 7893413802103143924L);
        entityBuilder.property("endTimeStamp", 9).id(12, 4525206553850109987L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Season, which links to a series by the int seriesId; index ids 14 and 12 are out of
     * declaration order.
     */
    private static void buildEntitySeason(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Season");
        entityBuilder.id(9, 5025968415848922880L).lastPropertyId(9, 2004398366857807346L);
        entityBuilder.property("id", 6).id(1, 7573271120835178325L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 326821850016519847L);
        entityBuilder.property("airDate", 9).id(3, 2173201089925567630L);
        entityBuilder.property("episodeCount", 5).id(4, 4682660450029357555L);
        // seasonId has flag 8 only, so it is indexed but may be null and is not unique.
        entityBuilder.property("seasonId", 5).id(5, 8233783311840325114L).flags(8).indexId(14, 6041297037372175525L);
        entityBuilder.property("overview", 9).id(6, 949878008573512635L);
        entityBuilder.property("seasonNumber", 5).id(7, 2130639730863110286L);
        entityBuilder.property("cover", 9).id(8, 6030233045131860959L);
        // Flags 10 index seriesId and make it non-null, the same as Episode.seriesId.
        entityBuilder.property("seriesId", 5).id(9, 2004398366857807346L).flags(10).indexId(12, 606586184937401669L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Serie as entity 10, the same pair that getModel() passes to lastEntityId.
     */
    private static void buildEntitySerie(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Serie");
        // lastPropertyId repeats youtubeTrailer, property 15, the last one declared below.
        entityBuilder.id(10, 5092161902804890210L).lastPropertyId(15, 7912415166692040783L);
        entityBuilder.property("id", 6).id(1, 446048829975937014L).flags(1);
        entityBuilder.property("isFavourite", 1).id(2, 7118670945920775953L);
        entityBuilder.property("cast", 9).id(3, 8931840024851471642L);
        // categoryId uses hashed index 15, like the categoryId indexes on Category, Channel and
        // LiveStream.
        entityBuilder.property("categoryId", 9).id(4, 4742063465601815758L).flags(2048).indexId(15, 8372789948199170691L);
        entityBuilder.property("cover", 9).id(5, 1702723117104852718L);
        entityBuilder.property("director", 9).id(6, 2468768692281596721L);
        entityBuilder.property("genre", 9).id(7, 2103031309311604045L);
        entityBuilder.property("lastModified", 9).id(8, 6110256795076992011L);
        entityBuilder.property("name", 9).id(9, 361289344527540430L);
        entityBuilder.property("num", 5).id(10, 9081072215867834022L).flags(2);
        entityBuilder.property("plot", 9).id(11, 6292114688198369692L);
        entityBuilder.property("rating", 9).id(12, 6642807495082572663L);
        entityBuilder.property("releaseDate", 9).id(13, 5963764121430728652L);
        // These are the same 32810 flags as MovieStream.streamId. Storing a Serie whose seriesId
        // already exists replaces the stored row, and zero counts as a value like any other.
        entityBuilder.property("seriesId", 5).id(14, 757951542663738182L).flags(32810).indexId(13, 1978483306957676681L);
        entityBuilder.property("youtubeTrailer", 9).id(15, 7912415166692040783L);
        entityBuilder.entityDone();
    }

}
