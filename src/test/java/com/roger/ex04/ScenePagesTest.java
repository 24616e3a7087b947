/*
 * Tests scene page 4 (game41) and its siblings 42 to 44 by gestures on node 6 layers: drag
 * rotation steps, the rewind that opens the movie list, which VideoView plays, thumbnail drops and
 * the image preload. Each test first reaches page 4 through the tree twice, with page4, and the
 * sibling pages through the side menu, with menu. Unlike a polling helper that only returns a
 * result, until here fails the test after 300 frames. spinner reads the quads recorded by the GL
 * recorder in the last drawn frame, and in counts which preload indices already hold an image.
 */
package com.roger.ex04;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.VideoView;

import com.G3d.DeviceGL;
import com.VELTANIX.Device;
import com.VELTANIX.R;
import com.main.gamemain;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pages 4, 42, 43, 44: rotating device, movie list, videos, preload; run through the app. */
@RunWith(RobolectricTestRunner.class)
public class ScenePagesTest {
	Device d = new Device().start().frames(2);
	/**
	 * The page objects are read from g only after navigation creates them.
	 */
	gamemain g = d.app._game;

	@After
	public void close() {
		d.close();
	}

	void until(BooleanSupplier done) {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			d.frame();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Home -> tree -> page 2 -> tree -> page 4, then waits for the side menu's intro to end. */
	game41 page4() {
		// Eighty frames let the tree unfold before its item at (1,0,1,5) is tapped; the first pass
		// reaches page 2 with the tree closed.
		d.tap(1, 0, 0, 3).frames(80).tap(1, 0, 1, 5);
		until(() -> g.m_PageViewIndex == 2 && !g.b_TreeOn);
		d.frames(20).tap(1, 0, 0, 3).frames(80).tap(1, 0, 1, 5);
		// The second pass through the tree from page 2 reaches page 4, and the wait also covers
		// its pictures loading and the side menu's intro ending.
		until(() -> g._game_41 != null && g._game_41.b_LoadPicOK && !g._game_41.b_Menu2ON);
		return g._game_41;
	}

	String raw(int id) {
		// The URI form matches what Device.video reports for a raw resource that is playing.
		return "android.resource://com.VELTANIX/" + id;
	}

	String video1() {
		return d.video(R.id.myVideoView1);
	}

	boolean spinner() {
		// Only quads of exactly 100 by 100 count, the size of the indicator frames in node 8.
		for (DeviceGL.Quad q : d.screen.frame)
			if (q.w == 100 && q.h == 100)
				return true;
		return false;
	}

	/** Drags from the centre of layer a to the centre of layer b. */
	void drag(int n, int p, int f, int l, int n2, int p2, int f2, int l2) {
		float[] a = d.centre(n, p, f, l), b = d.centre(n2, p2, f2, l2);
		d.drag(a[0], a[1], b[0], b[1]);
	}

	@Test
	public void dragSidewaysStepsTheRotationEvery30pxAndWraps() {
		game41 p = page4();
		// Layer (6,1,0,0) is the first rotation frame, 400 by 400 at (440,130), so the drag starts
		// at (640,330).
		float[] c = d.centre(6, 1, 0, 0);
		// One step per full 30 px: 95 px gives 3 steps, 155 px gives 5 steps, so 3 - 5 = -2 wraps
		// to 13, and 65 px gives 2, so 13 + 2 = 15 wraps to 0.
		d.drag(c[0], c[1], c[0] - 95, c[1]);
		assertEquals("95 px left: three steps up", 3, p.MotionIndex);
		d.drag(c[0], c[1], c[0] + 155, c[1]);
		assertEquals("155 px right: five steps down, wrapping below 0", 13, p.MotionIndex);
		d.drag(c[0], c[1], c[0] - 65, c[1]);
		assertEquals("wraps past 14 to 0", 0, p.MotionIndex);
		assertEquals("a drag on the device never swipes the page", 4, g.m_PageViewIndex);
	}

	@Test
	public void moviesRewindsOneFrameATickThenShowsTheListAndBackStopsAll() {
		game41 p = page4();
		float[] c = d.centre(6, 1, 0, 0);
		// 305 px is ten whole 30 px steps, so the index lands on 10 and the rewind below takes ten
		// frames.
		d.drag(c[0], c[1], c[0] - 305, c[1]);
		assertEquals(10, p.MotionIndex);
		d.tap(5, 0, 0, 5);
		until(() -> p.b_Menu2ON && !p.b_Menu2OnMotion);
		// Layer (6,0,0,4) is the MOVIES button; the side menu is opened first so the test can see
		// it slide out when the list appears.
		d.tap(6, 0, 0, 4);
		for (int last = p.MotionIndex; last > 0; last--) {
			assertFalse("the list waits for frame 0", p.b_MovieList);
			d.frame();
			assertEquals("one frame a tick", last - 1, p.MotionIndex);
		}
		d.frame();
		assertTrue(p.b_MovieList);
		assertTrue("the side menu slides out", p.b_Menu2OffMotion);
		// Layer (6,5,1,0) is the PLAY button in frame 1 of the movie page, and (6,5,0,6) is its
		// BACK button.
		d.tap(6, 5, 1, 0);
		assertEquals(raw(R.raw.c9_36pref3), video1());
		// Music starts so that Back can be seen stopping it.
		d.app.PlayMusic(1);
		d.tap(6, 5, 0, 6);
		assertFalse(p.b_MovieList);
		assertEquals("-", video1());
		d.frames(40);
		// Device reports every clip as 300 ms long, and 40 frames last at least 640 ms, so music
		// still playing would have completed by now.
		assertTrue("stopped music never completes", d.app.b_PlayMusic);
	}

	@Test
	public void playShowsTheBigSlotVideoInViewOneOrAfterAResumeInViewTwo() {
		game41 p = page4();
		d.tap(6, 0, 0, 4);
		until(() -> p.b_MovieList);
		d.tap(6, 5, 1, 0);
		VideoView one = d.app.findViewById(R.id.myVideoView1);
		assertEquals(raw(R.raw.c9_36pref3), video1());
		// The first view is placed at x 331 and sized 614 wide for the big slot.
		assertEquals(331f, one.getX(), 0);
		assertEquals(614, one.getLayoutParams().width);
		d.tap(6, 5, 1, 0);
		assertEquals("Play while playing keeps it", raw(R.raw.c9_36pref3), video1());
		d.tap(6, 5, 0, 6);
		// Pausing and resuming the activity makes the next Play use the second view, at y 168,
		// while the first stays idle.
		d.controller.pause();
		d.controller.resume();
		d.frame().tap(6, 0, 0, 4);
		until(() -> p.b_MovieList);
		d.tap(6, 5, 1, 0);
		assertEquals("-", video1());
		assertEquals(raw(R.raw.c9_36pref3), d.video(R.id.myVideoView2));
		assertEquals(168f, ((VideoView) d.app.findViewById(R.id.myVideoView2)).getY(), 0);
	}

	@Test
	public void thumbnailDroppedOnTheBigSlotTakesItAndPlays() {
		game41 p = page4();
		d.tap(6, 0, 0, 4);
		until(() -> p.b_MovieList);
		// Thumbnail layer 2 of page 10 is dropped on the big slot, layer 3; the index order
		// becomes {2, 0, 1} and the dropped movie plays.
		drag(6, 10, 0, 2, 6, 10, 0, 3);
		assertArrayEquals(new int[] { 2, 0, 1 }, p.VideoIndex);
		assertEquals(raw(R.raw.c9_36pref2), video1());
		// Dropping on layer 1, off the big slot, leaves the order unchanged, but picking up the
		// thumbnail already stops the video.
		drag(6, 10, 0, 2, 6, 10, 0, 1);
		assertArrayEquals("dropped off the big slot: no change", new int[] { 2, 0, 1 }, p.VideoIndex);
		assertEquals("picking a thumbnail up stops the video", "-", video1());
		drag(6, 10, 0, 2, 6, 10, 0, 3);
		assertArrayEquals(new int[] { 1, 2, 0 }, p.VideoIndex);
		assertEquals(raw(R.raw.c9_30shame1), video1());
		d.tap(6, 10, 0, 1);
		assertArrayEquals("a tap is no drop", new int[] { 1, 2, 0 }, p.VideoIndex);
	}

	@Test
	public void arrivingBySwipePreloadsOneImageAFrameUnderTheSpinnerUntilAllAreIn() {
		d.tap(1, 0, 0, 3).frames(80).tap(1, 0, 1, 5);
		until(() -> g.m_PageViewIndex == 2 && !g.b_TreeOn);
		// This reaches page 5 instead, so the fling to the right below arrives at page 4 by a
		// swipe.
		d.frames(20).tap(1, 0, 0, 3).frames(80).tap(1, 0, 1, 6);
		until(() -> g.m_PageViewIndex == 5 && !g.b_TreeOn);
		d.frames(20).fling(200, 700, 1000, 700);
		// movpage_s of 0 marks the end of the page turn, when preloading is expected to be under
		// way.
		until(() -> g._game_41 != null && g._game_41.movpage_s == 0);
		game41 p = g._game_41;
		assertTrue(p.b_LoadImg);
		int loaded = in(p.PreLoadPicIndex, p), frames = 0;
		// Capped at 40 frames; each frame may add at most one image, and loading may end only with
		// all 16 in.
		while (p.b_LoadImg && frames++ < 40) {
			d.frame();
			int now = in(p.PreLoadPicIndex, p);
			assertTrue("one image a frame", now - loaded <= 1);
			assertTrue("loading ends only when all are in", p.b_LoadImg || now == 16);
			// The spinner shows in exactly the frames where loading is still on.
			assertEquals("spinner while loading", p.b_LoadImg, spinner());
			loaded = now;
		}
		assertEquals(16, loaded);
		d.frame();
		assertFalse("spinner gone", spinner());
	}

	int in(int[] images, game41 p) {
		int n = 0;
		// A null slot in the scene array counts as not yet loaded.
		for (int i : images)
			n += p.JPA._AndroidScene[i] != null ? 1 : 0;
		return n;
	}

	/** Opens the side menu and picks item i. */
	void menu(int i, int page) {
		// Sixty frames let the side menu slide in before item i in frame 0 is tapped; 130 frames
		// after arrival cover the new page's menu intro.
		d.tap(5, 0, 0, 5).frames(60).tap(1, 2, 0, i);
		until(() -> g.m_PageViewIndex == page);
		d.frames(130);
	}

	@Test
	public void sideMenuClosedDuringItsIntroStaysOpenWhenOpenedAgain() {
		page4();
		// Item 3 leads to page 43, whose intro is caught while still sliding in.
		d.tap(5, 0, 0, 5).frames(60).tap(1, 2, 0, 3);
		until(() -> g._game_43 != null && g._game_43.b_Menu2OnMotion);
		game43 b = g._game_43;
		d.tap(1, 2, 4, 0); // close while the intro slides in
		until(() -> !b.b_Menu2ON);
		d.tap(5, 0, 0, 5);
		until(() -> !b.b_Menu2OnMotion);
		d.frames(30);
		assertTrue(b.b_Menu2ON && !b.b_Menu2OffMotion);
	}

	@Test
	public void sideMenuPagesTurnListPlayTheirVideoAndPage42TakesADrop() {
		page4();
		// The rotation layer sits at the same place on every scene page, so page 4's centre serves
		// the sibling pages too.
		float[] c = d.centre(6, 1, 0, 0);
		menu(2, 42);
		game42 a = g._game_42;
		// 40 px right is one step down from 0, which wraps to 14; 40 px left on pages 43 and 44
		// gives 1.
		d.drag(c[0], c[1], c[0] + 40, c[1]);
		assertEquals(14, a.MotionIndex);
		d.tap(6, 0, 0, 4);
		until(() -> a.b_MovieList);
		d.tap(6, 5, 1, 0);
		assertEquals(raw(R.raw.x3), video1());
		// Each page places its big video at its own x: 316 on page 42, 289 on page 43, 310 on page
		// 44.
		assertEquals(316f, ((VideoView) d.app.findViewById(R.id.myVideoView1)).getX(), 0);
		// On page 42 the thumbnail is in frame 1 of page 10, and dropping it on the big slot
		// switches the video from x3 to x1.
		drag(6, 10, 1, 1, 6, 10, 1, 3);
		assertEquals(raw(R.raw.x1), video1());
		d.tap(6, 5, 0, 6);
		menu(3, 43);
		game43 b = g._game_43;
		d.drag(c[0], c[1], c[0] - 40, c[1]);
		assertEquals(1, b.MotionIndex);
		d.tap(6, 0, 0, 4);
		until(() -> b.b_MovieList);
		d.tap(6, 5, 1, 0);
		assertEquals(raw(R.raw.lv01), video1());
		assertEquals(289f, ((VideoView) d.app.findViewById(R.id.myVideoView1)).getX(), 0);
		d.tap(6, 5, 0, 6);
		assertEquals("-", video1());
		menu(4, 44);
		game44 e = g._game_44;
		d.drag(c[0], c[1], c[0] - 40, c[1]);
		assertEquals(1, e.MotionIndex);
		d.tap(6, 0, 0, 4);
		until(() -> e.b_MovieList);
		d.tap(6, 5, 1, 0);
		assertEquals(raw(R.raw.m01), video1());
		assertEquals(310f, ((VideoView) d.app.findViewById(R.id.myVideoView1)).getX(), 0);
		d.tap(6, 5, 0, 6);
		// Item 1 of the side menu returns to page 4.
		menu(1, 4);
	}
}
