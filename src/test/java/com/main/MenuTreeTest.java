package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.VELTANIX.Device;
import com.VELTANIX.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pop-up menu tree and the rules under it: hit test, clamps, Slide. */
@RunWith(RobolectricTestRunner.class)
public class MenuTreeTest {
	Device d = new Device().start().frames(2);
	gamemain g = d.app._game;

	@After
	public void close() {
		d.close();
	}

	/** Frames until the tree stops moving (open/close bounce and column or row scroll). */
	void settle() {
		for (int i = 0; i < 200 && (g.b_TreeOnMotion || g.b_TreeOffMotion || g.b_TreeMoveIndex != 0
				|| g.locktouch || g.freemempage); i++) {
			d.frame();
		}
		d.frame();
	}

	void openTree() {
		d.tap(1, 0, 0, 3);
		settle();
		assertTrue(g.b_TreeOn);
	}

	@Test
	public void treeButtonOpensWithBounceAndClosesOnSecondTap() {
		d.app.playVideo1("android.resource://com.VELTANIX/" + R.raw.a2, 0);
		d.tap(1, 0, 0, 3);
		assertTrue(g.b_TreeOn);
		assertTrue(g.m_TreeH > 0); // still rising
		assertEquals("-", d.video(R.id.myVideoView1));
		assertTrue(d.app.b_PlayMusic); // the tap sound
		assertEquals(-3, g.m_TreeStartIndex); // page 0 under the highlight
		settle();
		assertEquals(0, g.m_TreeH);
		assertEquals(0, g.m_MenuTreeLightIndex);
		d.tap(1, 0, 0, 3);
		assertTrue(g.b_TreeOffMotion);
		settle();
		assertFalse(g.b_TreeOn);
	}

	@Test
	public void startIndexPutsTheCurrentPageUnderTheHighlight() {
		int[][] cases = { { 0, -3, 0 }, { 2, -1, 0 }, { 33, 0, 3 }, { 4, 1, 3 }, { 43, 1, 3 }, { 5, 2, 3 },
				{ 22, 2, 3 } }; // page, start, submenu row; 22 keeps the previous start and row
		for (int[] c : cases) {
			g.m_PageViewIndex = c[0];
			g.CheckMenuTreeStart();
			assertEquals("page " + c[0], c[1], g.m_TreeStartIndex);
			assertEquals("page " + c[0], c[2], g.MenutreeIndex2);
		}
	}

	@Test
	public void tappedColumnScrollsUnderTheHighlightAndOpens() {
		openTree();
		d.tap(1, 0, 1, 5); // column 2, two slots right of the highlight
		assertTrue(g.b_TreeMoveIndex != 0);
		settle();
		assertEquals(2, g.m_PageViewIndex);
		assertFalse(g.b_TreeOn);
		assertEquals(-1, g.m_TreeStartIndex);
	}

	@Test
	public void dragStepsAndSnapsThenHighlightSlotOpensSubmenuRow() {
		d.tap(1, 0, 0, 3);
		settle();
		float[] c = d.centre(1, 0, 1, 4);
		d.drag(c[0], c[1], c[0] - 180 - 100, c[1]); // a width and more than half: 2 steps
		settle();
		assertEquals(-1, g.m_TreeStartIndex);
		d.drag(c[0], c[1], c[0] - 180 - 60, c[1]); // under half of the rest snaps back
		settle();
		assertEquals(0, g.m_TreeStartIndex);
		assertEquals(3, g.m_MenuTreeLightIndex);
		float[] r = d.centre(1, 0, 2, 3);
		d.drag(r[0], r[1], r[0], r[1] - 176); // rows up by two pitches
		settle();
		assertEquals(2, g.MenutreeIndex2);
		d.tap(1, 0, 1, 3);
		d.frames(2);
		assertEquals(32, g.m_PageViewIndex);
		openTree(); // on 32: column 3, row 2
		d.tap(1, 0, 2, 1); // the row one below the highlight: row 3
		settle();
		assertEquals(33, g.m_PageViewIndex);
	}

	@Test
	public void flingScrollsSeveralColumnsWithinTheClamp() {
		openTree();
		d.fling(800, 348, 560, 348); // one step by drag, then 3750/1300+1 = 3 by fling
		settle();
		assertEquals(1, g.m_TreeStartIndex);
		d.fling(400, 348, 640, 348); // one back by drag, then 3 more, clamped at -3
		settle();
		assertEquals(-3, g.m_TreeStartIndex);
	}

	@Test
	public void treeMovesCommitWithinTheirClamps() {
		int[][] cases = { { 1, 1, 5, 2 }, { 2, -2, 4, -3 }, { 1, -3, 2, -1 } }; // dir, start, count, result
		for (int[] c : cases) {
			g.b_TreeMoveIndex = c[0];
			g.m_TreeStartIndex = c[1];
			g.m_TreeMoveCount = c[2];
			g.ChangeTreePage();
			assertEquals(c[3], g.m_TreeStartIndex);
			assertEquals(0, g.b_TreeMoveIndex);
		}
		g.MenuYItemCount = 5;
		g.b_TreeMoveIndex = 3;
		g.m_TreeMoveCount = 9;
		g.ChangeTreePage();
		assertEquals(4, g.MenutreeIndex2);
		g.b_TreeMoveIndex = 4;
		g.m_TreeMoveCount = 9;
		g.ChangeTreePage();
		assertEquals(0, g.MenutreeIndex2);
	}

	@Test
	public void takenBackSwipeLeavesTheStartIndexInRange() {
		for (int i = 0; i < 2; i++) {
			d.drag(900, 600, 500, 600);
			settle();
		}
		d.tap(3, 0, 0, 9); // page 21
		d.frames(3);
		long down = SystemClock.uptimeMillis();
		d.app.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 640, 600, 0));
		d.frame();
		d.app.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 640, 560, 0));
		for (long t0 = System.currentTimeMillis(); System.currentTimeMillis() - t0 < 1600;) {
			d.frame();
		}
		d.app.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 640, 560, 0));
		settle();
		assertEquals(21, g.m_PageViewIndex);
		openTree(); // 21 keeps the start the take-back left: a column must be under the highlight
		assertTrue(g.m_TreeStartIndex >= -3 && g.m_TreeStartIndex <= 2);
		assertEquals(g.m_TreeStartIndex + 3, g.m_MenuTreeLightIndex);
	}

	@Test
	public void hitTestOffsetsTheFingerAndTakesOneHitPerClick() {
		short[] b = g.JPA.GetLayer(1, 0, 0, 3); // x 1160..1270, y 676..742
		float[][] hits = { { 1150, 700 }, { 1149, 700 }, { 1200, 671 }, { 1285, 700 }, { 1200, 762 } };
		float[][] misses = { { 1144, 700 }, { 1286, 700 }, { 1200, 650 }, { 1200, 768 } };
		for (float[] p : hits) {
			g.TouchClick = true;
			assertTrue(p[0] + "," + p[1], g.TouchSetCollision(p[0], p[1], 1, 0, 0, 3, 0, 0));
			assertFalse(g.TouchClick);
			assertFalse(g.TouchSetCollision(p[0], p[1], 1, 0, 0, 3, 0, 0));
		}
		for (float[] p : misses) {
			g.TouchClick = true;
			assertFalse(p[0] + "," + p[1], g.TouchSetCollision(p[0], p[1], 1, 0, 0, 3, 0, 0));
			assertTrue(g.TouchClick);
		}
		g.TouchClick = true;
		assertTrue(g.TouchSetCollision(1144, 700, 1, 0, 0, 3, -10, 0)); // offset X2 moves the target
		assertEquals(b[2] - 10, g.TouchXY[0]);
		assertTrue(g.Collision(new short[] { 0, 10, 0, 10 }, new short[] { 10, 20, 10, 20 }));
		assertFalse(g.Collision(new short[] { 0, 10, 0, 10 }, new short[] { 11, 20, 0, 10 }));
	}

	@Test
	public void slideModesRunFromBeginToBeginPlusDistance() {
		for (int mode = 0; mode <= 5; mode++) {
			assertEquals("mode " + mode, 100, g.Slide(0, 100, 300, 1000, mode), 0.01);
			assertEquals("mode " + mode, 400, g.Slide(1000, 100, 300, 1000, mode), 0.01);
		}
		assertEquals(50, g.Slide(500, 0, 100, 1000, 4), 0.01); // linear: half
		assertEquals(75, g.Slide(500, 0, 100, 1000, 0), 0.01); // quadratic ease-out
		assertEquals(100, g.Slide(4000 / 11f, 0, 100, 1000, 2), 0.01); // bounce reaches D at 4/11
		assertEquals(75, g.Slide(6000 / 11f, 0, 100, 1000, 2), 0.01); // and dips to 0.75
		assertTrue(g.Slide(500, 0, 100, 1000, 3) > 108); // back overshoots
		assertEquals(0, g.Slide(500, 100, 300, 1000, 9), 0);
	}
}
