/*
 * Shows a screen with one button that, on either a tap or a long press, logs an event and then
 * starts an install flow for the app whose address is held in the url_iptv_live_cast string
 * resource. The layout is inflated in onCreateView and the button is wired in onViewCreated, so
 * the listeners exist only once the view has been built.
 */
package com.velratix.pro.ui.more_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velratix.pro.R;
import com.velratix.pro.utils.GoldenUtils;

import java.util.Date;
import java.util.Locale;

public class MoreAppFragment extends Fragment {
    private TextView text_iptv_live_Cast;
    private Button try_app;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and
     * newInstance simply calls it.
     */
    public MoreAppFragment() {

    }


    public static MoreAppFragment newInstance() {
        return new MoreAppFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_more_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try_app = view.findViewById(R.id.btn_try_app);
        text_iptv_live_Cast = view.findViewById(R.id.text_iptv_live_Cast);

        // Each tap builds the event fields from the device's default locale and the current time:
        // the name reads "Name <country>, <language>" as displayed in the device language, and the
        // event text is the fixed label with Date.toString appended directly, with no separator.
        try_app.setOnClickListener(view1 -> {
            Date date = new Date();
            String name = "Name " + Locale.getDefault().getDisplayCountry() + ", " + Locale.getDefault().getDisplayLanguage();
            String eventLogs = "Install Live Cast" + date.toString();
            String itemName = "Install Live Cast";
            GoldenUtils.logEvent(name, eventLogs, itemName);
            GoldenUtils.launchInstallAppProcess(this.getContext(), this.getString(R.string.url_iptv_live_cast));
        });

        // The long-press handler repeats the tap handling and returns true, which consumes the
        // long press so no ordinary click follows it.
        try_app.setOnLongClickListener(view1 -> {
            Date date = new Date();
            String name = "Name " + Locale.getDefault().getDisplayCountry() + ", " + Locale.getDefault().getDisplayLanguage();
            String eventLogs = "Install Live Cast" + date.toString();
            String itemName = "Install Live Cast";
            GoldenUtils.logEvent(name, eventLogs, itemName);
            GoldenUtils.launchInstallAppProcess(this.getContext(), this.getString(R.string.url_iptv_live_cast));
            return true;
        });

    }
}
