/*
 * Robolectric tests of the guide pager and the first-start screen. The pager holds five pages and
 * steps one page on its own within the wait. It does not move past the last page. Its enter button
 * opens MainActivity and finishes the guide, and the button texts follow the stored language.
 */
package com.drasavia.fishfinderEN;

import static com.drasavia.fishfinderEN.LaunchTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.drasavia.fishfinderEN.activity.FirstStartActivity;
import com.drasavia.fishfinderEN.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Writes the language code under LANGUAGE in the PREFERENCES file of the test application,
	 * with commit so it is on disk before the next activity is built; SettingTest reuses it to
	 * switch to Chinese.
	 */
	static void setLanguage(String language) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
				.edit().putString("LANGUAGE", language).commit();
	}

	@Test
	public void guidePagesOnByItselfStopsOnTheLastPageAndEntersTheMainScreen() throws InterruptedException {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(5, pager.getAdapter().getCount());
		// A real wait followed by idling the main looper lets work the guide scheduled in that
		// time run; after 3300 ms exactly one step, from page 0 to page 1, is expected.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());

		// Jumps to the last index, 4; after another wait the pager must still be there, so
		// automatic paging stops at the end.
		pager.setCurrentItem(4);
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, pager.getCurrentItem());

		Button enter = (Button) guide.findViewById(R.id.btn_enter);
		assertEquals("Enter", enter.getText().toString());
		enter.performClick();
		assertEquals(MainActivity.class.getName(), next(guide));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void chineseSetsFollowLanguage() {
		// Set before either activity is built so that both start with Chinese texts.
		setLanguage("zh");
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4);
		assertEquals("进入", ((Button) guide.findViewById(R.id.btn_enter)).getText().toString());

		Activity firstStart = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
		assertEquals("开始", ((Button) firstStart.findViewById(R.id.firststart)).getText().toString());
	}

	@Test
	public void firstStartButtonOpensTheMainScreen() {
		Activity firstStart = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
		Button button = (Button) firstStart.findViewById(R.id.firststart);
		assertEquals("Start", button.getText().toString());
		button.performClick();
		assertEquals(MainActivity.class.getName(), next(firstStart));
		assertTrue(firstStart.isFinishing());
	}
}
