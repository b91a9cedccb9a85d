/*
 * Builds the ObjectBox schema for five entities and registers their generated property classes on
 * a BoxStoreBuilder that the caller finishes and opens. getModel first records the highest entity,
 * index and relation ids in use, then each buildEntity method adds one entity with its properties
 * and closes it with entityDone. The id and uid pairs must agree across entities: the last-entity
 * pair equals Link's, the last-index pair equals the index on Favorite_IptvChannel's relation, and
 * the last-relation pair equals IptvChannelListGroup's channelList. Changing any pair in one place
 * without the matching one breaks that agreement.
 */
package com.velratix.pro.ui;

import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel_;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup_;
import com.velratix.pro.ui.iptv.data.IptvChannel_;
import com.velratix.pro.ui.iptv.data.IptvSource_;
import com.velratix.pro.ui.link.bean.Link_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt so the caller can set further options before building the store.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());

        builder.entity(Favorite_IptvChannel_.__INSTANCE);
        builder.entity(IptvChannel_.__INSTANCE);
        builder.entity(IptvChannelListGroup_.__INSTANCE);
        builder.entity(IptvSource_.__INSTANCE);
        builder.entity(Link_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // ObjectBox uses these last-used ids to hand out new ones without reusing retired ids;
        // each must equal the highest matching id declared below.
        modelBuilder.lastEntityId(5, 698243941297108441L);
        modelBuilder.lastIndexId(1, 6610112902150893694L);
        modelBuilder.lastRelationId(1, 299104895108347863L);
        buildEntityFavorite_IptvChannel(modelBuilder);
        buildEntityIptvChannel(modelBuilder);
        buildEntityIptvChannelListGroup(modelBuilder);
        buildEntityIptvSource(modelBuilder);
        buildEntityLink(modelBuilder);
        // Serializes the whole model to bytes that BoxStoreBuilder consumes.
        return modelBuilder.build();
    }

    private static void buildEntityFavorite_IptvChannel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Favorite_IptvChannel");
        // The last property pair matches iptvChannelId below, the highest property id in this
        // entity.
        entityBuilder.id(1, 8465012991650765576L).lastPropertyId(9, 2452484216503001415L);
        // Objects are created with the no-argument constructor and their fields are set
        // afterwards.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Marks the long primary key that ObjectBox assigns on insert.
        entityBuilder.property("id", PropertyType.Long).id(1, 7089226206892349694L).flags(PropertyFlags.ID);
        entityBuilder.property("duration", PropertyType.String).id(2, 3630490940119116615L);
        entityBuilder.property("tvgId", PropertyType.String).id(3, 1246800312936399591L);
        entityBuilder.property("tvgName", PropertyType.String).id(4, 9090579966256993557L);
        entityBuilder.property("tvgLogoUrl", PropertyType.String).id(5, 8920696976321565995L);
        entityBuilder.property("groupTitle", PropertyType.String).id(6, 270190957439738526L);
        entityBuilder.property("title", PropertyType.String).id(7, 9190216560438375224L);
        entityBuilder.property("url", PropertyType.String).id(8, 4696591241306056534L);
        // A to-one link to IptvChannel stored as the target's id; the index skips zero so unset
        // links stay out of it, and VIRTUAL means no plain field backs it, only the iptvChannel
        // relation.
        entityBuilder.property("iptvChannelId", "IptvChannel", "iptvChannel", PropertyType.Relation).id(9, 2452484216503001415L).flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(1, 6610112902150893694L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIptvChannel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IptvChannel");
        // The last property pair equals url's pair, its eighth and final property.
        entityBuilder.id(2, 8302818830671116783L).lastPropertyId(8, 4078670903800588246L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 611065957693209213L).flags(PropertyFlags.ID);
        entityBuilder.property("duration", PropertyType.String).id(2, 4332631954704831201L);
        entityBuilder.property("tvgId", PropertyType.String).id(3, 6033391862112004993L);
        entityBuilder.property("tvgName", PropertyType.String).id(4, 6058010973218317808L);
        entityBuilder.property("tvgLogoUrl", PropertyType.String).id(5, 8341643886987467394L);
        entityBuilder.property("groupTitle", PropertyType.String).id(6, 4596186095157110381L);
        entityBuilder.property("title", PropertyType.String).id(7, 3852911935840656512L);
        entityBuilder.property("url", PropertyType.String).id(8, 4078670903800588246L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIptvChannelListGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IptvChannelListGroup");
        entityBuilder.id(3, 3761190285235821349L).lastPropertyId(2, 8032654067111572456L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 4312946379513915047L).flags(PropertyFlags.ID);
        entityBuilder.property("groupTitle", PropertyType.String).id(2, 8032654067111572456L);
        // A to-many relation whose id 1 matches the last-relation pair and whose target is entity
        // 2, IptvChannel, by its id and uid.
        entityBuilder.relation("channelList", 1, 299104895108347863L, 2, 8302818830671116783L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIptvSource(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IptvSource");
        // Unlike the other four entities, this one sets no entity flags.
        entityBuilder.id(4, 5188347130831831150L).lastPropertyId(6, 3631918828958279866L);
        entityBuilder.property("id", PropertyType.Long).id(1, 8290169455321397111L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 8639800928842112709L);
        entityBuilder.property("url", PropertyType.String).id(3, 3833177957201546309L);
        // Date properties are stored as timestamps.
        entityBuilder.property("date_create", PropertyType.Date).id(4, 3333648904152809059L);
        entityBuilder.property("isCurrent", PropertyType.Bool).id(5, 6437529304876348999L);
        entityBuilder.property("loginId", PropertyType.Long).id(6, 3631918828958279866L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLink(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Link");
        // Id 5 and this uid are the pair recorded as the last entity id.
        entityBuilder.id(5, 698243941297108441L).lastPropertyId(4, 3772027248677387886L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 90750643376991535L).flags(PropertyFlags.ID);
        entityBuilder.property("title", PropertyType.String).id(2, 4955323619156893862L);
        entityBuilder.property("description", PropertyType.String).id(3, 6599983047375131544L);
        entityBuilder.property("create_date", PropertyType.Date).id(4, 3772027248677387886L);
        entityBuilder.entityDone();
    }

}
