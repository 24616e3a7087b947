/*
 * Drives pages 31 to 34 as a user would, through a Device that taps and drags on layer centres and
 * draws frames, and then checks the public state of the game's page objects. Each test reaches
 * page 31 with open31 and moves to a sibling page with menuTo. Both wait on settled, so assertions
 * start only after the page's side menu has finished its automatic slide in and out. All waiting
 * goes through until, which draws up to 400 frames while polling a condition; waitMs uses it to
 * let wall-clock time pass while frames keep running.
 */
package com.roger.ex03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.VELTANIX.Device;
import com.VELTANIX.R;
import com.main.gamemain;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pages 31..34 (game31..game34) and their side menu, reached and driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ComputerPagesTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh app; the two frames
	 * let the renderer run once before the first touch.
	 */
	Device d = new Device().start().frames(2);
	/**
	 * Read once here; the page objects such as _game_31 are read from g only later, because they
	 * exist only after navigation reaches them.
	 */
	gamemain g = d.app._game;

	@After
	public void close() {
		// Interrupts the app's clock thread and pauses the activity, so nothing from one test
		// keeps running into the next.
		d.close();
	}

	boolean until(BooleanSupplier c) {
		// Device.frame sleeps until 16 ms have passed since the last frame, so 400 frames cap a
		// wait at roughly 6.4 s of wall-clock time or more.
		for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
			d.frame();
		}
		// Returns the condition rather than asserting it, so a caller such as waitMs can ignore a
		// timeout and the tests wrap it in assertTrue.
		return c.getAsBoolean();
	}

	void waitMs(long ms) {
		// 400 frames of at least 16 ms each cover every delay used here; for example 1100 ms needs
		// about 69 frames.
		long end = System.currentTimeMillis() + ms;
		until(() -> System.currentTimeMillis() > end);
	}

	String video() {
		return d.video(R.id.myVideoView1);
	}

	/** Tree button, the PRODUCTS column, then the front box: page 31, its side menu back in. */
	game31 open31() {
		// Opens the tree with its button at layer (1,0,0,3) and gives it 1100 ms to unfold before
		// the column is tapped.
		d.tap(1, 0, 0, 3);
		waitMs(1100);
		d.tap(1, 0, 1, 6);
		// Page 3 must be showing and the tree closed before the front box can be tapped.
		assertTrue(until(() -> g.m_PageViewIndex == 3 && !g.b_TreeOn));
		waitMs(600);
		// A tap at the screen centre may land while the page is still turning, so it is retried up
		// to five times, each followed by up to 400 frames waiting for page 31 and its object.
		for (int i = 0; i < 5 && g.m_PageViewIndex != 31; i++) {
			d.tap(640, 400);
			until(() -> g.m_PageViewIndex == 31 && g._game_31 != null);
		}
		assertTrue(until(() -> settled(31)));
		return g._game_31;
	}

	/** The side menu's button, then its item for the page. */
	void menuTo(int page, int frame) {
		d.tap(5, 0, 0, 5);
		waitMs(850);
		// The item layer is page - 30, so page 33 taps layer 3; frame picks which highlighted
		// side-menu frame is read for the layer's position, for example menuTo(33, 1) taps layer 3
		// of frame 1.
		d.tap(1, 2, frame, page - 30);
		assertTrue(until(() -> settled(page)));
	}

	/** The page is up and its side menu has slid in and out by itself. */
	boolean settled(int page) {
		if (g.m_PageViewIndex != page) {
			return false;
		}
		// Each page has its own type, so the switch picks the field to read; default covers 34 and
		// any other number.
		switch (page) {
		case 31:
			return g._game_31 != null && !g._game_31.b_Menu2Init && !g._game_31.b_Menu2ON;
		case 32:
			return g._game_32 != null && !g._game_32.b_Menu2Init && !g._game_32.b_Menu2ON;
		case 33:
			return g._game_33 != null && !g._game_33.b_Menu2Init && !g._game_33.b_Menu2ON;
		default:
			return g._game_34 != null && !g._game_34.b_Menu2Init && !g._game_34.b_Menu2ON;
		}
	}

	@Test
	public void sideMenuSlidesInAndOutAndOpensTheSiblingPages() {
		game31 p = open31();
		assertFalse(p.b_Menu2Init); // it slid in and out once by itself
		d.tap(5, 0, 0, 5);
		// The first frame after the tap already reports the menu as on and sliding in.
		assertTrue(p.b_Menu2ON && p.b_Menu2OnMotion);
		long t0 = System.currentTimeMillis();
		assertTrue(until(() -> !p.b_Menu2OnMotion));
		// The slide-in takes at least 700 ms of wall-clock time, and m_Menu2X of 0 marks the fully
		// open position.
		assertTrue(System.currentTimeMillis() - t0 >= 700);
		assertEquals(0, p.m_Menu2X);
		d.tap(1, 2, 0, 1); // no button for the current page
		d.frames(3);
		assertEquals(31, g.m_PageViewIndex);
		// Layer (1,2,4,0) is the close button, the only layer in the side menu's frame 4.
		d.tap(1, 2, 4, 0);
		assertTrue(p.b_Menu2OffMotion);
		assertTrue(until(() -> !p.b_Menu2ON));
		// Tab 6 is layer 9 of the page's first frame (tabs occupy layers 4 to 9), which opens the
		// disc section.
		d.tap(5, 1, 0, 9);
		drag(5, 8, 3, 0, 5, 8, 1, 0); // the video disc plays
		assertEquals("android.resource://com.VELTANIX/" + R.raw.go_work, video());
		menuTo(32, 0);
		// Turning to page 32 stops the video that the disc started.
		assertEquals("-", video());
		menuTo(33, 1);
		menuTo(34, 2);
		menuTo(31, 3);
	}

	@Test
	public void sideMenuClosedDuringItsIntroStaysOpenWhenOpenedAgain() {
		open31();
		d.tap(5, 0, 0, 5);
		waitMs(850);
		d.tap(1, 2, 0, 3);
		// Picks page 33 and catches its side menu while the automatic intro is still sliding in.
		assertTrue(until(() -> g._game_33 != null && g._game_33.b_Menu2OnMotion));
		game33 c = g._game_33;
		d.tap(1, 2, 4, 0); // close while the intro slides in
		assertTrue(until(() -> !c.b_Menu2ON));
		// After the close, one tap on the menu button must leave the menu open and still, with no
		// off motion restarting.
		d.tap(5, 0, 0, 5);
		assertTrue(until(() -> !c.b_Menu2OnMotion));
		d.frames(30);
		assertTrue(c.b_Menu2ON && !c.b_Menu2OffMotion);
	}

	@Test
	public void tabsSelectTheirPagesAndATabChangeStopsTheVideo() {
		game31 a = open31();
		for (int t = 1; t <= 6; t++) {
			// Tab t is layer 3 + t, and selecting it sets m_Page to t, for example tab 1 at layer
			// 4 gives m_Page 1.
			d.tap(5, 1, 0, 3 + t);
			assertEquals(t, a.m_Page);
		}
		menuTo(32, 0);
		for (int t = 1; t <= 6; t++) {
			// Page 32 reads its tabs from node 5 page 11 at the same layers 4 to 9.
			d.tap(5, 11, 0, 3 + t);
			assertEquals(t, g._game_32.m_Page);
		}
		drag(5, 17, 3, 0, 5, 17, 1, 0);
		assertEquals("android.resource://com.VELTANIX/2130968577", video());
		// Selecting tab 1 again stops the playing video.
		d.tap(5, 11, 0, 4);
		assertEquals("-", video());
		menuTo(33, 1);
		for (int t = 1; t <= 4; t++) {
			// Page 33 has four tabs at layers 6 to 9 read from page 21, and page 34 below has five
			// tabs at layers 6 to 10 read from page 26.
			d.tap(5, 21, 0, 5 + t);
			assertEquals(t, g._game_33.m_Page);
		}
		menuTo(34, 2);
		for (int t = 1; t <= 5; t++) {
			d.tap(5, 26, 0, 5 + t);
			assertEquals(t, g._game_34.m_Page);
		}
	}

	@Test
	public void sliderKnobStepsThePictureFramesAndImagesArePreloaded() {
		game31 a = open31();
		// Images 234 to 238 must already be in the scene array once loading ends, before the knob
		// is dragged.
		assertTrue(until(() -> !a.b_LoadImg && a.JPA._AndroidScene[238] != null));
		for (int i = 234; i <= 238; i++) {
			assertNotNull(a.JPA._AndroidScene[i]);
		}
		float[] k = d.centre(5, 1, 0, 10);
		// The drag goes 40 px further left than six steps, but the index stops at 5, its last
		// stop, and the knob's x matches 5 units.
		d.drag(k[0], k[1], k[0] - 40 - 6 * a.PagePushScrollUnitX, k[1]);
		assertEquals(5, a.PagePushScrollIndex); // clamped at the far end
		assertEquals(5 * a.PagePushScrollUnitX, a.PagePushScrollX);
		// Starting from where the knob now sits, a drag 50 px right of its start returns the index
		// to 0.
		d.drag(k[0] - 5 * a.PagePushScrollUnitX, k[1], k[0] + 50, k[1]);
		assertEquals(0, a.PagePushScrollIndex);
		menuTo(32, 0);
		game32 b = g._game_32;
		k = d.centre(5, 11, 0, 10);
		// Page 32's knob moves right and stops at index 4, one stop fewer than page 31.
		d.drag(k[0], k[1], k[0] + 40 + 5 * b.PagePushScrollUnitX, k[1]);
		assertEquals(4, b.PagePushScrollIndex);
		assertEquals(4 * b.PagePushScrollUnitX, b.PagePushScrollX);
	}

	@Test
	public void designZoomButtonsSwitchTheFullScreenPictures() {
		game31 a = open31();
		// Opens the design tab; zoom buttons are layers 12 and 13 of frame 0, and in the zoomed
		// frames the back button sits at the same place as the button that opened it.
		d.tap(5, 1, 0, 5);
		d.tap(5, 2, 0, 12);
		assertEquals(1, a.PageBigIndex);
		// Trace: 12 opens picture 1 (index 1), 12 again is back (0), 13 opens picture 2 (2), 12
		// there is zoom 1 (1), then 12 back (0), 13 to 2, and 13 back to 0.
		d.tap(5, 2, 0, 12);
		assertEquals(0, a.PageBigIndex);
		d.tap(5, 2, 0, 13);
		assertEquals(2, a.PageBigIndex);
		d.tap(5, 2, 0, 12);
		assertEquals(1, a.PageBigIndex);
		d.tap(5, 2, 0, 12);
		d.tap(5, 2, 0, 13);
		d.tap(5, 2, 0, 13);
		assertEquals(0, a.PageBigIndex);
	}

	@Test
	public void recordHandSlidesAwayThenPicturesCrossFadeAndResetRestarts() {
		game31 a = open31();
		d.tap(5, 1, 0, 6);
		// Layer (5,3,1,1) is the REC button in frame 1 of the record page; status 1 means the hand
		// is sliding.
		d.tap(5, 3, 1, 1);
		assertEquals(1, a.PageD1MotionStatus);
		long t0 = System.currentTimeMillis();
		assertTrue(until(() -> a.PageD1MotionStatus == 2));
		assertTrue(System.currentTimeMillis() - t0 >= 700);
		// The hand's y at or past 990 shows it has left the screen.
		assertTrue(a.PageD1HandY >= 990); // slid away
		assertTrue(until(() -> a.PageD1PicIndex == 1));
		assertEquals(2, a.PageD1PicNextIndex);
		assertTrue(until(() -> a.ALPHA > 0.3f));
		// Layer (5,4,3,0) is the back button on the second record page, and it resets the status,
		// both picture indices and the fade.
		d.tap(5, 4, 3, 0);
		assertEquals(0, a.PageD1MotionStatus);
		assertEquals(0, a.PageD1PicIndex);
		assertEquals(1, a.PageD1PicNextIndex);
		assertEquals(0f, a.ALPHA, 0.02f);
	}

	@Test
	public void pictureCyclesOnReleaseAndTheScreenFollowsLater() {
		game31 a = open31();
		d.tap(5, 1, 0, 7);
		for (int n = 1; n <= 3; n++) {
			// Layer (5,5,1,0) is the small picture; each release advances the index modulo 3,
			// giving 1, 2, 0.
			d.tap(5, 5, 1, 0);
			assertEquals(n % 3, a.m_Page0PicIndex);
			long t0 = a.m_Page0StartTime;
			assertTrue(until(() -> a.m_Page0ScreenPicIndex == a.m_Page0PicIndex));
			// The screen picture only catches up more than 100 ms after the start time recorded on
			// release.
			assertTrue(System.currentTimeMillis() - t0 > 100);
		}
	}

	@Test
	public void usbButtonPlugsInThenRunsTheBarsAndASecondTapResets() {
		game31 a = open31();
		d.tap(5, 1, 0, 8);
		// Layer (5,6,0,12) is the USB button; the plug index goes from 1 to 3 before the bars
		// start running.
		d.tap(5, 6, 0, 12);
		assertEquals(1, a.m_PushUsbIndex);
		assertTrue(until(() -> a.m_PushUsbIndex == 3));
		assertTrue(until(() -> a.b_ShowRunning));
		assertTrue(until(() -> !a.b_Running));
		d.frames(20);
		// Twenty frames after running ends, the first bar rests at index 4, its last frame, and
		// the second bar is no further.
		assertEquals(4, a.BarIndex[0]);
		assertTrue(a.BarIndex[1] <= 4);
		// A second tap on USB clears the bars, the plug index and the running display.
		d.tap(5, 6, 0, 12);
		assertFalse(a.b_ShowRunning);
		assertEquals(0, a.m_PushUsbIndex);
		assertEquals(0, a.BarIndex[0]);
	}

	void drag(int n, int p, int f, int l, int n2, int p2, int f2, int l2) {
		// Each layer is addressed as node, page, frame and layer, and its centre comes from
		// Device.centre.
		float[] a = d.centre(n, p, f, l), b = d.centre(n2, p2, f2, l2);
		d.drag(a[0], a[1], b[0], b[1]);
	}

	@Test
	public void discDropsOnTheTrayPlayAndEjectSlidesThemBack() {
		game31 a = open31();
		d.tap(5, 1, 0, 9);
		// Layer (5,8,2,0) is the music disc and (5,8,1,0) the tray; their centres are taken before
		// anything moves.
		float[] disc = d.centre(5, 8, 2, 0), tray = d.centre(5, 8, 1, 0);
		d.drag(disc[0], disc[1], 300, 680); // dropped elsewhere
		// Status 6 is the slide back after a drop that misses the tray, and it ends at 0.
		assertEquals(6, a.m_Page1DvDStatus);
		assertTrue(until(() -> a.m_Page1DvDStatus == 0));
		assertFalse(a.b_Page1DragCD[0]);
		d.drag(disc[0], disc[1], tray[0], tray[1]);
		assertTrue(until(() -> a.m_Page1DvDStatus == 3));
		// Status 3 is reached only once the tray position has reached its range limit, and music
		// is playing.
		assertTrue(a.Page1RomX >= a.Page1DvDRange[2]); // the tray slid in all the way
		assertTrue(d.app.b_PlayMusic);
		d.tap(5, 8, 0, 12); // eject, down on the button
		assertEquals(5, a.m_Page1DvDStatus);
		// Eject passes through status 5 and then 6 while the tray slides back to 0 or below.
		assertTrue(until(() -> a.m_Page1DvDStatus == 6));
		assertTrue(a.Page1RomX <= 0);
		assertTrue(until(() -> a.m_Page1DvDStatus == 0));
		drag(5, 8, 3, 0, 5, 8, 1, 0);
		assertTrue(until(() -> a.m_Page1DvDStatus == 3));
		d.tap(5, 8, 0, 1); // the drive is no button
		assertEquals(3, a.m_Page1DvDStatus);
		// Pressing on the drive and releasing on the eject button still ejects, and ejecting stops
		// the video.
		drag(5, 8, 0, 1, 5, 8, 0, 12); // eject, released on the button
		assertEquals(5, a.m_Page1DvDStatus);
		assertEquals("-", video());
		assertTrue(until(() -> a.m_Page1DvDStatus == 0));
	}

	@Test
	public void smokeRisesAndDetailTogglesItsFrames() {
		open31();
		menuTo(33, 0);
		game33 c = g._game_33;
		// Tab 4 of page 33 is layer 9, the cooling section, where the smoke's y keeps growing.
		d.tap(5, 21, 0, 9);
		assertEquals(4, c.m_Page);
		assertTrue(until(() -> c.SmokeY > 10));
		menuTo(34, 2);
		game34 e = g._game_34;
		d.tap(5, 26, 0, 9);
		// Layer 11 of page 29 is the detail button in frame 0 and the back button in frame 1, so
		// it toggles Page4Index.
		d.tap(5, 29, 0, 11);
		assertEquals(1, e.Page4Index);
		d.tap(5, 29, 1, 11);
		assertEquals(0, e.Page4Index);
	}
}
