/*
 * Robolectric tests of the start-up chain. The launcher intent names WelcomeActivity, whose first
 * run opens GuideActivity and stores firstLogin as "false", so later runs open EachStart.
 * EachStart leads to EachStart2, which opens MainActivity after 2000 ms, and the main screen's
 * buttons open the settings and language screens. The helpers launch and next are shared with the
 * other test classes.
 */
package com.drasavia.fishfinderEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drasavia.fishfinderEN.activity.EachStart;
import com.drasavia.fishfinderEN.activity.EachStart2;
import com.drasavia.fishfinderEN.activity.GuideActivity;
import com.drasavia.fishfinderEN.activity.LanguageSettingsActivity;
import com.drasavia.fishfinderEN.activity.SettingActivity;
import com.drasavia.fishfinderEN.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher activity, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Builds WelcomeActivity with the intent the package manager gives for the app's launcher,
	 * after checking that this intent names WelcomeActivity, so a change of launcher activity
	 * fails here.
	 */
	static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
	}

	/**
	 * Takes the next started intent off Robolectric's queue for this activity and returns its
	 * class name; when nothing was started the queue gives null and this throws a
	 * NullPointerException.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchOpensTheGuideAndLaterLaunchesEachStart() {
		Activity first = launch();
		assertEquals(GuideActivity.class.getName(), next(first));
		assertTrue(first.isFinishing());
		assertEquals("false", first.getSharedPreferences("Fishdata", Context.MODE_PRIVATE)
				.getString("firstLogin", null));
		// A second launch in the same test reads the stored flag and goes to EachStart instead of
		// the guide.
		assertEquals(EachStart.class.getName(), next(launch()));
	}

	@Test
	public void eachStartLeadsThroughEachStart2ToTheMainScreen() throws InterruptedException {
		Activity eachStart = Robolectric.buildActivity(EachStart.class).setup().get();
		// EachStart gets a real 2500 ms wait, while EachStart2 below is driven by moving the main
		// looper's clock exactly 2000 ms, its posted delay.
		Thread.sleep(2500);
		assertEquals(EachStart2.class.getName(), next(eachStart));
		assertTrue(eachStart.isFinishing());

		Activity eachStart2 = Robolectric.buildActivity(EachStart2.class).setup().get();
		// Advancing by the full 2000 ms makes the delayed runnable due, so it starts MainActivity
		// and finishes EachStart2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(MainActivity.class.getName(), next(eachStart2));
		assertTrue(eachStart2.isFinishing());
	}

	@Test
	public void mainScreenOpensSettingsAndLanguage() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_setting).performClick();
		assertEquals(SettingActivity.class.getName(), next(main));
		// next removed the settings intent from the queue, so this check sees the language
		// screen's intent.
		main.findViewById(R.id.btn_language).performClick();
		assertEquals(LanguageSettingsActivity.class.getName(), next(main));
	}
}
