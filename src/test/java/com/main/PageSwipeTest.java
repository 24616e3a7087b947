/*
 * Robolectric tests of page swipes on the real activity: drags and raw MotionEvents go through
 * dispatchTouchEvent, and frames advance the transition. locktouch is set while a transition runs
 * and freemempage while the old page is freed, so settle waits for both. Tests read
 * m_PageViewIndex, JPA.CountTime and each page object's movpage_s to check which page moves in,
 * which moves out, and that the old page object and its textures are gone.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.VELTANIX.Device;
import com.VELTANIX.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page swipes and their transitions, through the app as it is joined. */
@RunWith(RobolectricTestRunner.class)
public class PageSwipeTest {
	Device d = new Device().start().frames(2);
	gamemain g = d.app._game;

	@After
	public void close() {
		d.close();
	}

	void ev(int action, float x, float y) {
		// The event is recycled to the pool once dispatch has used it.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		d.app.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Frames until the transition has ended and memory has been freed. */
	void settle() {
		// At most 200 frames, then one more so the new page has drawn after the transition.
		for (int i = 0; i < 200 && (g.locktouch || g.freemempage); i++) {
			d.frame();
		}
		d.frame();
	}

	void swipe(float x0, float y0, float x1, float y1) {
		d.drag(x0, y0, x1, y1);
		settle();
	}

	@Test
	public void swipeLeftHandsOverToTheNextPageAndFreesTheOld() {
		d.drag(900, 600, 500, 600); // finger moving left: Page0Move[3] = 1
		assertTrue(g.locktouch);
		assertEquals(1, g.m_PageViewIndex);
		// Each frame of a running transition adds 4 to CountTime.
		float ct = g.JPA.CountTime;
		d.frame();
		assertEquals(ct + 4, g.JPA.CountTime, 0);
		settle();
		assertFalse(g.locktouch);
		assertEquals(0, g._game_1.movpage_s); // MoveSE
		// These are page 1's live textures; once page 2 has settled none of them may remain.
		Set<Integer> page1 = new HashSet<>(d.screen.liveTextures);
		d.app.playVideo1("android.resource://com.VELTANIX/" + R.raw.a2, 0);
		d.drag(900, 600, 500, 600); // 1 -> 2
		assertEquals(1, g._game_1.movpage_s); // MoveE
		assertEquals("-", d.video(R.id.myVideoView1)); // page 1 stops video on exit
		assertEquals(2, g._persona.movpage_s); // MoveS
		settle();
		assertEquals(2, g.m_PageViewIndex);
		assertNull(g._game_1);
		assertEquals(0, g._persona.movpage_s);
		assertTrue(Collections.disjoint(page1, d.screen.liveTextures));
		swipe(400, 600, 900, 600); // finger moving right: Page2Move[2] = 1
		assertEquals(1, g.m_PageViewIndex);
		assertNull(g._persona);
	}

	@Test
	public void verticalSwipesActOnlyOnPages21To24() {
		swipe(900, 600, 500, 600);
		swipe(900, 600, 500, 600);
		swipe(640, 600, 640, 200); // up on page 2: dropped
		assertEquals(2, g.m_PageViewIndex);
		// movpageV stays -1 when no vertical move is under way.
		assertEquals(-1, g.movpageV);
		d.tap(3, 0, 0, 9); // persona tile -> 21
		d.frames(3);
		assertEquals(21, g.m_PageViewIndex);
		swipe(640, 600, 640, 200); // up: Page21Move[0] = 22
		assertEquals(22, g.m_PageViewIndex);
		assertNull(g._learning);
		swipe(640, 200, 640, 600); // down: Page22Move[1] = 21
		assertEquals(21, g.m_PageViewIndex);
	}

	@Test
	public void rightSwipeFromPages5And4DependsOnWhereTheyCameFrom() {
		swipe(400, 600, 900, 600); // Page0Move[2] = 5
		assertEquals(5, g.m_PageViewIndex);
		swipe(400, 600, 900, 600); // computer index 0: Page5Move[2] = 4
		assertEquals(4, g.m_PageViewIndex);
		// m_PrevPageIndex records that page 4 was entered from 5, which sends a right swipe to 31.
		assertEquals(5, g.m_PrevPageIndex);
		swipe(400, 600, 900, 600); // came from 5, not 3: 31
		assertEquals(31, g.m_PageViewIndex);
	}

	@Test
	public void swipeNeedsOver30pxHorizontalAndNotOnTheTreeButton() {
		ev(MotionEvent.ACTION_DOWN, 900, 600);
		ev(MotionEvent.ACTION_MOVE, 870, 600); // exactly 30
		ev(MotionEvent.ACTION_UP, 870, 600);
		d.frames(2);
		// A move of exactly 30 px starts no swipe, so the threshold is strictly over 30.
		assertEquals(0, g.m_PageViewIndex);
		assertFalse(g.locktouch);
		ev(MotionEvent.ACTION_DOWN, 900, 500);
		ev(MotionEvent.ACTION_MOVE, 860, 460); // a tie counts as vertical: dropped on page 0
		ev(MotionEvent.ACTION_UP, 860, 460);
		d.frames(2);
		assertEquals(0, g.m_PageViewIndex);
		float[] c = d.centre(1, 0, 0, 6); // the tree button in this data
		// A 400 px drag that starts on the tree button opens the tree instead of turning the page.
		swipe(c[0], c[1], c[0] - 400, c[1]);
		assertEquals(0, g.m_PageViewIndex);
		assertTrue(g.b_TreeOn);
	}

	/** Starts a left swipe from the current page with one 40 px move; the finger stays down. */
	void startSwipe() {
		// A frame after the press and after the 40 px move lets the game see each before the lock
		// is checked.
		ev(MotionEvent.ACTION_DOWN, 900, 600);
		d.frame();
		ev(MotionEvent.ACTION_MOVE, 860, 600);
		d.frame();
		assertTrue(g.locktouch);
	}

	void holdAndRelease(float x) {
		// Frames run for 1.6 s of wall-clock time before the lift, so the swipe counts as held
		// long.
		long t0 = System.currentTimeMillis();
		while (System.currentTimeMillis() - t0 < 1600) {
			d.frame();
		}
		ev(MotionEvent.ACTION_UP, x, 600);
	}

	@Test
	public void pagesSlideWhereTheDecimalSeparatorIsAComma() {
		Locale before = Locale.getDefault();
		// GERMANY uses a comma as the decimal separator; the pages must still slide after release.
		// The old default is restored in finally so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			startSwipe(); // 0 -> 1
			ev(MotionEvent.ACTION_UP, 860, 600);
			d.frames(3);
			assertTrue("the pages are still sliding", g.locktouch);
			settle();
			assertEquals(1, g.m_PageViewIndex);
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void scrubbedAndHeldSwipeIsTakenBack() {
		swipe(900, 600, 500, 600); // page 1
		startSwipe(); // 1 -> 2, reference still at the press, 900
		// Each move changes CountTime by 5 in its own direction, whether 45 px or 25 px.
		float ct = g.JPA.CountTime;
		ev(MotionEvent.ACTION_MOVE, 855, 600); // 45 further: +5
		d.frame();
		assertEquals(ct + 5, g.JPA.CountTime, 0);
		ev(MotionEvent.ACTION_MOVE, 880, 600); // 25 back: -5
		d.frame();
		assertEquals(ct, g.JPA.CountTime, 0);
		d.frames(5); // held: no advance
		assertEquals(ct, g.JPA.CountTime, 0);
		// Held long with CountTime back at its start, the swipe is taken back: page 1 stays, page
		// 2's object is dropped and page 1 ends its move.
		holdAndRelease(880);
		settle();
		assertEquals(1, g.m_PageViewIndex);
		assertNull(g._persona);
		assertEquals(0, g._game_1.movpage_s);
		assertEquals(-1, g.movpageV);
	}

	@Test
	public void releaseRunsOnUnlessHeldLongBeforeCountTime50() {
		startSwipe(); // 0 -> 1
		// Ten 25 px moves with a frame each bring CountTime to exactly 50, where a long hold still
		// runs on to page 1.
		for (int x = 835; x >= 610; x -= 25) {
			ev(MotionEvent.ACTION_MOVE, x, 600);
			d.frame();
		}
		assertEquals(50, g.JPA.CountTime, 0);
		holdAndRelease(610); // held long, but at 50
		settle();
		assertEquals(1, g.m_PageViewIndex);
		startSwipe(); // 1 -> 2
		// A lift right after the swipe starts runs on to page 2 although CountTime is under 50.
		ev(MotionEvent.ACTION_UP, 860, 600); // released at once, under 50
		settle();
		assertEquals(2, g.m_PageViewIndex);
	}
}
