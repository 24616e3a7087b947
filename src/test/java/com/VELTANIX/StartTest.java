package com.VELTANIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void onCreateBuildsTheGlViewSizedToTheFrame() {
		VELTANIX app = Robolectric.buildActivity(VELTANIX.class).create().get();
		assertNotNull(app.view3d);
		assertNotNull(app.view3d.mRenderer);
		assertEquals(1280, app.view3d.mRenderer.FRAME_WIDTH);
		assertEquals(752, app.view3d.mRenderer.FRAME_HEIGH);
	}
}
