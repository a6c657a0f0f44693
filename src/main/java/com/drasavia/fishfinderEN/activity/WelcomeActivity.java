/*
 * Routes each launch by a "firstLogin" flag in the "Fishdata" store: the first launch sets it to
 * "false" and opens GuideActivity, later launches open EachStart, and this screen finishes either
 * way.
 */
package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.drasavia.fishfinderEN.R;

/**
 * 开机启动界面
 */
public class WelcomeActivity extends Activity {

	SharedPreferences sp;
	SharedPreferences.Editor editor;
	String login_text;
	Context context;

	public WelcomeActivity() {
		context = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		sp = context.getSharedPreferences("Fishdata",
				Context.MODE_PRIVATE);
		editor = sp.edit();
		// A missing key counts as "true", so a fresh install goes to the guide.
		login_text = sp.getString("firstLogin", "true");

		if (login_text.equals("true")) {
			editor.putString("firstLogin", "false");
			// commit writes synchronously, so the flag is stored before the guide starts.
			editor.commit();
			startActivity(new Intent(this, GuideActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, EachStart.class));
			finish();
		}

	}

}
