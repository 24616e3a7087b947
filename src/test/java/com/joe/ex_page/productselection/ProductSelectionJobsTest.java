package com.joe.ex_page.productselection;

import static com.joe.ex_page.Pages.get;
import static com.joe.ex_page.Pages.settle;
import static com.joe.ex_page.Pages.swipeTo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.VELTANIX.Device;
import com.joe.ex_page.Pages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Page 3, reached by swipes from page 0. Ring centre (450,200) in the data, radii 420x30; the front
 * box (type 0, 380x460) rests at 98 degrees, x 451.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectionJobsTest {
	Device d = Pages.start();
	productselection p;

	@Before
	public void toPage3() {
		swipeTo(d, 3);
		d.frames(2);
		p = get(d, "_product");
	}

	@After
	public void close() {
		d.close();
	}

	int[] thetas() {
		int[] t = new int[4];
		for (int i = 0; i < 4; i++) {
			t[i] = p._tvbox[i].theta;
		}
		return t;
	}

	/** Frames until the turn releases touch; returns the turn's length given the steps done. */
	int finish(int done) {
		while (p.Touch_s != 0 && done < 100) {
			d.frame();
			done++;
		}
		return done;
	}

	void assertBox(int i, int x, int y) {
		assertEquals("x of box " + i, x, p._tvbox[i].x);
		assertEquals("y of box " + i, y, p._tvbox[i].y);
	}

	@Test
	public void leftDragTurnsTheCarouselOnePlace() {
		d.drag(700, 400, 600, 400);
		assertEquals(1, p.mode);
		assertTrue("the box leaving 180 fades", p.ALPHA_1 < 1f);
		assertEquals(45, finish((p._tvbox[3].theta - 270) / 2)); // box 3 leaves 270, 2 a frame
		assertArrayEquals("360 snaps to 0", new int[] { 98, 180, 270, 0 }, thetas());
		assertArrayEquals("back to front, the front box last", new int[] { 2, 1, 3, 0 }, p.show_i);
		assertEquals(0, p.movpage_s);
		assertEquals(380, p._tvbox[0].w); // grew to the big size
		assertEquals(280, p._tvbox[1].h); // shrank to the small size, squared
		d.frame();
		assertBox(0, 451, 189); // points of MoveLoopingBullet on the ring, +60, -40
		assertBox(1, 90, 160);
		assertBox(2, 510, 130);
		assertBox(3, 930, 160);
	}

	@Test
	public void rightDragTurnsBackIn49FramesWithTheIncomingBoxOnTop() {
		d.drag(600, 400, 700, 400);
		assertEquals(2, p.mode);
		assertEquals("the box from 180 is drawn last", 2, p.show_i[3]);
		assertEquals(49, finish((98 - p._tvbox[1].theta) / 2)); // box 1 leaves 98
		assertArrayEquals("box 1 stops at 0, not 358", new int[] { 270, 0, 98, 180 }, thetas());
		assertArrayEquals(new int[] { 0, 3, 1, 2 }, p.show_i);
		d.frame();
		d.tap(640, 300); // box 2, type 3, is in front now
		settle(d, 34);
	}

	@Test
	public void tapOnTheFrontBoxOpensItsProductPage() {
		d.tap(640, 300);
		settle(d, 31);
	}

	@Test
	public void liftThatMissesTheBoxReleasesTouchSoSwipesWork() {
		d.tap(640, 700); // the front box's column, under the box
		assertEquals(0, p.Touch_s);
		assertEquals(0, p.movpage_s);
		d.fling(100, 400, 300, 400);
		assertEquals("the carousel did not turn", 0, p.mode);
		settle(d, 2);
	}
}
