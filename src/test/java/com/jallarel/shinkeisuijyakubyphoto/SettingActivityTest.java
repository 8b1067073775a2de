/*
 * Robolectric tests for the settings path. The last child of the top screen's layout must start
 * SettingActivity, whose content is a SelectImageView with a folder list. The options menus of
 * both TopActivity and CardGameActivity must handle the settings item.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void settingButtonOpensSelectImageView() throws Exception {
		TopActivity top = TopActivityTest.launch();
		RelativeLayout layout = top.findViewById(R.id.activity_top);
		// Clears the activities started during launch, so the next read returns the one this click
		// starts.
		shadowOf(top).clearNextStartedActivities();
		// The settings button is the layout's last child.
		layout.getChildAt(layout.getChildCount() - 1).performClick();

		Intent intent = shadowOf(top).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		SelectImageView view = (SelectImageView) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(view.dirList);
	}

	@Test
	public void optionsMenusConsumeSettings() throws Exception {
		Intent game = new Intent().putExtra("dirPath", TopActivityTest.images(tmp, 2).getPath());
		// CardGameActivity is only created, not set up, and its intent carries only dirPath.
		Activity[] activities = {TopActivityTest.launch(), Robolectric.buildActivity(CardGameActivity.class, game).create().get()};
		for (Activity activity : activities) {
			RoboMenu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			// true means the activity consumed the settings item.
			assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		}
	}
}
