package com.mellerio.application;

import android.app.Application;
import android.media.audiofx.Equalizer;

import com.mellerio.slidingmenuactivity.EffectActivity;

public class MyApplication extends Application {
	private static MyApplication instance;
	public Equalizer mEqualizer;
	/** Width of the band level range and its lowest level, in millibels. */
	public int Equalizer_value, minEqualizer;

	/**
	 * Bar positions (0 to 100) of the five bands for each preset, numbered as
	 * EffectActivity.LoadEffect gives them.
	 */
	private static final int[][] EFFECTS = { { 50, 50, 50, 50, 50 }, // normal
			{ 70, 60, 50, 60, 70 }, // classical
			{ 80, 65, 50, 55, 70 }, // dance
			{ 60, 55, 50, 60, 55 }, // country
			{ 60, 55, 45, 55, 65 }, // bules
			{ 45, 60, 70, 60, 45 }, // popular
			{ 55, 50, 60, 65, 60 }, // fork
			{ 75, 60, 40, 60, 75 }, // rock
			{ 65, 55, 45, 55, 65 }, // jazz
			{ 70, 65, 55, 50, 60 }, // rb
			{ 55, 60, 55, 50, 45 }, // smooth
			{ 60, 55, 55, 60, 65 } }; // intelligence

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// No player is part of this app: the equalizer works on the output mix.
		mEqualizer = new Equalizer(0, 0);
		mEqualizer.setEnabled(true);
		short[] range = mEqualizer.getBandLevelRange();
		minEqualizer = range[0];
		Equalizer_value = range[1] - range[0];
	}

	/** Applies preset position to the equalizer and, when the Effect screen is open, to its bars. */
	public void select_Effect(int position) {
		int[] effect = EFFECTS[position];
		for (short band = 0; band < effect.length; band++)
			mEqualizer.setBandLevel(band,
					(short) ((Equalizer_value / 100) * effect[band] + minEqualizer));
		EffectActivity activity = EffectActivity.effectActivity;
		if (activity != null) {
			activity.effect_oneseekbar.setProgress(effect[0]);
			activity.effect_twoseekbar.setProgress(effect[1]);
			activity.effect_threeseekbar.setProgress(effect[2]);
			activity.effect_fourseekbar.setProgress(effect[3]);
			activity.effect_fiveseekbar.setProgress(effect[4]);
		}
	}
}
