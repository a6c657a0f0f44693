/*
 * Robolectric tests of the settings screen. There are eight rows with their default values. Each
 * choice is stored in the CONFIG preferences, shown in its row and marked in its dialog. The unit
 * setting changes only how depths are shown, and Chinese shows translated names and values for
 * English stored values. The dialog's positive button alone stores nothing. The helpers are shared
 * with SensitivityDeviceTest.
 */
package com.drasavia.fishfinderEN;

import static com.drasavia.fishfinderEN.LaunchTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.drasavia.fishfinderEN.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	static Activity start() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Raw stored value from CONFIG; null when the key was never written, as with defaults shown
	 * but not stored.
	 */
	static String config(Activity activity, String key) {
		return activity.getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * Collects one key from every adapter item of a list, each item being a map, in row order.
	 */
	static List<Object> column(ListView list, String key) {
		List<Object> column = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			column.add(((Map<?, ?>) list.getAdapter().getItem(i)).get(key));
		}
		return column;
	}

	/**
	 * Text shown as the value of the given settings row.
	 */
	static String shown(Activity activity, int row) {
		return (String) column((ListView) activity.findViewById(R.id.settingListView), "settingItemValue").get(row);
	}

	/** Opens the dialog of a settings row and returns its list of values. */
	static ListView open(Activity activity, int row) {
		((ListView) activity.findViewById(R.id.settingListView)).performItemClick(null, row, row);
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.settingValueListView);
	}

	/**
	 * Taps a value in the row's dialog, then idles the main looper so work posted by the tap has
	 * run before the caller checks.
	 */
	static void choose(Activity activity, int row, int position) {
		open(activity, row).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Position of the value carrying the check mark in a dialog list, or -1 when none does, as
	 * indexOf gives.
	 */
	static int marked(ListView values) {
		return column(values, "sensitivityCheckImg").indexOf(R.drawable.check_mark);
	}

	@Test
	public void eachKindOfChoiceIsStoredShownAndMarked() {
		Activity activity = start();
		ListView rows = (ListView) activity.findViewById(R.id.settingListView);
		assertEquals("[Sensitivity, Depth range, Zoom range, Shallow alarm, Fish ID, Fish alarm, Chart speed, Unit]",
				column(rows, "settingItem").toString());
		// Nine entries for eight rows because the unit value "M, °C" holds a comma, which the
		// list's toString cannot tell from its separators.
		assertEquals("[3, AUTO, OFF, OFF, OFF, OFF, 1, M, °C]", column(rows, "settingItemValue").toString());

		// Each entry is row, value position, CONFIG key and the expected stored and shown text;
		// for example, row 7 position 2 stores and shows "M, °F".
		Object[][] choices = { { 0, 4, "SEBSUTUVUTT", "5" }, { 1, 2, "DEPTHRANGE", "10M" },
				{ 2, 3, "ZOOMRANGE", "6M" }, { 3, 1, "SHALLOWALARM", "1M" }, { 4, 1, "FISHID", "ON" },
				{ 5, 3, "FISHALARM", "L + M + S" }, { 6, 2, "CHARTSPEED", "3" }, { 7, 2, "UNIT", "M, °F" } };
		for (Object[] choice : choices) {
			int row = (Integer) choice[0];
			choose(activity, row, (Integer) choice[1]);
			assertEquals(choice[3], config(activity, (String) choice[2]));
			assertEquals(choice[3], shown(activity, row));
			// Reopening the dialog must mark the chosen position; dismiss then closes it so the
			// next row's dialog becomes the latest.
			assertEquals(choice[1], marked(open(activity, row)));
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void feetUnitShowsAndListsRangesInFeet() {
		Activity activity = start();
		// Depth position 2 stores "10M", then unit position 1 switches to feet; the depth stays
		// stored in metres and is shown as "33FT".
		choose(activity, 1, 2);
		choose(activity, 7, 1);
		assertEquals("FT, °F", config(activity, "UNIT"));
		assertEquals("33FT", shown(activity, 1));
		ListView depths = open(activity, 1);
		assertEquals("33FT", column(depths, "sensitivityValueItem").get(2));
		assertEquals(2, marked(depths));

		// Choosing position 3 while showing feet still stores the metric "20M", shown as "66FT".
		depths.performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20M", config(activity, "DEPTHRANGE"));
		assertEquals("66FT", shown(activity, 1));
	}

	@Test
	public void chineseRowsAndValuesStoredInEnglish() {
		GuideTest.setLanguage("zh");
		// A stored "OFF" for zoom must show as 关, and the unstored depth row shows its default
		// AUTO as 自动.
		RuntimeEnvironment.getApplication().getSharedPreferences("CONFIG", Context.MODE_PRIVATE).edit()
				.putString("ZOOMRANGE", "OFF").commit();
		Activity activity = start();
		assertEquals("灵敏度", column((ListView) activity.findViewById(R.id.settingListView), "settingItem").get(0));
		assertEquals("关", shown(activity, 2));
		assertEquals("自动", shown(activity, 1));
	}

	@Test
	public void cancelStoresNothingAndBackOpensTheMainScreen() {
		Activity activity = start();
		open(activity, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Pressing the positive button without choosing a value leaves CONFIG empty.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getAll().isEmpty());

		// Back from settings is expected to start MainActivity.
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(), next(activity));
	}
}
