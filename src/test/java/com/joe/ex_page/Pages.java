package com.joe.ex_page;

import static org.junit.Assert.assertTrue;

import com.VELTANIX.Device;
import com.main.GameHelp;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helper: reaches pages by swipes and reads gamemain's package-private fields. */
public class Pages {
	public static Device start() {
		return new Device().start().frames(2);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Device d, String name) {
		try {
			Field f = GameHelp.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(d.app._game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Frames until c holds (at most 200). */
	public static void until(Device d, BooleanSupplier c) {
		for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
			d.frame();
		}
		assertTrue(c.getAsBoolean());
	}

	/** Frames until page n shows and no transition runs. */
	public static void settle(Device d, int n) {
		until(d, () -> d.app._game.m_PageViewIndex == n && !(Boolean) get(d, "locktouch"));
	}

	/** Swipes left from page 0 to page n (1..3). */
	public static void swipeTo(Device d, int n) {
		for (int p = 1; p <= n; p++) {
			d.fling(1000, 400, 200, 400);
			settle(d, p);
		}
	}
}
