/*
 * Shows a dialog that takes an IPTV source URL and an optional name, and on OK checks the URL
 * before saving it. The input is first run through IptvUtils.RemaveUrlTags and tested with
 * Network.isOnlineUrl on the calling thread, and a failed test shows an invalid-URL message. A
 * background thread then checks that the remote URL exists, showing the progress bar while it
 * does, and either stores the source or reports that it does not exist. Storing writes the source
 * to Firestore and to the local RepositoryIptvSource, named by the user or by the current time.
 */
package com.velratix.pro.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velratix.pro.R;
import com.velratix.pro.firebase.FireStoreRep;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;
import com.velratix.pro.utils.Network;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddIptvSourceFragment extends DialogFragment {

    private TextInputEditText url;
    private TextInputEditText name;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_add_iptv_source, null);
        builder.setView(dialogView);
        url = dialogView.findViewById(R.id.input_edit_add_iptv_source_url);
        name = dialogView.findViewById(R.id.input_edit_add_iptv_source_name);
        // addIptvSource returns as soon as its worker thread has started, so the dialog is
        // dismissed while the remote check may still be running.
        builder.setPositiveButton("OK", (dialog, which) -> {
            addIptvSource();
            dialog.dismiss();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            getDialog().cancel();
        });
        return builder.create();

    }


    private void addIptvSource(){
        String sourceName=name.getText().toString();
        String sourceUrl=url.getText().toString();
        // An empty URL field ends here with no message, so a name typed on its own is never saved.
        if(TextUtils.isEmpty(sourceUrl))
            return;
        String trimmedUrl=IptvUtils.RemaveUrlTags(sourceUrl.trim());
        try {
            // An exception thrown by this check is only printed, and the flow goes on to the
            // remote check as if the URL had passed.
            if (!Network.isOnlineUrl(trimmedUrl)) {
                GoldenUtils.getMainActivity().runOnUiThread(() -> MessageDialogs.displaySimpleMsg(GoldenUtils.getMainActivity().getString(R.string.invalid_url) + "\n\n" + sourceUrl + "\n\n", null));
                return;
            }
        }catch (Exception e){  e.printStackTrace();}
        new Thread(() -> {
            try {
                DialogUtils.showHideProgresBar(true);
                // Only the existence test uses trimmedUrl; the stored URL is the trimmed raw
                // input, not the output of RemaveUrlTags.
                if (Network.remoteURLExists(trimmedUrl))
                    storeSource(sourceName,sourceUrl.trim());
                else
                    GoldenUtils.getMainActivity().runOnUiThread(() -> {
                        MessageDialogs.displaySimpleMsg(GoldenUtils.getMainActivity().getString(R.string.remote_url_not_exist) + "\n\n" + sourceUrl + "\n\n", null);
                        DialogUtils.showHideProgresBar(false);
                    });
            }catch (Exception e)      {
                e.printStackTrace();
                MessageDialogs.displaySimpleMsg(e + "\n\n" + sourceUrl + "\n\n", null);
                DialogUtils.showHideProgresBar(false);
            }

        }).start();

    }

    private void storeSource(String sourceName,String sourceUrl){
        IptvSource source=new IptvSource();
        source.setUrl(sourceUrl);
        if(!TextUtils.isEmpty(sourceName))
            source.setName(sourceName);
        else {
            // With no name given, the current local time names the source in the form yyyy-MM-dd
            // HH:mm, so two sources added in the same minute get the same name.
            SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            source.setName(spf.format(date));
        }

        FireStoreRep.storeIptvSource(source);
        RepositoryIptvSource.putIptvSource(GoldenUtils.getMainActivity(),source);
    }
}
