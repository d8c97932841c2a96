/*
 * Asks for one permission, chosen by the permissionKey extra, and reports the answer as a local
 * broadcast named OnPermissionRequest before finishing. Key 2 opens the system overlay settings
 * screen and on return broadcasts drawOverlays; key 29 asks for write access to external storage
 * and broadcasts writeExternal. The static helpers start this activity from another activity with
 * the right key, and LiveAssistEventListener listens for the overlay answer. Every lifecycle
 * override reports to MonitoringCallback before calling super.
 */
package com.dornetix.liveassist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.monitoring.agent.callback.MonitoringCallback;

public class LiveAssistPermission extends Activity {

	/**
	 * Made when the activity is constructed on the main thread, so its posted runnables run there
	 * too.
	 */
	private Handler handler = new Handler();
	
	
	public static void requestStoragePermission(Activity activity) {
		Intent intent = new Intent(activity, LiveAssistPermission.class);
		// 29 is also the request code that onCreate passes to requestPermissions and that
		// onRequestPermissionsResult checks.
		intent.putExtra("permissionKey", 29);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);
	}

	public static boolean hasStoragePermission(Activity activity) {
		return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		
	}
	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// 2 is the request code given to startActivityForResult in openOverlaySettings.
		if(requestCode == 2 && Build.VERSION.SDK_INT >= 23) {
			// The context is captured now so the delayed runnable can check the permission with it
			// after 500 ms.
			final Context ctx = getBaseContext();
			handler.postDelayed(new Runnable() {
				public void run() {
					broadcastPermissionResult("drawOverlays", Settings.canDrawOverlays(ctx));
					finish();
				}
			}, 500);
			
		}
	}
	//----------------------------------------------------Permissions----------------------------------------------------+
	@Override protected void onCreate(Bundle savedInstanceState) {
		MonitoringCallback.onCreate(this);
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// getInt returns 0 when the key is missing, which matches neither branch.
			int permissionKey = bundle.getInt("permissionKey");
			if (permissionKey == 2) {
				openOverlaySettings();
			}
			 else if (permissionKey == 29) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 29);
			}
		}
	}

	@Override public View onCreateView(String name, Context context, AttributeSet attrs) { return super.onCreateView(name, context, attrs); }

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Empty grantResults send no broadcast, but the activity still finishes below.
		if(requestCode == 29 && grantResults.length > 0) {
			broadcastPermissionResult("writeExternal", grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		finish();
	}

	private void openOverlaySettings() {
		if (Build.VERSION.SDK_INT >= 23) {
			// The package: URI opens the overlay page for this app rather than the general list.
			startActivityForResult(
				new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
				2
			);
		}
	}

	private void broadcastPermissionResult(String key, boolean result) {
		// Only one extra is set, so each receiver reads the key it expects;
		// LiveAssistEventListener reads drawOverlays with a default of false.
		Intent intent = new Intent("OnPermissionRequest");
		intent.putExtra(key, result);

		LocalBroadcastManager
			.getInstance(this)
			.sendBroadcast(intent);
	}

	static boolean isOverlayPermissionMissing(Context context) {
		// The inverse is returned so the caller can choose between the permission flow and
		// resuming co-browse.
		return !Settings.canDrawOverlays(context);
 	}

	public static void requestOverlayPermission(Activity activity) { launch(activity, 2);}

	//----------------------------------------------------Lifecycle------------------------------------------------------+
	@Override protected void onDestroy() {
		MonitoringCallback.onDestroy(this);
		super.onDestroy();
	}

	@Override protected void onPause() {
		MonitoringCallback.onPause(this);
		super.onPause();
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		MonitoringCallback.onPostCreate(this);
		super.onPostCreate(savedInstanceState);
	}

	@Override protected void onPostResume() {
		MonitoringCallback.onPostResume(this);
		super.onPostResume();
	}

	@Override protected void onRestart() {
		MonitoringCallback.onRestart(this);
		super.onRestart();
	}

	@Override protected void onResume() {
		MonitoringCallback.onResume(this);
		super.onResume();
	}

	@Override protected void onStart() {
		MonitoringCallback.onStart(this);
		super.onStart();
	}

	@Override protected void onStop() {
		MonitoringCallback.onStop(this);
		super.onStop();
	}


	/**
	 * Unlike requestStoragePermission, this adds no no-animation flag.
	 */
	protected static void launch(Activity activity, int permissionKey) {
		Intent intent = new Intent(activity, LiveAssistPermission.class);
		intent.putExtra("permissionKey", permissionKey);
		activity.startActivity(intent);
	}

}
