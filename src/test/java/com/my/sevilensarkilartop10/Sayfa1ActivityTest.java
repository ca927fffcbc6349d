/*
 * Robolectric tests of the song page, Sayfa1Activity, reached as a user would: from a home screen
 * card through ReklamActivity, which Launch.follow passes through. Small helpers find the page's
 * VideoView, pick list rows, fire the video's completion listener and read the window's
 * not-touchable flag, so the tests can check which video plays, what the repeat and child-lock
 * buttons do and which intent each event starts. The play-count tests go through the in-memory
 * FirebaseDatabase, whose single instance keeps its tree for the whole test process, so they set
 * the count's node before opening a page and read it back through count.
 */
package com.my.sevilensarkilartop10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Sayfa1ActivityTest {
	
	/**
	 * Parallel to AnasayfaActivityTest.SONGS: the page for song i+1 must play the raw resource
	 * VIDEOS[i].
	 */
	static final int[] VIDEOS = {R.raw.kirmizibalik, R.raw.ellerim, R.raw.otobus, R.raw.patatesadam, R.raw.pazar, R.raw.aslancik, R.raw.babyshark, R.raw.ceviz, R.raw.ikielim, R.raw.alibaba};
	
	/**
	 * Opens a fresh home and taps the card; because follow passes through ReklamActivity, the
	 * result is the Sayfa1Activity at the end of the chain.
	 */
	private static Activity song(int _card) {
		return Launch.follow(Launch.click(Launch.start(), _card));
	}
	
	/**
	 * Relies on the page placing its VideoView as the first child of the goster container.
	 */
	private static VideoView video(Activity _page) {
		return (VideoView) ((ViewGroup) _page.findViewById(R.id.goster)).getChildAt(0);
	}
	
	private static String text(Activity _page, int _id) {
		return ((TextView) _page.findViewById(_id)).getText().toString();
	}
	
	/**
	 * getView builds a fresh row only to hand to the click; the position is passed as both
	 * position and id.
	 */
	private static Intent pick(Activity _page, int _position) {
		ListView list = _page.findViewById(R.id.listview1);
		list.performItemClick(list.getAdapter().getView(_position, null, list), _position, _position);
		return shadowOf(_page).getNextStartedActivity();
	}
	
	/**
	 * The music position the page was given; pages hand it on unchanged, so every intent that
	 * follows must carry the same yer.
	 */
	private static String yer(Activity _page) {
		return _page.getIntent().getStringExtra("yer");
	}
	
	/**
	 * Calls the completion listener directly, with a null player, as if the video had ended; gives
	 * null when the page starts no activity.
	 */
	private static Intent end(Activity _page) {
		shadowOf(video(_page)).getOnCompletionListener().onCompletion(null);
		return shadowOf(_page).getNextStartedActivity();
	}
	
	/**
	 * The child lock shows as FLAG_NOT_TOUCHABLE on the page's window.
	 */
	private static boolean locked(Activity _page) {
		return (_page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
	}
	
	@Test
	public void pagePlaysItsVideoAndListsTheSongs() {
		Activity page = song(R.id.linear14);
		assertEquals("android.resource://com.my.sevilensarkilartop10/" + R.raw.ellerim, shadowOf(video(page)).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video(page)).getCurrentVideoState());
		assertEquals("Ellerim Tombik Tombik", text(page, R.id.textview3));
		assertEquals("Otobüsün Tekerleği Yuvarlak", text(page, R.id.sonrakitext));
		ListView list = page.findViewById(R.id.listview1);
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(8, null, list);
		assertEquals("Vücudumuz", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
		assertEquals("vucut", Launch.icon(row.findViewById(R.id.linear2)));
	}
	
	@Test
	public void listPicksOpenEachSongWithItsVideoAndTheNextName() {
		Activity page = song(R.id.linear12);
		for (int i = 0; i < 10; i++) {
			Intent reklam = pick(page, i);
			assertEquals("ReklamActivity sayfa=" + (i + 1) + " yer=" + yer(page) + " off=1 loop=0 lock=0", Launch.extras(reklam));
			page = Launch.follow(reklam);
			assertEquals("android.resource://com.my.sevilensarkilartop10/" + VIDEOS[i], shadowOf(video(page)).getVideoURIString());
			assertEquals(AnasayfaActivityTest.SONGS[i], text(page, R.id.textview3));
			// The modulo wraps the index, so the tenth song's page names the first song as next,
			// e.g. i=9 gives SONGS[0].
			assertEquals(AnasayfaActivityTest.SONGS[(i + 1) % 10], text(page, R.id.sonrakitext));
		}
	}
	
	@Test
	public void repeatButtonTogglesAndReopensTheSameSong() {
		Activity page = song(R.id.linear15);
		assertEquals("retryoff", Launch.icon(page.findViewById(R.id.linear74)));
		String yer = yer(page);
		Intent again = Launch.click(page, R.id.linear74);
		assertEquals("retryon", Launch.icon(page.findViewById(R.id.linear74)));
		assertEquals("Tekrar Oynatma Aktif", ShadowToast.getTextOfLatestToast());
		assertEquals("Sayfa1Activity sayfa=3 yer=" + yer + " off=1 loop=1 lock=0", Launch.extras(again));
		page = Launch.follow(again);
		assertEquals("retryon", Launch.icon(page.findViewById(R.id.linear74)));
		// A second tap on repeat reopens the same song with loop=0; the page it was tapped on
		// switches its own icon back and shows the list-play toast.
		assertEquals("Sayfa1Activity sayfa=3 yer=" + yer + " off=1 loop=0 lock=0", Launch.extras(Launch.click(page, R.id.linear74)));
		assertEquals("retryoff", Launch.icon(page.findViewById(R.id.linear74)));
		assertEquals("Listeden Oynatma Aktif", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void aVideosEndOpensTheNextSongOrRepeatsIt() {
		// Starting from the last card checks the wrap: its end opens sayfa=1, and that page's end
		// opens sayfa=2.
		Activity last = song(R.id.linear26);
		Intent first = end(last);
		assertEquals("ReklamActivity sayfa=1 yer=" + yer(last) + " off=1 loop=0 lock=0", Launch.extras(first));
		Intent second = end(Launch.follow(first));
		assertEquals("ReklamActivity sayfa=2 yer=" + yer(last) + " off=1 loop=0 lock=0", Launch.extras(second));
		Activity repeating = Launch.follow(Launch.click(Launch.follow(second), R.id.linear74));
		// Pausing first means the START state asserted after the end can only come from the
		// repeating page restarting the video itself rather than opening another page.
		video(repeating).pause();
		assertNull(end(repeating));
		assertEquals(ShadowVideoView.START, shadowOf(video(repeating)).getCurrentVideoState());
		assertFalse(repeating.isFinishing());
	}
	
	@Test
	public void childLockStopsTouchesAndGoesOnToTheNextSongUntilBackOpensIt() {
		Activity page = song(R.id.linear12);
		page.findViewById(R.id.linear78).performClick();
		// İPTAL leaves the lock off; only "Anladım, EVET" turns it on.
		Launch.press("İPTAL");
		assertFalse(locked(page));
		page.findViewById(R.id.linear78).performClick();
		Launch.press("Anladım, EVET");
		assertEquals("lockon", Launch.icon(page.findViewById(R.id.linear78)));
		assertTrue(locked(page));
		Intent next = end(page);
		// The lock is handed on as lock=1, so the next song opens already locked.
		assertEquals("ReklamActivity sayfa=2 yer=" + yer(page) + " off=1 loop=0 lock=1", Launch.extras(next));
		page = Launch.follow(next);
		assertEquals("lockon", Launch.icon(page.findViewById(R.id.linear78)));
		assertTrue(locked(page));
		// performClick reaches the button's listener despite FLAG_NOT_TOUCHABLE, and press fails
		// the test unless a dialog offers İPTAL.
		page.findViewById(R.id.linear78).performClick();
		Launch.press("İPTAL");
		// On a locked page, back asks to lift the lock instead of leaving; EVET lifts it and
		// starts no activity.
		page.onBackPressed();
		assertEquals("Çocuk Kilidini kapatmak istiyor musunuz?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Launch.press("İPTAL");
		assertTrue(locked(page));
		page.onBackPressed();
		Launch.press("EVET");
		assertEquals("lockoff", Launch.icon(page.findViewById(R.id.linear78)));
		assertFalse(locked(page));
		assertNull(shadowOf(page).getNextStartedActivity());
	}
	
	@Test
	public void eachOpeningCountsOnePlay() {
		DatabaseReference reklam1 = FirebaseDatabase.getInstance().getReference("reklam1");
		// The tree keeps earlier tests' writes for the whole process, so sarki1 is reset before
		// counting; each opening must then add one.
		reklam1.child("sarki").updateChildren(Collections.singletonMap("sarki1", (Object) ""));
		song(R.id.linear12);
		assertEquals("1", count(reklam1));
		song(R.id.linear12);
		assertEquals("2", count(reklam1));
	}
	
	@Test
	public void theCountStartsAtOneWhereNoneIsKept() {
		DatabaseReference reklam1 = FirebaseDatabase.getInstance().getReference("reklam1");
		// A null value removes the sarki node, and a node that holds only another key must also
		// start sarki1 at 1.
		reklam1.updateChildren(Collections.<String, Object>singletonMap("sarki", null));
		song(R.id.linear12);
		assertEquals("1", count(reklam1));
		reklam1.updateChildren(Collections.singletonMap("sarki", (Object) Collections.singletonMap("sarki2", "4")));
		song(R.id.linear12);
		assertEquals("1", count(reklam1));
	}
	
	@Test
	public void aClosedPageStopsListeningToTheDatabase() {
		// Builds a second page from the first one's intent so its lifecycle can be driven to
		// destroy through a controller; the listener is read from its private field by name.
		ActivityController<Sayfa1Activity> page = Robolectric.buildActivity(Sayfa1Activity.class, song(R.id.linear12).getIntent()).setup();
		Object listener = ReflectionHelpers.getField(page.get(), "_reklam1_child_listener");
		page.pause().stop().destroy();
		// Reads the database's childListeners list by reflection, so this test depends on that
		// field's name.
		assertFalse(((List<?>) ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "childListeners")).contains(listener));
	}
	
	/**
	 * Takes the first child under reklam1 as the sarki node and reads sarki1 from it as a String.
	 */
	private static String count(DatabaseReference _reklam1) {
		final Object[] _count = new Object[1];
		_reklam1.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _snapshot) {
				_count[0] = _snapshot.getChildren().iterator().next().getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}).get("sarki1");
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
			}
		});
		// The in-memory database posts onDataChange to the main looper, so without this idle the
		// array would still hold null.
		shadowOf(Looper.getMainLooper()).idle();
		return (String) _count[0];
	}
}
