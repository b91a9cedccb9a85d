/*
 * Shows the pro-version offer. When the view is created, it reads the first cached SKU detail from
 * the shared BillingManager and fills in the title and description. The layout's own texts stay in
 * place if the client is not ready or no details are cached. The buy button posts a BuyVProEvent
 * and then asks the manager to query products with the launch flag set, so the resulting
 * SkuDetailsAvailable event carries true.
 */
package com.dornetro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dornetro.billing.BillingManager;
import com.dornetro.billing.R;
import com.dornetro.listeners.BuyVProEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VproFragment extends Fragment {

    public static final String ARG_DESCRIPTION = "desc";
    public static final String ARG_TITLE = "title";
    public static final String ARG_PRICE = "price";

    private BillingManager billingManager ;
    private String skuDetail_Description ;
    private String skuDetail_Title  ;
    private int    skuDetail_Price  ;
    private MaterialButton btn_buy_vpro ;
    private MaterialTextView title ;
    private MaterialTextView desc ;

    /**
     * Stores the given values in the fragment's arguments bundle under the ARG_ keys; Android
     * keeps that bundle when it recreates the fragment.
     */
    public static VproFragment newInstance(String title, String desc, int price) {
        VproFragment fragment = new VproFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, desc);
        args.putInt(ARG_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }
    public VproFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vpro, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title= view.findViewById(R.id.vpro_title);
        desc= view.findViewById(R.id.vpro_desc);
        btn_buy_vpro = view.findViewById(R.id.btn_buy_vpro);

        // Returns the existing manager if there is one; the empty list only takes effect if this
        // call creates the manager.
        billingManager = BillingManager.getBillingManager(getActivity(),new ArrayList<>());
        btn_buy_vpro.setOnClickListener(v -> {
            EventBus.getDefault().post(new BuyVProEvent());
            // Passing true marks the resulting SkuDetailsAvailable event as a purchase request,
            // unlike the false passed by the query after connecting.
            BillingManager.getBillingManager(getActivity(),new ArrayList<>()).showAvailableProducts(true);
        });
        // Sku details are only set once the query after connecting has answered
        if (!billingManager.isReady() || billingManager.getSkuDetails() == null
                || billingManager.getSkuDetails().isEmpty()) return;
        // The regex removes everything from the first opening parenthesis to the last closing one,
        // then the price is appended on a new line. For example, a title of "Pro (Example)" with
        // price "$2.99" becomes " Pro: \n $2.99". Only the first entry of the list is ever shown.
        skuDetail_Title =" "+ billingManager.getSkuDetails().get(0).getTitle().replaceAll("\\(.*\\)","").trim()+": \n "+
                "" +billingManager.getSkuDetails().get(0).getPrice();
        title.setText(skuDetail_Title) ;
        desc.setText(billingManager.getSkuDetails().get(0).getDescription());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
