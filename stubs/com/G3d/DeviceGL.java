/*
 * Device stand-in: the GPU. A GL10 that renders nothing but records what each frame draws: the
 * textures made and deleted, and every quad with its place, size and texture, in screen pixels.
 * It is not the app's code; the app runs on a real GL10 on a device.
 */
package com.G3d;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class DeviceGL {
	/** One drawn quad: its bound texture and its screen box. */
	public static class Quad {
		public final int texture;
		public final float x, y, w, h;

		Quad(int texture, float x, float y, float w, float h) {
			this.texture = texture;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}

		@Override
		public String toString() {
			return "tex" + texture + "@" + (int) x + "," + (int) y + " " + (int) w + "x" + (int) h;
		}
	}

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> call(method.getName(), args));
	/** Textures made so far (ids) and those still alive. */
	public int texturesMade;
	public final Set<Integer> liveTextures = new HashSet<>();
	/** Quads drawn since the last glClear, that is in the frame being drawn or the last one. */
	public List<Quad> frame = new ArrayList<>();
	private final ArrayDeque<float[]> stack = new ArrayDeque<>();
	private float[] translate = new float[2];
	private FloatBuffer vertices;
	private int bound;

	private Object call(String name, Object[] a) {
		switch (name) {
		case "glClear":
			frame = new ArrayList<>();
			break;
		case "glGenTextures":
			int[] ids = (int[]) a[1];
			for (int i = 0; i < (Integer) a[0]; i++) {
				ids[(Integer) a[2] + i] = ++texturesMade;
				liveTextures.add(texturesMade);
			}
			break;
		case "glDeleteTextures":
			int[] gone = (int[]) a[1];
			for (int i = 0; i < (Integer) a[0]; i++) {
				liveTextures.remove(gone[(Integer) a[2] + i]);
			}
			break;
		case "glBindTexture":
			bound = (Integer) a[1];
			break;
		case "glLoadIdentity":
			translate = new float[2];
			break;
		case "glPushMatrix":
			stack.push(translate.clone());
			break;
		case "glPopMatrix":
			translate = stack.pop();
			break;
		case "glTranslatef":
			translate[0] += (Float) a[0];
			translate[1] += (Float) a[1];
			break;
		case "glVertexPointer":
			vertices = (FloatBuffer) a[3];
			break;
		case "glDrawArrays":
			float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
			for (int i = 0; i < (Integer) a[2]; i++) {
				float x = vertices.get(2 * i), y = vertices.get(2 * i + 1);
				x0 = Math.min(x0, x);
				y0 = Math.min(y0, y);
				x1 = Math.max(x1, x);
				y1 = Math.max(y1, y);
			}
			frame.add(new Quad(bound, translate[0] + x0, translate[1] + y0, x1 - x0, y1 - y0));
			break;
		default:
			break;
		}
		return null;
	}
}
