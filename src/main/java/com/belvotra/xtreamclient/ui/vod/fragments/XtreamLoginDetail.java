/*
 * Shows one Login's account details in a dialog and announces when the dialog closes. newInstance
 * puts the Login into the fragment arguments, onCreate reads it back into oLogin, and
 * onViewCreated looks up the eight text views and then calls updateUI to fill them. onDismiss
 * posts a LoginDetailDismissedEvent carrying the same Login on the default EventBus. updateUI
 * relies on the views being bound first.
 */
package com.belvotra.xtreamclient.ui.vod.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velratix.pro.xtreamclient.R;
import com.belvotra.xtreamclient.busevent.LoginDetailDismissedEvent;
import com.belvotra.xtreamclient.entities.login.Login;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.format.DateTimeFormat;

public class XtreamLoginDetail extends DialogFragment {


    private static final String ARG_LOGIN_PARAM_KEY = "arg_login_param";

    /**
     * Stays null when the fragment has no arguments; then every view keeps its layout text and the
     * dismiss event carries null.
     */
    private Login oLogin;

    public XtreamLoginDetail() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param oLogin the login whose details are shown.
     * @return A new instance of fragment XtreamLoginDetail.
     */
    public static XtreamLoginDetail newInstance(Login oLogin) {
        XtreamLoginDetail fragment = new XtreamLoginDetail();
        Bundle args = new Bundle();
        // Keeping the Login in the arguments rather than a field lets it come back when the system
        // recreates the fragment, because arguments are restored with it.
        args.putSerializable(ARG_LOGIN_PARAM_KEY, oLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oLogin = (Login) getArguments().getSerializable(ARG_LOGIN_PARAM_KEY);
        }
    }

    private TextView username;
    private TextView password;
    private TextView status;
    private TextView active_connections;
    private TextView max_connections;
    private TextView start_date;
    private TextView end_date;
    private TextView time_zone;

    private void updateUI() {
        if (oLogin == null) {
            return;
        }
        username.setText(oLogin.getUsername());
        password.setText(oLogin.getPassword());
        status.setText(oLogin.getStatus());
        active_connections.setText(oLogin.getActiveCons());
        max_connections.setText(oLogin.getMaxConnections());

        // The dates and time zone are filled only when both dates exist; if formatting throws
        // after the start date is set, the end date and time zone keep their layout text.
        if (oLogin.getCreatedAt() != null && oLogin.getExpDate() != null) {

            try {
                // mediumDateTime formats in the default locale's medium date and time style.
                start_date.setText(oLogin.getCreatedAt().toString(DateTimeFormat.mediumDateTime()));
                end_date.setText(oLogin.getExpDate().toString(DateTimeFormat.mediumDateTime()));
                time_zone.setText(oLogin.getTimezone());
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_xtream_login_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        username = view.findViewById(R.id.account_username_value);
        password = view.findViewById(R.id.password_value);
        status = view.findViewById(R.id.status_value);
        active_connections = view.findViewById(R.id.active_connections_value);
        max_connections = view.findViewById(R.id.max_connections_value);
        start_date = view.findViewById(R.id.start_date_value);
        end_date = view.findViewById(R.id.expiry_date_value);
        time_zone = view.findViewById(R.id.time_zone_value);

        // Must run after the lookups above, since updateUI writes straight into these fields.
        updateUI();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, even when the Login is null; subscribers get the same object
        // that was shown.
        EventBus.getDefault().post(new LoginDetailDismissedEvent(oLogin));

    }
}
