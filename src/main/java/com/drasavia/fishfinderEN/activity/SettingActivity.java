/*
 * Shows the fish finder's settings as a list of label and current value rows, lets the user pick a
 * new value for each in a dialog, and stores the choice as a string in the CONFIG shared
 * preferences. Each refresh goes through initSettingListView, which first calls getConfigInfo to
 * load the stored strings, fill in defaults and convert depth, zoom and shallow alarm values
 * between the metric and feet lists by index. A row tap opens one of eight value dialogs, and a
 * tap in a dialog posts a numeric code to myHander, which saves the matching resource string and
 * rebuilds the list. The dialog field holds the dialog most recently opened, and the item
 * listeners dismiss through it.
 */
package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drasavia.fishfinderEN.MainActivity;
import com.drasavia.fishfinderEN.R;
import com.drasavia.fishfinderEN.common.CommonMethods;
import com.drasavia.fishfinderEN.common.FishFinderClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnItemClickListener itself for the main list; each value dialog gets its own
 * anonymous listener instead.
 */
public class SettingActivity extends Activity implements OnItemClickListener {
	/**
	 * Main list of eight setting rows, looked up again and given a fresh adapter on every refresh.
	 */
	private ListView settingListView;
	/**
	 * List inside the value dialog being built; each dialog method inflates a new view and points
	 * this field at its list.
	 */
	private ListView settingValueListView;

	/**
	 * Current values as display strings in the active language, filled by getConfigInfo. After it
	 * runs none of the eight value strings is null, which the dialog methods rely on when they
	 * call equalsIgnoreCase on them.
	 */
	private String sensitivityValue = null;
	private String depthRangeValue = null;
	private String zoomRangeValue = null;
	private String shallowAlarmValue = null;
	private String fishID = null;
	private String fishAlarm = null;

	/**
	 * Read from the IFISHALARM int key in CONFIG, defaulting to 0.
	 */
	private int iFishAlarm = 0;
	private String chartSpeed = null;
	private String unit = null;

	/**
	 * Dialog most recently opened by a setting method; the item listeners dismiss through this
	 * field, so each new dialog replaces the one they close.
	 */
	private Dialog dialog = null;

	/**
	 * Distance mode: M for the metric lists, F for feet. getConfigInfo derives it from the unit
	 * setting and the unit codes in myHander set it too; the depth, zoom and shallow alarm dialogs
	 * choose their arrays by it.
	 */
	private String deepModle = "M";

	/**
	 * Applies the language saved under LANGUAGE to the resources before the layout is inflated, so
	 * every string loaded afterwards is in that language.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// PREFERENCES holds the app language; the settings themselves live in CONFIG.
		SharedPreferences share = getSharedPreferences("PREFERENCES",
				MODE_PRIVATE);
		String language = share.getString("LANGUAGE", "");
		// A non-empty code not in this chain leaves the locale as it is but still calls
		// updateConfiguration. Here ro_ro becomes a locale with language only and no country.
		if (language != null && language.length() > 0) {
			Resources resources = getResources();
			Configuration configuration = resources.getConfiguration();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			if ("zh".equals(language)) {
				configuration.locale = java.util.Locale.SIMPLIFIED_CHINESE;
			} else if ("en".equals(language)) {
				configuration.locale = java.util.Locale.ENGLISH;
			} else if ("de".equals(language)) {
				configuration.locale = java.util.Locale.GERMANY;
			} else if ("es_es".equals(language)) {
				configuration.locale = new java.util.Locale("es", "ES");
			} else if ("ru_ru".equals(language)) {
				configuration.locale = new java.util.Locale("ru", "RU");
			} else if ("fr".equals(language)) {
				configuration.locale = java.util.Locale.FRENCH;
			} else if ("ko".equals(language)) {
				configuration.locale = java.util.Locale.KOREAN;
			} else if ("pt_pt".equals(language)) {
				configuration.locale = new java.util.Locale("pt", "PT");
			} else if ("ja".equals(language)) {
				configuration.locale = java.util.Locale.JAPAN;
			} else if ("hu_hu".equals(language)) {
				configuration.locale = new java.util.Locale("hu", "HU");
			} else if ("nl_nl".equals(language)) {
				configuration.locale = new java.util.Locale("nl", "NL");
			} else if ("pl_pl".equals(language)) {
				configuration.locale = new java.util.Locale("pl", "PL");
			} else if ("ro_ro".equals(language)) {
				configuration.locale = new java.util.Locale("ro");
			} else if ("cs_cz".equals(language)) {
				configuration.locale = new java.util.Locale("cs", "CZ");
			} else if ("sk_sk".equals(language)) {
				configuration.locale = new java.util.Locale("sk", "SK");
			}
			resources.updateConfiguration(configuration, displayMetrics);
		} else {
			// With no saved language the app falls back to English rather than the device locale.
			Resources resources = getResources();
			Configuration configuration = resources.getConfiguration();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			configuration.locale = java.util.Locale.ENGLISH;
			resources.updateConfiguration(configuration, displayMetrics);
		}

		// Must come before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		this.initSettingListView();

	}

	/**
	 * Returns to MainActivity by starting it explicitly, then lets the default handling run as
	 * well.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		this.finish();
		startActivity(intent);
		super.onBackPressed();
	}

	/**
	 * Rebuilds the main list from scratch: getConfigInfo runs first so the value fields and
	 * deepModle are current, then one row per setting is built. Called from onCreate and after
	 * every save in myHander.
	 */
	private void initSettingListView() {
		this.getConfigInfo();
		settingListView = (ListView) findViewById(R.id.settingListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// settingKeys and settingValues must keep the same order and length, because the loop
		// pairs them by index and onItemClick maps row positions to dialogs by this same order.
		String[] settingKeys = new String[] { getString(R.string.sensitivity),
				getString(R.string.depth_range),
				getString(R.string.zoom_range),
				getString(R.string.shallow_alarm),
				getString(R.string.fish_ID), getString(R.string.fish_alarm),
				getString(R.string.chart_speed), getString(R.string.unit) };
		String[] settingValues = new String[] { sensitivityValue,
				depthRangeValue, zoomRangeValue, shallowAlarmValue, fishID,
				fishAlarm, chartSpeed, unit };
		int listLength = settingKeys.length;
		for (int i = 0; i < listLength; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// These map keys match the from array of the adapter below, which binds them to the
			// label and value views of setting_item.
			map.put("settingItem", settingKeys[i]);
			map.put("settingItemValue", settingValues[i]);
			listItem.add(map);
		}

		// A new adapter replaces the old one on each refresh rather than updating rows in place.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.setting_item, new String[] { "settingItem",
						"settingItemValue" }, new int[] { R.id.settingItem,
						R.id.settingItemValue });
		settingListView.setAdapter(listItemAdapter);
		// The activity itself handles row taps; see onItemClick.
		settingListView.setOnItemClickListener(this);

	}

	/**
	 * Dispatches by row position, which follows the settingKeys order in initSettingListView; the
	 * comments name the setting at each position. Positions outside 0 to 7 do nothing.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0: // SENSITIVITY
			this.sensitivitySetting();
			break;
		case 1: // DEPTH RANGE
			this.depthRangeSetting();
			break;
		case 2: // ZOOM RANGE
			this.zoomRangeSetting();
			break;
		case 3: // SHALLOW ALARM
			this.shallowAlarmSetting();
			break;
		case 4: // FISH ID
			this.fishIDSetting();
			break;
		case 5: // FISH ALARM
			this.fishAlarmSetting();
			break;
		case 6: // CHART SPEED
			this.chartSpeedSetting();
			break;
		case 7: // UNIT
			this.unitSetting();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a dialog listing five sensitivity levels with a check mark on the current one.
	 * Choosing a level sends codes 11 to 15, after an extra call to FishFinderClient when
	 * ISACTIVATE is set.
	 */
	private void sensitivitySetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		String[] sensitivityValues = new String[] {
				getString(R.string.sensitivityValueI),
				getString(R.string.sensitivityValueII),
				getString(R.string.sensitivityValueIII),
				getString(R.string.sensitivityValueIV),
				getString(R.string.sensitivityValueV) };

		for (String sensitiveValue : sensitivityValues) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sensitivityValueItem", sensitiveValue);
			// Matching is by localized text with case ignored, so a stored string from another
			// language marks no row. Rows without a match have no sensitivityCheckImg key, so the
			// adapter does not bind that image for them.
			if (sensitivityValue.equalsIgnoreCase(sensitiveValue)) {
				map.put("sensitivityCheckImg", R.drawable.check_mark);
			}
			listItem.add(map);
		}

		// Every value dialog in this class reuses the sensitivity layouts and map keys, whatever
		// the setting.
		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ISACTIVATE is read from the FISHFOUNDER preferences file, not CONFIG, and
				// defaults to false.
				SharedPreferences share = getSharedPreferences("FISHFOUNDER",
						Context.MODE_PRIVATE);
				boolean isActivate = share.getBoolean("ISACTIVATE", false);
				Message msg = new Message();
				// Position p sends code 11 + p. When activated, level p + 1 goes to
				// FishFinderClient first and the code is sent only if the reply equals SUCCESS,
				// case ignored; otherwise nothing is saved and the list keeps its old value.
				// Without activation the code is sent directly. The dialog closes in both cases.
				// For example the third row calls sensitivitySettingFromWSDL(3) and then sends 13.
				switch (position) {
				case 0:
					msg.what = 11;
					if (isActivate) {
						if (FishFinderClient
								.sensitivitySettingFromWSDL(1)
								.equalsIgnoreCase("SUCCESS")) {
							myHander.sendMessage(msg);
						}
					} else {
						myHander.sendMessage(msg);
					}
					dialog.dismiss();
					break;
				case 1:
					msg.what = 12;
					if (isActivate) {
						if (FishFinderClient
								.sensitivitySettingFromWSDL(2)
								.equalsIgnoreCase("SUCCESS")) {
							myHander.sendMessage(msg);
						}
					} else {
						myHander.sendMessage(msg);
					}
					dialog.dismiss();
					break;
				case 2:
					msg.what = 13;
					if (isActivate) {
						if (FishFinderClient
								.sensitivitySettingFromWSDL(3)
								.equalsIgnoreCase("SUCCESS")) {
							myHander.sendMessage(msg);
						}
					} else {
						myHander.sendMessage(msg);
					}
					dialog.dismiss();
					break;
				case 3:
					msg.what = 14;
					if (isActivate) {
						if (FishFinderClient
								.sensitivitySettingFromWSDL(4)
								.equalsIgnoreCase("SUCCESS")) {
							myHander.sendMessage(msg);
						}
					} else {
						myHander.sendMessage(msg);
					}
					dialog.dismiss();
					break;
				case 4:
					msg.what = 15;
					if (isActivate) {
						if (FishFinderClient
								.sensitivitySettingFromWSDL(5)
								.equalsIgnoreCase("SUCCESS")) {
							myHander.sendMessage(msg);
						}
					} else {
						myHander.sendMessage(msg);
					}
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		// The positive button is labelled cancel and its listener is empty; AlertDialog closes on
		// a button press, so it just dismisses without saving.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.sensitivity);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		// The field is assigned before show, so the item listener above dismisses this dialog and
		// not an earlier one.
		dialog = builder.create();
		// Requested after create but before show, while the dialog has not yet set up its content.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Lists depth ranges from the metric or feet array according to deepModle, marking the current
	 * value. getConfigInfo already converted depthRangeValue into that same unit, so the mark can
	 * match.
	 */
	private void depthRangeSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// deepModle is compared with case ignored; any value other than M selects the feet list.
		if (deepModle.equalsIgnoreCase("M")) {
			String[] depthRangeValues = getResources().getStringArray(
					R.array.depthvalueM);

			// Both branches build the same row maps; only the source array differs.
			for (String depthRange : depthRangeValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", depthRange);

				if (depthRangeValue.equalsIgnoreCase(depthRange)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		} else {
			String[] depthRangeFtValues = getResources().getStringArray(
					R.array.depthvalueFt);

			for (String depthRangeFt : depthRangeFtValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", depthRangeFt);

				if (depthRangeValue.equalsIgnoreCase(depthRangeFt)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Codes 21 to 28 save the metric value of the row tapped, also when feet are listed,
				// since the arrays hold the same depths at the same index.
				myHander.sendEmptyMessage(21 + position);
				dialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.depth_range);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Same pattern as depthRangeSetting with the zoom arrays; rows are matched against
	 * zoomRangeValue, which defaults to the zoomValueOff string.
	 */
	private void zoomRangeSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		if (deepModle.equalsIgnoreCase("M")) {
			String[] zoomRangeValues = getResources().getStringArray(
					R.array.zoomValueM);

			for (String zoomRange : zoomRangeValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", zoomRange);

				// zoomRangeValue was converted into the unit of deepModle by getConfigInfo, so it
				// is compared against the array of that unit.
				if (zoomRangeValue.equalsIgnoreCase(zoomRange)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		} else {
			String[] zoomRangeFtValues = getResources().getStringArray(
					R.array.zoomValueFt);

			for (String zoomRangeFt : zoomRangeFtValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", zoomRangeFt);

				if (zoomRangeValue.equalsIgnoreCase(zoomRangeFt)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Codes 31 to 38 save the metric value of the row tapped, as for depth range.
				myHander.sendEmptyMessage(31 + position);
				dialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.zoom_range);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Same pattern with the shallow alarm arrays and codes starting at 41.
	 */
	private void shallowAlarmSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		if (deepModle.equalsIgnoreCase("M")) {
			String[] shallowAlarmValues = getResources().getStringArray(
					R.array.shallowAlarmValueM);

			for (String shallowAlarm : shallowAlarmValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", shallowAlarm);
				// A stored value found in neither shallow alarm array gets no mark.
				if (shallowAlarmValue.equalsIgnoreCase(shallowAlarm)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		} else {
			String[] shallowAlarmFtValues = getResources().getStringArray(
					R.array.shallowAlarmValueFt);

			for (String shallowAlarmFt : shallowAlarmFtValues) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("sensitivityValueItem", shallowAlarmFt);
				if (shallowAlarmValue.equalsIgnoreCase(shallowAlarmFt)) {
					map.put("sensitivityCheckImg", R.drawable.check_mark);
				}
				listItem.add(map);
			}
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Codes 41 to 48 save the metric value of the row tapped, as for depth range.
				myHander.sendEmptyMessage(41 + position);
				dialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.shallow_alarm);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Two fixed choices, off and on, sending codes 51 and 52. getConfigInfo maps stored values
	 * that CommonMethods accepts as off or on to these two strings, so such a value matches one
	 * row.
	 */
	private void fishIDSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		String[] fishIDValues = new String[] {
				getString(R.string.fishIDOff), getString(R.string.fishIDOn) };
		for (String fishIDValue : fishIDValues) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sensitivityValueItem", fishIDValue);
			if (fishID.equalsIgnoreCase(fishIDValue)) {
				map.put("sensitivityCheckImg", R.drawable.check_mark);
			}
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = new Message();
				// Position 0 is off and 1 is on; the switch must follow the order of fishIDValues.
				switch (position) {
				case 0:
					msg.what = 51;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 1:
					msg.what = 52;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.fish_ID);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Four choices in the order fishAlarmOff, fishAlarmL, fishAlarmLM, fishAlarmLMS, sending codes
	 * 61 to 64 by position.
	 */
	private void fishAlarmSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		String[] fishAlarmValues = new String[] {
				getString(R.string.fishAlarmOff),
				getString(R.string.fishAlarmL),
				getString(R.string.fishAlarmLM),
				getString(R.string.fishAlarmLMS) };
		for (String fishAlarmValue : fishAlarmValues) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sensitivityValueItem", fishAlarmValue);
			// getConfigInfo rewrote fishAlarm from the fixed English or Chinese labels to the
			// localized resource strings, so this match works for values saved under either label.
			if (fishAlarm.equalsIgnoreCase(fishAlarmValue)) {
				map.put("sensitivityCheckImg", R.drawable.check_mark);
			}
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = new Message();
				switch (position) {
				case 0:
					msg.what = 61;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 1:
					msg.what = 62;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 2:
					msg.what = 63;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 3:
					msg.what = 64;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.fish_alarm);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Five speeds sending codes 71 to 75; a missing stored speed shows as chartSpeedValueI.
	 */
	private void chartSpeedSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		String[] chartSpeedValues = new String[] {
				getString(R.string.chartSpeedValueI),
				getString(R.string.chartSpeedValueII),
				getString(R.string.chartSpeedValueIII),
				getString(R.string.chartSpeedValueIV),
				getString(R.string.chartSpeedValueV) };
		for (String chartSpeedValue : chartSpeedValues) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sensitivityValueItem", chartSpeedValue);
			if (chartSpeed.equalsIgnoreCase(chartSpeedValue)) {
				map.put("sensitivityCheckImg", R.drawable.check_mark);
			}
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = new Message();
				switch (position) {
				case 0:
					msg.what = 71;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 1:
					msg.what = 72;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 2:
					msg.what = 73;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 3:
					msg.what = 74;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 4:
					msg.what = 75;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.chart_speed);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Four unit choices sending codes 81 to 84. The handler sets deepModle from the choice, and
	 * the refresh converts depth, zoom and shallow alarm into the new unit for display.
	 */
	private void unitSetting() {
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View dialogView = inflater
				.inflate(R.layout.sensitivity_setting, null);
		settingValueListView = (ListView) dialogView
				.findViewById(R.id.settingValueListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		String[] unitValues = new String[] { getString(R.string.unitValueI),
				getString(R.string.unitValueII),
				getString(R.string.unitValueIII),
				getString(R.string.unitValueIV) };
		for (String unitValue : unitValues) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sensitivityValueItem", unitValue);
			// unit defaults to unitValueI in getConfigInfo, so with nothing stored the first row
			// is marked.
			if (unit.equalsIgnoreCase(unitValue)) {
				map.put("sensitivityCheckImg", R.drawable.check_mark);
			}
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(
				SettingActivity.this, listItem, R.layout.sensitivity_setting_item,
				new String[] { "sensitivityValueItem", "sensitivityCheckImg" },
				new int[] { R.id.sensitivityValueItem, R.id.sensitivityCheckImg });
		settingValueListView.setAdapter(listItemAdapter);
		settingValueListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = new Message();
				switch (position) {
				case 0:
					msg.what = 81;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 1:
					msg.what = 82;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 2:
					msg.what = 83;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				case 3:
					msg.what = 84;
					myHander.sendMessage(msg);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SettingActivity.this);
		builder.setTitle(R.string.unit);
		builder.setView(dialogView);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Writes one string into the CONFIG preferences. commit updates the in-memory copy and writes
	 * to storage before returning, so the getConfigInfo call that follows in myHander reads the
	 * new value; its boolean result is ignored.
	 */
	protected void configInfoSave(String itemCode, String itemContent) {
		SharedPreferences settings = getSharedPreferences("CONFIG",
				Context.MODE_PRIVATE);
		settings.edit().putString(itemCode, itemContent).commit();
	}

	/**
	 * Loads every setting from CONFIG, fills defaults and normalizes values to the localized
	 * strings the dialogs compare against, then sets deepModle and converts the three distance
	 * values into the chosen unit. Only the fields change; nothing is written back.
	 */
	private void getConfigInfo() {

		// The locale is applied again on every refresh so that the getString defaults below come
		// from the user's chosen language. The language mapping in this table differs from the one
		// in onCreate for ro_ro.
		SharedPreferences share = getSharedPreferences("PREFERENCES",
				MODE_PRIVATE);
		String language = share.getString("LANGUAGE", "");
		// Unlike onCreate, an empty language leaves the current locale untouched here.
		if (language != null && language.length() > 0) {
			Resources resources = getResources();
			Configuration configuration = resources.getConfiguration();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			if ("zh".equals(language)) {
				configuration.locale = java.util.Locale.SIMPLIFIED_CHINESE;
			} else if ("en".equals(language)) {
				configuration.locale = java.util.Locale.ENGLISH;
			} else if ("de".equals(language)) {
				configuration.locale = java.util.Locale.GERMANY;
			} else if ("ru_ru".equals(language)) {
				configuration.locale = new java.util.Locale("ru", "RU");
			} else if ("ko".equals(language)) {
				configuration.locale = java.util.Locale.KOREAN;
			} else if ("pt_pt".equals(language)) {
				configuration.locale = new java.util.Locale("pt", "PT");
			} else if ("ja".equals(language)) {
				configuration.locale = java.util.Locale.JAPAN;
			} else if ("es_es".equals(language)) {
				configuration.locale = new java.util.Locale("es", "ES");
			} else if ("fr".equals(language)) {
				configuration.locale = java.util.Locale.FRENCH;
			} else if ("nl_nl".equals(language)) {
				configuration.locale = new java.util.Locale("nl", "NL");
			} else if ("pl_pl".equals(language)) {
				configuration.locale = new java.util.Locale("pl", "PL");
			} else if ("hu_hu".equals(language)) {
				configuration.locale = new java.util.Locale("hu", "HU");
			} else if ("ro_ro".equals(language)) {
				configuration.locale = new java.util.Locale("ro", "RO");
			} else if ("cs_cz".equals(language)) {
				configuration.locale = new java.util.Locale("cs", "CZ");
			} else if ("sk_sk".equals(language)) {
				configuration.locale = new java.util.Locale("sk", "SK");
			}
			resources.updateConfiguration(configuration, displayMetrics);
		}
		SharedPreferences settings = getSharedPreferences("CONFIG",
				Context.MODE_PRIVATE);
		// The key spelling SEBSUTUVUTT is the one myHander writes; the two must change together.
		this.sensitivityValue = settings.getString("SEBSUTUVUTT", null);
		this.depthRangeValue = settings.getString("DEPTHRANGE", null);
		this.zoomRangeValue = settings.getString("ZOOMRANGE", null);
		this.shallowAlarmValue = settings
				.getString("SHALLOWALARM", null);
		this.fishID = settings.getString("FISHID", null);
		this.fishAlarm = settings.getString("FISHALARM", null);
		this.iFishAlarm = settings.getInt("IFISHALARM", 0);
		this.chartSpeed = settings.getString("CHARTSPEED", null);
		this.unit = settings.getString("UNIT", null);
		if (null == sensitivityValue) {
			sensitivityValue = getString(R.string.sensitivityValueIII);
		}
		// When CommonMethods.isAuto accepts the stored string it is replaced by this language's
		// auto label; other stored strings are kept as they are. Zoom and shallow alarm do the
		// same with isOFF below.
		if (null == depthRangeValue
				|| new CommonMethods().isAuto(depthRangeValue)) {
			depthRangeValue = getString(R.string.depthValueAuto);
		}
		if (null == zoomRangeValue || new CommonMethods().isOFF(zoomRangeValue)) {
			zoomRangeValue = getString(R.string.zoomValueOff);
		}
		if (null == shallowAlarmValue
				|| new CommonMethods().isOFF(shallowAlarmValue)) {
			shallowAlarmValue = getString(R.string.shallowAlarmValueOff);
		}
		// fishID is mapped both ways: a value isOFF accepts gives the off label, one isOn accepts
		// gives the on label, anything else stays.
		if (null == fishID || new CommonMethods().isOFF(fishID)) {
			fishID = getString(R.string.fishIDOff);
		} else if (new CommonMethods().isOn(fishID)) {
			fishID = getString(R.string.fishIDOn);
		}
		// These checks are separate ifs, not an else chain, so each runs on the result of the one
		// before. A stored L or its Chinese label becomes fishAlarmL, and the next check then
		// compares that localized string with L + M.
		if (null == fishAlarm || new CommonMethods().isOFF(fishAlarm)) {
			fishAlarm = getString(R.string.fishAlarmOff);
		}
		if (fishAlarm.equalsIgnoreCase("L") || fishAlarm.equalsIgnoreCase("大鱼")) {
			fishAlarm = getString(R.string.fishAlarmL);
		}
		if (fishAlarm.equalsIgnoreCase("L + M")
				|| fishAlarm.equalsIgnoreCase("大鱼+中鱼")) {
			fishAlarm = getString(R.string.fishAlarmLM);
		}
		if (fishAlarm.equalsIgnoreCase("L + M + S")
				|| fishAlarm.equalsIgnoreCase("大鱼 +中鱼+小鱼")) {
			fishAlarm = getString(R.string.fishAlarmLMS);
		}
		// Missing chart speed and unit default to the first option; unitValueI then counts as
		// metric below.
		if (null == chartSpeed) {
			chartSpeed = getString(R.string.chartSpeedValueI);
		}
		if (null == unit) {
			unit = getString(R.string.unitValueI);
		}

		// The metric and feet arrays are used as parallel lists: index i in one is the same
		// setting as index i in the other. The loops below index the opposite array with i from
		// the one they scan, so that array must be at least as long.
		String[] depthValueM = getResources().getStringArray(R.array.depthvalueM);
		String[] depthValueFt = getResources().getStringArray(
				R.array.depthvalueFt);

		String[] zoomValueM = getResources().getStringArray(R.array.zoomValueM);
		String[] zoomValueFt = getResources().getStringArray(
				R.array.zoomValueFt);

		String[] shallowValueM = getResources().getStringArray(
				R.array.shallowAlarmValueM);
		String[] shallowValueFt = getResources().getStringArray(
				R.array.shallowAlarmValueFt);

		if (unit.equalsIgnoreCase(getString(R.string.unitValueI))
				|| unit.equalsIgnoreCase(getString(R.string.unitValueIII))) {
			deepModle = "M";
			for (int i = 0; i < depthValueFt.length; i++) {
				if (depthRangeValue.equalsIgnoreCase(depthValueFt[i])) {
					depthRangeValue = depthValueM[i];
				}
			}

			for (int i = 0; i < zoomValueFt.length; i++) {
				if (zoomRangeValue.equalsIgnoreCase(zoomValueFt[i])) {
					zoomRangeValue = zoomValueM[i];
				}
			}

			for (int i = 0; i < shallowValueFt.length; i++) {
				if (shallowAlarmValue.equalsIgnoreCase(shallowValueFt[i])) {
					shallowAlarmValue = shallowValueM[i];
				}
			}
		} else {
			// Feet mode: the loops mirror the metric branch with the arrays swapped.
			deepModle = "F";
			for (int i = 0; i < depthValueM.length; i++) {
				if (depthRangeValue.equalsIgnoreCase(depthValueM[i])) {
					depthRangeValue = depthValueFt[i];
				}
			}

			for (int i = 0; i < zoomValueM.length; i++) {
				if (zoomRangeValue.equalsIgnoreCase(zoomValueM[i])) {
					zoomRangeValue = zoomValueFt[i];
				}
			}

			for (int i = 0; i < shallowValueM.length; i++) {
				if (shallowAlarmValue.equalsIgnoreCase(shallowValueM[i])) {
					shallowAlarmValue = shallowValueFt[i];
				}
			}
		}

	}

	/**
	 * Messages are handled on the thread whose looper created this Handler, normally the main
	 * thread, so the saves and list refreshes run there.
	 */
	private Handler myHander = new Handler() {
		// Saves the chosen setting value and refreshes the list
		public void handleMessage(Message msg) {
			// A code is ten times the setting row plus one, plus the chosen option position plus
			// one: the tens digit picks the CONFIG key and the units digit the option. For example
			// 34 is zoom range, fourth row, saved as zoomValueIII. Each branch saves first and
			// then calls initSettingListView, so the list shows the new value. Unknown codes do
			// nothing.
			if (msg.what == 11) {
				configInfoSave("SEBSUTUVUTT",
						getString(R.string.sensitivityValueI));
				initSettingListView();
			} else if (msg.what == 12) {
				configInfoSave("SEBSUTUVUTT",
						getString(R.string.sensitivityValueII));
				initSettingListView();
			} else if (msg.what == 13) {
				configInfoSave("SEBSUTUVUTT",
						getString(R.string.sensitivityValueIII));
				initSettingListView();
			} else if (msg.what == 14) {
				configInfoSave("SEBSUTUVUTT",
						getString(R.string.sensitivityValueIV));
				initSettingListView();
			} else if (msg.what == 15) {
				configInfoSave("SEBSUTUVUTT",
						getString(R.string.sensitivityValueV));
				initSettingListView();
			}

			else if (msg.what == 21) {
				// The saved string comes from the individual depthValue resources, not from the
				// array row shown, so those resources must list the same depths in the same order
				// as the arrays. Code 21, position 0, saves the auto label.
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueAuto));
				initSettingListView();
			} else if (msg.what == 22) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueI));
				initSettingListView();
			} else if (msg.what == 23) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueII));
				initSettingListView();
			} else if (msg.what == 24) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueIII));
				initSettingListView();
			} else if (msg.what == 25) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueIV));
				initSettingListView();
			} else if (msg.what == 26) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueV));
				initSettingListView();
			} else if (msg.what == 27) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueVI));
				initSettingListView();
			} else if (msg.what == 28) {
				configInfoSave("DEPTHRANGE",
						getString(R.string.depthValueVII));
				initSettingListView();
			}

			else if (msg.what == 31) {
				// Zoom codes 31 to 38; 31 saves the zoomValueOff label, which getConfigInfo also
				// uses as the default.
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueOff));
				initSettingListView();
			} else if (msg.what == 32) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueI));
				initSettingListView();
			} else if (msg.what == 33) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueII));
				initSettingListView();
			} else if (msg.what == 34) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueIII));
				initSettingListView();
			} else if (msg.what == 35) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueIV));
				initSettingListView();
			} else if (msg.what == 36) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueV));
				initSettingListView();
			} else if (msg.what == 37) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueVI));
				initSettingListView();
			} else if (msg.what == 38) {
				configInfoSave("ZOOMRANGE",
						getString(R.string.zoomValueVII));
				initSettingListView();
			}

			else if (msg.what == 41) {
				// Shallow alarm codes 41 to 48, laid out like the zoom codes with off first.
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueOff));
				initSettingListView();
			} else if (msg.what == 42) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueI));
				initSettingListView();
			} else if (msg.what == 43) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueII));
				initSettingListView();
			} else if (msg.what == 44) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueIII));
				initSettingListView();
			} else if (msg.what == 45) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueIV));
				initSettingListView();
			} else if (msg.what == 46) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueV));
				initSettingListView();
			} else if (msg.what == 47) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueVI));
				initSettingListView();
			} else if (msg.what == 48) {
				configInfoSave("SHALLOWALARM",
						getString(R.string.shallowAlarmValueVII));
				initSettingListView();
			}

			else if (msg.what == 51) {
				// Fish ID saves the localized off or on label; getConfigInfo maps other stored
				// values through CommonMethods.
				configInfoSave("FISHID",
						getString(R.string.fishIDOff));
				initSettingListView();
			} else if (msg.what == 52) {
				configInfoSave("FISHID", getString(R.string.fishIDOn));
				initSettingListView();
			}

			else if (msg.what == 61) {
				// Fish alarm codes 61 to 64 follow the dialog order fishAlarmOff, fishAlarmL,
				// fishAlarmLM, fishAlarmLMS.
				configInfoSave("FISHALARM",
						getString(R.string.fishAlarmOff));
				initSettingListView();
			} else if (msg.what == 62) {
				configInfoSave("FISHALARM",
						getString(R.string.fishAlarmL));
				initSettingListView();
			} else if (msg.what == 63) {
				configInfoSave("FISHALARM",
						getString(R.string.fishAlarmLM));
				initSettingListView();
			} else if (msg.what == 64) {
				configInfoSave("FISHALARM",
						getString(R.string.fishAlarmLMS));
				initSettingListView();
			}

			else if (msg.what == 71) {
				// Chart speed codes 71 to 75 save the five chartSpeedValue strings in order.
				configInfoSave("CHARTSPEED",
						getString(R.string.chartSpeedValueI));
				initSettingListView();
			} else if (msg.what == 72) {
				configInfoSave("CHARTSPEED",
						getString(R.string.chartSpeedValueII));
				initSettingListView();
			} else if (msg.what == 73) {
				configInfoSave("CHARTSPEED",
						getString(R.string.chartSpeedValueIII));
				initSettingListView();
			} else if (msg.what == 74) {
				configInfoSave("CHARTSPEED",
						getString(R.string.chartSpeedValueIV));
				initSettingListView();
			} else if (msg.what == 75) {
				configInfoSave("CHARTSPEED",
						getString(R.string.chartSpeedValueV));
				initSettingListView();
			}

			else if (msg.what == 81) {
				configInfoSave("UNIT", getString(R.string.unitValueI));
				deepModle = "M";
				initSettingListView();
			} else if (msg.what == 82) {
				configInfoSave("UNIT", getString(R.string.unitValueII));
				deepModle = "F";
				initSettingListView();
			} else if (msg.what == 83) {
				configInfoSave("UNIT", getString(R.string.unitValueIII));
				deepModle = "M";
				initSettingListView();
			} else if (msg.what == 84) {
				configInfoSave("UNIT", getString(R.string.unitValueIV));
				deepModle = "F";
				initSettingListView();
			}

		}
	};
}
