/*
 * Shows the stored links in a list, or an empty-state message when there are none. It also opens
 * AddLinkFragment from a floating button. The list shown is the static LinkUtil.LINK_LIST. An
 * observer on LinkViewModel's LiveData refills that list in place and notifies the adapter.
 * Tapping a row posts a PlayLinkEvent on the default EventBus. The observer is registered after
 * the view exists, and it is re-registered for each new view after onDestroyView.
 */
package com.velratix.pro.ui.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.PlayLinkEvent;
import com.velratix.pro.dialogs.AddLinkFragment;
import com.velratix.pro.ui.link.adapters.Link_Adapter;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.LinkUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LinkFragment extends Fragment {


    private RecyclerView recyclerView;
    private EfficientRecyclerAdapter<Link> recyclerAdapter;
    private ConstraintLayout emptyLayout;
    private List<Link> linkList;
    private LinkViewModel linkViewModel;
    FloatingActionButton fab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // linkList refers to the shared static list itself, so the adapter, this fragment and
        // LINK_LIST all read the same entries.
        linkList = LinkUtil.LINK_LIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_link, container, false);

        fab = root.findViewById(R.id.link_floating_fab);
        recyclerView = root.findViewById(R.id.link_recycler);
        emptyLayout = root.findViewById(R.id.empty_layout);

        // The adapter gets linkList, which the observer refills in place and never replaces, so
        // the adapter keeps seeing current data.
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.link_item, Link_Adapter.class, linkList);

        iniRecyleview();
        handleFab();
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing waits until here because it needs getViewLifecycleOwner, which exists only
        // once the view is created.
        observeModel();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
      // LiveData drops the old view's observer with that view's lifecycle. Clearing the field lets
      // observeModel register again for the next view.
      linkViewModel = null;
    }

    private void iniRecyleview() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recyclerAdapter);
        AdapterUtils.createFastScroller(recyclerView);


        // Playback is left to whichever subscriber receives PlayLinkEvent on the default bus.
        recyclerAdapter.setOnItemClickListener((adapter, view, link, position) ->
        {
          EventBus.getDefault().post(new PlayLinkEvent(link));
        });



    }


    private void observeModel() {
        // This guard stops a second observer from being added for the same view, which would apply
        // every update twice.
        if (linkViewModel != null) {
            return;
        }
        linkViewModel =
                new ViewModelProvider(this).get(LinkViewModel.class);

        linkViewModel.getLinkObjectBoxLiveData().observe(getViewLifecycleOwner(), links -> {
            if (links.isEmpty()) {
                // Emptied too, or a link added next would match its size and show a deleted one.
                LinkUtil.LINK_LIST.clear();
                handleEmptyList();
                return;
            }

            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Only the counts are compared. With 3 cached and 3 arriving, the list is kept even if
            // the entries differ. With 3 cached and 4 arriving, it is refilled.
            if (linkList.size() == links.size()) {
                // no need update   
                return;
            }


            // The list is cleared and refilled instead of being reassigned, so the adapter's
            // reference stays valid.
            LinkUtil.LINK_LIST.clear();
            LinkUtil.LINK_LIST.addAll(links);
            recyclerAdapter.notifyDataSetChanged();

        });


    }

    /**
     * This also hides the RecyclerView, so stale rows are not left under the message.
     */
    private void handleEmptyList() {

        String message = getString(R.string.holder_text_for_empty_links);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        MaterialTextView materialTextView = emptyLayout.findViewById(R.id.empty_message);

        materialTextView.setText(message);

    }


    private void handleFab() {
        // The dialog goes on the child fragment manager, so its lifecycle is tied to this
        // fragment.
        fab.setOnClickListener(view -> {
            // add link            
            new AddLinkFragment().show(getChildFragmentManager(), "AddLinkFragment");
        });
    }


}
