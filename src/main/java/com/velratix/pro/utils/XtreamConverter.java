/*
 * Turns channels from an Xtream panel into IptvChannel entries and groups them for display.
 * getChannelListGroups first builds a Login from the panel's server and user info and posts it on
 * the EventBus, then converts every available channel with getIptvChannel using that same login.
 * Each channel's stream URL is chosen by its stream type, and channels are grouped by a title made
 * of stream type and category name. Each group becomes an IptvChannelListGroup holding that
 * group's channels as a set.
 */
package com.velratix.pro.utils;

import com.velratix.pro.busEvent.ShowLoginInfos;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Sets;
import com.belvotra.xtreamclient.entities.common.Category;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.model.panel.XtreamChannel;
import com.belvotra.xtreamclient.model.panel.XtreamPanel;
import com.belvotra.xtreamclient.ui.utility.XtreamUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XtreamConverter {

    public static IptvChannel getIptvChannel(XtreamChannel channel, Login login) {
        IptvChannel iptvChannel = new IptvChannel();
        iptvChannel.setTitle(channel.getName());
        iptvChannel.setTvgName(channel.getName());
        // Concatenation never yields null: type "live" and category "News" give "live: News", and
        // a null type gives "null: News".
        iptvChannel.setGroupTitle(channel.getStreamType() + ": " + channel.getCategoryName());
        iptvChannel.setTvgId(channel.getEpgChannelId());
        iptvChannel.setTvgLogoUrl(channel.getStreamIcon());
        // When the stream type is null no URL is set, and the channel keeps its other fields.
        if (channel != null && channel.getStreamType() != null) {
            // Lower-casing makes "Live" and "LIVE" both map to LIVE; four spellings map to SERIE,
            // and any other text maps to UNKNOWN.
            switch (channel.getStreamType().toLowerCase()) {
                case "live":
                    iptvChannel.setUrl(XtreamUtility.getUrl(login, Category.Type.LIVE, channel.getStreamId(), channel.getContainerExtension()));
                    break;
                case "movie":
                    iptvChannel.setUrl(XtreamUtility.getUrl(login, Category.Type.MOVIE, channel.getStreamId(), channel.getContainerExtension()));
                    break;
                case "series":
                case "serie":
                case "serie_stream":
                case "serie_streams":
                    iptvChannel.setUrl(XtreamUtility.getUrl(login, Category.Type.SERIE, channel.getStreamId(), channel.getContainerExtension()));
                    break;
                default:
                    iptvChannel.setUrl(XtreamUtility.getUrl(login, Category.Type.UNKNOWN, channel.getStreamId(), channel.getContainerExtension()));
                    break;
            }
        }
        return iptvChannel;
    }

    public static List<IptvChannelListGroup> getChannelListGroups(XtreamPanel xtreamPanel) {
        XtreamLogin xtreamLogin = new XtreamLogin(xtreamPanel.getServerInfo(), xtreamPanel.getUserInfo());
        final Login login = com.belvotra.xtreamclient.ui.utility.XtreamConverter.getLogin(xtreamLogin);
        // Posted before conversion, so subscribers get the login even if the grouping below then
        // throws.
        EventBus.getDefault().post(new ShowLoginInfos(login));
        // The transformed view is lazy, so each channel is converted as Multimaps.index walks it;
        // the group title serves as the index key, and since it comes from concatenation it is
        // never null.
        ImmutableMap<String, Collection<IptvChannel>> map = Multimaps.index(Collections2.transform(xtreamPanel.getAvailableChannels().values(), input -> getIptvChannel(input, login)), IptvChannel::getGroupTitle).asMap();
        List<IptvChannelListGroup> list = new ArrayList<>();
        for (Map.Entry<String, Collection<IptvChannel>> stringCollectionEntry : map.entrySet()) {
            // Copying into a HashSet drops the order of channels within a group, and channels
            // equal under IptvChannel's equals merge into one.
            list.add(new IptvChannelListGroup(Sets.newHashSet(stringCollectionEntry.getValue()), stringCollectionEntry.getKey()));
        }
        return list;
    }
}
