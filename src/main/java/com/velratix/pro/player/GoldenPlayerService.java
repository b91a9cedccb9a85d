package com.velratix.pro.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Bound service that owns the GoldenPlayer and keeps playback in the foreground.
 */
public class GoldenPlayerService extends Service implements PlayerNotificationManager.NotificationListener {

    private final String TAG = "BelPlayerService";
    private GoldenPlayer goldenPlayer;
    private IBinder binder;
    private static final String CHANNEL_ID = "CHANNEL_ID_2";
    private boolean isForegroundStarted = false;

    public class GoldenBinder extends Binder {

        public GoldenPlayer geGoldenPlayer() {
            return goldenPlayer;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service listens to the player's notification so it can enter the foreground once
        // that notification is posted.
        goldenPlayer = GoldenPlayer.getInstance(this, this);
        binder = new GoldenBinder();
        // A started foreground service must call startForeground soon after start. This generic
        // notification (id 343) covers the time before the player posts its own.
        startForeground(343, buildForegroundNotification());
        Log.e(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ///    START_STICKY: If this service's process is killed while it is started (after returning from onStartCommand(Intent, int, int)), then leave it in the started state but don't retain this delivered intent.
        //     Later the system will try to re-create the service. Because it is in the started state, it will guarantee to call onStartCommand(Intent, int, int)
        //     with a null intent unless there are pending intents to start the service, in which case, those intents are delivered.
        //     This mode makes sense for things that will be explicitly started and stopped to run for arbitrary periods of time, such as a service performing background music playback.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Saves the item and position before release.
        goldenPlayer.releasePlayer();
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    /*
            To handle the notification on swipe cancellation
    */
    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        // From O on, this only leaves the foreground and removes the notification while the
        // service keeps running. Before O the service stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);  // stop foreground with remove notification
            isForegroundStarted = false;
        } else {
            stopSelf();
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from O on. The player's notification shares this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Foreground Service Channel";
            NotificationChannel serviceChannel = new NotificationChannel(
                    GoldenPlayer.CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /*
    To make the service foreground// cancelable onNotificationPosted will be called once notification posted so the first time it start we create a notification and make it foreground
     */
    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        // Only the first posted notification starts the foreground. A cancel resets the flag, so
        // the next post starts it again.
        if (isForegroundStarted) return;

        startForeground(notificationId, notification);
        Log.e(TAG, "onNotificationPosted and ongoing " + ongoing);
        isForegroundStarted = true;
    }

    public Notification buildForegroundNotification() {

        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // From S on, a PendingIntent must declare its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this,
                    33, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else pendingIntent = PendingIntent.getActivity(this,
                33, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this, GoldenPlayer.CHANNEL_ID)
                .setContentTitle("GoldenPlayer Notification")
                .setContentText("")
                .setSmallIcon(R.drawable.ic_baseline_audiotrack_24)
                .setContentIntent(pendingIntent)
                .build();
    }
}
