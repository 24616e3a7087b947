/*
 * Robolectric tests of start-up: the Device helper starts the activity, which loads its data into
 * JavaPhoneAnimation (JPA) and builds the game, and frames drawn through the recording GL let
 * tests compare drawn quads with the layer data. Other tests call JPA directly to check how
 * layers, page and frame counts and frame sequences come from that data, and one uploads a texture
 * on a bare DeviceGL.
 */
package com.VELTANIX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.G3d.DeviceGL;
import com.G3d.Texture2D;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its data file and draws the home page; the data's rules. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Device device = new Device().start();
	VELTANIX app = device.app;
	JavaPhoneAnimation JPA = app.JPA;

	@After
	public void close() {
		device.close();
	}

	@Test
	public void startLoadsTheDataAndDrawsTheHomePage() {
		// The frame size and the counts of sections and images pin the data file's contents.
		assertEquals(1280, app.view3d.mRenderer.FRAME_WIDTH);
		assertEquals(752, app.view3d.mRenderer.FRAME_HEIGHT);
		assertEquals("every section read", 100, JPA.Runcount);
		assertEquals(634, JPA.m_Image.length);
		assertNotNull(app._game);
		// Textures are counted after two frames; the home page is index 0 and makes at least five.
		device.frames(2);
		assertEquals(0, app._game.m_PageViewIndex);
		assertTrue(device.screen.texturesMade >= 5);

		// The tree button, a plain clipped layer, is drawn where its layer puts it.
		short[] button = JPA.GetLayer(1, 0, 0, 3);
		assertNotNull(JPA._AndroidScene[button[1]]);
		// Element 1 of a layer is its image index, and elements 2, 3, 6 and 7 are the x, y, w, h
		// the drawn quad must match exactly.
		assertTrue(drawn(button[2], button[3], button[6], button[7]));
		// The background drifts round a small ellipse, 30x60 px larger than its texture.
		short[] back = JPA.GetLayer(1, 0, 0, 0);
		DeviceGL.Quad first = quadOf(back[1]);
		device.frames(20);
		DeviceGL.Quad later = quadOf(back[1]);
		// Twenty frames later the quad must have moved, but by at most 10 px, since the drift
		// stays on a small ellipse.
		assertFalse(first.x == later.x && first.y == later.y);
		assertTrue(Math.hypot(later.x - first.x, later.y - first.y) <= 10);
	}

	boolean drawn(float x, float y, float w, float h) {
		// Coordinates are compared exactly, so any rounding in the draw path fails the match.
		for (DeviceGL.Quad q : device.screen.frame) {
			if (q.x == x && q.y == y && q.w == w && q.h == h) {
				return true;
			}
		}
		return false;
	}

	/** The quad of the background, 30x60 px larger than its texture. */
	DeviceGL.Quad quadOf(int image) {
		for (DeviceGL.Quad q : device.screen.frame) {
			// The first quad of that size is taken.
			if (q.w == JPA._AndroidScene[image].texture.mWidth + 30
					&& q.h == JPA._AndroidScene[image].texture.mHeight + 60) {
				return q;
			}
		}
		throw new AssertionError("no background quad");
	}

	@Test
	public void aPowerOfTwoImageIsUploadedAndDrawnToo() {
		DeviceGL gpu = new DeviceGL();
		// A 64x32 bitmap has power-of-two sides; drawing at (5,6) must record one texture and one
		// quad at the texture's own size, named after texture 1.
		Texture2D texture = new Texture2D(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), gpu.gl);
		texture.draw(gpu.gl, 5, 6);
		assertEquals(1, gpu.texturesMade);
		assertEquals("tex1@5,6 64x32", gpu.frame.get(0).toString());
	}

	@Test
	public void layersAndTheirIndexChainComeFromTheData() {
		// GetMaxFrame returns the last frame index, so 14 means 15 frames.
		assertEquals(8, JPA.GetMaxNode());
		assertEquals(30, JPA.GetMaxPage(5));
		assertEquals(15, JPA.GetMaxFrame(6, 1) + 1);
		short[] layer = JPA.GetLayer(1, 0, 1, 3);
		// A layer is 8 shorts, and GetLayerData reads them by index.
		assertEquals(8, layer.length);
		assertEquals(1, JPA.GetLayerData(layer, 0));
		assertEquals(layer[2], JPA.GetLayerData(layer, 2));
		// The tree slots sit one column pitch apart.
		int pitch = JPA.GetLayer(1, 0, 1, 1)[2] - JPA.GetLayer(1, 0, 1, 0)[2];
		assertEquals(JPA.GetLayer(1, 0, 1, 0)[2] + 3 * pitch, layer[2]);
	}

	@Test
	public void aFrameSequencePlaysFromTheDataUntilItEnds() {
		// A forward description with a loop argument of 0 plays once: each frame is held for delay
		// ticks, so the end comes after frames * delay calls, on the last frame, with a loop count
		// of 1.
		short[] once = JPA.NewDrawDesc(0, 0, 6, 1, JavaPhoneAnimation.AnimationDir_Forward, 0, -1, 0);
		int ticks = 0;
		// The 1000-tick cap keeps a sequence that never ends from hanging the test.
		while (!JavaPhoneAnimation.IsEnd(once) && ticks < 1000) {
			JPA.ComputeNextFrame(once);
			ticks++;
		}
		int frames = JPA.GetMaxFrame(6, 1) + 1;
		int delay = JPA.GetNextFrameDelayCount(once);
		assertEquals(frames * delay, ticks);
		assertEquals(frames - 1, JPA.GetRealFrame(once, once[JavaPhoneAnimation.DESC_NextFrameIndex]));
		assertEquals(1, JavaPhoneAnimation.GetLoopCount(once));

		// ForwardLoop with 2 loops, stepped through DrawDesc with a null first argument, takes
		// twice as long and ends back on frame 0.
		short[] loop = JPA.NewDrawDesc(0, 0, 6, 1, JavaPhoneAnimation.AnimationDir_ForwardLoop, 0, -1, 2);
		for (ticks = 0; !JavaPhoneAnimation.IsEnd(loop) && ticks < 1000; ticks++) {
			JPA.DrawDesc(null, loop, false, false);
		}
		assertEquals(2 * frames * delay, ticks);
		assertEquals(2, JavaPhoneAnimation.GetLoopCount(loop));
		assertEquals(0, JPA.GetRealFrame(loop, loop[JavaPhoneAnimation.DESC_NextFrameIndex]));
	}
}
