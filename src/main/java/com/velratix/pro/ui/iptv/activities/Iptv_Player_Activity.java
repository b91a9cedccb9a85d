/*
 * Plays media from a bound GoldenPlayerService. onCreate binds with BIND_AUTO_CREATE, the
 * connection callback takes the service's player, attaches it to the StyledPlayerView and starts
 * playback, and onDestroy unbinds. The view is detached from the player if the service
 * disconnects.
 */
package com.velratix.pro.ui.iptv.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.velratix.pro.R;
import com.velratix.pro.player.GoldenPlayerService;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class Iptv_Player_Activity extends AppCompatActivity {
  String videoUri = "http://iptv.example:8080/USERNAME/PASSWORD/2606";
  private ExoPlayer player;
  StyledPlayerView playerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iptv_player_activity);
    playerView = findViewById(R.id.playerView);

      bindService(new Intent(this,GoldenPlayerService.class),connection, BIND_AUTO_CREATE);



  }

  /**
   * Called once binding succeeds; the binder cast requires the service to return a GoldenBinder.
   */
  ServiceConnection connection=new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        GoldenPlayerService.GoldenBinder goldenBinder=(GoldenPlayerService.GoldenBinder) iBinder;
        player = goldenBinder.geGoldenPlayer().getPlayer();

        playerView.setPlayer(player);
        player.play();

        Log.e("onServiceConnected","onServiceConnected "+(player!=null));

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Detaching keeps the view from holding on to the player of a service that has gone away.
        playerView.setPlayer(null);

    }
};

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the bindService call in onCreate, which is made with this same connection object.
    unbindService(connection);
  }
}
