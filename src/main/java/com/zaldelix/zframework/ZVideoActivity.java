/*
 * Plays a video from the app's raw resources full screen and closes itself when playback ends, on
 * any touch or on Back. The Intent supplies "moviePath", whose extension is dropped to name the
 * raw resource, and an optional "mute" flag applied once the player is prepared.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.zaldelix.zbuild.ZR;

public class ZVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {
	
	private VideoView videoView;
	private boolean mute;
	
	@Override
	public void onCreate(Bundle icicle) {		
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 // requestWindowFeature has to come before setContentView, or the framework throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);			
		
		View view = View.inflate(this, ZR.layout.video_view, null);
		videoView = (VideoView) view.findViewById(ZR.id.video_player); 
		videoView.setOnCompletionListener(this);
		videoView.setOnTouchListener(this);
		videoView.setOnPreparedListener(this);
		videoView.requestFocus(); 
		setContentView(view);
		
		mute = getIntent().getBooleanExtra("mute", false);
		
		String moviePath = getIntent().getStringExtra("moviePath");		
		int pos = moviePath.lastIndexOf('.');
		String movieName = moviePath.substring(0, pos);		
		String STREAM_LOCATION = "android.resource://" + getPackageName() + "/raw/" + movieName;
		Uri uri = Uri.parse(STREAM_LOCATION); 
		videoView.setVideoURI(uri);
		videoView.start();	
	}
		
	@Override
	public void onPause() {
		videoView.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		videoView.start();
	}
		
	@Override
	public boolean onSearchRequested() {
		return false;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		finish();
	}

	/**
	 * Any touch, even the first down event, skips the video; returning true consumes the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		finish();
		return true;
	}

	public static native void nativePlaybackFinished();

	/**
	 * Back skips the video; every other key keeps the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
	    switch (keyCode) {
	      case KeyEvent.KEYCODE_BACK:
	        finish();
	        break;
	      default:
	        handled = super.onKeyDown(keyCode, event);
	        break;
	    }  
	    return handled;	 	  
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// Volume can only be set on the MediaPlayer, which exists once prepared; 0 and 0 silence
		// both channels.
		if (mute){
			mediaplayer.setVolume(0, 0);
		}
	}
	

	
}
