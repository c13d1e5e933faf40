package com.torlalin.projects.ycwb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part as a phone would: starts the launcher, lets time pass and starts each
 * activity that the app asks for. Each test is a fresh process, so the app's own statics start
 * as a new process has them.
 */
public class App {
	/**
	 * Sets these statics as a new launch expects, before the splash is built.
	 */
	static ADScreenActivity launch() {
		MainActivity.CurPage = 0;
		BanList.CurBanMian = 0;
		MacaoDailyApp.networkPrompt = true;
		return Robolectric.buildActivity(ADScreenActivity.class).setup().get();
	}

	/** The app as it starts after the first run: the splash, its 5 s, then MainActivity. */
	static MainActivity main() {
		// Marks the guide as seen, so the splash opens MainActivity instead of IntroPage.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
				.edit().putBoolean("first", false).commit();
		launch();
		pass(5000);
		return (MainActivity) startNext();
	}

	static void pass(long millis) {
		// idleFor advances the paused looper's clock, running delayed posts such as the splash's 5
		// s timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the app asked for last, or null. */
	static Intent next() {
		// Idles first, so work posted by the last action has requested its activity.
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity the app asked for, as the system would. */
	static Activity startNext() {
		return start(next());
	}

	static Activity start(Intent intent) {
		try {
			// A null intent, or one without a component, throws NullPointerException here.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for work done on other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 25 ms give other threads about 5 s of real time before the wait fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
