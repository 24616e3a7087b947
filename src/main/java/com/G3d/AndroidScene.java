package com.G3d;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/**
 * One loaded image as a GL texture, with where and how JavaPhoneAnimation draws it. mode 0 draws
 * the texture at its own size at xy[0],xy[1], limited to the setclip rectangle; mode 1 (mode 4 is
 * stored as 1) stretches it to setxy's w,h; mode 3 draws it at xy1 with setcircular's size,
 * drifting slowly round a small ellipse.
 */
public class AndroidScene {
	public Texture2D texture;
	public int FRAME_WIDTH;
	public int FRAME_HEIGHT;
	public int page;
	public int mode;
	public int show;
	public boolean freemem;
	/** x, y, w, h as setxy gives them. */
	public int[] xy = new int[4];
	/** The saved (and, for mode 3, the drawn) position. */
	public int[] xy1 = new int[2];
	int[] clip;
	// setcircular: x radius, y radius, step in degrees per draw, drawn width and height.
	int[] circular = new int[5];
	float angle;
	float[] drift = new float[2];
	firealgorithm1 ellipse = new firealgorithm1();

	/** Makes the texture at once: the caller drops the bitmap right after. */
	public void LoadImage(Bitmap bitmap, GL10 gl) {
		texture = new Texture2D(bitmap, gl);
	}

	public void setxy(int x, int y, int w, int h) {
		xy[0] = x;
		xy[1] = y;
		xy[2] = w;
		xy[3] = h;
	}

	public void saveXY() {
		xy1[0] = xy[0];
		xy1[1] = xy[1];
	}

	public void setcircular(int rx, int ry, int step, int w, int h) {
		circular = new int[] { rx, ry, step, w, h };
	}

	/** x, y, w, h in window pixels, bottom-left origin (glScissor's values). */
	public void setclip(int[] clipxy) {
		clip = clipxy;
	}

	public void glVisit(GL10 gl) {
		gl.glPushMatrix();
		if (mode == 0) {
			if (clip != null) {
				texture.setclipxy(clip);
			}
			texture.draw(gl, xy[0], xy[1]);
		} else if (mode == 3) {
			ellipse.MoveLoopingBullet(drift, 0, 0, circular[0], circular[1], angle);
			angle = (angle + circular[2]) % 360;
			texture.draw(gl, xy1[0] + drift[0], xy1[1] + drift[1], circular[3], circular[4]);
		} else {
			texture.draw(gl, xy[0], xy[1], xy[2], xy[3]);
		}
		gl.glPopMatrix();
	}
}
