/*
 * Drives the real activity under Robolectric: the constructor builds and resumes it, run advances
 * the main looper's clock so the engine's posted work happens, and touch and tap turn camera
 * coordinates into MotionEvents on the engine's view. Lookups by user data or class find what the
 * current scene shows.
 */
package com.example.angelvsdemon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.angelvsdemon.common.Utility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts AngelVsDemon as its users do, runs its loop by the main looper's clock and touches its
 * content view in view pixels.
 */
public class GameDriver {

	public final ActivityController<AngelVsDemon> controller;
	public final AngelVsDemon activity;

	public GameDriver() {
		// These Utility flags are static, so they are reset before the activity is built, starting
		// each driver with sound on and level 1.
		Utility.flagSound = true;
		Utility.levelId = 1;
		controller = Robolectric.buildActivity(AngelVsDemon.class).setup();
		activity = controller.get();
	}

	/** Launches and waits for the menu. */
	public static GameDriver atMenu() {
		GameDriver driver = new GameDriver();
		// The loading scene gives way to the menu between 1.9 and 2.1 s, so 2100 ms is enough.
		driver.run(2100);
		return driver;
	}

	/** Launches and plays level N from level select. */
	public static GameDriver atLevel(int level) {
		GameDriver driver = atMenu();
		driver.activity.setScene(2);
		driver.run(50);
		// Level buttons carry the level as Integer user data, so find(level) matches them by
		// equals.
		driver.tap(driver.find(level));
		return driver;
	}

	public void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public int sceneId() {
		// Scene ids come from user data: 0 loading, 1 menu, 2 level select, 3 game, 4 game over;
		// null user data makes this throw.
		return Integer.parseInt(scene().getUserData().toString());
	}

	public View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Sends one touch action at a point of the 1024x600 camera. */
	public void touch(int action, float x, float y) {
		View view = view();
		long now = SystemClock.uptimeMillis();
		// Scales from the 1024 by 600 camera to view pixels; on a 2048 by 1200 view, the point
		// (512, 300) becomes (1024, 600).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1024f,
				y * view.getHeight() / 600f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// One frame handles the touch, the next runs what it posted to the update thread.
		run(40);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(RectangularShape shape) {
		tap(centerX(shape), centerY(shape));
	}

	public static float centerX(RectangularShape shape) {
		return shape.getX() + shape.getWidth() * 0.5f;
	}

	public static float centerY(RectangularShape shape) {
		return shape.getY() + shape.getHeight() * 0.5f;
	}

	/** The current scene's children whose user data or class name holds the key. */
	public <T extends Entity> List<T> all(Object key) {
		List<T> found = new ArrayList<T>();
		Scene scene = scene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			// Only direct children of the scene are searched, in child order; a Class key also
			// matches its instances.
			if (key.equals(child.getUserData()) || key instanceof Class && ((Class<?>) key).isInstance(child)) {
				found.add((T) child);
			}
		}
		return found;
	}

	public <T extends Entity> T find(Object key) {
		List<T> found = all(key);
		return found.isEmpty() ? null : found.get(0);
	}
}
