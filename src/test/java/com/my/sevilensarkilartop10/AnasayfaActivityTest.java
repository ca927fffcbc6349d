/*
 * Robolectric tests of the home screen, each starting the app from its launcher through
 * Launch.start and driving it with clicks, back presses and dialog answers. They read the home
 * screen's MediaPlayer from its field named back, the music button's background drawable name, the
 * latest toast, and the started intents as Launch.extras renders them: the class name followed by
 * sayfa, yer, off, loop and lock. A tap that opens a song starts ReklamActivity, which
 * Launch.follow passes through because it finishes at once and hands the same extras to
 * Sayfa1Activity.
 */
package com.my.sevilensarkilartop10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnasayfaActivityTest {
	
	/**
	 * SONGS, CARDS and CARD_TEXTS run in parallel, so index i is song i+1, the card that opens it
	 * and the text view that names it; Sayfa1ActivityTest reuses SONGS.
	 */
	static final String[] SONGS = {"Kırmızı Balık", "Ellerim Tombik Tombik", "Otobüsün Tekerleği Yuvarlak", "Patates Adam", "Pazara Gidelim", "Bir Küçücük Aslancık Varmış", "Baby Shark", "Ceviz Adam", "Vücudumuz", "Ali Baba'nın Çiftliği"};
	static final int[] CARDS = {R.id.linear12, R.id.linear14, R.id.linear15, R.id.linear17, R.id.linear18, R.id.linear20, R.id.linear21, R.id.linear23, R.id.linear24, R.id.linear26};
	static final int[] CARD_TEXTS = {R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5, R.id.textview6, R.id.textview7, R.id.textview8, R.id.textview9, R.id.textview10, R.id.textview11};
	
	@Test
	public void startPlaysTheSongLoopedAndShowsTheTenSongs() {
		Activity home = Launch.start();
		assertTrue(home instanceof AnasayfaActivity);
		assertTrue(Launch.music(home).isPlaying());
		assertTrue(Launch.music(home).isLooping());
		assertEquals(R.raw.baby, shadowOf(Launch.music(home)).getSourceResId());
		assertEquals("ic_volume_up_black", Launch.icon(home.findViewById(R.id.linear39)));
		for (int i = 0; i < 10; i++) {
			assertEquals(SONGS[i], ((TextView) home.findViewById(CARD_TEXTS[i])).getText().toString());
		}
	}
	
	@Test
	public void musicButtonPausesAndResumes() {
		Activity home = Launch.start();
		// Advancing the main looper five seconds moves the player, which Launch.start gave a
		// 180000 ms length, to at least 5000 ms, so a paused or handed-on position can be told
		// apart from zero.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		home.findViewById(R.id.linear39).performClick();
		assertFalse(Launch.music(home).isPlaying());
		assertTrue(Launch.music(home).getCurrentPosition() >= 5000);
		assertEquals("ic_volume_off_black", Launch.icon(home.findViewById(R.id.linear39)));
		assertEquals("Ses Kapalı", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.linear39).performClick();
		assertTrue(Launch.music(home).isPlaying());
		assertTrue(Launch.music(home).isLooping());
		assertEquals("ic_volume_up_black", Launch.icon(home.findViewById(R.id.linear39)));
		assertEquals("Ses Açık", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void playAllOpensTheFirstSongThroughReklam() {
		Activity home = Launch.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent reklam = Launch.click(home, R.id.button3);
		// The position is read after the click, once the music has paused, so it must equal the
		// yer extra that the click handed on.
		int yer = Launch.music(home).getCurrentPosition();
		assertFalse(Launch.music(home).isPlaying());
		assertTrue(yer >= 5000);
		assertEquals("ReklamActivity sayfa=1 yer=" + yer + " off=1 loop=0 lock=0", Launch.extras(reklam));
		Activity page = Launch.follow(reklam);
		assertEquals("Sayfa1Activity sayfa=1 yer=" + yer + " off=1 loop=0 lock=0", Launch.extras(page.getIntent()));
	}
	
	@Test
	public void eachSongCardOpensItsSongWithTheLoopHomeWasGiven() {
		// Start, tap the first card, then tap the repeat button linear74 to reopen that song with
		// loop=1; backing out of that page gives the home intent the rest of the test reuses.
		Activity repeating = Launch.follow(Launch.click(Launch.follow(Launch.click(Launch.start(), R.id.linear12)), R.id.linear74));
		repeating.onBackPressed();
		Intent home = shadowOf(repeating).getNextStartedActivity();
		for (int i = 0; i < 10; i++) {
			// A fresh home is built from the same intent on each pass, because each card tap
			// starts an activity from the home it was made on.
			Activity opened = Launch.follow(home);
			Intent reklam = Launch.click(opened, CARDS[i]);
			assertEquals("ReklamActivity sayfa=" + (i + 1) + " yer=" + Launch.music(opened).getCurrentPosition() + " off=1 loop=1 lock=0", Launch.extras(reklam));
		}
	}
	
	@Test
	public void backAsksBeforeClosing() {
		Activity home = Launch.start();
		home.onBackPressed();
		assertEquals("Çıkmak istediğinize emin misiniz?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Launch.press fails the test if no showing dialog button bears the label.
		Launch.press("İPTAL");
		assertFalse(home.isFinishing());
		assertTrue(Launch.music(home).isPlaying());
		home.onBackPressed();
		Launch.press("ÇIK!");
		assertTrue(home.isFinishing());
		assertFalse(Launch.music(home).isPlaying());
	}
	
	@Test
	public void backFromASongResumesTheMusicWhereItWasOrKeepsItOff() {
		Activity home = Launch.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity page = Launch.follow(Launch.click(home, R.id.linear12));
		int yer = Launch.music(home).getCurrentPosition();
		page.onBackPressed();
		Intent back = shadowOf(page).getNextStartedActivity();
		assertEquals("AnasayfaActivity yer=" + yer + " off=1 loop=0", Launch.extras(back));
		home = Launch.follow(back);
		assertTrue(Launch.music(home).isPlaying());
		// The position at or past yer shows that home resumed from the handed-on position rather
		// than restarting the song.
		assertTrue(Launch.music(home).getCurrentPosition() >= yer && yer >= 5000);
		// Turning the music off before opening a song checks that the way back keeps it off and
		// keeps the off icon.
		home.findViewById(R.id.linear39).performClick();
		page = Launch.follow(Launch.click(home, R.id.linear12));
		page.onBackPressed();
		home = Launch.follow(shadowOf(page).getNextStartedActivity());
		assertFalse(Launch.music(home).isPlaying());
		assertEquals("ic_volume_off_black", Launch.icon(home.findViewById(R.id.linear39)));
	}
}
