/*
 * Shows, in a WebView, the page whose address is the free_playlist_url string resource, with DOM
 * storage, a wide viewport with overview mode, and mixed content allowed from API 21. The
 * WebView's rendering and timers are paused and resumed with the fragment, and the WebView is
 * destroyed with the view. Every time a page's content becomes visible, the client scrolls it to
 * vertical offset 9000.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.velratix.pro.R;

public class FreePlaylistFragment extends Fragment {

    WebView webView;

    public FreePlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_playlist, container, false);

        webView = view.findViewById(R.id.free_playlist_source);
        initWebView();

        return view;
    }

    @Override
    public void onPause() {
        // pauseTimers stops timers, parsing and layout for every WebView in the process, not only
        // this one, so resumeTimers in onResume must balance it.
        webView.onPause();
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the view is torn down; the reference is cleared so no later call reaches a
        // destroyed WebView.
        webView.destroy();
        webView = null;
    }

    private void initWebView() {
        String freeIptvSource = getString(R.string.free_playlist_url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new GoldenWebViewClient());
        webView.setLongClickable(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );
        }
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                hitTestResult.getExtra();
                return false;
            }
        });
        // Loaded after the client and settings are set, so the first page already uses them.
        webView.loadUrl(freeIptvSource);
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(scrollX + "", scrollY + "");
            }
        });
    }

    /**
     * onPageCommitVisible fires on every page load inside this WebView, so each navigation also
     * jumps to vertical offset 9000.
     */
    class GoldenWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            view.scrollTo(0, 9000);
        }
    }
}
