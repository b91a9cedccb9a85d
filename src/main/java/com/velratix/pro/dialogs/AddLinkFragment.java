/*
 * Shows a dialog that takes a link URL and an optional title and, on OK, saves them as a Link
 * whose description holds the URL. The link is written to Firestore and to the local
 * RepositoryLink, and then a LinkAddedEvent is posted on the default EventBus so that subscribers
 * can react.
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
import com.velratix.pro.busEvent.LinkAddedEvent;
import com.velratix.pro.firebase.FireStoreRep;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.ui.link.bean.RepositoryLink;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import org.greenrobot.eventbus.EventBus;

public class AddLinkFragment extends DialogFragment {
    private TextInputEditText url;
    private TextInputEditText name;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_add_link, null);
        builder.setView(dialogView);
        url = dialogView.findViewById(R.id.input_edit_add_link_url);
        name = dialogView.findViewById(R.id.input_edit_add_link_name);
        builder.setPositiveButton("OK", (dialog, which) -> {
            addLink();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            getDialog().cancel();
        });
        return builder.create();

    }

    private void addLink(){
        String sourceName=name.getText().toString();
        String sourceUrl=url.getText().toString();
        // An empty URL makes OK do nothing, and no message is shown.
        if(TextUtils.isEmpty(sourceUrl))
            return;

        // Every occurrence of the url_tag string resource is removed; nothing here trims, so
        // surrounding spaces stay in the description.
        String untaggedUrl=sourceUrl.replace(getString(R.string.url_tag),"");
        Link link=new Link();
        link.setDescription(untaggedUrl);
        if(!TextUtils.isEmpty(sourceName))
            link.setTitle(sourceName);
        else {
            // A blank title falls back to the fixed text "URL".
            link.setTitle("URL");
        }
        FireStoreRep.storeLink(link);
        RepositoryLink.putLink(link);
        // The event is posted only after both stores have been called, so a subscriber gets a link
        // that has already been passed to RepositoryLink.
        EventBus.getDefault().post(new LinkAddedEvent(link));
    }
}
