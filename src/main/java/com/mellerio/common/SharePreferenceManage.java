package com.mellerio.common;

import android.content.Context;

/**
 * Keeps the last chosen equalizer preset in the app's SharedPreferences.
 */
public class SharePreferenceManage {
	private static final String NAME = "mp3musicplayer";
	private static final String ENDSELECTEFFECT = "endselectEffect";

	public static void Save_endselectEffect(Context context, int position) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putInt(ENDSELECTEFFECT, position).apply();
	}

	/** The saved preset number, or 0 (normal) when none has been saved. */
	public static int Load_endselectEffect(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
				.getInt(ENDSELECTEFFECT, 0);
	}
}
