package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drasavia.fishfinderEN.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 每次启动时的过渡界面，2s后跳转到EachStart2
 */


public class EachStart extends Activity{
	Timer timer;
	Task task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eachstart);
		
		timer = new Timer();
		task = new Task();
		// The 3000 ms period never takes effect, because the task cancels the timer on its first
		// run after 2000 ms.
		timer.schedule(task, 2000, 3000);
	}
	class Task extends TimerTask{
		@Override
		public void run() {
			// Cancelling first keeps a second run from opening EachStart2 again and ends the timer's
			// thread.
			timer.cancel();
			Intent intent = new Intent(EachStart.this, EachStart2.class);
			EachStart.this.startActivity(intent);
			EachStart.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving within the 2000 ms keeps the task from opening EachStart2 afterwards.
		timer.cancel();
		super.onDestroy();
	}

}
