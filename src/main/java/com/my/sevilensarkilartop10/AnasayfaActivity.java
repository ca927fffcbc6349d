/*
 * Home screen that plays a looping background track, lets the user mute or unmute it, and hands
 * the playback state to ReklamActivity when an entry is picked. onCreate initializes Firebase,
 * then initialize binds the views and click handlers, and then initializeLogic reads the "loop",
 * "off" and "yer" string extras to build the MediaPlayer and set the speaker icon. The state the
 * handlers share is the player back, the on/off flag ses and the loop string. Each navigation
 * handler pauses the player and writes its position, ses, loop and a page number into the reused
 * Intent git. It then starts ReklamActivity and finishes this screen. The activity also finishes
 * itself in onPause and releases the player in onDestroy, so leaving the screen in any way closes
 * it.
 */
package com.my.sevilensarkilartop10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AnasayfaActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private double off = 0;
	/**
	 * Sound flag: 1 while the track should be audible, 0 when muted. It is a double but is only
	 * ever set to 0 or 1, and it is forwarded as the "off" extra after a long cast, so 1.0 travels
	 * as "1".
	 */
	private double ses = 0;
	private HashMap<String, Object> izlenme = new HashMap<>();
	/**
	 * Loop extra exactly as received. Handlers parse it as a double and truncate it to long before
	 * forwarding, so "2" and "2.0" both go on as "2".
	 */
	private String loop = "";
	
	private ArrayList<HashMap<String, Object>> izlenmelist = new ArrayList<>();
	
	private LinearLayout linear27;
	private ScrollView vscroll1;
	private LinearLayout linear39;
	private LinearLayout linear41;
	private TextView textview1;
	private Button button3;
	private LinearLayout linear1;
	private LinearLayout linear3;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private LinearLayout linear11;
	private LinearLayout linear44;
	private LinearLayout linear13;
	private LinearLayout linear46;
	private LinearLayout linear28;
	private LinearLayout linear45;
	private LinearLayout linear12;
	private TextView textview2;
	private LinearLayout linear29;
	private LinearLayout linear47;
	private LinearLayout linear14;
	private TextView textview3;
	private LinearLayout linear48;
	private LinearLayout linear16;
	private LinearLayout linear49;
	private LinearLayout linear30;
	private LinearLayout linear50;
	private LinearLayout linear15;
	private TextView textview4;
	private LinearLayout linear31;
	private LinearLayout linear51;
	private LinearLayout linear17;
	private TextView textview5;
	private LinearLayout linear52;
	private LinearLayout linear19;
	private LinearLayout linear53;
	private LinearLayout linear32;
	private LinearLayout linear54;
	private LinearLayout linear18;
	private TextView textview6;
	private LinearLayout linear35;
	private LinearLayout linear55;
	private LinearLayout linear20;
	private TextView textview7;
	private LinearLayout linear56;
	private LinearLayout linear22;
	private LinearLayout linear57;
	private LinearLayout linear33;
	private LinearLayout linear59;
	private LinearLayout linear21;
	private TextView textview8;
	private LinearLayout linear36;
	private LinearLayout linear60;
	private LinearLayout linear23;
	private TextView textview9;
	private LinearLayout linear61;
	private LinearLayout linear25;
	private LinearLayout linear62;
	private LinearLayout linear34;
	private LinearLayout linear63;
	private LinearLayout linear24;
	private TextView textview10;
	private LinearLayout linear37;
	private LinearLayout linear64;
	private LinearLayout linear26;
	private TextView textview11;
	
	/**
	 * Background player for R.raw.baby. It is assigned only in initializeLogic and in the toggle
	 * handler, and the toggle releases the old instance before it creates a new one; onDestroy
	 * releases it.
	 */
	private MediaPlayer back;
	
	/**
	 * Exit confirmation builder, created once in initialize and reconfigured on every back press.
	 */
	private AlertDialog.Builder cikis;
	private TimerTask reklam;
	private TimerTask sestimer;
	/**
	 * One Intent reused by every navigation handler. Each click overwrites all five extras (yer,
	 * off, sayfa, loop, lock) before startActivity, so no value from an earlier click carries
	 * over.
	 */
	private Intent git = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.anasayfa);
		com.google.firebase.FirebaseApp.initializeApp(this);
		// initialize must run before initializeLogic, because initializeLogic sets the background
		// of linear39, which initialize looks up.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Looks up every view from R.layout.anasayfa and creates the exit dialog builder. It attaches
	 * click handlers only to linear39, button3 and the ten row containers.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear27 = findViewById(R.id.linear27);
		vscroll1 = findViewById(R.id.vscroll1);
		linear39 = findViewById(R.id.linear39);
		linear41 = findViewById(R.id.linear41);
		textview1 = findViewById(R.id.textview1);
		button3 = findViewById(R.id.button3);
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		linear5 = findViewById(R.id.linear5);
		linear7 = findViewById(R.id.linear7);
		linear9 = findViewById(R.id.linear9);
		linear11 = findViewById(R.id.linear11);
		linear44 = findViewById(R.id.linear44);
		linear13 = findViewById(R.id.linear13);
		linear46 = findViewById(R.id.linear46);
		linear28 = findViewById(R.id.linear28);
		linear45 = findViewById(R.id.linear45);
		linear12 = findViewById(R.id.linear12);
		textview2 = findViewById(R.id.textview2);
		linear29 = findViewById(R.id.linear29);
		linear47 = findViewById(R.id.linear47);
		linear14 = findViewById(R.id.linear14);
		textview3 = findViewById(R.id.textview3);
		linear48 = findViewById(R.id.linear48);
		linear16 = findViewById(R.id.linear16);
		linear49 = findViewById(R.id.linear49);
		linear30 = findViewById(R.id.linear30);
		linear50 = findViewById(R.id.linear50);
		linear15 = findViewById(R.id.linear15);
		textview4 = findViewById(R.id.textview4);
		linear31 = findViewById(R.id.linear31);
		linear51 = findViewById(R.id.linear51);
		linear17 = findViewById(R.id.linear17);
		textview5 = findViewById(R.id.textview5);
		linear52 = findViewById(R.id.linear52);
		linear19 = findViewById(R.id.linear19);
		linear53 = findViewById(R.id.linear53);
		linear32 = findViewById(R.id.linear32);
		linear54 = findViewById(R.id.linear54);
		linear18 = findViewById(R.id.linear18);
		textview6 = findViewById(R.id.textview6);
		linear35 = findViewById(R.id.linear35);
		linear55 = findViewById(R.id.linear55);
		linear20 = findViewById(R.id.linear20);
		textview7 = findViewById(R.id.textview7);
		linear56 = findViewById(R.id.linear56);
		linear22 = findViewById(R.id.linear22);
		linear57 = findViewById(R.id.linear57);
		linear33 = findViewById(R.id.linear33);
		linear59 = findViewById(R.id.linear59);
		linear21 = findViewById(R.id.linear21);
		textview8 = findViewById(R.id.textview8);
		linear36 = findViewById(R.id.linear36);
		linear60 = findViewById(R.id.linear60);
		linear23 = findViewById(R.id.linear23);
		textview9 = findViewById(R.id.textview9);
		linear61 = findViewById(R.id.linear61);
		linear25 = findViewById(R.id.linear25);
		linear62 = findViewById(R.id.linear62);
		linear34 = findViewById(R.id.linear34);
		linear63 = findViewById(R.id.linear63);
		linear24 = findViewById(R.id.linear24);
		textview10 = findViewById(R.id.textview10);
		linear37 = findViewById(R.id.linear37);
		linear64 = findViewById(R.id.linear64);
		linear26 = findViewById(R.id.linear26);
		textview11 = findViewById(R.id.textview11);
		cikis = new AlertDialog.Builder(this);
		
		// Sound toggle. With ses at 1 it mutes; with ses at 0 it unmutes. Because unmuting builds
		// a fresh player before start(), the track restarts from the beginning instead of resuming
		// where it paused.
		linear39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// ses is compared through its long text, so only a value that truncates to 1
				// counts as on.
				if (String.valueOf((long)(ses)).equals("1")) {
					// If the track is playing, pause keeps the current position. If it is not
					// playing, the player is released and rebuilt, which leaves a fresh instance
					// that is not playing.
					if (back.isPlaying()) {
						back.pause();
						ses = 0;
						linear39.setBackgroundResource(R.drawable.ic_volume_off_black);
						SketchwareUtil.showMessage(getApplicationContext(), "Ses Kapalı");
					}
					else {
						back.release();
						back = MediaPlayer.create(getApplicationContext(), R.raw.baby);
						back.pause();
						ses = 0;
						linear39.setBackgroundResource(R.drawable.ic_volume_off_black);
						SketchwareUtil.showMessage(getApplicationContext(), "Ses Kapalı");
					}
				}
				else {
					// Both unmute branches release the old player and start a new looping one. ses
					// and the speaker icon therefore end up the same whichever branch runs.
					if (back.isPlaying()) {
						back.pause();
						back.release();
						back = MediaPlayer.create(getApplicationContext(), R.raw.baby);
						back.start();
						back.setLooping(true);
						ses = 1;
						linear39.setBackgroundResource(R.drawable.ic_volume_up_black);
						SketchwareUtil.showMessage(getApplicationContext(), "Ses Açık");
					}
					if (!back.isPlaying()) {
						back.release();
						back = MediaPlayer.create(getApplicationContext(), R.raw.baby);
						back.start();
						back.setLooping(true);
						ses = 1;
						linear39.setBackgroundResource(R.drawable.ic_volume_up_black);
						SketchwareUtil.showMessage(getApplicationContext(), "Ses Açık");
					}
				}
			}
		});
		
		// Header button: the same hand-off as the rows, opening page "1", but it always sends loop
		// as "0" instead of the received loop value.
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				// yer carries the playback position in milliseconds as text, for example 12345
				// becomes "12345". This matches the format that initializeLogic parses back into a
				// seek target.
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "1");
				git.putExtra("loop", "0");
				git.putExtra("lock", "0");
				// The next screen is started first, and finish() then removes this one from the
				// back stack. onPause will also run and call pause on the player again.
				startActivity(git);
				finish();
			}
		});
		
		// Row handlers: each pauses playback and forwards the position, sound flag and loop value.
		// They differ only in the page sent as "sayfa": "1" here, then linear14, 15, 17, 18, 20,
		// 21, 23, 24 and 26 send "2" to "10".
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "1");
				// The loop text is normalised through double to long, for example "3.0" becomes
				// 3.0 and then "3".
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "2");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "3");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "4");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "5");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "6");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "7");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "8");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				git.putExtra("sayfa", "9");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
		
		linear26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				back.pause();
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("yer", String.valueOf(back.getCurrentPosition()));
				git.putExtra("off", String.valueOf((long)(ses)));
				// Last row, mapped to page "10".
				git.putExtra("sayfa", "10");
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", "0");
				startActivity(git);
				finish();
			}
		});
	}
	
	/**
	 * Rebuilds playback from the incoming extras. It keeps the screen on, stores loop, and creates
	 * the player at position yer: playing and looping when off is "1", or not started when off is
	 * "0". back is assigned only in these two branches.
	 */
	private void initializeLogic() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loop = getIntent().getStringExtra("loop");
		// off uses the same 1/0 text as ses, so "1" means sound on. ses starts at 0 from its
		// declaration, and this is the only branch here that changes it.
		if (getIntent().getStringExtra("off").equals("1")) {
			ses = 1;
			back = MediaPlayer.create(getApplicationContext(), R.raw.baby);
			// yer is parsed as a double and cast to int. For example "12345" seeks to 12345 ms,
			// and "12345.7" is truncated to 12345.
			back.seekTo((int)Double.parseDouble(getIntent().getStringExtra("yer")));
			back.start();
			back.setLooping(true);
			linear39.setBackgroundResource(R.drawable.ic_volume_up_black);
		}
		// Muted arrival: the player is positioned but not started, and ses stays 0. The first
		// toggle tap will therefore rebuild the player and play the track from the beginning.
		if (getIntent().getStringExtra("off").equals("0")) {
			back = MediaPlayer.create(getApplicationContext(), R.raw.baby);
			back.seekTo((int)Double.parseDouble(getIntent().getStringExtra("yer")));
			back.pause();
			linear39.setBackgroundResource(R.drawable.ic_volume_off_black);
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		cikis.setMessage("Çıkmak istediğinize emin misiniz?");
		cikis.setPositiveButton("ÇIK!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface _dialog, int _which) {
				// Confirming pauses playback and finishes; the player itself is released in
				// onDestroy.
				back.pause();
				finish();
			}
		});
		// Cancel does nothing beyond the dialog's own dismissal.
		cikis.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface _dialog, int _which) {
			}
		});
		cikis.create().show();
	}
	@Override
	public void onPause() {
		super.onPause();
		back.pause();
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		back.release();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
