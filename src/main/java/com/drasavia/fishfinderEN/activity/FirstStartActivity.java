/*
 * Shows a first-use screen whose layout is chosen from the "LANGUAGE" value in the "PREFERENCES"
 * store; its one button opens MainActivity and closes this screen.
 */
package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.drasavia.fishfinderEN.MainActivity;
import com.drasavia.fishfinderEN.R;

/**
 *第一次使用软件  
 */

public class FirstStartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("PREFERENCES",
				Context.MODE_PRIVATE);
		// Any value other than "zh", including a missing key (default "en"), selects the English
		// layout.
		String language = sp.getString("LANGUAGE", "en");
		if ("zh".equals(language)) {
			setContentView(R.layout.firststart);
		} else {
			setContentView(R.layout.firststart_en);
		}
		Button btn_firststart = (Button) findViewById(R.id.firststart);
		btn_firststart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FirstStartActivity.this,
						MainActivity.class);
				FirstStartActivity.this.startActivity(intent);
				// Finishing drops this screen from the back stack, so Back from MainActivity does
				// not return here.
				FirstStartActivity.this.finish();
			}
		});

	}
}
