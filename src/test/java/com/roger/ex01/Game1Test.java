/*
 * Robolectric tests of page 1's video: each test builds its own Device, swipes from page 0 to page
 * 1 and taps near the screen centre, then reads which URI each VideoView shows, "-" when none
 * plays.
 */
package com.roger.ex01;

import static org.junit.Assert.assertEquals;

import com.VELTANIX.Device;
import com.VELTANIX.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game1Test {
	static final String A2 = "android.resource://com.VELTANIX/2130968576";
	Device d;

	@After
	public void close() {
		d.close();
	}

	/** Swipes from page 0 to page 1 as a user would. */
	void page1() {
		// Sixty frames give the swipe time to finish before the page is checked.
		d.drag(1000, 400, 200, 400).frames(60);
		assertEquals(1, d.app._game.m_PageViewIndex);
	}

	@Test
	public void tapTogglesTheVideoAndLeavingStopsIt() {
		d = new Device().start().frames(2);
		page1();
		d.tap(640, 400);
		assertEquals(A2, d.video(R.id.myVideoView1));
		d.tap(640, 400);
		assertEquals("-", d.video(R.id.myVideoView1));
		d.tap(640, 400);
		assertEquals(A2, d.video(R.id.myVideoView1));
		// Leaving page 1 by swipe stops the video.
		d.drag(200, 400, 1000, 400).frames(60);
		assertEquals(0, d.app._game.m_PageViewIndex);
		assertEquals("-", d.video(R.id.myVideoView1));
	}

	@Test
	public void afterTheSecondResumeTheTapPlaysOnView2() {
		d = new Device().start().frames(2);
		// Two pause and resume rounds move the tap's video onto view 2, leaving view 1 empty.
		d.controller.pause().resume();
		d.controller.pause().resume();
		page1();
		d.tap(640, 400);
		assertEquals(A2, d.video(R.id.myVideoView2));
		assertEquals("-", d.video(R.id.myVideoView1));
	}

	@Test
	public void aMoveOf30PxIsNoTap() {
		d = new Device().start().frames(2);
		page1();
		d.drag(640, 300, 640, 330); // vertical: page 1 takes no vertical swipe
		assertEquals(1, d.app._game.m_PageViewIndex);
		assertEquals("-", d.video(R.id.myVideoView1));
		// A 29 px vertical drag still counts as a tap and starts the video.
		d.drag(640, 300, 640, 329);
		assertEquals(A2, d.video(R.id.myVideoView1));
	}
}
