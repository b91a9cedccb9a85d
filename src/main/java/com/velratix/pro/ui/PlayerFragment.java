/*
 * Plays media through a player object obtained by binding to a foreground service, and shows it
 * either in a full player view or in a mini-player strip, never both at once. onCreate starts the
 * service, onStart (API 24 and later) or onResume (below 24) binds to it, and onStop or onPause
 * unbinds unless the activity is in picture-in-picture mode. Once the service connects,
 * serviceBound switches to the mini view, plays any link queued in the static sharedLink, and
 * registers this fragment and the host activity as player listeners, which keep the title and
 * play/pause buttons current. Buttons and a double-tap gesture open brightness and volume dialogs,
 * cycle video resize modes, lock the screen orientation and pass play requests to the player. Most
 * public play methods use goldenPlayer directly, so they need the service to be connected first.
 */
package com.velratix.pro.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;

import com.velratix.pro.MainActivity;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PlayerErrorEvent;
import com.velratix.pro.busEvent.RecordScreenEvent;
import com.velratix.pro.busEvent.SendAudioPlayListEvent;
import com.velratix.pro.busEvent.ServiceConnectedEvent;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.player.GoldenPlayer;
import com.velratix.pro.player.GoldenPlayerService;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.fragments.Iptv_Playlist_play_Fragment;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.GoldenUtils;
import com.bullhead.equalizer.DialogEqualizerFragment;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the gesture callbacks for the detector built in onCreate, and Player.Listener so the
 * bound player can report item changes and play state changes back to this screen.
 */
public class PlayerFragment extends Fragment implements
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        Player.Listener{

    private static final String TAG = "PlayerFragment";

    /**
     * Title views for the full player and the mini player; setCurrent_item_name always writes the
     * same title to both.
     */
    private TextView tv_current_item_name,mini_player_current_item_name;
    private ImageButton btn_brightness ,btn_volume, btn_forward10, btn_equalizeer, btn_download, btn_go_in_pip_mod, btn_rotation, btn_crop, btn_rewind10, btn_go_collapse, btn_mini_play, btn_mini_pause, btn_go_expand,btn_playlist_play,btn_recordScreen;
    private StyledPlayerView playerView;
    private PlayerView mini_player_view ;
    private LinearLayout mini_player_layout;
    private GestureDetectorCompat mDetector;

    /**
     * Null until onServiceConnected assigns it from the binder, and set back to null in
     * serviceUnbound; unBindService leaves it set.
     */
    private GoldenPlayer goldenPlayer ;
    /**
     * A link requested while no player is bound; being static, it is shared by every instance of
     * this fragment and is played and cleared by serviceBound.
     */
    private static Link sharedLink ;

    /**
     * Cached audio session id for the equalizer; 0 means it has not been obtained yet.
     */
    private int sessionId = 0;
    private Intent playerIntent;
    /**
     * Set to true as soon as bindService is requested, before the connection arrives, so a second
     * bindService call returns early instead of binding twice.
     */
    private boolean isServiceBound = false;

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works because the service hands back its own GoldenBinder from onBind.
            GoldenPlayerService.GoldenBinder binder = (GoldenPlayerService.GoldenBinder) service;
            goldenPlayer= binder.geGoldenPlayer();
            log("ServiceConnected");
            // goldenPlayer is assigned first because serviceBound reads it to play the queued link
            // and attach listeners.
            serviceBound();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service connection is lost unexpectedly, not after
            // unbindService.
            serviceUnbound();
            isServiceBound = false;
        }
    };
    /**
     * Posts ServiceConnectedEvent, moves the player into the mini view, plays any queued link,
     * then attaches listeners and shows the current title.
     */
    private void serviceBound() {
        EventBus.getDefault().post(new ServiceConnectedEvent());
        handleCollapsedMode();
        if(sharedLink != null)   {
            log("serviceBound "+sharedLink.getTitle());
            log("serviceBound "+sharedLink.getDescription());

            // The queued link is cleared right after playing so it cannot start again on a later
            // connection.
            goldenPlayer.playLink(sharedLink);
            sharedLink = null;
        }
        if(goldenPlayer != null && goldenPlayer.getPlayer() != null){
            goldenPlayer.getPlayer().addListener(this);
            // The cast requires the host activity to be MainActivity; that activity also receives
            // player events.
            goldenPlayer.getPlayer().addListener((MainActivity)getActivity());
            // Refreshes the title at once, since the service may already be playing an item from
            // before this binding.
            setCurrent_item_name(goldenPlayer.getCurentItem());

        }
    }

    /**
     * Removes only this fragment's listener, drops the player reference and detaches it from the
     * full view; nothing runs if no player was set.
     */
    private void serviceUnbound() {
        if(goldenPlayer != null && goldenPlayer.getPlayer() != null){
            goldenPlayer.getPlayer().removeListener(this);
            goldenPlayer = null;
            playerView.setPlayer(null);
            log("ServiceDisconnected");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");

        // Built here but attached to playerView touches only in bindService, so gestures are
        // ignored until the first bind.
        mDetector = new GestureDetectorCompat(getContext(),this);


        Intent intent = new Intent(getContext(), GoldenPlayerService.class);

        // Starting the service, not only binding to it, lets it keep running after this fragment
        // unbinds; ExoPlayer's helper uses startForegroundService on API 26 and later and
        // startService below that.
        Util.startForegroundService(getContext(), intent);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.fragment_player, container, false);
        playerView = view.findViewById(R.id.playerView);
        mini_player_view = view.findViewById(R.id.mini_player_view);
        mini_player_layout = view.findViewById(R.id.mini_player_layout);

        // The getColor overload that takes a Theme exists from API 23; older versions fall back to
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            playerView.setBackgroundColor(getResources().getColor(R.color.black,getActivity().getTheme()));
        else
            playerView.setBackgroundColor(getResources().getColor(R.color.black));



        initButtons(view);
        log("onCreateView");

        return  view;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initButtons(final View view) {

        // The cast needs MainActivity as host, since the picture-in-picture button calls
        // goInPIPMode on it.
        final MainActivity activity = (MainActivity) getActivity();

        tv_current_item_name = view.findViewById(R.id.tv_current_item_name);
        mini_player_current_item_name = view.findViewById(R.id.mini_player_current_item_name);
        btn_brightness = view.findViewById(R.id.btn_brightness);
        btn_volume = view.findViewById(R.id.btn_volume);
        btn_forward10 = view.findViewById(R.id.btn_forward10);
        btn_equalizeer = view.findViewById(R.id.btn_equalizeer);
        btn_download = view.findViewById(R.id.btn_download);
        btn_go_in_pip_mod = view.findViewById(R.id.btn_go_in_pip_mod);
        btn_rotation = view.findViewById(R.id.btn_rotation);
        btn_crop = view.findViewById(R.id.btn_crop);
        btn_rewind10 = view.findViewById(R.id.btn_rewind10);
        btn_go_collapse = view.findViewById(R.id.btn_go_collapse);
        btn_mini_play = view.findViewById(R.id.btn_mini_play);
        btn_mini_pause = view.findViewById(R.id.btn_mini_pause);
        btn_go_expand = view.findViewById(R.id.btn_go_expand);
        btn_playlist_play = view.findViewById(R.id.btn_playlist_play);
        btn_recordScreen = view.findViewById(R.id.btn_recordScreen);
        // The record and equalizer buttons are hidden, though their click listeners are still set
        // below.
        btn_recordScreen.setVisibility(View.GONE);

        btn_brightness.setOnClickListener(v-> changeBrightness());
        btn_crop.setOnClickListener(v-> changePlayerViewMode());
        btn_equalizeer.setOnClickListener(v-> showEqualizer());
        btn_equalizeer.setVisibility(View.GONE);
        btn_rotation.setOnClickListener(v-> changeOrientation());
        btn_go_in_pip_mod.setOnClickListener(v-> activity.goInPIPMode());
        btn_download.setOnClickListener(v-> {
            // Passes the current item, which is null when no player is bound; a toast saying
            // recording has started follows.
            GoldenPopUpMenu.downloadChannel(getActivity(),getCurentItem());
            AlertDialogs.showToast(getActivity(),getString(R.string.launch_record));
        });
        btn_volume.setOnClickListener(v-> changeVolume());
        btn_go_collapse.setOnClickListener(v-> {
            collapsePlayer();
            GoldenUtils.logEvent("go_collapse", Locale.getDefault().toString(),"PlayerAction");
        });
        btn_go_expand.setOnClickListener(v->{
            expandPlayer();
            GoldenUtils.logEvent("go_expand", Locale.getDefault().toString(),"PlayerAction");

        });
        btn_forward10.setOnClickListener(v->{
            // Skips 10000 ms forward on the bound player; the rewind button below passes a
            // negative 10000.
            goldenPlayer.fastforward(10000);
            GoldenUtils.logEvent("forward10", Locale.getDefault().toString(),"PlayerAction");

        });
        btn_rewind10.setOnClickListener(v-> {
            goldenPlayer.rewind(-10000);
            GoldenUtils.logEvent("rewind10", Locale.getDefault().toString(),"PlayerAction");

        });
        btn_mini_pause.setOnClickListener(v-> pausePlayer());
        btn_mini_play.setOnClickListener(v-> playPlayer());
        btn_playlist_play.setOnClickListener(v -> showPlaylist());
        // Only posts RecordScreenEvent; whoever subscribes to it does the recording.
        btn_recordScreen.setOnClickListener(v-> {

            EventBus.getDefault().post(new RecordScreenEvent());
        });


    }


    /**
     * Opens the IPTV playlist as a dialog fragment on the activity's fragment manager.
     */
    private void showPlaylist() {
        GoldenUtils.logEvent("showPlaylist",Locale.getDefault().toString(),"PlayerAction");
        Iptv_Playlist_play_Fragment iptv_playlist_fragment = new Iptv_Playlist_play_Fragment();
        iptv_playlist_fragment.show(getActivity().getSupportFragmentManager(),"void");

    }

    /**
     * The activity's bottom sheet decides the player layout; this only asks it to expand.
     */
    private void expandPlayer() {
        ((MainActivity)getActivity()).changeBottom_sheetState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Swaps the mini buttons at once, without waiting for onIsPlayingChanged, which later sets
     * them to the same state.
     */
    public void playPlayer(){
        goldenPlayer.play();
        btn_mini_play.setVisibility(View.GONE);
        btn_mini_pause.setVisibility(View.VISIBLE);
    }
    public  void pausePlayer(){
        goldenPlayer.pause();
        btn_mini_pause.setVisibility(View.GONE);
        btn_mini_play.setVisibility(View.VISIBLE);
    }
    /**
     * Pauses first so the mini buttons show play before the player stops.
     */
    public void stopPlayer(){
        pausePlayer();
        goldenPlayer.stop();
    }
    public GoldenPlayer getPlayer(){
        return goldenPlayer ;
    }
    /**
     * Pauses, stops and then releases the underlying player; the service binding is left as is.
     */
    public void releasePlayer() {
        pausePlayer();
        goldenPlayer.stop();
        goldenPlayer.releasePlayer();
    }


    private void collapsePlayer() {
        ((MainActivity)getActivity()).changeBottom_sheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * A null item is ignored, so the previous title stays on screen.
     */
    public void setCurrent_item_name(GoldenItem item) {
        if(item != null){
            tv_current_item_name.setText(item.getTitle());
            mini_player_current_item_name.setText(item.getTitle());

        }
    }




    /**
     * Shows a slider from 0 to 100 that sets the brightness live. For a system setting of 128, the
     * start value is 128 / 255 ≈ 0.502, the slider is set to round(50.2) = 50 and the label reads
     * "50 %".
     */
    private void changeBrightness() {
        GoldenUtils.logEvent("changeBrightness", Locale.getDefault().toString(),"PlayerAction");


        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        final View customDialog = getLayoutInflater().inflate(R.layout.seekbar_dialog, null);
        builder.setView(customDialog);
        AlertDialog dialog = builder.create();

        // Read from the system setting (0..255) as a 0..1 fraction. The default of 0 is used when
        // the setting cannot be read.
        float curBrightnessValue = Settings.System.getInt(
                getActivity().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0) / 255f;


        // Uses the same seekbar_dialog layout as the volume dialog, with the tv_seek label and
        // seek_bar slider.
        final TextView tv_seek = customDialog.findViewById(R.id.tv_seek);
        SeekBar sb_brightness = customDialog.findViewById(R.id.seek_bar);

        log("brightness curr = "+curBrightnessValue);

        sb_brightness.setMax(100);
        sb_brightness.setProgress(Math.round(curBrightnessValue * 100));
        sb_brightness.setKeyProgressIncrement(1);
        tv_seek.setText(getString(R.string.brightness)+ ": "+sb_brightness.getProgress() + " %");
        // Applies the current system value right away, before the user moves the slider.
        GoldenUtils.setBrightness(curBrightnessValue);


        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_seek.setText(getString(R.string.brightness)+ ": "+progress + " %");
                // Each progress step is applied at once, so progress 75 sets brightness 0.75.
                GoldenUtils.setBrightness(  progress / 100f) ;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Applies the final position once more when the drag ends.
                GoldenUtils.setBrightness( seekBar.getProgress() / 100f) ;



            }
        });


        dialog.show();
    }



    /**
     * The slider maps one to one onto music stream volume steps. With a maximum of 15 and a
     * current volume of 9 the label reads 9 / 15 * 100 = 60, shown as "60%".
     */
    private void changeVolume() {
        GoldenUtils.logEvent("changeVolume", Locale.getDefault().toString(),"PlayerAction");


        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        final View customDialog = getLayoutInflater().inflate(R.layout.seekbar_dialog, null);
        builder.setView(customDialog);
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        AlertDialog dialog = builder.create();


        final TextView tv_seek = customDialog.findViewById(R.id.tv_seek);
        SeekBar sb_volume = customDialog.findViewById(R.id.seek_bar);

        // Reads the limits of STREAM_MUSIC, the stream this dialog controls.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        sb_volume.setMax(maxVolume);
        // Progress is set before the listener is attached, so opening the dialog does not write
        // the volume back.
        sb_volume.setProgress(currentVolume);
        // Read back from the slider for use inside the listener. If the stream maximum is 0, 0f /
        // 0 is NaN and the int cast shows 0%.
        int maxVolume1 = sb_volume.getMax();
        sb_volume.setKeyProgressIncrement(1);

        float percent = ((float) (sb_volume.getProgress()) / maxVolume1) * 100;
        tv_seek.setText(getString(R.string.volume)+": "+((int) percent) + "%" );



        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 sets the level without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                float percent = ((float) (progress) / maxVolume1) * 100;
                tv_seek.setText(getString(R.string.volume)+": "+((int) percent) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        // A failure to show the dialog is logged as an event rather than thrown.
        try{
            dialog.show();

        }catch (Exception e){
            GoldenUtils.logEvent("changeVolume", e.getMessage(),"Error");

        }
    }




    /**
     * A display rotation of 90 or 270 degrees from the natural orientation counts as landscape and
     * locks portrait; any other rotation locks landscape. The lock remains after the change, so
     * the sensor no longer rotates the screen.
     */
    private void changeOrientation() {
        int rotation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Returns at once if a bind has already been requested. Otherwise it binds with
     * BIND_AUTO_CREATE and routes playerView touches through the gesture detector; any exception
     * is logged.
     */
    public void bindService() {
        if (isServiceBound)  return;
        try{
            playerIntent = new Intent(getContext(), GoldenPlayerService.class);
            log("bindService");
            getContext().bindService(playerIntent, connection, Context.BIND_AUTO_CREATE );
            isServiceBound = true;
            playerView.setOnTouchListener((view, event) -> mDetector.onTouchEvent(event));

        }catch (Exception e){
            GoldenUtils.logEvent("bindService",e.getLocalizedMessage(),"Error");

        }
    }

    public void unBindService() {
        try{
            log("unBindService");

            // Runs only after a bind has been requested, so unbindService is not called for a
            // connection that was never bound.
            if (connection != null && isServiceBound) {
                // The player outlives this binding: this screen listens again once bound anew.
                goldenPlayer.getPlayer().removeListener(this);
                goldenPlayer.getPlayer().removeListener((MainActivity)getActivity());
                // The flag is cleared after unbinding, so a later bindService call can bind again.
                getContext().unbindService(connection);
                isServiceBound = false;
            }
        }catch (Exception e){
            GoldenUtils.logEvent("unBindService",e.getLocalizedMessage(),"Error");

        }
    }


    /**
     * From API 24 the app can stay visible while paused in multi-window mode, so the binding
     * follows start and stop; below 24 it follows resume and pause.
     */
    @Override
    public void onStart() {
        super.onStart();
        log("onStart");
        if(Util.SDK_INT >= 24)
            bindService();
    }

    private void log(String s) {
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
        // Below API 24, binds only when no player reference is held.
        if(Util.SDK_INT < 24 && goldenPlayer == null)
            bindService();
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
        // isInPictureInPictureMode exists only from API 24, so older versions are treated as not
        // in PiP.
        boolean isInPIPMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInPictureInPictureMode() ;

        if(!isInPIPMode &&  Util.SDK_INT < 24 &&  goldenPlayer != null)
            unBindService();
    }


    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
        // Keeps the binding while in picture-in-picture so the small window keeps showing the
        // video.
        if (Util.SDK_INT >= 24 && goldenPlayer != null &&   ! getActivity().isInPictureInPictureMode() ) {
            unBindService();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * Runs only when the host handles orientation changes itself instead of being recreated; each
     * direction sets fullscreen and resize mode and logs an event.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handleORIENTATION_LANDSCAPE();
            GoldenUtils.logEvent("changeOrientation", "ORIENTATION_LANDSCAPE","PlayerAction");

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            handleORIENTATION_PORTRAIT();
            GoldenUtils.logEvent("changeOrientation", "ORIENTATION_PORTRAIT","PlayerAction");

        }
    }

    /**
     * Enters fullscreen and hides the controls. For non-audio items whose URL does not end in .mp3
     * or .m4a, it also switches to FILL and sets currentMode to 3, its index in the crop cycle, so
     * the next crop tap goes to ZOOM (4). Any exception is logged as an event.
     */
    private void handleORIENTATION_LANDSCAPE() {
        try{
            hideSystemUI();
            playerView.hideController();
            GoldenUtils.getMainActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(getCurentItem() != null && getCurentItem().getType() != MediaType.AUDIO &&  !getCurentItem().getUrl().endsWith(".mp3") && !getCurentItem().getUrl().endsWith(".m4a")){
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                currentMode = 3 ;
            }

        }catch (Exception e){
            GoldenUtils.logEvent("handleORIENTATION_LANDSCAPE",e.getLocalizedMessage(),"Error");

        }

    }



    /**
     * Leaves fullscreen and resets to FIT with currentMode 0; in portrait the next crop tap then
     * goes from 1, which is skipped, to FIXED_HEIGHT (2).
     */
    private void handleORIENTATION_PORTRAIT() {
        try{
            showSystemUI();
            GoldenUtils.getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            currentMode = 0 ;

        }catch (Exception e){
            GoldenUtils.logEvent("handleORIENTATION_PORTRAIT",e.getLocalizedMessage(),"Error");

        }


    }


    /**
     * Lays the window out past the screen edges and hides the status and navigation bars in sticky
     * immersive mode, where a swipe shows the bars only briefly.
     */
    private void hideSystemUI() {
        AppCompatActivity activity = GoldenUtils.getMainActivity();

        if(activity != null && activity.getWindow() != null)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Clears the no-limits flag and keeps only the layout flags, without the hide flags, so the
     * status and navigation bars are visible again.
     */
    private void showSystemUI() {
        AppCompatActivity activity = GoldenUtils.getMainActivity();

        if(activity != null   && activity.getWindow() != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Returns null when no player is bound, which callers such as the landscape handler check for.
     */
    public   GoldenItem getCurentItem(){
        if (goldenPlayer != null)
            return goldenPlayer.getCurentItem();
        else
            return null;
    }

    /**
     * The full view is detached before the mini view receives the player, so only one view renders
     * it.
     */
    public void handleCollapsedMode() {
        playerView.setPlayer(null);
        playerView.setVisibility(View.GONE);
        mini_player_layout.setVisibility(View.VISIBLE);
        if(goldenPlayer != null)
            mini_player_view.setPlayer(goldenPlayer.getPlayer());
    }
    /**
     * Mirrors handleCollapsedMode: the mini view is detached first, then the full view gets the
     * player.
     */
    public void handleExpendedMode() {
        mini_player_view.setPlayer(null);
        mini_player_layout.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        if(goldenPlayer != null)
            playerView.setPlayer(goldenPlayer.getPlayer());
    }


    /**
     * Needs a bound player; like most play methods, this one does not check for null.
     */
    public void playSource(String source) {
        goldenPlayer.playSingleSource(source);
    }



    /**
     * Reads the session id from GoldenPlayer's static method only while the cached value is 0. If
     * it is still 0, no dialog is shown.
     */
    public void showEqualizer() {
        GoldenUtils.logEvent("showEqualizer", Locale.getDefault().toString(),"PlayerAction");

        if (sessionId == 0)
           sessionId = GoldenPlayer.getAudioSessionId();
        if (sessionId == 0) {
            return;
        }

        DialogEqualizerFragment fragment = DialogEqualizerFragment.newBuilder().setAudioSessionId(sessionId).themeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary)).textColor(ContextCompat.getColor(getContext(), R.color.white)).accentAlpha(ContextCompat.getColor(getContext(), R.color.colorAccent)).darkColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)).setAccentColor(ContextCompat.getColor(getContext(), R.color.white)).build();
        try{
            fragment.show(getChildFragmentManager(), "Equalizer");
            // Called right after show so the equalizer fragment applies its settings to the
            // session.
            fragment.equalizeSound();
        }catch (Exception e){
            GoldenUtils.logEvent("showEqualizer",e.getMessage(),"Error");

        }



    }
    /**
     * Switches the mini buttons to playing and resumes the player before replacing the queue with
     * the list, starting at the given position.
     */
    public void playAudioList(SendAudioPlayListEvent event) {
        playPlayer();
        goldenPlayer.playAudioList(event.getAudioContentList(),event.getPos());
    }



    public void playVideoItem(videoContent videoItem) {
        goldenPlayer.playVideo(videoItem);
    }

    public void playIptvChannel(IptvChannel channel){
        goldenPlayer.playIPTVChannel(channel);
    }

    /**
     * With a bound player the link plays at once. Otherwise it is queued for serviceBound, and a
     * later call replaces an earlier queued link.
     */
    public void playLink(Link link) {
        if (goldenPlayer != null) {
            goldenPlayer.playLink(link);
            PlayerFragment.sharedLink = null;
        }
        else PlayerFragment.sharedLink =  link;
    }

    public void playDownloadContent(Download download) {
        if(download == null) return;
        GoldenItem item = null ;
        try {
            // The download request's data bytes are read back as an ISO-8859-1 string to rebuild
            // the item. If that parse or the playback throws, the user is told and the title is not
            // updated.
            item = GoldenUtils.getGoldenItemFromString(new String(download.request.data, StandardCharsets.ISO_8859_1));
            goldenPlayer.playDownload(download);
            setCurrent_item_name(item);

        } catch (Exception e) {
            e.printStackTrace();
            // item is still null here if parsing failed, so the error event may carry no item; the
            // message names the download request id.
            EventBus.getDefault().post(new PlayerErrorEvent(item, "Can not play " + download.request.id + "."));
        }

    }
    public void playAudioItem(audioContent audioItem) {
        playPlayer();

        goldenPlayer.playAudio(audioItem);

    }

    /**
     * Switches the player and the mini buttons together.
     */
    public void playpausePlayer(boolean play) {
        if(play)
            playPlayer();
        else pausePlayer();
    }

    public void playVideoList(List<videoContent> mVideoItems,int pos,String category) {

        // GoldenPlayer takes the category before the position, the reverse of this method's own
        // parameter order.
        goldenPlayer.playVideoList(mVideoItems,category,pos);
    }

    /**
     * Expects the tag set on each media item to be a GoldenItem; items without a local
     * configuration or tag leave the title unchanged.
     */
    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

        if(mediaItem != null && mediaItem.localConfiguration != null && mediaItem.localConfiguration.tag != null){
            setCurrent_item_name((GoldenItem) mediaItem.localConfiguration.tag);
        }


    }

    /**
     * Keeps the mini play and pause buttons in step with the player, including changes not started
     * from this screen.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

        if(isPlaying){
            btn_mini_pause.setVisibility(View.VISIBLE);
            btn_mini_play.setVisibility(View.GONE);
        }
        else{
            btn_mini_pause.setVisibility(View.GONE);
            btn_mini_play.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Five resize modes in cycle order: 0 FIT, 1 FIXED_WIDTH, 2 FIXED_HEIGHT, 3 FILL, 4 ZOOM.
     */
    private int nbModes = 5  ;
    private int currentMode = 0 ;

    /**
     * Moves to the next mode, wrapping 4 back to 0. In portrait, going from 0 gives 1, which is
     * bumped to 2 (FIXED_HEIGHT). In landscape all five modes are used.
     */
    private void changePlayerViewMode() {
        currentMode = (currentMode + 1) % nbModes  ;
        boolean isPortrait = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // mode 1 is skipped in portrait
        if(isPortrait)
            if(currentMode == 1) currentMode++ ;



        switch (currentMode){
            case 0 :
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
            case 1 :
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                break;
            case 2 :
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                break;
            case 3 :
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);


                break;
            case 4 :
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;

        }
        log("changePlayerViewMode and current mode = " + currentMode);
        // Logs the new mode and orientation as a player action event.
        GoldenUtils.logEvent("changePlayerViewMode "+currentMode+" is Portrait =  "+ isPortrait, Locale.getDefault().toString(),"PlayerAction");


    }

    /**
     * Hides or shows the full player's controller; the mini view is not affected.
     */
    public void hidePlayerControls(boolean hide) {
        if(hide)
            playerView.hideController();
        else
            playerView.showController();


    }

    /**
     * Returns false, and the other single-tap, scroll, fling and long-press callbacks return false
     * or do nothing, so only double taps act.
     */
    @Override
    public boolean onDown(MotionEvent e) { return false; }

    @Override
    public void onShowPress(MotionEvent e) { }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        log("onSingleTapUp");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        log("onScroll x = "+distanceX + " and y = " + distanceY + " MotionEvent1 = "+ e1.toString());
        return false ; }

    @Override
    public void onLongPress(MotionEvent e) { }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /**
     * Returning true consumes the events that make up a double tap, so they do not reach the
     * player view.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    /**
     * Cycles the resize mode exactly as the crop button does, and returns true to mark the tap as
     * handled.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {

        Log.e(TAG, "onDoubleTap: " +currentMode  );
        changePlayerViewMode();

        return true;
    }
}
