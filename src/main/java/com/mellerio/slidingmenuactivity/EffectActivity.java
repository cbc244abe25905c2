/*
 * An Android screen for choosing one of twelve equalizer presets from image tiles and for setting
 * five equalizer bands with seek bars. onCreate binds the views, wires the tile clicks, restores
 * the last saved preset index through SharePreferenceManage and then attaches the seek bar
 * listeners. A tile click first resets all twelve tiles to their unselected image, red label and
 * false flag. The chosen preset method then highlights its tile, passes its index to
 * myApplication.select_Effect and saves that index. A seek bar move writes a band level to
 * myApplication.mEqualizer, and a rightward swipe of more than 150 pixels finishes the activity.
 */
package com.mellerio.slidingmenuactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mellerio.application.MyApplication;
import com.mellerio.common.SharePreferenceManage;
import com.mellerio.view.MySeekBar;
import com.one.mp3musicplayer_2018.R;

public class EffectActivity extends Activity {
	/**
	 * Shared application object; it supplies the equalizer, its level range values and
	 * select_Effect, which applies a preset by index.
	 */
	MyApplication myApplication;
	/**
	 * Twelve preset tiles; each shows a _normal drawable when unselected and a _press drawable
	 * when selected.
	 */
	ImageView effect_popular, effect_normal, effect_smooth, effect_intelligence,
			effect_bules, effect_classical, effect_dance, effect_country,
			effect_fork, effect_rock, effect_jazz, effect_rb;
	/**
	 * Labels paired with the tiles: red when unselected, black when selected.
	 */
	TextView effect_intelligence_text, effect_smooth_text, effect_rb_text,
			effect_jazz_text, effect_rock_text, effect_fork_text,
			effect_popular_text, effect_bules_text, effect_country_text,
			effect_dance_text, effect_classical_text, effect_normal_text;
	/**
	 * Selection flags, one per tile; after any reset-then-select sequence only the chosen preset's
	 * flag is true.
	 */
	private boolean effect_bules_boolean = false,
			effect_classical_boolean = false, effect_dance_boolean = false,
			effect_country_boolean = false, effect_fork_boolean = false,
			effect_rock_boolean = false, effect_jazz_boolean = false,
			effect_rb_boolean = false, effect_popular_boolean = false,
			effect_normal_boolean = false, effect_smooth_boolean = false,
			effect_intelligence_boolean = false;

	TextView slidingmenu_title;
	/**
	 * Five band sliders; slider N drives equalizer band N-1, from band 0 to band 4.
	 */
	public MySeekBar effect_oneseekbar, effect_twoseekbar, effect_threeseekbar,
			effect_fourseekbar, effect_fiveseekbar;
	/**
	 * Numeric readouts that echo the raw progress of the matching slider.
	 */
	TextView effect_seekbar_onetextview, effect_seekbar_twotextview,
			effect_seekbar_threetextview, effect_seekbar_fourtextview,
			effect_seekbar_fivetextview;
	/**
	 * Holds the most recently created instance so other code can reach this screen; it is assigned
	 * only in onCreate.
	 */
	public static EffectActivity effectActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.slidingmenuactivity_effect);
		// Published before any view work, so the static reference is already set while the rest of
		// onCreate runs.
		effectActivity = EffectActivity.this;
		myApplication = MyApplication.getInstance();
		// findView must run first, because setListener, LoadEffect and setSeekbarListener all use
		// the fields it fills and would hit null otherwise.
		findView();
		setListener();
		// The saved preset is restored before the slider listeners exist, so progress changes made
		// during the restore do not go through those listeners.
		LoadEffect();
		setSeekbarListener();
		slidingmenu_title = findViewById(R.id.slidingmenu_title);
		slidingmenu_title.setText(R.string.effect);
	}

	/**
	 * Gives each slider a listener that only reacts to progress changes; the start and stop
	 * tracking callbacks do nothing. All five listeners use the same mapping and differ only in
	 * band index and readout.
	 */
	private void setSeekbarListener() {
		effect_oneseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The readout shows the slider position itself, not the computed band
						// level.
						effect_seekbar_onetextview.setText(progress + "");
						// Level = (Equalizer_value / 100) * progress + minEqualizer, cast to
						// short, so progress steps in units of one hundredth of Equalizer_value
						// above the minimum. For example, with Equalizer_value 3000 and
						// minEqualizer -1500, progress 50 gives 30 * 50 - 1500 = 0. The division
						// happens first, so if Equalizer_value is an integer the step size is
						// truncated.
						myApplication.mEqualizer
								.setBandLevel((short) 0,
										(short) ((myApplication.Equalizer_value / 100)
												* progress + myApplication.minEqualizer));
					}
				});
		effect_twoseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						effect_seekbar_twotextview.setText(progress + "");
						// Same mapping as the first slider, applied to band 1.
						myApplication.mEqualizer
								.setBandLevel((short) 1,
										(short) ((myApplication.Equalizer_value / 100)
												* progress + myApplication.minEqualizer));
					}
				});
		effect_threeseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						effect_seekbar_threetextview.setText(progress + "");
						// Same mapping, applied to band 2.
						myApplication.mEqualizer
								.setBandLevel((short) 2,
										(short) ((myApplication.Equalizer_value / 100)
												* progress + myApplication.minEqualizer));
					}
				});
		effect_fourseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						effect_seekbar_fourtextview.setText(progress + "");
						// Same mapping, applied to band 3.
						myApplication.mEqualizer
								.setBandLevel((short) 3,
										(short) ((myApplication.Equalizer_value / 100)
												* progress + myApplication.minEqualizer));
					}
				});
		effect_fiveseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						effect_seekbar_fivetextview.setText(progress + "");
						// Same mapping, applied to band 4.
						myApplication.mEqualizer
								.setBandLevel((short) 4,
										(short) ((myApplication.Equalizer_value / 100)
												* progress + myApplication.minEqualizer));
					}
				});

	}

	/**
	 * Caches every view this screen uses. findViewById returns null for an id that is not in the
	 * inflated layout, and the later calls on that field would then throw.
	 */
	private void findView() {
		effect_popular = findViewById(R.id.effect_popular);
		effect_normal = findViewById(R.id.effect_normal);
		effect_smooth = findViewById(R.id.effect_smooth);
		effect_intelligence = findViewById(R.id.effect_intelligence);
		effect_bules = findViewById(R.id.effect_bules);
		effect_classical = findViewById(R.id.effect_classical);
		effect_dance = findViewById(R.id.effect_dance);
		effect_country = findViewById(R.id.effect_country);
		effect_fork = findViewById(R.id.effect_fork);
		effect_rock = findViewById(R.id.effect_rock);
		effect_jazz = findViewById(R.id.effect_jazz);
		effect_rb = findViewById(R.id.effect_rb);
		effect_intelligence_text = findViewById(R.id.effect_intelligence_text);
		effect_smooth_text = findViewById(R.id.effect_smooth_text);
		effect_rb_text = findViewById(R.id.effect_rb_text);
		effect_jazz_text = findViewById(R.id.effect_jazz_text);
		effect_rock_text = findViewById(R.id.effect_rock_text);
		effect_fork_text = findViewById(R.id.effect_fork_text);
		effect_popular_text = findViewById(R.id.effect_popular_text);
		effect_bules_text = findViewById(R.id.effect_bules_text);
		effect_country_text = findViewById(R.id.effect_country_text);
		effect_dance_text = findViewById(R.id.effect_dance_text);
		effect_classical_text = findViewById(R.id.effect_classical_text);
		effect_normal_text = findViewById(R.id.effect_normal_text);
		// MySeekBar
		effect_oneseekbar = findViewById(R.id.effect_oneseekbar);
		effect_twoseekbar = findViewById(R.id.effect_twoseekbar);
		effect_threeseekbar = findViewById(R.id.effect_threeseekbar);
		effect_fourseekbar = findViewById(R.id.effect_fourseekbar);
		effect_fiveseekbar = findViewById(R.id.effect_fiveseekbar);
		// TextView
		effect_seekbar_onetextview = findViewById(R.id.effect_seekbar_onetextview);
		effect_seekbar_twotextview = findViewById(R.id.effect_seekbar_twotextview);
		effect_seekbar_threetextview = findViewById(R.id.effect_seekbar_threetextview);
		effect_seekbar_fourtextview = findViewById(R.id.effect_seekbar_fourtextview);
		effect_seekbar_fivetextview = findViewById(R.id.effect_seekbar_fivetextview);

	}

	/**
	 * Closes the screen. The View parameter lets it serve as a click handler.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Each tile listener runs the same two steps: a full reset, then the preset method for that
	 * tile.
	 */
	private void setListener() {
		effect_popular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				// effectimageviewReturn has just cleared every flag, so this check passes and each
				// click re-applies and re-saves the tapped preset, even if it was already
				// selected.
				if (!effect_popular_boolean)
					effectpopular();

			}
		});
		effect_normal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_normal_boolean)
					effectnormal();
			}
		});
		effect_smooth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_smooth_boolean)
					effectsmooth();
			}
		});
		effect_intelligence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_intelligence_boolean)
					effectintelligence();
			}
		});
		effect_bules.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_bules_boolean)
					effectbules();
			}
		});
		effect_classical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_classical_boolean)
					effectclassical();
			}
		});
		effect_dance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_dance_boolean)
					effectdance();
			}
		});
		effect_country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_country_boolean)
					effectcountry();
			}
		});
		effect_fork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_fork_boolean)
					effectfork();
			}
		});
		effect_rock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_rock_boolean)
					effectrock();
			}
		});
		effect_jazz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_jazz_boolean)
					effectjazz();
			}
		});
		effect_rb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effectimageviewReturn();
				if (!effect_rb_boolean)
					effectrb();
			}
		});
	}

	/**
	 * Puts all twelve tiles into the unselected state: red label, _normal image and false flag. It
	 * must run before a preset method so that only one tile is left highlighted.
	 */
	private void effectimageviewReturn() {
		effect_intelligence_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_smooth_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_rb_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_jazz_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_rock_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_fork_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_popular_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_bules_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_country_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_dance_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_classical_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_normal_text.setTextColor(getResources().getColor(
				R.color.itemmusiclist_textcolor_red));
		effect_popular.setImageResource(R.drawable.effect_popular_normal);
		effect_normal.setImageResource(R.drawable.effect_normal_normal);
		effect_smooth.setImageResource(R.drawable.effect_smooth_normal);
		effect_intelligence
				.setImageResource(R.drawable.effect_intelligence_normal);
		effect_bules.setImageResource(R.drawable.effect_bules_normal);
		effect_classical.setImageResource(R.drawable.effect_classical_normal);
		effect_dance.setImageResource(R.drawable.effect_dance_normal);
		effect_country.setImageResource(R.drawable.effect_country_normal);
		effect_fork.setImageResource(R.drawable.effect_folk_normal);
		effect_rock.setImageResource(R.drawable.effect_rock_normal);
		effect_jazz.setImageResource(R.drawable.effect_jazz_normal);
		effect_rb.setImageResource(R.drawable.effect_rb_normal);
		// Clearing the flags here is what lets the next preset method run for whichever tile was
		// clicked.
		effect_bules_boolean = false;
		effect_classical_boolean = false;
		effect_dance_boolean = false;
		effect_country_boolean = false;
		effect_fork_boolean = false;
		effect_rock_boolean = false;
		effect_jazz_boolean = false;
		effect_rb_boolean = false;
		effect_popular_boolean = false;
		effect_normal_boolean = false;
		effect_smooth_boolean = false;
		effect_intelligence_boolean = false;
	}

	/**
	 * Each preset method follows the same order: black label, pressed image, flag set, preset
	 * applied through select_Effect, then the index saved. This one uses index 4. The index passed
	 * to select_Effect and to Save_endselectEffect must match the case in LoadEffect that calls
	 * this method.
	 */
	private void effectbules() {
		effect_bules_text
				.setTextColor(getResources().getColor(R.color.allblack));
		effect_bules.setImageResource(R.drawable.effect_bules_press);
		effect_bules_boolean = true;
		myApplication.select_Effect(4);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 4);
	}

	/**
	 * Preset index 1; it is applied and saved in the same order as the other preset methods.
	 */
	private void effectclassical() {
		effect_classical_text.setTextColor(getResources().getColor(
				R.color.allblack));
		effect_classical.setImageResource(R.drawable.effect_classical_press);
		effect_classical_boolean = true;
		myApplication.select_Effect(1);
		// 保存本次选择的均衡器音效
		SharePreferenceManage
				.Save_endselectEffect(EffectActivity.this, 1);
	}

	/**
	 * Preset index 2.
	 */
	private void effectdance() {
		effect_dance_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_dance.setImageResource(R.drawable.effect_dance_press);
		effect_dance_boolean = true;
		myApplication.select_Effect(2);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 2);
	}

	/**
	 * Preset index 3.
	 */
	private void effectcountry() {
		effect_country_text.setTextColor(getResources()
				.getColor(R.color.allblack));
		effect_country.setImageResource(R.drawable.effect_country_press);
		effect_country_boolean = true;
		myApplication.select_Effect(3);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 3);
	}

	/**
	 * Preset index 6.
	 */
	private void effectfork() {
		effect_fork_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_fork.setImageResource(R.drawable.effect_fork_press);
		effect_fork_boolean = true;
		myApplication.select_Effect(6);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 6);
	}

	/**
	 * Preset index 7.
	 */
	private void effectrock() {
		effect_rock_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_rock.setImageResource(R.drawable.effect_rock_press);
		effect_rock_boolean = true;
		myApplication.select_Effect(7);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 7);
	}

	/**
	 * Preset index 8.
	 */
	private void effectjazz() {
		effect_jazz_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_jazz.setImageResource(R.drawable.effect_jazz_press);
		effect_jazz_boolean = true;
		myApplication.select_Effect(8);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 8);
	}

	/**
	 * Preset index 9.
	 */
	private void effectrb() {
		effect_rb_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_rb.setImageResource(R.drawable.effect_rb_press);
		effect_rb_boolean = true;
		myApplication.select_Effect(9);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 9);
	}

	/**
	 * Preset index 0.
	 */
	private void effectnormal() {
		effect_normal_text.setTextColor(getResources().getColor(R.color.allblack));
		effect_normal.setImageResource(R.drawable.effect_normal_press);
		effect_normal_boolean = true;
		myApplication.select_Effect(0);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(EffectActivity.this, 0);
	}

	/**
	 * Preset index 10.
	 */
	private void effectsmooth() {
		effect_smooth_text
				.setTextColor(getResources().getColor(R.color.allblack));
		effect_smooth.setImageResource(R.drawable.effect_smooth_press);
		effect_smooth_boolean = true;
		myApplication.select_Effect(10);
		// 保存本次选择的均衡器音效
		SharePreferenceManage
				.Save_endselectEffect(EffectActivity.this, 10);
	}

	/**
	 * Preset index 5.
	 */
	private void effectpopular() {
		effect_popular_text
				.setTextColor(getResources().getColor(R.color.allblack));
		effect_popular.setImageResource(R.drawable.effect_popular_press);
		effect_popular_boolean = true;
		myApplication.select_Effect(5);
		// 保存本次选择的均衡器音效
		SharePreferenceManage
				.Save_endselectEffect(EffectActivity.this, 5);
	}

	/**
	 * Preset index 11, the highest index that LoadEffect handles.
	 */
	private void effectintelligence() {
		effect_intelligence_text.setTextColor(getResources().getColor(
				R.color.allblack));
		effect_intelligence
				.setImageResource(R.drawable.effect_intelligence_press);
		effect_intelligence_boolean = true;
		myApplication.select_Effect(11);
		// 保存本次选择的均衡器音效
		SharePreferenceManage.Save_endselectEffect(
				EffectActivity.this, 11);
	}

	/**
	 * Reads the last saved index and calls the matching preset method, so restoring also applies
	 * the preset and saves the same index again. No reset is done first; the flags start false and
	 * the tiles start as the layout draws them. The mapping is normal 0, classical 1, dance 2,
	 * country 3, bules 4, popular 5, fork 6, rock 7, jazz 8, rb 9, smooth 10, intelligence 11.
	 */
	private void LoadEffect() {
		int position = SharePreferenceManage
				.Load_endselectEffect(EffectActivity.this);
		switch (position) {
		case 0:
			effectnormal();
			break;
		case 1:
			effectclassical();

			break;
		case 2:
			effectdance();
			break;
		case 3:
			effectcountry();

			break;
		case 4:
			effectbules();
			break;
		case 5:
			effectpopular();
			break;
		case 6:
			effectfork();
			break;
		case 7:
			effectrock();
			break;
		case 8:
			effectjazz();
			break;
		case 9:
			effectrb();
			break;
		case 10:
			effectsmooth();
			break;
		case 11:
			effectintelligence();
			break;
		// Any stored value outside 0 to 11 selects nothing, so no tile is highlighted and
		// select_Effect is not called.
		default:
			break;
		}
	}

	/**
	 * Horizontal touch positions from the last press and the last release, in pixels; pressX stays
	 * as it was until the next ACTION_DOWN.
	 */
	float pressX, relaxX;

	// A swipe to the right closes the screen
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Android calls an activity's onTouchEvent only for touches that no view beneath has
		// handled. getAction is compared without masking, so secondary-pointer actions fall
		// through to default.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			pressX = event.getX();
		}
			break;
		case MotionEvent.ACTION_UP: {
			relaxX = event.getX();
			// Only a rightward move of more than 150 pixels closes the screen. For example, a
			// press at x 100 and release at x 300 gives 200 and finishes the activity. A release
			// at x 200 gives 100, and a leftward move gives a negative value; neither closes the
			// screen.
			if (relaxX - pressX > 150)
				finish();
		}
			break;
		default:
			break;
		}

		// The event is always passed on to the default handling, whether or not the screen was
		// closed.
		return super.onTouchEvent(event);

	}
}
