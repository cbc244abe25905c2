/*
 * Robolectric tests of the equalizer preset screen, from its launch through preset choice,
 * persistence and closing gestures. Each test builds a fresh EffectActivity with open(), while the
 * saved preset in SharedPreferences carries over between opens within one test. Expected band
 * levels come from levelsOf(), which uses the band range that setUp forces onto the shared
 * MyApplication. highlighted() reads the selected preset from text colors and drawable resource
 * names, and it fails if two presets show as selected.
 */
package com.mellerio.slidingmenuactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerio.application.MyApplication;
import com.mellerio.common.SharePreferenceManage;
import com.mellerio.view.MySeekBar;
import com.one.mp3musicplayer_2018.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
	/** Preset names in LoadEffect's numbering. */
	private static final String[] PRESETS = { "normal", "classical", "dance", "country",
			"bules", "popular", "fork", "rock", "jazz", "rb", "smooth", "intelligence" };
	private static final String[] BARS = { "one", "two", "three", "four", "five" };
	private MyApplication app;

	@Before
	public void setUp() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Robolectric's equalizer answers the band level range [0, 0]; a device's is like this.
		app.minEqualizer = -1500;
		// With a width of 3000, integer division gives Equalizer_value / 100 = 30, so bar 50 maps
		// to 30 * 50 - 1500 = 0 and bar 75 to 750.
		app.Equalizer_value = 3000;
	}

	@Test
	public void startsFromTheLauncherIntentAndShowsTheScreen() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		// The class comes from whatever activity the launcher intent resolves to in the manifest,
		// so this checks the real entry path and not a named class.
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
				.setup().get();

		assertSame(app, MyApplication.getInstance());
		assertTrue(app.mEqualizer.getEnabled());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("Effect", text(activity, "slidingmenu_title"));
		for (String preset : PRESETS) {
			assertTrue(view(activity, "effect_" + preset) instanceof ImageView);
			assertFalse(text(activity, "effect_" + preset + "_text").isEmpty());
		}
		for (String bar : BARS) {
			assertEquals(100, ((MySeekBar) view(activity, "effect_" + bar + "seekbar")).getMax());
			// No assertion here: the cast inside text() throws if the label is missing or is not a
			// TextView.
			text(activity, "effect_seekbar_" + bar + "textview");
		}
		assertEquals(1, backControls(activity).size());
	}

	@Test
	public void firstOpenRestoresNormal() {
		EffectActivity activity = open();
		assertEquals(0, highlighted(activity));
		assertArrayEquals(new int[] { 50, 50, 50, 50, 50 }, bars(activity));
		// The normal preset is all 50s, and under setUp's range each level is 30 * 50 - 1500 = 0.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, levels());
	}

	@Test
	public void choosingAPresetHighlightsItAppliesAndSavesIt() {
		EffectActivity activity = open();
		view(activity, "effect_rock").performClick();

		assertEquals(7, highlighted(activity));
		assertFalse(Arrays.equals(new int[] { 50, 50, 50, 50, 50 }, bars(activity)));
		// The bars and the equalizer must agree through the same progress-to-millibel formula,
		// whichever values rock uses.
		assertArrayEquals(levelsOf(bars(activity)), levels());
		assertEquals(7, SharePreferenceManage.Load_endselectEffect(activity));
	}

	@Test
	public void eachChosenPresetIsRestoredOnTheNextOpen() {
		int[] previous = new int[5];
		for (int n = 0; n < PRESETS.length; n++) {
			EffectActivity chooser = open();
			view(chooser, "effect_" + PRESETS[n]).performClick();
			int[] chosen = bars(chooser);
			// previous starts as all zeros, so the first preset must differ from zero, and each
			// later preset must differ from the one before it.
			assertFalse(PRESETS[n], Arrays.equals(previous, chosen));
			assertArrayEquals(PRESETS[n], levelsOf(chosen), levels());
			// 7 is not 30 * p - 1500 for any whole p, so levels that equal the chosen ones after
			// reopening prove that the open reapplied the saved preset.
			for (short band = 0; band < 5; band++)
				app.mEqualizer.setBandLevel(band, (short) 7);

			EffectActivity reopened = open();
			assertEquals(n, highlighted(reopened));
			assertArrayEquals(PRESETS[n], chosen, bars(reopened));
			assertArrayEquals(PRESETS[n], levelsOf(chosen), levels());
			previous = chosen;
		}
	}

	@Test
	public void anUnknownSavedPresetHighlightsAndAppliesNone() {
		// 12 is one past the last preset index, 11.
		SharePreferenceManage.Save_endselectEffect(app, 12);
		EffectActivity activity = open();
		assertEquals(-1, highlighted(activity));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, bars(activity));
	}

	@Test
	public void movingABarShowsItsProgressAndSetsItsBand() {
		EffectActivity activity = open();
		for (int band = 0; band < 5; band++) {
			MySeekBar bar = (MySeekBar) view(activity, "effect_" + BARS[band] + "seekbar");
			// Progress runs 5, 25, 45, 65, 85 over the bands; band 2, for example, expects 30 * 45
			// - 1500 = -150.
			bar.setProgress(5 + band * 20);
			assertEquals(String.valueOf(5 + band * 20),
					text(activity, "effect_seekbar_" + BARS[band] + "textview"));
			// (3000 / 100) * progress - 1500
			assertEquals(30 * (5 + band * 20) - 1500, app.mEqualizer.getBandLevel((short) band));
		}
	}

	@Test
	public void theBackControlClosesTheScreen() {
		EffectActivity activity = open();
		backControls(activity).get(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyARightSwipeOfMoreThan150PxClosesTheScreen() {
		// 100 to 300 moves 200 px to the right, 300 to 100 moves left, and 100 to 250 is exactly
		// 150 px, which must not count.
		assertTrue(swipe(100, 300).isFinishing());
		assertFalse(swipe(300, 100).isFinishing());
		assertFalse(swipe(100, 250).isFinishing());
	}

	private EffectActivity open() {
		return Robolectric.buildActivity(EffectActivity.class).setup().get();
	}

	private EffectActivity swipe(float fromX, float toX) {
		EffectActivity activity = open();
		long now = SystemClock.uptimeMillis();
		// Along the top edge of the screen, where no view takes the touch.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 2, 0));
		return activity;
	}

	private View view(Activity activity, String id) {
		return activity.findViewById(
				activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	private String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	private ArrayList<View> backControls(Activity activity) {
		ArrayList<View> found = new ArrayList<>();
		// Collects every view in the window whose text contains "Back"; the launch test expects
		// exactly one.
		activity.getWindow().getDecorView().findViewsWithText(found, "Back",
				View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	private int[] bars(EffectActivity activity) {
		return new int[] { activity.effect_oneseekbar.getProgress(),
				activity.effect_twoseekbar.getProgress(), activity.effect_threeseekbar.getProgress(),
				activity.effect_fourseekbar.getProgress(), activity.effect_fiveseekbar.getProgress() };
	}

	private int[] levels() {
		int[] levels = new int[5];
		for (short band = 0; band < 5; band++)
			levels[band] = app.mEqualizer.getBandLevel(band);
		return levels;
	}

	/**
	 * Mirrors select_Effect's mapping under setUp's range, so presets and manual bars can be
	 * checked without reading the preset table.
	 */
	private static int[] levelsOf(int[] bars) {
		int[] levels = new int[5];
		for (int band = 0; band < 5; band++)
			levels[band] = 30 * bars[band] - 1500;
		return levels;
	}

	/** The one preset shown as selected, or -1; checks that all others show as unselected. */
	private int highlighted(Activity activity) {
		int selected = -1;
		for (int n = 0; n < PRESETS.length; n++) {
			int color = ((TextView) view(activity, "effect_" + PRESETS[n] + "_text"))
					.getCurrentTextColor();
			// getCreatedFromResId comes from Robolectric's drawable shadow and gives the resource
			// the image was inflated from, so the check does not depend on comparing pixels.
			String image = activity.getResources().getResourceEntryName(shadowOf(
					((ImageView) view(activity, "effect_" + PRESETS[n])).getDrawable())
					.getCreatedFromResId());
			if (color == activity.getColor(R.color.allblack)) {
				assertEquals(-1, selected);
				assertEquals("effect_" + PRESETS[n] + "_press", image);
				selected = n;
			} else {
				assertEquals(activity.getColor(R.color.itemmusiclist_textcolor_red), color);
				assertTrue(image, image.endsWith("_normal"));
			}
		}
		return selected;
	}
}
