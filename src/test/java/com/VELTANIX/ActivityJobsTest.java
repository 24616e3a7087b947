/*
 * Robolectric tests of the VELTANIX activity, driven through a Device helper that starts it and
 * draws frames before each test and is closed after it. Each test acts through the activity's own
 * methods or its lifecycle controller, then checks public fields, VideoView and MediaPlayer
 * shadows, or shared preferences. The sound test reads the private player field by reflection,
 * since it expects a different player after each PlayMusic call. The watchdog test needs the clock
 * thread's messages, so it sleeps in real time between main-looper idles.
 */
package com.VELTANIX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVideoView;

/** VELTANIX's own jobs: Back, pause and resume, sound, records, the watchdog. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
	/**
	 * Each test gets a fresh started activity with two frames drawn; app is taken from the same
	 * Device, so both refer to one activity.
	 */
	Device device = new Device().start().frames(2);
	VELTANIX app = device.app;

	@After
	public void close() {
		device.close();
	}

	@Test
	public void backFinishesAndStopDropsTheGame() {
		// The checks cover the whole teardown: the exit flag, the activity finishing, the game
		// reference cleared, and every texture the screen recorded as live released.
		device.back();
		assertTrue(app.exitgame);
		assertTrue(app.isFinishing());
		assertNull(app._game);
		assertTrue(device.screen.liveTextures.isEmpty());
	}

	@Test
	public void resumeMovesThePausedVideoToViewTwoAtItsPosition() {
		app.playVideo1("android.resource://com.VELTANIX/" + R.raw.a2, 0);
		((VideoView) app.findViewById(R.id.myVideoView1)).seekTo(1200); // the device played on
		// With view one at 1200 ms, pause then resume must restart the same URI on view two at
		// that position, stop view one and set b_Back.
		device.controller.pause();
		device.controller.resume();
		ShadowVideoView two = shadowOf((VideoView) app.findViewById(R.id.myVideoView2));
		assertEquals(ShadowVideoView.START, two.getCurrentVideoState());
		assertEquals("android.resource://com.VELTANIX/" + R.raw.a2, two.getVideoURIString());
		assertEquals(1200, ((VideoView) app.findViewById(R.id.myVideoView2)).getCurrentPosition());
		assertEquals(ShadowVideoView.STOP,
				shadowOf((VideoView) app.findViewById(R.id.myVideoView1)).getCurrentVideoState());
		assertTrue(app.b_Back);
	}

	@Test
	public void musicPlaysUntilItEndsOrIsStopped() {
		// b_PlayMusic is true while a sound plays and false after its completion; 400 ms of
		// main-looper time lets sound 1 complete under the shadow player.
		app.PlayMusic(1);
		assertTrue(app.b_PlayMusic);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(app.b_PlayMusic);
		// A sound stopped at once never reports completion, so the flag PlayMusic set stays true.
		app.PlayMusic(0);
		app.StopMusic();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue("a stopped sound never completes", app.b_PlayMusic);
	}

	@Test
	public void aSoundThatEndsReleasesOnlyItsOwnPlayer() throws Exception {
		MediaPlayer idle = player(); // made in onCreate, never played
		app.PlayMusic(0);
		MediaPlayer tap = player();
		// PlayMusic(0) releases the player made in onCreate before starting its own.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		app.PlayMusic(1);
		MediaPlayer cd = player();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the tap sound ends
		// The tap sound's completion releases only its own player; the newer music player keeps
		// playing and b_PlayMusic stays true.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(tap).getState());
		assertTrue("the music plays on", cd.isPlaying() && app.b_PlayMusic);
		app.StopMusic();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(cd).getState());
	}

	MediaPlayer player() throws ReflectiveOperationException {
		// The field is private and is read again after each PlayMusic, since its value changes.
		Field held = VELTANIX.class.getDeclaredField("mMediaPlayer01");
		held.setAccessible(true);
		return (MediaPlayer) held.get(app);
	}

	@Test
	public void recordsRoundTripThroughPreferences() {
		// An unknown key reads as null. Writing {7, 9} stores the length 2 under "rec0" and the
		// second element under "recLoad:2"; the test pins these preference names.
		assertNull(app.readRecord("rec"));
		app.writeRecord("rec", new int[] { 7, 9 });
		assertArrayEquals(new int[] { 7, 9 }, app.readRecord("rec"));
		assertEquals(2, app.getSharedPreferences(VELTANIX.PREFS_NAME, 0).getInt("rec0", 0));
		assertEquals(9, app.getSharedPreferences(VELTANIX.PREFS_NAME, 0).getInt("recLoad:2", 0));
	}

	@Test
	public void aStalledLoopEndsTheProcessOnlyInTheForeground() {
		// A stamp 3001 ms old counts as stalled. The first stale stamp is set before pause, so the
		// watchdog must let it pass while paused; after resume the test makes it stale again, in
		// the foreground, and now expects the process to end.
		app._game.dogtime = System.currentTimeMillis() - 3001;
		device.controller.pause();
		idleClock();
		device.controller.resume(); // resume stamps dogtime again
		idleClock();
		app._game.dogtime = System.currentTimeMillis() - 3001;
		try {
			// idleClock must throw here; reaching fail means the watchdog ignored the stale stamp.
			idleClock();
			fail("the watchdog let a stalled loop run");
		} catch (SecurityException expected) {
			// Device turns the app's System.exit into this exception.
			assertEquals("the app ended its process: exit 0", expected.getMessage());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	/** Lets the clock thread's 50 ms messages reach the handler. */
	void idleClock() {
		// Ten rounds of 20 ms sleeps give the clock thread about 200 ms, several 50 ms ticks, and
		// each idle delivers what it has posted so far.
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked so the test fails instead of idling fewer
				// rounds.
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
