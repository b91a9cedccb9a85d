/*
 * Builds the app's Android popup menus for audio items, favorite IPTV channels, IPTV channels,
 * IPTV folders, IPTV sources and the sources floating button, and carries out whichever item is
 * chosen. Each public show method inflates a menu resource anchored to the given view. Its click
 * listener passes the item id to a private switch, which dispatches to a helper. Helpers post an
 * event on the default EventBus for other screens to handle, call repository and utility classes,
 * or first ask for confirmation through MessageDialogs and then run the repository work on a new
 * thread. The class keeps no state of its own, but it reads and clears static state held
 * elsewhere: the IptvUtils caches, FreeUtil.freeInfos and IptvMainFragment.canShowFreeSource.
 */
package com.velratix.pro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.BlockPremiumOption;
import com.velratix.pro.busEvent.CollapseAllEvent;
import com.velratix.pro.busEvent.PlayAllAudioEvent;
import com.velratix.pro.busEvent.PlayAllAudioInFolder;
import com.velratix.pro.busEvent.PlayAudioEvent;
import com.velratix.pro.busEvent.SendIptvChannelEvent;
import com.velratix.pro.busEvent.ShowAudioInfosEvent;
import com.velratix.pro.busEvent.ShowLoginInfos;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.dialogs.MessageDialogs;
import com.velratix.pro.firebase.GlobalParam;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.download.utils.DownloadHelper;
import com.velratix.pro.ui.iptv.IptvMainFragment;
import com.velratix.pro.ui.iptv.beans.IptvGroupItemType;
import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.Repository;
import com.velratix.pro.ui.iptv.data.RepositoryIptvChannel;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.ui.iptv.free.FreeActionType;
import com.velratix.pro.ui.iptv.free.FreeMain;
import com.velratix.pro.ui.iptv.free.FreeUtil;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.model.login.XtreamLogin;
import com.belvotra.xtreamclient.ui.utility.XtreamConverter;
import com.belvotra.xtreamclient.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only static methods and no fields, so callers never create an instance and each call stands on
 * its own.
 */
public class GoldenPopUpMenu {

    /**
     * Uses the same menu resource as showAudioMenu. The two differ only in the playlist item,
     * which here posts PlayAllAudioInFolder instead of PlayAllAudioEvent.
     */
    public static void showAudioInFolderMenu(View view, final audioContent audioContent ){
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_audio_menu, popup.getMenu());

        // Returning true marks every click as consumed, including ids that the switch below does
        // not handle.
        popup.setOnMenuItemClickListener((item)->{
            execActionOnAudioInFolderMenu(item.getItemId(), audioContent);
            return true;
        });
        popup.show();

    }

    /**
     * Ids without a matching case are ignored, so an item added to the menu resource does nothing
     * until a case is added here.
     */
    private static void execActionOnAudioInFolderMenu(int actionId, audioContent audioContent){
        switch (actionId) {
            case R.id.audio_show_infos:
                showAudioInfos(audioContent);
                break;
            case R.id.play_audio:
                EventBus.getDefault().post(new PlayAudioEvent(audioContent));
                break;
            case R.id.play_audio_playlist:
                // Posted directly on the calling thread, unlike the playlist action of
                // execActionOnAudioMenu, which posts from a new thread.
                EventBus.getDefault().post(new PlayAllAudioInFolder(audioContent));
                break;
        }
    }


    public static void showAudioMenu(View view, final audioContent audioContent ){
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_audio_menu, popup.getMenu());
        popup.setOnMenuItemClickListener((item)->{
            execActionOnAudioMenu(item.getItemId(), audioContent);
            return true;
        });
        popup.show();
    }

    private static void execActionOnAudioMenu(int actionId, audioContent audioContent){
        switch (actionId) {
            case R.id.audio_show_infos:
                showAudioInfos(audioContent);
                break;
            case R.id.play_audio:
                EventBus.getDefault().post(new PlayAudioEvent(audioContent));
                break;
            case R.id.play_audio_playlist:
                // Goes through playAllAudio, so this event is delivered from a background thread
                // rather than the click thread.
                playAllAudio(actionId, audioContent);
                break;
        }
    }

    private static void playAllAudio(int actionId, audioContent audioContent){
        // The event is posted from a freshly started thread, so EventBus subscribers using the
        // posting thread mode run off the UI thread for this event.
        new Thread(()-> EventBus.getDefault().post(new PlayAllAudioEvent(audioContent))).start();

    }

    private static void showAudioInfos(audioContent audioContent ) {
        EventBus.getDefault().post(new ShowAudioInfosEvent(audioContent));
    }

    /* ---------------------- Favorite ---------------------------------------------------------- */

    // show menu for favorite item
    public static void showFavoriteMenu(View view, final Favorite_IptvChannel favoriteIptvChannel ){
        // The favorite is captured by the listener, so the action applies to the item the menu was
        // opened for, even if the list changes meanwhile.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_favorite_menu, popup.getMenu());

        popup.setOnMenuItemClickListener((item)->{
            execActionOnFavoriteItem(view, item.getItemId(), favoriteIptvChannel);
            return true;
        });

        popup.show();

    }

    /**
     * The view is passed along because sharing, the external player and download each need its
     * Context.
     */
    private static void execActionOnFavoriteItem(View view, int actionId, Favorite_IptvChannel favoriteIptvChannel){
        switch (actionId) {
            case R.id.delete_from_favorite:
                deleteFromFavorite(favoriteIptvChannel);
                break;
            case R.id.delete_all_favorite:
                deleteAllFavorite();
                break;
            case R.id.play_favorite:
                playFavorite(favoriteIptvChannel);
                break;
            case R.id.share_favorite:
                shareFavorite(view, favoriteIptvChannel);
                break;
            case R.id.favorite_play_with:
                useExternalPlayer(view.getContext(), favoriteIptvChannel.getChannel());
                break;
            case R.id.download_favourite:
                // The favorite's channel is wrapped in a new GoldenItem, so it passes the same
                // checks as a download started from the channel menu.
                downloadChannel(view.getContext(), new GoldenItem(favoriteIptvChannel.getChannel()) );
                break;
        }
    }

    /* ---------------------- for download ------------------------------------------------------ */
    // download channels

    public static void downloadChannel(Context context, GoldenItem goldenItem){
        // Rejects, in order, a null item, audio or video items, and users without the pro version.
        // Only when all three checks pass is the download sent, counted and logged. Example: a pro
        // user downloading a channel item whose type is neither AUDIO nor VIDEO reaches
        // DownloadHelper.sendDownload, while a non-pro user with the same item only causes
        // BlockPremiumOption to be posted.
        if(goldenItem == null){
            return;
        }
        if(goldenItem.getType() == MediaType.AUDIO || goldenItem.getType() == MediaType.VIDEO){
            return;
        }
        if(!BillingUtil.getProVersionStatus(context)){
            EventBus.getDefault().post(new BlockPremiumOption(goldenItem));
            return;
        }
        Log.e("downloadChannel: ", goldenItem.getTitle());
        DownloadHelper.sendDownload(context, goldenItem);
        // Downloads increase the same AdsUtils counter that plays use.
        AdsUtils.incrementCounterPlay();
        GoldenUtils.logEvent(goldenItem.getTitle(), goldenItem.getUrl(), "downloadChannel");
    }

    public static void playFavorite(Favorite_IptvChannel favoriteIptvChannel){
        // A favorite whose title and URL are both blank is treated as an empty entry, and the
        // favorites box is cleaned instead of playing. A blank title with a non-blank URL still
        // plays.
        if( StringUtil.isBlank(favoriteIptvChannel.getTitle()) && StringUtil.isBlank(favoriteIptvChannel.getUrl()) ){
            cleanFavoriteChannel();
            return;
        }
        // Plays by posting the wrapped channel, the same event the channel menu's play item uses.
        EventBus.getDefault().post(new SendIptvChannelEvent(favoriteIptvChannel.getChannel()));
    }

    public static void cleanFavoriteChannel(){
        // Cleaning runs on its own thread while the ad call runs at once on the calling thread, so
        // the two are not ordered against each other.
        new Thread(()-> Repository.cleanFavoriteIptvBox()).start();
        AdsUtils.showAds(false, false);
    }

    private static void deleteFromFavorite(Favorite_IptvChannel favoriteIptvChannel ){
        // Logged before the dialog, so cancelled deletions are logged as well.
        GoldenUtils.logEvent("deleteFromFavorite", favoriteIptvChannel.getTitle(), " delete");

        // Deletion happens only after the user confirms, and the repository call runs on a new
        // thread, off the thread that runs the confirmation callback.
        MessageDialogs.displaySimpleMsg(R.string.iptv_favorite_confirm_delete, ()-> {
            new Thread(()-> Repository.deleteIptvChannelFromFav(favoriteIptvChannel) ).start();
        });
    }

    private static void deleteAllFavorite(){
        GoldenUtils.logEvent("deleteAllFavorite", "empty", " delete");

        // Reuses the single-delete confirmation text for deleting all favorites.
        MessageDialogs.displaySimpleMsg(R.string.iptv_favorite_confirm_delete, ()-> {
            new Thread(()-> {
                // The ad call runs on the background thread, before the favorites are removed.
                AdsUtils.showAds(false, true);
                Repository.deleteAllFavorite();
            }).start();
        });
    }

    private static void shareFavorite(View view, Favorite_IptvChannel favoriteIptvChannel ){
        IptvChannel channelToShare = favoriteIptvChannel.getChannel();
        // The MIME type is derived from the stream URL and sent with the share, so the URL and its
        // type travel together.
        String streamMimeType = GoldenUtils.getStreamMimeType(channelToShare.getUrl());
        GoldenUtils.shareUrl(view.getContext(), channelToShare.getUrl(), streamMimeType);
    }
    /* ---------------------- IPTV channel ------------------------------------------------------ */

    // show menu for IPTV channel
    public static void ShowChannelMenu(View view, final IptvChannel iptvChannel){
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_channel_menu, popup.getMenu());
        popup.setOnMenuItemClickListener((item)->{
            // Only the view's Context is passed on, which lets executeactionOnChannel run without
            // a view.
            executeactionOnChannel(view.getContext(), item, iptvChannel);
            return true;
        });
        popup.show();
    }

    /**
     * Package-private, so other classes in this package can run a channel action by menu item
     * without showing this menu.
     */
    static void  executeactionOnChannel(Context context, MenuItem item, IptvChannel iptvChannel ){
        switch (item.getItemId()) {
            case R.id.delete_channel:
                deleteChannel(iptvChannel) ;
                break;
            case R.id.play_channel:
                EventBus.getDefault().post(new SendIptvChannelEvent(iptvChannel));
                break;
            case R.id.collapse_group:
                GoldenUtils.logEvent("collapse_group", iptvChannel.getTitle(), "collapse_group");
                // The channel is only logged; the event itself carries no data and applies to all
                // groups.
                EventBus.getDefault().post(new CollapseAllEvent());
                break;
            case R.id.add_to_favorite_channel:
                GoldenUtils.logEvent("add_to_favorite_channel", iptvChannel.getTitle(), "add_to_favorite_channel");
                // Unlike the delete actions, this repository call runs directly on the calling
                // thread and needs no confirmation.
                Repository.putIptvChannelInFavorite(iptvChannel);
                break;
            case R.id.share_channel:
                String streamMimeType = GoldenUtils.getStreamMimeType(iptvChannel.getUrl());
                GoldenUtils.shareUrl(context, iptvChannel.getUrl(), streamMimeType);
                break;
            case R.id.play_with:
                useExternalPlayer(context, iptvChannel);
                break;
            case R.id.download_channel:
                // Same path as the favorite download: a new GoldenItem goes through the type and
                // pro checks in downloadChannel.
                downloadChannel(context, new GoldenItem(iptvChannel));
                break;
        }
    }


    private static void useExternalPlayer(Context context, IptvChannel iptvChannel){
        // The external player is launched before the event is logged; the logged URL is prefixed
        // with a space.
        GoldenUtils.playWith(context, iptvChannel.getUrl());
        GoldenUtils.logEvent(iptvChannel.getTitle(), " " +iptvChannel.getUrl(), "useExternalPlayer");
    }

    private static void deleteChannel(IptvChannel iptvChannel ){
        GoldenUtils.logEvent("deleteChannel", iptvChannel.getTitle() + " " + iptvChannel.getUrl(), "delete");

        // Both static IptvUtils caches are emptied on the background thread before the repository
        // delete, so neither cache still holds groups or tree nodes from before the channel was
        // removed.
        MessageDialogs.displaySimpleMsg(R.string.iptv_channel_confirm_delete, ()-> {
            new Thread(()->{Log.e("Menu item deleteChannel", iptvChannel.getTitle() + "!");
                IptvUtils.CHANNEL_LIST_GROUPS.clear();
                IptvUtils.liTREE_NODES.clear();
                RepositoryIptvChannel.deleteIptvChannel(iptvChannel); }).start();
        });
    }

    /* ---------------------- Folder IPTV ------------------------------------------------------- */

    public static void showFolderiptvMenu(View view, final IptvGroupItemType groupItem ){
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_folder_iptv_menu, popup.getMenu());

        popup.setOnMenuItemClickListener((item)->{
            executeActionOnIptvFolder( item.getItemId(), groupItem );
            return true;
        });
        popup.show();

    }

    private static void executeActionOnIptvFolder(int actionId, IptvGroupItemType groupItem){
        switch (actionId){
            case R.id.delete_all_iptv_folder:
                // Ignores groupItem; every folder is removed, not only the one the menu was opened
                // on.
                deleteAllIptvFolder();
                break;
            case R.id.delete_folder_iptv:
                deleteIptvFolder(groupItem);
                break;
        }
    }

    private static void deleteAllIptvFolder(){
        // The tree node count is logged before the confirmation, so it reflects the state before
        // anything is removed.
        GoldenUtils.logEvent("deleteAllIptvFolder", "IptvUtils.liTREE_NODES.size() = "+ IptvUtils.liTREE_NODES.size(), "delete");

        MessageDialogs.displaySimpleMsg(R.string.iptv_folder_confirm_delete_all, ()-> {
            new Thread(()->{
                AdsUtils.showAds(false, true);
                // In-memory IPTV data is cleared first, then the stored channel list groups, on
                // the same background thread.
                IptvUtils.clearIptv();
                Repository.clearIptvChannelListGroup(); }).start();
        });
    }

    private static void deleteIptvFolder(IptvGroupItemType groupItem){
        GoldenUtils.logEvent("deleteIptvFolder", "folder  name = " + groupItem.getName(), "delete");

        MessageDialogs.displaySimpleMsg(R.string.iptv_folder_confirm_delete, ()-> {
            new Thread(()->{
                // Only the tree node cache is cleared here; CHANNEL_LIST_GROUPS is left as it is,
                // unlike in deleteChannel.
                IptvUtils.liTREE_NODES.clear();
                // The group is deleted by id; its name is only used for the log.
                Repository.deleteIptvChannelListGroup(groupItem.getId()); }).start();
        });
    }

    /* ---------------------- Iptv Source FAB --------------------------------------------------- */

    public static void showFABIptvSourcesMenu(View anchorView, FragmentManager fragmentManager, ProgressBar progressBar){
        PopupMenu popup = new PopupMenu(anchorView.getContext(), anchorView);
        popup.getMenuInflater().inflate(R.menu.floating_ab_iptv_source_menu, popup.getMenu());

        popup.setOnMenuItemClickListener((item)->{
            // The anchor view doubles as the view the helpers use for snackbars, toasts and
            // dialogs.
            execActionInMenuFAB( item.getItemId(), fragmentManager, progressBar, anchorView );
            return true;
        });

        MenuItem freeMenuItem = popup.getMenu().findItem(R.id.load_free_tv_channels);
        // The static flag is read each time the menu opens, so a change to it takes effect the
        // next time the button is pressed.
        freeMenuItem.setVisible(IptvMainFragment.canShowFreeSource);


        popup.show();
    }

    private static void execActionInMenuFAB(int actionId, FragmentManager fragmentManager, ProgressBar progressBar, View view){
        switch (actionId){
            case R.id.iptv_source_add_from_url:
                // Only the add-from-URL and free TV actions receive the progress bar.
                IptvUtils.ShowAddIptvSource(fragmentManager, progressBar, view);
                break;
            case R.id.iptv_source_add_from_file:
                launchFileBrower();
                break;
            case R.id.iptv_source_reload_all:
                reloadAll(view);
                break;
            case R.id.iptv_source_clear_all:
                clearAll(view);
                break;
            case R.id.load_free_tv_channels:
                loadFreeTvChannels(view, progressBar);
                break;
            case R.id.load_free_radio_channels:
                loadFreeRadioChannels(view);
                break;
        }
    }
    public static void loadFreeRadioChannels(final View view){
        // When offline, a snackbar is shown and nothing else runs, not even the preference read.
        if(!Network.isOnline(view.getContext())){
            GoldenUtils.displaySnakeBar(view, view.getContext().getString(R.string.not_connected), null, null);
            return ;
        }
        // Starts from the radio URL in string resources with loading allowed. A stored GlobalParam
        // replaces both values, so the resource URL is used only when no parameters are stored.
        GlobalParam globalParam = GlobalParam.getParamFromPref(view.getContext());
        String url = view.getContext().getString(R.string.radio_channels_link);
        boolean canLoad = true;
        if(globalParam != null){
            url = globalParam.getFreeRDUrl();
            canLoad = globalParam.isCanLoadRD();
        }
        GoldenUtils.logEvent("loadFreeRadioChannels", url, "loadFreeRadioChannels");
        // An existing source with the same URL is reused. Only when none exists is a new one built
        // with the fixed name Radio Channels.
        IptvSource iptvSource = RepositoryIptvSource.getByUrl(url);
        if(iptvSource == null){
            iptvSource = new IptvSource();
            iptvSource.setUrl( url );
            iptvSource.setName("Radio Channels");
        }
        // When loading is disallowed the source is built or looked up but never stored, and a
        // toast is shown instead.
        if(canLoad){
            RepositoryIptvSource.putIptvSource(view.getContext(), iptvSource);
            AdsUtils.showAds(false, true);
        }else{
            Toast.makeText(view.getContext(), "Unable to load free channels", Toast.LENGTH_LONG).show();
        }
    }

    private static void loadFreeTvChannels(final View view, ProgressBar progressBar){
        // Same offline handling as loadFreeRadioChannels: a snackbar, then return before the
        // progress bar appears.
        if(!Network.isOnline(view.getContext())){
            GoldenUtils.displaySnakeBar(view, view.getContext().getString(R.string.not_connected), null, null);
            return ;
        }
        DialogUtils.showHideProgresBar(true);
        FreeMain freeMain = new FreeMain(GoldenUtils.getMainActivity());
        // With no cached free infos, a lookup starts with displayFreeInfosMessage as its callback.
        // The progress bar is hidden right after the lookup starts, without waiting for its reply.
        if(FreeUtil.freeInfos == null){
            FreeUtil.searchFreeInfosFromFireStore(freeMain::displayFreeInfosMessage);
            DialogUtils.showHideProgresBar(false);
            return;
        }
        // LOAD and VIEW both show the infos message; any other action type goes straight to the
        // default URL action.
        if(FreeUtil.freeInfos.getFreeActionType() == FreeActionType.LOAD || FreeUtil.freeInfos.getFreeActionType() == FreeActionType.VIEW){
            freeMain.displayFreeInfosMessage();
        }else{
            freeMain.doActionOnDefaultUrl();
        }
        // The progress bar is hidden on every path that got past the connectivity check.
        DialogUtils.showHideProgresBar(false);
    }

    private static void clearAll(View view){
        MessageDialogs.displaySimpleMsg(R.string.iptv_folder_confirm_delete_all, ()-> {
            // After confirmation, all sources and the tree node cache are removed on one
            // background thread; the log runs after the clear.
            new Thread(()-> {
                AdsUtils.showAds(false, true);
                RepositoryIptvSource.deletAll();
                IptvUtils.liTREE_NODES.clear();
                GoldenUtils.logEvent("delete all Sources", "IptvUtils.liTREE_NODES.size() = "+ IptvUtils.liTREE_NODES.size(), "clearAll");
            }).start();
        });
    }

    private static void reloadAll(View view){
        // Connectivity is checked on the calling thread, and all later repository work runs on one
        // background thread.
        if(!Network.isOnline(view.getContext())){
            AlertDialogs.showToast(view.getContext(), view.getContext().getString(R.string.not_connected));
            return ;
        }
        GoldenUtils.logEvent("reloadAll", "IptvUtils.liTREE_NODES.size() = "+ IptvUtils.liTREE_NODES.size(), "reloadAll");
        new Thread(()->{
            List<IptvSource> iptvSourceList = RepositoryIptvSource.getAll();
            List<Favorite_IptvChannel> allFaoriteChannels = Repository.getAllFaoriteChannels();
            // Titles of all current favorites are saved as a string set under
            // GoldenUtils.STRINGSET before any source is cleared. Duplicate titles collapse into a
            // single entry.
            Set<String> set = new HashSet<>();
            for(Favorite_IptvChannel favoriteItem : allFaoriteChannels ){
                set.add(favoriteItem.getTitle());
            }
            SharedPrefUtils.saveSetStringData(view.getContext(), GoldenUtils.STRINGSET, set );
            // With no stored sources, nothing is cleared and no fetch or warning happens.
            if(!iptvSourceList.isEmpty()){
                IptvUtils.clearIptv();
                Repository.clearIptvChannelListGroup();
                List<IptvSource> localSources = new ArrayList<>();
                for(IptvSource iptvSource : iptvSourceList){
                    // Example: with one source at an http URL and one at a file path, the first is
                    // fetched again with the flag set to true and the second is only listed in the
                    // warning.
                    if( URLUtil.isNetworkUrl(iptvSource.getUrl()) ){
                        RepositoryIptvChannel.fetchNewChannelFromUrl(iptvSource.getUrl(), true);
                    }else{
                        localSources.add(iptvSource);
                    }
                }
                // Ads are requested once, after all fetches have been started, not once per
                // source.
                AdsUtils.showAds(false, true);
                if( !localSources.isEmpty() ){
                    // The warning is routed to the UI thread because this code runs on the
                    // background thread.
                    showWaringForLocalSourceInMainThread( localSources );
                }
            }
        }).start();
    }

    private static void showWaringForLocalSourceInMainThread(List<IptvSource> localSources){
        // Uses the main activity's runOnUiThread, which queues the dialog from a background thread
        // and runs it at once when already on the UI thread.
        GoldenUtils.getMainActivity().runOnUiThread(()->{
            showWaringForLocalSource(localSources);
        });
    }
    private static void showWaringForLocalSource(List<IptvSource> localSources){
        // An empty list shows no dialog.
        if(localSources.isEmpty()){
            return;
        }
        String title = "Local Source";
        // The sources are appended with List.toString, so each appears as its own toString output
        // inside brackets, separated by commas.
        String  message = GoldenUtils.getMainActivity().getString(R.string.can_not_update_from_file) +"\n" + localSources.toString();
        DialogUtils.showMessage(GoldenUtils.getMainActivity(), title, message, -1, false, null, null );
    }

    private static void launchFileBrower(){
        // The picker opens only when both read and write access are granted. Otherwise a request
        // for read access is sent with IptvUtils.REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE, so
        // the result can be matched by that code.
        int readPermission = ContextCompat.checkSelfPermission(GoldenUtils.getMainActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(GoldenUtils.getMainActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED){
            IptvUtils.selectM3uFile();
        }else{
            String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(GoldenUtils.getMainActivity(), PERMISSIONS_STORAGE, IptvUtils.REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE );
        }
    }

    /* ---------------------- Iptv Source Item -------------------------------------------------- */

    public static void showIptvSourcesMenu(ImageButton imgBtnSettings, IptvSource iptvSource){
        PopupMenu popup = new PopupMenu(imgBtnSettings.getContext(), imgBtnSettings);
        popup.getMenuInflater().inflate(R.menu.popup_source_iptv_menu, popup.getMenu());

        popup.setOnMenuItemClickListener((item)->{
            // The context comes from the settings button, which also anchors the menu.
            execActionOnIptvSourceItem(imgBtnSettings.getContext(), item.getItemId(), iptvSource );
            return true;
        });
        popup.show();
    }

    private static  void execActionOnIptvSourceItem(Context context, int actionId, IptvSource iptvSource){
        switch (actionId){
            case R.id.delete_iptv_source:
                deleteIptvSource(iptvSource);
                break;
            case R.id.update_iptv_source:
                updateIptvSource(context, iptvSource);
                break;
            case R.id.info_iptv_source:
                showLoginInfos(context, iptvSource);
                break;
        }
    }

    private static void updateIptvSource(Context context, IptvSource iptvSource){
        // Offline users get a toast, and nothing is logged or fetched.
        if(!Network.isOnline(context)){
            AlertDialogs.showToast(context, context.getString(R.string.not_connected));
            return ;
        }
        GoldenUtils.logEvent("updateIptvSource", iptvSource.getName()+": " + iptvSource.getUrl(),"update");
        // A network URL first makes this the current source, then refetches its channels with the
        // flag false, whereas reloadAll passes true. A local file source cannot be refreshed here
        // and gets the local source warning instead.
        if( URLUtil.isNetworkUrl(iptvSource.getUrl()) ){
            RepositoryIptvSource.changeCurrentSourceAsync(iptvSource);
            RepositoryIptvChannel.fetchNewChannelFromUrl(iptvSource.getUrl(), false);
        }else{
            showWaringForLocalSourceInMainThread(Collections.singletonList(iptvSource));
        }
    }
    public static void showLoginInfos(Context context, IptvSource iptvSource){
        GoldenUtils.logEvent("showLoginInfos", iptvSource.getUrl(),"Show Account Infos");
        if(!Network.isOnline(context)){
            AlertDialogs.showToast(context, context.getString(R.string.not_connected));
            return ;
        }

        // Rejects a null source, or a URL that fails Utility.isXtreamUrl, before the network
        // client is touched.
        if( iptvSource == null || ! Utility.isXtreamUrl( iptvSource.getUrl() ) ){
            AlertDialogs.showToast(context, context.getString(R.string.can_not_retrieve_account_infos) +"\n The URL is not an xtream account");
            return;
        }
        // The service is set up with the source URL first, since validateLoginAssync itself takes
        // no URL.
        AsyncApi.initService( iptvSource.getUrl() );
        DialogUtils.showHideProgresBar(true);
        AsyncApi.validateLoginAssync(new Callback<XtreamLogin>() {
            @Override
            public void onResponse(Call<XtreamLogin> call, Response<XtreamLogin> response) {
                // The progress bar is hidden in both callbacks, so it never stays on after a reply
                // or a failure.
                DialogUtils.showHideProgresBar(false);
                // An unsuccessful HTTP status and an empty body are handled alike: a toast with
                // the response message.
                if( !response.isSuccessful() || response.body() ==null ){
                    AlertDialogs.showToast(context, context.getString(R.string.can_not_retrieve_account_infos) +"\n " + response.message());
                }else{
                    Login xtreamLogin = XtreamConverter.getLogin(response.body());
                    EventBus.getDefault().post(new ShowLoginInfos(xtreamLogin));
                    // On success, the converted login is both posted for display and saved with
                    // the source.
                    RepositoryIptvSource.putIptvSourceWithoutLoading(context, iptvSource, xtreamLogin);
                }
            }

            @Override
            public void onFailure(Call<XtreamLogin> call, Throwable t) {
                DialogUtils.showHideProgresBar(false);
                // Network or conversion errors reach here and are shown with the throwable's
                // message.
                AlertDialogs.showToast(context, context.getString(R.string.can_not_retrieve_account_infos) +"\n " +t.getMessage());
            }
        });
    }


    private static void deleteIptvSource(IptvSource iptvSource){
        // Logged before the confirmation, so cancelled deletions are logged too.
        GoldenUtils.logEvent("deleteIptvSource", iptvSource.getName(),"delete");
        MessageDialogs.displaySimpleMsg(R.string.iptv_source_confirm_delete, ()-> {
            // The source delete and the counter increment run together on one background thread,
            // and only after confirmation.
            new Thread(()->{
                RepositoryIptvSource.deleteIptvSource(iptvSource);
                AdsUtils.incrementCounterPlay();
            }).start();
        });
    }


}
