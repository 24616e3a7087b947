/*
 * Device stand-in: the touch screen and the GL thread of a 1280x800 landscape tablet, for running
 * the app under Robolectric. It is not the app's code. It starts VELTANIX, gives its renderer a
 * recording GL10 (com.G3d.DeviceGL), draws frame after frame (letting the main looper run
 * between frames, as the GL thread would leave it), sends touches to the activity as
 * MotionEvents and tells Robolectric's MediaPlayer that each sound is a short clip. The app ends
 * its process with System.exit (its watchdog, onDestroy); here that would end the test JVM, so the
 * device turns it into a SecurityException in the step that reached it.
 *
 * Start command (README): mvn -q test -Dtest=Device -Dgestures="tap 1,0,0,3; frames 60"
 * Steps, separated by ';': tap P | drag P P | fling P P | frames N | back | pause | resume.
 * A point P is "x y", or a layer address "n,p,f,l" meaning the centre of that layer.
 */
package com.VELTANIX;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.G3d.DeviceGL;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Device {
	static final int FRAME_MS = 16;
	public final DeviceGL screen = new DeviceGL();
	public ActivityController<VELTANIX> controller;
	public VELTANIX app;
	public String lastUrl = "-";
	long lastFrame;
	/** A device's uptime never runs back; Robolectric resets its clock for each test. */
	static long uptime;

	/** Starts the app and brings its surface up; call close() when done. */
	@SuppressWarnings("removal")
	public Device start() {
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					if (StackWalker.getInstance().walk(frames -> frames
							.anyMatch(f -> f.getClassName().startsWith(VELTANIX.class.getName())))) {
						throw new SecurityException("the app ended its process: exit " + status);
					}
				}
			});
		}
		if (SystemClock.uptimeMillis() < uptime) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		controller = Robolectric.buildActivity(VELTANIX.class).setup();
		app = controller.get();
		app.view3d.mRenderer.onSurfaceCreated(screen.gl, null);
		app.view3d.mRenderer.onSurfaceChanged(screen.gl, 1280, 800);
		return this;
	}

	/** One frame of the GL thread, then the main looper's share of the time. */
	public Device frame() {
		long wait = lastFrame + FRAME_MS - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.currentTimeMillis();
		app.view3d.mRenderer.onDrawFrame(screen.gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		uptime = SystemClock.uptimeMillis();
		for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app)
				.getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				lastUrl = String.valueOf(i.getData());
			}
		}
		return this;
	}

	public Device frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
		return this;
	}

	void touch(int action, float x, float y, long downTime) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		app.dispatchTouchEvent(event);
		event.recycle();
	}

	public Device tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		frame();
		touch(MotionEvent.ACTION_UP, x, y, down);
		return frame();
	}

	/** Press, move in steps of step px (one frame each), hold still, release. */
	Device slide(float x0, float y0, float x1, float y1, int step, boolean hold) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x0, y0, down);
		frame();
		int n = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / step);
		for (int i = 1; i <= n; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / n, y0 + (y1 - y0) * i / n, down);
			frame();
		}
		if (hold) {
			frames(8);
			touch(MotionEvent.ACTION_MOVE, x1, y1, down);
		}
		touch(MotionEvent.ACTION_UP, x1, y1, down);
		return frame();
	}

	public Device drag(float x0, float y0, float x1, float y1) {
		return slide(x0, y0, x1, y1, 10, true);
	}

	public Device fling(float x0, float y0, float x1, float y1) {
		return slide(x0, y0, x1, y1, 60, false);
	}

	public Device back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (app.isFinishing()) {
			controller.pause().stop();
		}
		return this;
	}

	/** The centre of layer (n,p,f,l) as JavaPhoneAnimation.GetLayer gives it. */
	public float[] centre(int n, int p, int f, int l) {
		short[] layer = app.JPA.GetLayer(n, p, f, l);
		return new float[] { layer[2] + layer[6] / 2f, layer[3] + layer[7] / 2f };
	}

	public Device tap(int n, int p, int f, int l) {
		float[] c = centre(n, p, f, l);
		return tap(c[0], c[1]);
	}

	/** The URI that a VideoView plays, or "-". */
	public String video(int id) {
		ShadowVideoView view = shadowOf((VideoView) app.findViewById(id));
		return view.getCurrentVideoState() == ShadowVideoView.START ? view.getVideoURIString() : "-";
	}

	public String line(String step) {
		int page = app._game == null ? -1 : app._game.m_PageViewIndex;
		boolean tree = app._game != null && app._game.b_TreeOn;
		return step + " | page " + page + " | tree " + (tree ? "open" : "closed") + " | video1 "
				+ video(R.id.myVideoView1) + " | video2 " + video(R.id.myVideoView2) + " | music "
				+ (app.b_PlayMusic ? "on" : "off") + " | url " + lastUrl + " | quads " + screen.frame.size();
	}

	/** Stops the app's clock thread and pauses it, so nothing of it runs on after a test. */
	public void close() {
		if (app.MclockThread != null) {
			app.MclockThread.interrupt();
		}
		if (!app.isFinishing()) {
			controller.pause();
		}
	}

	float[] point(String[] t, int[] at) {
		if (t[at[0]].contains(",")) {
			String[] a = t[at[0]++].split(",");
			return centre(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]),
					Integer.parseInt(a[3]));
		}
		at[0] += 2;
		return new float[] { Float.parseFloat(t[at[0] - 2]), Float.parseFloat(t[at[0] - 1]) };
	}

	/** Runs one step of a gesture script. */
	public void step(String step) {
		String[] t = step.trim().split("\\s+");
		int[] at = { 1 };
		switch (t[0]) {
		case "tap":
			float[] p = point(t, at);
			tap(p[0], p[1]);
			break;
		case "drag":
		case "fling":
			float[] a = point(t, at), b = point(t, at);
			if (t[0].equals("drag")) {
				drag(a[0], a[1], b[0], b[1]);
			} else {
				fling(a[0], a[1], b[0], b[1]);
			}
			break;
		case "frames":
			frames(Integer.parseInt(t[1]));
			break;
		case "back":
			back();
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			frame();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	/** The start: plays -Dgestures and prints a line after each step. */
	@Test
	public void play() {
		start().frames(2);
		System.out.println(line("start"));
		for (String step : System.getProperty("gestures", "").split(";")) {
			if (!step.isBlank()) {
				step(step);
				System.out.println(line(step.trim()));
			}
		}
		close();
	}
}
