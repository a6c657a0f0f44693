/*
 * Robolectric tests of the language list. It has fifteen rows, with row 0 marked at first. A tap
 * stores the row's language code, switches the resource locale, and redraws the title and marks at
 * once. Back leads to MainActivity.
 */
package com.drasavia.fishfinderEN;

import static com.drasavia.fishfinderEN.LaunchTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drasavia.fishfinderEN.activity.LanguageSettingsActivity;
import com.drasavia.fishfinderEN.activity.SettingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

	/**
	 * Reads each row's adapter item, a map, for its languageCheckImg entry: the check-mark
	 * drawable is expected on the given row and the "no" drawable on every other, with the row
	 * index as failure message.
	 */
	static void assertMarked(ListView list, int row) {
		for (int i = 0; i < list.getCount(); i++) {
			Object mark = ((Map<?, ?>) list.getAdapter().getItem(i)).get("languageCheckImg");
			assertEquals("row " + i, i == row ? R.drawable.check_mark : R.drawable.no, mark);
		}
	}

	@Test
	public void tapSwitchesLanguageAndMovesTheMark() {
		Activity activity = Robolectric.buildActivity(LanguageSettingsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.settingsLanguages);
		TextView title = (TextView) activity.findViewById(R.id.settingsTitle);
		assertEquals(15, list.getCount());
		assertMarked(list, 0);
		assertEquals("Language selection", title.getText().toString());

		// Clicks position 2 with id 2 and no view; that row is expected to be German, so the
		// stored code, the locale and the title all become German.
		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("de", activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
				.getString("LANGUAGE", null));
		assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
		assertEquals("Sprachwahl", title.getText().toString());
		assertMarked(list, 2);

		// Back from this screen is expected to start MainActivity, not only close the list.
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(), next(activity));
	}

	@Test
	public void regionalRowSetsItsLanguageHereAndInTheSettings() {
		Activity activity = Robolectric.buildActivity(LanguageSettingsActivity.class).setup().get();
		((ListView) activity.findViewById(R.id.settingsLanguages)).performItemClick(null, 3, 3);
		assertEquals("es", activity.getResources().getConfiguration().locale.getLanguage());
		// A SettingActivity built afterwards must get the same locale, so the choice reaches other
		// screens too.
		Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("es", setting.getResources().getConfiguration().locale.getLanguage());
	}
}
