/*
 * Sends Firebase Analytics events through one lazily created shared instance. The constructor
 * reads the first-open date from preferences once. Every event carries that date along with a
 * random id, a name and a description, and the event type becomes the Firebase event name. Logging
 * runs on a new thread for each call.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

public class FbAnalylitic {
    private static FbAnalylitic instance ;
    private String date;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static FbAnalylitic getInstance(Context context) {

        if(instance==null)
            instance = new FbAnalylitic(context);

        return  instance;
    }


    public FbAnalylitic(Context context) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.date = SharedPrefUtils.getStringData(context,Constants.FIRST_OPEN_DATE_ID);
    }


    /**
     * @param event : it has the information to build the pay load :-
     *   The Event type
     *    Object ID
     *    Object Name
     *    Description */
    public void logEvent(FireBaseEvent event){

        Bundle params = new Bundle();
        params.putString("id", event.id);
        params.putString("Name", event.name);
        params.putString("Description", event.desc);
        // date is cached at construction, so a later change to the stored first-open date is not
        // seen.
        params.putString("date", date);

        new Thread(()->mFirebaseAnalytics.logEvent(event.type, params)).start();
    }

    public void logEvent(String name, String desc, String type) {

        FireBaseEvent event = new FireBaseEvent(name, desc, type);
        logEvent(event);
    }

     /**
      * Each event gets a fresh random UUID as its id.
      */
     public class FireBaseEvent{
        String id = UUID.randomUUID().toString();
        String name;
        String desc;
        String type ;
         public FireBaseEvent(String name, String desc, String type) {
             this.name = name;
             this.desc = desc;
             this.type = type;
         }
     }



}
