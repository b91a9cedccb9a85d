/*
 * Acts on the free-source configuration cached in FreeUtil.freeInfos. displayFreeInfosMessage
 * shows its message and passes doActionOnDefaultUrl as the dialog callback. The VIEW types open
 * the default URL in another app, and the LOAD types add it, plus the configuration's URL list, as
 * IPTV sources. Each branch checks FreeUtil.canDoAction again before acting, and UNKNOWN does
 * nothing. freeInfos must already be loaded before the message or the action methods are called.
 */
package com.velratix.pro.ui.iptv.free;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velratix.pro.busEvent.FreeSourceAddedEvent;
import com.velratix.pro.dialogs.MessageDialogs;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.FbAnalylitic;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;

import org.greenrobot.eventbus.EventBus;

public class FreeMain {
    private Context context;
    private FbAnalylitic analylitic;

    public FreeMain(Context context) {
        this.context = context;
        analylitic = FbAnalylitic.getInstance(context);
    }

    public void displayFreeInfosMessage() {
        // freeInfos is read directly here, so it must be non-null.
        MessageDialogs.displaySimpleMsg(FreeUtil.freeInfos.getMessage(), this::doActionOnDefaultUrl, FreeUtil.freeInfos.getPositiveButtonName(), FreeUtil.freeInfos.getNegativeButtonName(), true);
        DialogUtils.showHideProgresBar(false);
    }

    public void searchFreeInfos() {
        // A fetch happens only when nothing is cached. No listener is passed, so the result
        // arrives only through SearchFreeInfoCompletedEvent and the freeInfos field.
        if (FreeUtil.freeInfos == null)
            FreeUtil.searchFreeInfosFromFireStore(null);
    }

    public void doActionOnDefaultUrl() {
        switch (FreeUtil.freeInfos.getFreeActionType()) {
            case VIEW:
            case VIEW_NO_MESSAGE:
                doViewActionOnDefaultUrl();
                break;
            case LOAD:
            case LOAD_NOW:
            case LOAD_NO_MESSAGE:
                doLoadActionOnDefaultUrl();
                break;
            default:
                break;
        }
    }

    private void doLoadActionOnDefaultUrl() {
        // canDoAction matches the type exactly, so at most one of these checks can pass, namely
        // the type chosen in the switch. It also requires the flag and a non-blank URL. For
        // example, LOAD_NOW with a blank default_url does nothing.
        if (FreeUtil.canDoAction(FreeActionType.LOAD) || FreeUtil.canDoAction(FreeActionType.LOAD_NO_MESSAGE) || FreeUtil.canDoAction(FreeActionType.LOAD_NOW)) {
            DialogUtils.showHideProgresBar(true);
            // The event is posted before any source is stored.
            EventBus.getDefault().post(new FreeSourceAddedEvent());
            String url = IptvUtils.RemaveUrlTags(FreeUtil.freeInfos.getDefault_url());
            IptvSource iptvSource = new IptvSource();
            iptvSource.setUrl(url);
            iptvSource.setName(FreeUtil.freeInfos.getDefault_title());
            // This increments the Firestore document's counter on a background thread. It needs
            // freeInfosReference, which only a successful search sets.
            FreeUtil.incrementCounter();
            // Each extra URL is checked as an Xtream login before it is saved, while the default
            // URL below is stored directly.
            FreeUtil.storeUrl_List();
            RepositoryIptvSource.putIptvSource(GoldenUtils.getMainActivity(), iptvSource);
            analylitic.logEvent("doLoadActionOnDefaultUrl", "", "FreeMain");
        }
    }

    private void doViewActionOnDefaultUrl() {
        if (FreeUtil.canDoAction(FreeActionType.VIEW) || FreeUtil.canDoAction(FreeActionType.VIEW_NO_MESSAGE)) {
            String url = IptvUtils.RemaveUrlTags(FreeUtil.freeInfos.getDefault_url());
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW lets the system choose an app for the URL. If none can handle it,
                // startActivity throws, which leads to the catch.
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                analylitic.logEvent("doViewActionOnDefaultUrl", "ACTION_VIEW", "FreeMain");
            } catch (Exception e) {
                // no app can open the url: fall back to a web search for it
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, url);
                context.startActivity(intent);
                analylitic.logEvent("doViewActionOnDefaultUrl", "ACTION_WEB_SEARCH", "FreeMain");
            }
        }
    }
}
