/*
 * Runs a five-page swipeable guide in Chinese or English, chosen from the "LANGUAGE" preference. A
 * timer thread advances a shared page index every 3000 ms, wrapping to 0 after the last page, and
 * posts to a main-thread handler that moves the pager to it. A swipe overwrites the same index
 * through onPageSelected, and reaching the last page stops the auto-advance. The enter button on
 * that last page opens MainActivity.
 */
package com.drasavia.fishfinderEN.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasavia.fishfinderEN.MainActivity;
import com.drasavia.fishfinderEN.R;
import com.drasavia.fishfinderEN.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *引导教学界面  
 */

public class GuideActivity extends Activity implements OnPageChangeListener {
	ViewPager viewPager;
	/**
	 * Pages in display order; its size is the wrap-around bound for the timer, and index 4 is the
	 * page onPageSelected treats as last.
	 */
	List<View> list_view = new ArrayList<View>();
	List<ImageView> list_pointView = new ArrayList<ImageView>();
	ViewPagerAdapter adapter; 

	LinearLayout layout_point;
	ImageView img_colorPoint;
	int pointSpacing; 
	FrameLayout layout_frame;

	Button btn_go;
	Button btn_enter;

	Timer timer;
	Task task;
	/**
	 * Index of the page to show; the timer thread and onPageSelected both write it while holding
	 * the activity's lock, and the handler reads it.
	 */
	int pageSelect = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);

		// Order matters: initView looks up the pager, and initGuideView then needs it for
		// setAdapter.
		initView();
		initGuideView();
		timer = new Timer();
		task = new Task();
		timer.schedule(task, 3000, 3000); // 3s后执行task,经过3s再次执行

	}

	class Task extends TimerTask {
		@Override
		public void run() {
			// Locked with onPageSelected, so a swipe is not overwritten by a stale count.
			synchronized (GuideActivity.this) {
				// Example: with five pages, from index 4 the count becomes 5, which is not below
				// the size, so it wraps to 0.
				pageSelect++;
				if (pageSelect >= list_view.size()) {
					pageSelect = 0;
				}
				// The message's value is not read; the handler uses pageSelect itself, and posting
				// is needed because the pager may only be changed on the main thread.
				handler.sendEmptyMessage(pageSelect);	
			}
		}
	}



	/**
	 * Created during construction on the main thread, so its messages are handled there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(pageSelect);
		};
	};

	private void initGuideView() {
		SharedPreferences sp = getSharedPreferences("PREFERENCES",
				Context.MODE_PRIVATE);
		String language = sp.getString("LANGUAGE", "en");

		LayoutInflater inflater = LayoutInflater.from(this);
		// Keeps the last page so its enter button can be wired after the language branch.
		View view5 = null;
		if ("zh".equals(language)) {
			list_view.add(inflater.inflate(R.layout.guide_one, null));
			list_view.add(inflater.inflate(R.layout.guide_two, null));
			list_view.add(inflater.inflate(R.layout.guide_three, null));
			list_view.add(inflater.inflate(R.layout.guide_four, null));
			view5 = inflater.inflate(R.layout.guide_five, null);
			list_view.add(view5);
		} else {
			list_view.add(inflater.inflate(R.layout.guide_one_en, null));
			list_view.add(inflater.inflate(R.layout.guide_two_en, null));
			list_view.add(inflater.inflate(R.layout.guide_three_en, null));
			list_view.add(inflater.inflate(R.layout.guide_four_en, null));
			view5 = inflater.inflate(R.layout.guide_five_en, null);
			list_view.add(view5);
		}
		Button btn_enter = (Button) view5.findViewById(R.id.btn_enter);
		btn_enter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuideActivity.this,MainActivity.class);
				GuideActivity.this.startActivity(intent);
				GuideActivity.this.finish();
			}
		});

		adapter = new ViewPagerAdapter(list_view);
		viewPager.setAdapter(adapter);
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Registers this activity so swipes and timer moves both reach onPageSelected and update
		// pageSelect.
		viewPager.setOnPageChangeListener(this);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public synchronized void onPageSelected(int position) {
		pageSelect = position;
		// Cancelling only the task leaves the timer itself until onDestroy; once cancelled, the
		// task never runs again, even if the user swipes back to an earlier page.
		if (pageSelect == 4) {
			task.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer's thread, so no page change is posted after the guide is left.
		timer.cancel();
		super.onDestroy();
	}
	
}
