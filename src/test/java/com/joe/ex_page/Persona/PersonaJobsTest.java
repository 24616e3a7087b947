/*
 * Robolectric tests of the Persona page (page 2) and the pages its tiles open, each starting from
 * a Device on page 0 and reaching page 2 by swipes through the Pages helper. Taps go through the
 * Device, and results are read from m_PageViewIndex, the recorded frame and a private game field
 * read by reflection.
 */
package com.joe.ex_page.Persona;

import static com.joe.ex_page.Pages.get;
import static com.joe.ex_page.Pages.settle;
import static com.joe.ex_page.Pages.swipeTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.VELTANIX.Device;
import com.joe.ex_page.Pages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page 2 (Persona) and its pages 21..24, reached by swipes from page 0. */
@RunWith(RobolectricTestRunner.class)
public class PersonaJobsTest {
	Device d = Pages.start();

	@After
	public void close() {
		d.close();
	}

	int page() {
		return d.app._game.m_PageViewIndex;
	}

	/** Page 2, then a tap on tile (3,0,0,tile). */
	void open(int tile) {
		swipeTo(d, 2);
		d.tap(3, 0, 0, tile);
		// Tile n opens page n + 12, so tiles 9 to 12 open pages 21 to 24; two more frames let the
		// new page draw.
		settle(d, tile + 12);
		d.frames(2);
	}

	@Test
	public void tileOpensItsPage() {
		open(10);
		assertEquals(22, page());
	}

	@Test
	public void tileHitAreaIsPaddedFortyPixelsVerticallyOnly() {
		swipeTo(d, 2);
		float[] c = d.centre(3, 0, 0, 11); // 250x220 at (675,260)
		d.tap(c[0], 260 - 45).frames(3); // above the padding
		d.tap(675 - 5, c[1]).frames(3); // left of the tile, in the gap
		d.tap(c[0], 480 + 45).frames(3); // below the padding
		assertEquals(2, page());
		// 35 px above the tile is inside the 40 px pad, so the tap opens page 23 (tile 11 + 12).
		d.tap(c[0], 260 - 35);
		settle(d, 23);
	}

	@Test
	public void smallCrossFadesAndTapsWaitUntilTheFadeEnds() {
		open(9);
		learning l = get(d, "_learning");
		// idle is the quad count of one sub-screen; during the fade both are drawn, so the count
		// doubles.
		int idle = d.screen.frame.size();
		d.tap(3, 2, 0, 3);
		assertEquals(1, l.mode);
		assertEquals(1, l.page);
		assertEquals(0.06f, l.ALPHA, 1e-4);
		assertEquals("both sub-screens drawn", 2 * idle, d.screen.frame.size());
		d.tap(3, 2, 0, 3); // during the fade: ignored
		assertEquals(1, l.page);
		assertEquals(0.18f, l.ALPHA, 1e-4);
		// ALPHA grows 0.06 a paint: 0.06 at paint 1 and 0.18 at paint 3, so three paints have run
		// here, and paint 17, at 1.02, is the first at or above 1.
		int paints = 3;
		while (l.mode == 1) {
			d.frame();
			paints++;
		}
		assertEquals("the fade ends in the paint where ALPHA reaches 1", 17, paints);
		assertTrue(l.ALPHA >= 1);
		d.frame();
		assertEquals(idle, d.screen.frame.size());
		// After the fade a tap is taken again; it sets page back to 0 and starts a new fade.
		d.tap(3, 2, 0, 3);
		assertEquals(0, l.page);
		assertEquals(1, l.mode);
	}

	@Test
	public void homeGoesBackToPersona() {
		open(11);
		// Five extra frames after settling check that page 2 holds with no further page request.
		d.tap(3, 1, 0, 7);
		settle(d, 2);
		d.frames(5);
		assertEquals("a new Persona, no page requested", 2, page());
	}

	@Test
	public void fbOpensTheShareUrlOnce() {
		open(12);
		// The URL is set at tap time and opened on a later frame; lastUrl reads "-" until then.
		// Resetting it and drawing ten more frames checks it is opened only once, while page 24
		// stays shown.
		d.tap(3, 1, 0, 8);
		assertEquals("http://www.facebook.com/sharer.php?u=http://www.facebook.com/SamplePage",
				d.app.fburl);
		for (int i = 0; i < 50 && d.lastUrl.equals("-"); i++) {
			d.frame();
		}
		assertEquals(d.app.fburl, d.lastUrl);
		assertFalse(d.app.fbConnect);
		d.lastUrl = "-";
		d.frames(10);
		assertEquals("-", d.lastUrl);
		assertEquals(24, page());
	}
}
