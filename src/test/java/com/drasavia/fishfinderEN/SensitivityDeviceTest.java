/*
 * Robolectric tests of the sensitivity row against a local SonarDevice: the level reaches the
 * device only once ISACTIVATE is set in the FISHFOUNDER preferences, and with no device reachable
 * nothing is stored and the dialog still closes.
 */
package com.drasavia.fishfinderEN;

import static com.drasavia.fishfinderEN.SettingTest.choose;
import static com.drasavia.fishfinderEN.SettingTest.config;
import static com.drasavia.fishfinderEN.SettingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sonar.SonarDevice;

@RunWith(RobolectricTestRunner.class)
public class SensitivityDeviceTest {
	SonarDevice device;

	/**
	 * Port 0 picks any free loopback port; its address goes into the fishfinder.url property that
	 * FishFinderClient reads, and stopDevice clears it.
	 */
	@Before
	public void startDevice() throws Exception {
		device = new SonarDevice(0);
		System.setProperty("fishfinder.url", device.url());
	}

	@After
	public void stopDevice() {
		device.stop();
		System.clearProperty("fishfinder.url");
	}

	static void activate() {
		RuntimeEnvironment.getApplication().getSharedPreferences("FISHFOUNDER", Context.MODE_PRIVATE)
				.edit().putBoolean("ISACTIVATE", true).commit();
	}

	@Test
	public void theLevelIsSentOnlyWhenActivatedAndStoredOnSuccess() {
		Activity activity = start();
		choose(activity, 0, 3);
		// Not activated: the device was never called, so lastLevel keeps its default 0, yet
		// position 3 is stored as "4".
		assertEquals(0, device.lastLevel);
		assertEquals("4", config(activity, "SEBSUTUVUTT"));

		activate();
		choose(activity, 0, 4);
		// Activated: position 4 sends level 5, and the device answers SUCCESS for it, so "5" is
		// stored.
		assertEquals(5, device.lastLevel);
		assertEquals("5", config(activity, "SEBSUTUVUTT"));
	}

	@Test
	public void activatedWithNoDeviceKeepsTheStoredValueAndClosesTheDialog() {
		activate();
		// Stopping the server before the choice makes the connection fail.
		device.stop();
		Activity activity = start();
		choose(activity, 0, 4);
		assertNull(config(activity, "SEBSUTUVUTT"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
