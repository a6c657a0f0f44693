/*
 * Transition screen that shows its layout for 2000 ms, then opens MainActivity and finishes
 * itself, so back from the main screen does not come here.
 */
package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.drasavia.fishfinderEN.MainActivity;
import com.drasavia.fishfinderEN.R;

/**
 * EachStart之后的过渡界面，2s后跳转到MainActivity
 */
public class EachStart2 extends Activity {
	/**
	 * Created while the activity is constructed on the main thread, so the delayed runnable runs
	 * there; onDestroy empties its queue.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eachstart2);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(EachStart2.this, MainActivity.class));
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Leaving within the 2000 ms keeps MainActivity from opening afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
