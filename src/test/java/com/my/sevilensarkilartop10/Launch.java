package com.my.sevilensarkilartop10;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/* The start: `mvn -q test -Dtest=Launch` opens the app from its launcher under Robolectric, as the phone would,
 * and prints what the home screen shows. The tests start the app the same way. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	
	/* Opens the launcher that the manifest names and follows the activities it starts. */
	static Activity start() {
		// The device's part: Robolectric's media player plays a song once it is told the song's length.
		ShadowMediaPlayer.setMediaInfoProvider(_source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		Context _context = RuntimeEnvironment.getApplication();
		// The launch intent is the one the manifest names, so the tests follow whatever the
		// launcher activity is.
		return follow(_context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName()));
	}
	
	/* Builds the activity that an intent names and, while it finishes at once, the one that it starts. */
	static Activity follow(Intent _intent) {
		try {
			Class<? extends Activity> _class = Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity _activity = Robolectric.buildActivity(_class, _intent).setup().get();
			Intent _next = shadowOf(_activity).getNextStartedActivity();
			// Only an activity that finished during setup and started another is passed through,
			// as ReklamActivity is; the chain is followed to the first that stays.
			return _activity.isFinishing() && _next != null ? follow(_next) : _activity;
		}
		catch (ClassNotFoundException _e) {
			// A component naming a class that can't be loaded is a broken setup, not a failed
			// check.
			throw new IllegalStateException(_e);
		}
	}
	
	/* Taps a view and tells which activity it started, with the extras that the app hands on. */
	static Intent click(Activity _activity, int _id) {
		_activity.findViewById(_id).performClick();
		// Null when the tap started nothing.
		return shadowOf(_activity).getNextStartedActivity();
	}
	
	static String extras(Intent _intent) {
		String _s = _intent.getComponent().getShortClassName().replace(".", "");
		for (String _key : new String[] {"sayfa", "yer", "off", "loop", "lock"}) {
			// Keys come in this fixed order and absent ones are left out, e.g. "ReklamActivity
			// sayfa=1 yer=5000 off=1".
			_s += _intent.hasExtra(_key) ? " " + _key + "=" + _intent.getStringExtra(_key) : "";
		}
		return _s;
	}
	
	/* Answers the dialog on screen with the button that bears the label. */
	static void press(String _label) {
		AlertDialog _dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int _which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			if (_dialog.isShowing() && _dialog.getButton(_which).getText().toString().equals(_label)) {
				_dialog.getButton(_which).performClick();
				// Idling runs the work the button posted before the caller checks its effect.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no dialog with " + _label);
	}
	
	static MediaPlayer music(Activity _home) {
		// Reads the player from the home activity's field named back; renaming that field breaks
		// every test on the music.
		return ReflectionHelpers.getField(_home, "back");
	}
	
	@Test
	public void run() {
		Activity _home = start();
		System.out.println(_home.getClass().getSimpleName() + ":");
		print(_home.getWindow().getDecorView());
		System.out.println("music: " + (music(_home).isPlaying() ? "playing" : "paused") + ", icon " + icon(_home.findViewById(R.id.linear39)));
	}
	
	static String icon(View _view) {
		int _id = shadowOf(_view.getBackground()).getCreatedFromResId();
		// 0 means the background wasn't inflated from a resource.
		return _id == 0 ? "none" : _view.getResources().getResourceEntryName(_id);
	}
	
	private static void print(View _view) {
		if (_view instanceof TextView) {
			System.out.println("  " + ((TextView) _view).getText());
		}
		if (_view instanceof ViewGroup) {
			for (int _i = 0; _i < ((ViewGroup) _view).getChildCount(); _i++) {
				print(((ViewGroup) _view).getChildAt(_i));
			}
		}
	}
}
