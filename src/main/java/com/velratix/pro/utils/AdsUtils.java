/*
 * Keeps process-wide ad and rating counters, plus an hourly gate stored in shared preferences.
 * Each change to counterPlay notifies the callback that observCounterPlay registers, so
 * observCounterPlay must be called before counting starts. That callback posts a rewarded-ad event
 * on every fifth play and a rate-app event on the third. saveLast_Check_Hour records the current
 * day, hour and minute, and is24HourExpired compares the clock against them. showAds posts the ad
 * event directly and, when told the period expired, resets the play counter to 1.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.velratix.pro.busEvent.RateAppEvent;
import com.velratix.pro.busEvent.ShowRewardedVideoAdEvent;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

public class AdsUtils {

    public static final int maxAdsToShowByBeforeReinit = 3;//3 videos max by Before re-initialisation ;
    private static final ObservableInt counterPlay = new ObservableInt();
    public static final ObservableBoolean isAdsRunning = new ObservableBoolean(false);
    public static int nbAdsShown = 1;
    private static final int limit = 5;
    private static final int nb_eventBeforeShowingRateApp = 3;
    private static final int maxHour = 1;

    /**
     * Because nbAdsShown starts at 1 and 0 is excluded, this is true at 3, 6, 9 and so on, never
     * at the starting value.
     */
    public static boolean isMaxReached() {
        return nbAdsShown != 0 && (nbAdsShown % maxAdsToShowByBeforeReinit == 0);
    }

    public static void incrementeNBAdsShow() {
        nbAdsShown++;
    }

    public static ObservableInt getCounterPlay() {
        return counterPlay;
    }

    /**
     * Synchronized on the class, like is24HourExpired and showAds, so concurrent increments are
     * not lost.
     */
    public static synchronized void incrementCounterPlay() {
        counterPlay.set(counterPlay.get() + 1);
    }

    /**
     * ObservableInt notifies only when the value changes. A reset while the count is already 1
     * fires no callback. A reset from any other value fires it with count 1, which matches neither
     * trigger.
     */
    public static void reinitCounterPlay() {
        counterPlay.set(1);
    }

    /**
     * Each call registers another callback, so calling it twice posts every event twice.
     */
    public static void observCounterPlay() {
        counterPlay.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                int count = counterPlay.get();
                Log.e("observCounterPlay",""+counterPlay.get());
                // Counts 5, 10 and 15 trigger the rewarded ad. Only exactly 3 triggers the rate
                // prompt, so it fires again each time the count climbs back through 3 after a
                // reset.
                if ((count % limit) == 0) {
                    EventBus.getDefault().post(new ShowRewardedVideoAdEvent(false,false));
                }
                if (count == nb_eventBeforeShowingRateApp) {
                    EventBus.getDefault().post(new RateAppEvent());
                }
            }
        });
    }

    public static int getLast_Check_Hour(Context context) {
        return SharedPrefUtils.getIntData(context, Constants.LAST_CHECK_HOUR);
    }

    public static int getLast_Check_Day(Context context) {
        return SharedPrefUtils.getIntData(context, Constants.LAST_CHECK_DAY);
    }

    public static int getLast_Check_minute(Context context) {
        return SharedPrefUtils.getIntData(context, Constants.LAST_CHECK_MINUTE);
    }

    public static void saveLast_Check_Hour(Context context) {
        Calendar mcurrentTime = GregorianCalendar.getInstance();
        int dayOfYear = mcurrentTime.get(Calendar.DAY_OF_YEAR);
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_DAY, dayOfYear);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_HOUR, hour);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_MINUTE, minute);

    }


    /**
     * A stored day of 0 never equals Calendar.DAY_OF_YEAR, which starts at 1, so the next
     * is24HourExpired call returns true.
     */
    public static void reinitLast_Check_Hour(Context context) {
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_DAY, 0);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_HOUR, 0);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_MINUTE, 0);
    }

    public static synchronized boolean is24HourExpired(Context context) {


        Calendar mcurrentTime = GregorianCalendar.getInstance();
        final int day = mcurrentTime.get(Calendar.DAY_OF_YEAR);
        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = mcurrentTime.get(Calendar.MINUTE);

        int lastHourChecker = getLast_Check_Hour(context);
        int lastDayChecker = getLast_Check_Day(context);
        int lastMinuteChecker = getLast_Check_minute(context);

        // The same day and the same clock hour as the last save means not expired, whatever the
        // minutes.
        if (lastDayChecker == day && lastHourChecker == hour)
            return false;


        if (day != lastDayChecker) {
            Log.e("is24HourExpired","lastDay == day "+lastDayChecker+"  day = "+day);
           return true;
        }

            if(day==0||lastDayChecker==0) {
                Log.e("is24HourExpired","day = 0");
               return true;
            }

            int hourDiff = Math.abs(hour - lastHourChecker);
            Log.e("is24HourExpired"," nbHour = "+hourDiff + " last hour = "+ lastHourChecker + " hour = "+hour);

            // On the same day, a last save at 10:30 and a time of 11:45 give hourDiff 1, which is
            // not over maxHour, so the minutes decide: 705 - 630 = 75 is expired, while at 11:20
            // the gap is 50 and not expired. A two-hour gap returns true here.
            if (hourDiff > maxHour)
                return true;

            int currentTimeInMin = (hour * 60) + minute;
            int lastTimeInMin = (lastHourChecker * 60) + lastMinuteChecker;

            int nbMinutes = currentTimeInMin - lastTimeInMin;
            Log.e("is24HourExpired"," nbHour = "+hourDiff + " last hour = "+ lastHourChecker +
                    " hour = "+hour+   " last minute "+lastMinuteChecker + "  nbMinutes = "+nbMinutes
            );

        return nbMinutes >= 60;




    }

    public static synchronized void showAds(boolean vol,boolean is24HourExpired){
        Log.e("showAds",""+counterPlay.get());
        EventBus.getDefault().post(new ShowRewardedVideoAdEvent(vol,is24HourExpired));
        if(is24HourExpired) {
            reinitCounterPlay();
        }

    }


}
