/*
 * Plays one of ten bundled videos full-screen, picked by the string extra "sayfa" (1 to 10), and
 * shows all ten titles in a list below it. Settings move between screens only as string extras.
 * "loop" decides whether a finished video restarts or the next one opens through ReklamActivity,
 * "lock" records a lock that makes the window ignore touches, and "yer" and "off" are passed on
 * unchanged. Toggling loop relaunches this activity so initializeLogic rebuilds the completion
 * behaviour. After creation, the reklam1 node is read once and the counter sarki1 under
 * reklam1/sarki is incremented.
 */
package com.my.sevilensarkilartop10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Sayfa1Activity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	private TimerTask gez;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private HashMap<String, Object> izlenme = new HashMap<>();
	/**
	 * Empty until initializeLogic copies the "loop" extra ("0" or "1") into it. Every click and
	 * completion handler parses it, so none of them may run before initializeLogic.
	 */
	private String loop = "";
	/**
	 * 0 means unlocked and 1 means locked. It is a double because it comes from the "lock" extra
	 * through Double.parseDouble, and it is cast to long when forwarded, so 1.0 goes out as "1",
	 * not "1.0".
	 */
	private double lock = 0;
	/**
	 * Rebuilt on each single-value read in onPostCreate. Only its first entry is looked at.
	 */
	private ArrayList<HashMap<String, Object>> izlenmelist = new ArrayList<>();
	/**
	 * Titles under key "isim". Index i belongs to sayfa i+1, and the adapter, the current-title
	 * label and the next-title label all index into it.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private LinearLayout goster;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear73;
	private LinearLayout linear77;
	private LinearLayout linear80;
	private LinearLayout linear76;
	private LinearLayout linear81;
	private TextView textview2;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview1;
	private LinearLayout linear78;
	private LinearLayout linear74;
	private LinearLayout linear72;
	private LinearLayout linear5;
	private LinearLayout linear16;
	private ListView listview1;
	private TextView textview4;
	private TextView textview3;
	private LinearLayout linear12;
	private TextView textview9;
	private TextView sonrakitext;
	
	/**
	 * One builder shared by every lock dialog. Each use resets the title, the message and both
	 * buttons before create(), so no text carries over from a lock prompt to an unlock prompt.
	 */
	private AlertDialog.Builder kilit;
	/**
	 * One Intent reused by every navigation. Each use sets its target class and extras, starts it,
	 * and then finishes this activity.
	 */
	private Intent git = new Intent();
	/**
	 * Shared by the child listener, which is added in initialize and removed in onDestroy, and by
	 * the one-time read in onPostCreate.
	 */
	private DatabaseReference reklam1 = _firebase.getReference("reklam1");
	private ChildEventListener _reklam1_child_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView must come before initialize because findViewById only finds views in the
		// inflated layout. initialize must come before initializeLogic because initializeLogic
		// uses the view fields filled there.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sayfa1);
		com.google.firebase.FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		goster = findViewById(R.id.goster);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear73 = findViewById(R.id.linear73);
		linear77 = findViewById(R.id.linear77);
		linear80 = findViewById(R.id.linear80);
		linear76 = findViewById(R.id.linear76);
		linear81 = findViewById(R.id.linear81);
		textview2 = findViewById(R.id.textview2);
		imageview2 = findViewById(R.id.imageview2);
		imageview3 = findViewById(R.id.imageview3);
		imageview1 = findViewById(R.id.imageview1);
		linear78 = findViewById(R.id.linear78);
		linear74 = findViewById(R.id.linear74);
		linear72 = findViewById(R.id.linear72);
		linear5 = findViewById(R.id.linear5);
		linear16 = findViewById(R.id.linear16);
		listview1 = findViewById(R.id.listview1);
		textview4 = findViewById(R.id.textview4);
		textview3 = findViewById(R.id.textview3);
		linear12 = findViewById(R.id.linear12);
		textview9 = findViewById(R.id.textview9);
		sonrakitext = findViewById(R.id.sonrakitext);
		kilit = new AlertDialog.Builder(this);
		
		linear76.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Toggles the lock through a confirmation dialog. Cancelling either prompt changes
		// nothing.
		linear78.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (lock == 0) {
					kilit.setTitle("Çocuk Kilidini aktifleştirmek istiyor musunuz?");
					kilit.setMessage("Çocuk Kilidini kapatmak için \"Geri\" tuşuna basın!");
					kilit.setPositiveButton("Anladım, EVET", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							linear78.setBackgroundResource(R.drawable.lockon);
							// The lock state is forwarded as "lock" on every later navigation. It
							// also makes onBackPressed show the unlock prompt instead of leaving.
							lock = 1;
							// Child lock: the window stops receiving touches
							getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE,  LayoutParams.FLAG_NOT_TOUCHABLE);
						}
					});
					kilit.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					kilit.create().show();
				}
				else {
					kilit.setTitle("Çocuk Kilidi");
					kilit.setMessage("Çocuk Kilidini kapatmak istiyor musunuz?");
					kilit.setPositiveButton("EVET", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							lock = 0;
							linear78.setBackgroundResource(R.drawable.lockoff);
							// Restores touch input; leaving the flag set would keep the screen
							// unresponsive even though lock is 0.
							getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
						}
					});
					kilit.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					kilit.create().show();
				}
			}
		});
		
		linear74.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// "0" becomes "1"; any other numeric value becomes "0". parseDouble accepts both
				// "0" and "0.0".
				if (Double.parseDouble(loop) == 0) {
					loop = "1";
					linear74.setBackgroundResource(R.drawable.retryon);
					SketchwareUtil.showMessage(getApplicationContext(), "Tekrar Oynatma Aktif");
				}
				else {
					linear74.setBackgroundResource(R.drawable.retryoff);
					loop = "0";
					SketchwareUtil.showMessage(getApplicationContext(), "Listeden Oynatma Aktif");
				}
				// The completion listener is chosen once in initializeLogic, so the new loop mode
				// only takes effect once this activity is relaunched with the same sayfa and the
				// new loop value. The video starts over.
				git.setClass(getApplicationContext(), Sayfa1Activity.class);
				// The long cast turns the parsed 1.0 back into "1", the form initializeLogic and
				// the completion check expect.
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("yer", getIntent().getStringExtra("yer"));
				git.putExtra("off", getIntent().getStringExtra("off"));
				git.putExtra("sayfa", getIntent().getStringExtra("sayfa"));
				git.putExtra("lock", String.valueOf((long)(lock)));
				startActivity(git);
				finish();
			}
		});
		
		// Opens the tapped title through ReklamActivity. Position 0 becomes sayfa "1", and
		// position 9 becomes "10".
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				git.setClass(getApplicationContext(), ReklamActivity.class);
				git.putExtra("sayfa", String.valueOf(_position + 1));
				git.putExtra("yer", getIntent().getStringExtra("yer"));
				git.putExtra("off", getIntent().getStringExtra("off"));
				git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
				git.putExtra("lock", String.valueOf((long)(lock)));
				
				startActivity(git);
				finish();
			}
		});
		
		_reklam1_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Stays registered for this activity's lifetime; onDestroy removes it so the database does
		// not keep calling back into a destroyed activity.
		reklam1.addChildEventListener(_reklam1_child_listener);
		
	}
	
	private void initializeLogic() {
		// getStringExtra returns null for a missing extra, and Double.parseDouble(null) throws.
		// Every launcher must therefore supply "lock", and likewise "loop" and "sayfa" below.
		lock = Double.parseDouble(getIntent().getStringExtra("lock"));
		// The adapter keeps a reference to listmap itself. Items added afterwards show up once
		// notifyDataSetChanged is called after the last add.
		listview1.setAdapter(new Listview1Adapter(listmap));
		{
			// The order of these adds fixes the sayfa mapping. Inserting or reordering a title
			// shifts every title and next-title label, and every list background, by one.
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Kırmızı Balık");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Ellerim Tombik Tombik");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Otobüsün Tekerleği Yuvarlak");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Patates Adam");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Pazara Gidelim");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Bir Küçücük Aslancık Varmış");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Baby Shark");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Ceviz Adam");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Vücudumuz");
			listmap.add(_item);
		}
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("isim", "Ali Baba'nın Çiftliği");
			listmap.add(_item);
		}
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// The list always starts in one mode: retryoff for "0", retryon for anything else.
		loop = getIntent().getStringExtra("loop");
		if (Double.parseDouble(loop) == 0) {
			linear74.setBackgroundResource(R.drawable.retryoff);
		}
		else {
			linear74.setBackgroundResource(R.drawable.retryon);
		}
		// Keeps the display awake while a video plays.
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Built in code and added to goster at full size. Each launch creates a fresh view, so
		// nothing from an earlier video carries over.
		VideoView vd = new VideoView(this);
		vd.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		goster.addView(vd);
		vd.setMediaController(new MediaController(this));
		// The window is new on each launch, so the touch-blocking flag has to be reapplied from
		// the forwarded lock value.
		if (lock == 0) {
			getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
		}
		else {
			getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE,  LayoutParams.FLAG_NOT_TOUCHABLE);
		}
		// Exactly one branch matches a sayfa value from "1" to "10". Any other value plays nothing
		// and leaves both labels unchanged.
		if (getIntent().getStringExtra("sayfa").equals("1")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.kirmizibalik));
			vd.requestFocus();
			vd.start();
			// The current title is at index sayfa-1 and the next title at index sayfa. For
			// example, sayfa "3" shows "Otobüsün Tekerleği Yuvarlak" and, next, "Patates Adam".
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("2")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ellerim));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("3")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.otobus));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("4")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.patatesadam));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("5")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.pazar));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("6")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.aslancik));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("7")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.babyshark));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("8")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ceviz));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("9")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ikielim));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			sonrakitext.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")))).get("isim").toString());
		}
		if (getIntent().getStringExtra("sayfa").equals("10")) {
			vd.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alibaba));
			vd.requestFocus();
			vd.start();
			textview3.setText(listmap.get((int)(Double.parseDouble(getIntent().getStringExtra("sayfa")) - 1)).get("isim").toString());
			// Index 10 would be past the end of the ten-item list, so the next title wraps to the
			// first entry.
			sonrakitext.setText(listmap.get(0).get("isim").toString());
		}
		// Decides what happens when the video ends. The loop field is read now, once, which is why
		// toggling it relaunches the activity.
		if (Double.parseDouble(loop) == 1) {
			vd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer _v) {
					// Replays the same video from the start, indefinitely, while loop stays 1.
					vd.start();
				}
			});
		}
		else {
			// The last page wraps around to the first instead of asking for a sayfa 11 that no
			// branch above handles.
			if (Double.parseDouble(getIntent().getStringExtra("sayfa")) == 10) {
				vd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer _v) {
						git.setClass(getApplicationContext(), ReklamActivity.class);
						git.putExtra("sayfa", "1");
						git.putExtra("yer", getIntent().getStringExtra("yer"));
						git.putExtra("off", getIntent().getStringExtra("off"));
						git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
						git.putExtra("lock", String.valueOf((long)(lock)));
						startActivity(git);
						finish();
					}
				});
			}
			else {
				vd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer _v) {
						git.setClass(getApplicationContext(), ReklamActivity.class);
						git.putExtra("yer", getIntent().getStringExtra("yer"));
						git.putExtra("off", getIntent().getStringExtra("off"));
						git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
						git.putExtra("lock", String.valueOf((long)(lock)));
						// Moves forward by one, so "4" becomes "5". The long cast keeps it in the
						// "5" form the string comparisons above match.
						git.putExtra("sayfa", String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("sayfa")) + 1)));
						startActivity(git);
						finish();
					}
				});
			}
		}
		// Sets the lock icon to match the forwarded state, so it agrees with the window flag set
		// above.
		if (lock == 0) {
			linear78.setBackgroundResource(R.drawable.lockoff);
		}
		else {
			linear78.setBackgroundResource(R.drawable.lockon);
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// When unlocked, Back returns to AnasayfaActivity with "yer", "off" and "loop". "sayfa"
		// and "lock" are not put here.
		if (lock == 0) {
			git.setClass(getApplicationContext(), AnasayfaActivity.class);
			git.putExtra("yer", getIntent().getStringExtra("yer"));
			git.putExtra("off", getIntent().getStringExtra("off"));
			git.putExtra("loop", String.valueOf((long)(Double.parseDouble(loop))));
			startActivity(git);
			finish();
		}
		else {
			kilit.setTitle("Çocuk Kilidi");
			kilit.setMessage("Çocuk Kilidini kapatmak istiyor musunuz?");
			kilit.setPositiveButton("EVET", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					lock = 0;
					linear78.setBackgroundResource(R.drawable.lockoff);
					getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				}
			});
			kilit.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			kilit.create().show();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the addChildEventListener call in initialize.
		reklam1.removeEventListener(_reklam1_child_listener);
	}
	
	@Override
	protected void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
		
		// Runs once per creation, after onCreate, so each time a video page opens the counter is
		// incremented once.
		reklam1.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				// A fresh list, so children from an earlier read never mix with this snapshot.
				izlenmelist = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						izlenmelist.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
					return;
				}
				// Reads sarki1 from the first child in snapshot order. No children, or no sarki1
				// key, gives "".
				final String _sarki1 = izlenmelist.isEmpty() || izlenmelist.get(0).get("sarki1") == null ? "" : izlenmelist.get(0).get("sarki1").toString();
				if (!_sarki1.equals("")) {
					izlenme = new HashMap<>();
					// Stored as a whole-number string: "41" parses to 41.0 and is written as "42".
					izlenme.put("sarki1", String.valueOf((long)(Double.parseDouble(_sarki1) + 1)));
					// updateChildren merges, so only sarki1 under reklam1/sarki is replaced and
					// its sibling keys are kept.
					reklam1.child("sarki").updateChildren(izlenme);
				}
				if (_sarki1.equals("")) {
					izlenme = new HashMap<>();
					// When no value is found, the counter starts at "1".
					izlenme.put("sarki1", "1");
					reklam1.child("sarki").updateChildren(izlenme);
				}
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to this activity's window, not to the screen.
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
		// Both bounds are inclusive. With min 1 and max 6, nextInt(6) gives 0 to 5, so the result
		// is 1 to 6.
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
		// Converts dp to pixels using the current display density.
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
	
	/**
	 * Renders each title row, with a background picked by position.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// Keeps the caller's list by reference, so changes to listmap are seen on the next
			// notifyDataSetChanged.
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Reuses a recycled row when the ListView supplies one and inflates the liste layout
			// only when it does not.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.liste, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			
			// Reads the outer listmap rather than _data. Both are the same list here, since the
			// adapter was built from listmap.
			textview1.setText(listmap.get(_position).get("isim").toString());
			// Positions 0 to 9 each get their own image, in the same order as the titles in
			// listmap. A row past position 9 would keep whatever background its recycled view
			// already had.
			if (_position == 0) {
				linear2.setBackgroundResource(R.drawable.balik);
			}
			if (_position == 1) {
				linear2.setBackgroundResource(R.drawable.ellerim);
			}
			if (_position == 2) {
				linear2.setBackgroundResource(R.drawable.otobus);
			}
			if (_position == 3) {
				linear2.setBackgroundResource(R.drawable.patatesadam);
			}
			if (_position == 4) {
				linear2.setBackgroundResource(R.drawable.pazar);
			}
			if (_position == 5) {
				linear2.setBackgroundResource(R.drawable.aslancik);
			}
			if (_position == 6) {
				linear2.setBackgroundResource(R.drawable.babyshark);
			}
			if (_position == 7) {
				linear2.setBackgroundResource(R.drawable.ceviz);
			}
			if (_position == 8) {
				linear2.setBackgroundResource(R.drawable.vucut);
			}
			if (_position == 9) {
				linear2.setBackgroundResource(R.drawable.alibaba);
			}
			return _view;
		}
	}
}
