/*
 * Main screen with two buttons, each starting another activity by an explicit intent: one opens
 * SettingActivity and the other LanguageSettingsActivity. MainActivity is not finished, so back
 * from either screen can return here.
 */
package com.drasavia.fishfinderEN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.drasavia.fishfinderEN.activity.LanguageSettingsActivity;
import com.drasavia.fishfinderEN.activity.SettingActivity;

/**
 * 主界面: opens the settings and the language screens.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// no buttons.
		setContentView(R.layout.main);

		Button btn_setting = (Button) findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SettingActivity.class));
			}
		});
		Button btn_language = (Button) findViewById(R.id.btn_language);
		btn_language.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, LanguageSettingsActivity.class));
			}
		});
	}
}
