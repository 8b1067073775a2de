/*
 * Robolectric tests for the start screen. launch starts the app through its launcher intent, and
 * images writes a number of 8x8 PNG files, each filled with a different gray. The tests cover the
 * spinner contents, the default folder text and the storage permission request. They also cover
 * picking a folder through the dialog chain, refusing a folder with too few images, and restoring
 * the last choices on a second launch. Other test classes reuse launch, images and text.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The app starts as the launcher starts it: the manifest's MAIN/LAUNCHER activity. */
	static TopActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws if the launcher activity is not a TopActivity, which fails every test
		// that uses launch.
		Class<? extends TopActivity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(TopActivity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static File images(TemporaryFolder tmp, int count) throws Exception {
		File dir = tmp.newFolder();
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			// Each index gets its own gray; for example, i = 1 gives 0xFF303030 and i = 2 gives
			// 0xFF606060, so the images differ.
			bitmap.eraseColor(0xFF000000 | (i * 0x303030));
			try (FileOutputStream out = new FileOutputStream(new File(dir, "img" + i + ".png"))) {
				// PNG is lossless, so the quality argument has no effect here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return dir;
	}

	@Test
	public void startScreen() throws Exception {
		TopActivity activity = launch();

		assertEquals(10, ((Spinner) activity.findViewById(R.id.mapX)).getCount());
		// The card size spinner holds "60" at position 13.
		assertEquals("60", ((Spinner) activity.findViewById(R.id.cardSize)).getAdapter().getItem(13));
		assertEquals(4, ((Spinner) activity.findViewById(R.id.playerNumber)).getCount());
		assertEquals("/sdcard/DCIM/100NCMDT/", text(activity, R.id.directorySetting));
		assertEquals(activity.getString(R.string.image_directory), text(activity, R.id.textView4));

		RelativeLayout layout = activity.findViewById(R.id.activity_top);
		Button setting = (Button) layout.getChildAt(layout.getChildCount() - 1);
		assertEquals(activity.getString(R.string.setting_button), setting.getText().toString());
		// Launching asks for READ_EXTERNAL_STORAGE.
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
	}

	@Test
	public void chooseDirectory() throws Exception {
		TopActivity activity = launch();
		File root = Environment.getExternalStorageDirectory();
		File photos = new File(root, "photos");
		// Creates the photos folder under the external storage root so it appears in the dialog.
		photos.mkdirs();

		activity.findViewById(R.id.textView4).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// 0 is "..", then the sub-folders by name
		shadowOf(dialog).clickOnItem(1);
		// The item click opened a new dialog, so it is fetched again.
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(photos.getPath(), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(photos.getPath(), text(activity, R.id.directorySetting));

		// Reopens the dialog; Cancel must leave the chosen folder unchanged.
		activity.onClickDirSelect(activity.findViewById(R.id.dirSelect));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(photos.getPath(), text(activity, R.id.directorySetting));
	}

	@Test
	public void tooFewImagesShowsAlert() throws Exception {
		TopActivity activity = launch();
		((TextView) activity.findViewById(R.id.directorySetting)).setText(images(tmp, 1).getPath());
		shadowOf(activity).clearNextStartedActivities();

		activity.findViewById(R.id.startGame).performClick();

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Only the alert is shown; no game is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startGameThenChoicesRemembered() throws Exception {
		TopActivity activity = launch();
		String dir = images(tmp, 3).getPath();
		((TextView) activity.findViewById(R.id.directorySetting)).setText(dir);
		((Spinner) activity.findViewById(R.id.mapX)).setSelection(2);
		((Spinner) activity.findViewById(R.id.cardSize)).setSelection(1);
		((Spinner) activity.findViewById(R.id.playerNumber)).setSelection(1);

		activity.findViewById(R.id.startGame).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CardGameActivity.class.getName(), started.getComponent().getClassName());
		// Each spinner position maps to a value: mapX position 2 gives 3, cardSize position 1
		// gives 6, and playerNumber position 1 gives 2.
		assertEquals(3, started.getIntExtra("mapX", 0));
		assertEquals(6, started.getIntExtra("cardSize", 0));
		assertEquals(2, started.getIntExtra("playerNumber", 0));
		assertEquals(dir, started.getStringExtra("dirPath"));

		// A fresh launch restores the spinner positions and the folder, so the choices outlive the
		// activity.
		TopActivity again = launch();
		assertArrayEquals(new int[] {2, 1, 1}, new int[] {
				((Spinner) again.findViewById(R.id.mapX)).getSelectedItemPosition(),
				((Spinner) again.findViewById(R.id.cardSize)).getSelectedItemPosition(),
				((Spinner) again.findViewById(R.id.playerNumber)).getSelectedItemPosition()});
		assertEquals(dir, text(again, R.id.directorySetting));
	}

	/**
	 * Reads a TextView's current text as a String.
	 */
	static String text(TopActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
