package com.zaldelix.drateno;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.drateno.sdk.olgame.Yodo1Interface;
import com.zaldelix.zframework.ZActivity;
import com.zaldelix.zframework.ZView;

/**
 * The game activity: ZActivity with the game's view, its lifecycle handed to the SDK. A second
 * instance has no view and finishes at once: it neither starts nor ends the SDK.
 */
public class GameActivity extends ZActivity {

	@Override
	protected ZView createView(RelativeLayout mainLayout) {
		return new ZView(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (view != null) {
			Yodo1Interface.onCreate(this);
			Yodo1KTManager.setKTListeners();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Yodo1Interface.onStart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Yodo1Interface.onResume(this);
	}

	@Override
	public void onPause() {
		Yodo1Interface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		Yodo1Interface.onStop(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Yodo1Interface.onRestart(this);
	}

	// Before super: ZActivity.onDestroy ends the process.
	@Override
	protected void onDestroy() {
		if (view != null)
			Yodo1Interface.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Yodo1Interface.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Yodo1Interface.onNewIntent(this, intent);
	}
}
