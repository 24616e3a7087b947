package com.roger.ex05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.VELTANIX.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page 5's strip: band 150..400 from (7,0,1,0), slot width 250 from (7,2,0,0). */
@RunWith(RobolectricTestRunner.class)
public class Game5Test {
	static final int Y = 275;
	Device d;

	@After
	public void close() {
		d.close();
	}

	/** Swipes from page 0 to page 5 as a user would. */
	game5 page5() {
		d = new Device().start().frames(2);
		for (int i = 0; i < 5; i++) {
			d.drag(1000, 400, 200, 400).frames(60);
		}
		assertEquals(5, d.app._game.m_PageViewIndex);
		return d.app._game._game_5;
	}

	/** Frames until the snap animation is over. */
	void settle(game5 g) {
		for (int i = 0; i < 200 && g.b_ScrollMove; i++) {
			d.frame();
		}
		assertFalse(g.b_ScrollMove);
	}

	@Test
	public void dragScrollsTheStripAndSnapsToTheNearerSlot() {
		game5 g = page5();
		d.drag(1000, Y, 600, Y); // 1.6 slots: one crossed while moving, then past half
		assertEquals(2, g.m_StartIndex);
		assertNotEquals(0, g.m_DragMoveX); // still sliding into place
		long t = System.currentTimeMillis();
		settle(g);
		assertEquals(0, g.m_DragMoveX);
		assertEquals(2, g.m_StartIndex);
		assertEquals(0, g.movpage_s);
		assertEquals(true, System.currentTimeMillis() - t > 400);
	}

	@Test
	public void lessThanHalfASlotSlidesBackAndUnder20PxIsNoDrag() {
		game5 g = page5();
		d.drag(1000, Y, 900, Y);
		settle(g);
		assertEquals(0, g.m_StartIndex);
		// a later press that moves under 20 px starts no drag, so nothing slides
		d.drag(1000, Y, 985, Y);
		assertFalse(g.b_ScrollMove);
		assertEquals(0, g.m_DragMoveX);
	}

	@Test
	public void flingJumpsThreeMoreSlots() {
		game5 g = page5();
		d.fling(1200, Y, 300, Y); // 900 px: 3 slots while moving, 1 on release, 3 by the fling
		settle(g);
		assertEquals(7, g.m_StartIndex);
	}

	@Test
	public void aPressDuringAFlingsJumpLandsItFirst() {
		game5 g = page5();
		d.fling(1200, Y, 300, Y);
		settle(g); // 7
		d.fling(300, Y, 1200, Y); // 4 back while moving and on release, 3 more by the fling
		assertTrue(g.b_ScrollPCMove);
		d.drag(300, Y, 700, Y);
		settle(g);
		assertEquals(0, g.m_StartIndex);
	}

	@Test
	public void startIndexStaysWithin0And10() {
		game5 g = page5();
		d.fling(300, Y, 1200, Y);
		settle(g);
		assertEquals(0, g.m_StartIndex);
		d.fling(1200, Y, 300, Y);
		settle(g);
		d.fling(1200, Y, 300, Y);
		settle(g);
		assertEquals(10, g.m_StartIndex);
	}
}
