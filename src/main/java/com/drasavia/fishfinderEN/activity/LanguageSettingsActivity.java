/*
 * Shows a settings screen listing fifteen languages, marks the one matching the current resource
 * locale, and lets the user switch to another. A tap in onItemClick queues the row index to the
 * handler, sets the Resources locale, stores a language code under LANGUAGE in the PREFERENCES
 * file, and clears every row's check mark. Once that callback returns, handleMessage calls
 * setCheck to mark the chosen row and rewrites the title in the chosen language. Row position,
 * message what value and setCheck index are the same number, so the row order in onCreate must
 * match the branch order in onItemClick and in the handler. Back navigation finishes this screen
 * and starts MainActivity.
 */
package com.drasavia.fishfinderEN.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.drasavia.fishfinderEN.MainActivity;
import com.drasavia.fishfinderEN.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageSettingsActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Row data for the list. Each map holds the display name under languagesSelectItem and a
	 * drawable id under languageCheckImg, and index i is the language that onItemClick, the
	 * handler and setCheck all refer to as i.
	 */
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	SimpleAdapter listItemAdapter;
	private ListView settingsLanguages;
	/**
	 * Looked up by id only inside the handler, each time a title is set.
	 */
	private TextView settingsTitle;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题栏
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// findViewById here and in the handler searches this layout, so it must contain both
		// settingsLanguages and settingsTitle.
		setContentView(R.layout.language_setting);

		//根据语言适配

		Resources resources = getResources();
		// Only the language part of the current locale is compared below, so a country variant
		// still matches its row. For example, a locale of de-DE gives de and checks the Deutsch
		// row.
		String language = resources.getConfiguration().locale.getLanguage();

		settingsLanguages = (ListView)findViewById(R.id.settingsLanguages);
		
		//英文
		HashMap<String, Object> en_map = new HashMap<String, Object>();
		en_map.put("languagesSelectItem", "English");
		if( "en".equals(language) ) {
			en_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			en_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(en_map);
		//中文
		HashMap<String, Object> ch_map = new HashMap<String, Object>();
		ch_map.put("languagesSelectItem", "中国");
		if( "zh".equals(language) ) {
			ch_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ch_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ch_map);

		//德文
		HashMap<String, Object> de_map = new HashMap<String, Object>();
		de_map.put("languagesSelectItem", "Deutsch");
		if( "de".equals(language) ) {
			de_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			de_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(de_map);

		//西班牙文
		HashMap<String, Object> es_map = new HashMap<String, Object>();
		es_map.put("languagesSelectItem", "España");
		// Unlike the other rows, this test ignores case.
		if( "es".equalsIgnoreCase(language) ) {
			es_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			es_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(es_map);

		//俄罗斯
		HashMap<String, Object> ru_map = new HashMap<String, Object>();
		ru_map.put("languagesSelectItem", "P\u0443\u0441\u0441\u043a\u0438\u0439");
		if( "ru".equals(language) ) {
			ru_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ru_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ru_map);

		//法文
		HashMap<String, Object> fr_map = new HashMap<String, Object>();
		fr_map.put("languagesSelectItem", "Français");
		if( "fr".equals(language) ) {
			fr_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			fr_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(fr_map);

		//韩文
		HashMap<String, Object> kr_map = new HashMap<String, Object>();
		kr_map.put("languagesSelectItem", "한국의");
		if( "ko".equals(language) ) {
			kr_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			kr_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(kr_map);

		//葡萄牙语
		HashMap<String, Object> po_map = new HashMap<String, Object>();
		po_map.put("languagesSelectItem", "Português");
		if( "pt".equals(language) ) {
			po_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			po_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(po_map);

		//日文
		HashMap<String, Object> ja_map = new HashMap<String, Object>();
		ja_map.put("languagesSelectItem", "日本語");
		if( "ja".equals(language) ) {
			ja_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ja_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ja_map);

		//荷兰文
		HashMap<String, Object> ne_map = new HashMap<String, Object>();
		ne_map.put("languagesSelectItem", "Dutch");
		if( "nl".equals(language) ) {
			ne_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ne_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ne_map);

		//波兰语
		HashMap<String, Object> pl_map = new HashMap<String, Object>();
		pl_map.put("languagesSelectItem", "Polski");
		if( "pl".equals(language) ) {
			pl_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			pl_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(pl_map);

		//匈牙利语
		HashMap<String, Object> hu_map = new HashMap<String, Object>();
		hu_map.put("languagesSelectItem", "Magyar");
		if( "hu".equals(language) ) {
			hu_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			hu_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(hu_map);

		//罗马尼亚语
		HashMap<String, Object> ro_map = new HashMap<String, Object>();
		ro_map.put("languagesSelectItem", "Română");
		if( "ro".equals(language) ) {
			ro_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ro_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ro_map);

		//捷克语
		HashMap<String, Object> ce_map = new HashMap<String, Object>();
		ce_map.put("languagesSelectItem", "Čeština");
		if( "cs".equals(language) ) {
			ce_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			ce_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(ce_map);

		//斯洛伐克语
		HashMap<String, Object> slo_map = new HashMap<String, Object>();
		slo_map.put("languagesSelectItem", "Slovenčina");
		if( "sk".equals(language) ) {
			slo_map.put("languageCheckImg", R.drawable.check_mark);
		} else {
			slo_map.put("languageCheckImg", R.drawable.no);
		}
		listItem.add(slo_map);

		// The two keys map in order onto the two view ids. Each row's name is bound to
		// languagesSelectItem and its drawable id to languageCheckImg.
		listItemAdapter = new SimpleAdapter(this,listItem,//数据源
				R.layout.language_setting_item,//ListItem XML实现
				//动态数组与ImageItem对应的子项
				new String[] { "languagesSelectItem","languageCheckImg" },
				//ImageItem XML文件里面的一个TextView和一个ImageView的ID
				new int[] {R.id.languagesSelectItem,R.id.languageCheckImg} );
		
		settingsLanguages.setAdapter(listItemAdapter);
		// The activity handles its own taps, which are routed to onItemClick.
		settingsLanguages.setOnItemClickListener(this);
	}

	
	/**
	 * Handles a tap on a row, where positions 0 to 14 follow the order the rows were added in
	 * onCreate. Example: tapping Deutsch gives position 2, so message what 2 is queued, the locale
	 * becomes Locale.GERMANY and de is saved.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // sendMessage only queues the message. Because the handler runs on this same main thread,
        // handleMessage sees it after this method returns, which is after the check marks below
        // are cleared.
        Message message = new Message();
		// The stored codes come in two forms under the same key: a bare language such as en or de,
		// or a language and country such as es_es or cs_cz.
		SharedPreferences settings = this.getSharedPreferences("PREFERENCES", Activity.MODE_PRIVATE);
		if(position == 0) {
			message.what = 0;
			myHander.sendMessage(message);
			config.locale = Locale.ENGLISH;
			settings.edit().putString("LANGUAGE", "en").commit();
		} else if(position == 1) {
			message.what = 1;
			myHander.sendMessage(message);
			config.locale = Locale.SIMPLIFIED_CHINESE;
			settings.edit().putString("LANGUAGE", "zh").commit();
        }else if(position == 2){
			message.what = 2;
			myHander.sendMessage(message);
			config.locale = Locale.GERMANY;
			settings.edit().putString("LANGUAGE", "de").commit();
        }else if(position == 3){
			message.what = 3;
			myHander.sendMessage(message);
			config.locale = new Locale("es", "ES");
			settings.edit().putString("LANGUAGE", "es_es").commit();
        }else if(position == 4){
			message.what = 4;
			myHander.sendMessage(message);
			config.locale = new Locale("ru", "RU");
			settings.edit().putString("LANGUAGE", "ru_ru").commit();
        }else if(position == 5){
			message.what = 5;
			myHander.sendMessage(message);
			config.locale = Locale.FRENCH;
			settings.edit().putString("LANGUAGE", "fr").commit();
        }else if(position == 6){
			message.what = 6;
			myHander.sendMessage(message);
			config.locale = Locale.KOREAN;
			settings.edit().putString("LANGUAGE", "ko").commit();
        }else if(position == 7){
			message.what = 7;
			myHander.sendMessage(message);
			config.locale = new Locale("pt", "PT");
			settings.edit().putString("LANGUAGE", "pt_pt").commit();
        }else if(position == 8){
			message.what = 8;
			myHander.sendMessage(message);
			config.locale = Locale.JAPANESE;
			settings.edit().putString("LANGUAGE", "ja").commit();
        }else if(position == 9){
			message.what = 9;
			myHander.sendMessage(message);
			config.locale = new Locale("nl", "NL");
			settings.edit().putString("LANGUAGE", "nl_nl").commit();
        }else if(position == 10){
			message.what = 10;
			myHander.sendMessage(message);
			config.locale = new Locale("pl", "PL");
			settings.edit().putString("LANGUAGE", "pl_pl").commit();
        }else if(position == 11){
			message.what = 11;
			myHander.sendMessage(message);
			config.locale = new Locale("hu", "HU");
			settings.edit().putString("LANGUAGE", "hu_hu").commit();
        }else if(position == 12){
			message.what = 12;
			myHander.sendMessage(message);
			config.locale = new Locale("ro", "RO");
			settings.edit().putString("LANGUAGE", "ro_ro").commit();
        }else if(position == 13){
			message.what = 13;
			myHander.sendMessage(message);
			config.locale = new Locale("cs", "CZ");
			settings.edit().putString("LANGUAGE", "cs_cz").commit();
        }else if(position == 14){
			message.what = 14;
			myHander.sendMessage(message);
			config.locale = new Locale("sk", "SK");
			settings.edit().putString("LANGUAGE", "sk_sk").commit();
        }
        // Applies config to this activity's Resources so later resource lookups use the chosen
        // locale. If no branch matched, config is passed back unchanged.
        resources.updateConfiguration(config, dm);

		//更新选择勾图片

		for(int i=0;i<listItem.size();i++){
			// Clears every check mark. The queued message later re-marks the chosen row through
			// setCheck, so this order leaves only the tapped row checked.
			listItem.get(i).put("languageCheckImg",R.drawable.no);
		}
		// A new adapter is built over the same listItem so the list redraws with the cleared
		// images.
		listItemAdapter = new SimpleAdapter(this,listItem,//数据源
				R.layout.language_setting_item,//ListItem XML实现
				//动态数组与ImageItem对应的子项
				new String[] { "languagesSelectItem","languageCheckImg" },
				//ImageItem XML文件里面的一个TextView和一个ImageView的ID
				new int[] {R.id.languagesSelectItem,R.id.languageCheckImg} );
		settingsLanguages.setAdapter(listItemAdapter);
		settingsLanguages.setOnItemClickListener(this);
	}
	
	
	/**
	 * Starts a new MainActivity as this screen finishes, so leaving language settings opens the
	 * main screen rather than only popping back.
	 */
	@Override
	public void onBackPressed() {
		// return to main activity
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		this.finish();
		this.startActivity(intent);
		super.onBackPressed();
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there
	 * after the current callback finishes. msg.what is the tapped row index.
	 */
	private Handler myHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Marks row msg.what before setting the title. The titles are fixed literals rather
			// than resources, so they follow the tapped row whatever the resource locale is.
			setCheck(msg.what);
			if(msg.what==0){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Language selection");
			}else if(msg.what==1){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("语言选择");
			}else if(msg.what==2){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Sprachwahl");
			}else if(msg.what==3){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Elija su idioma");
			}else if(msg.what==4){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Выбор языка");
			}else if(msg.what==5){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("sélection de la langue");
			}else if(msg.what==6){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("언어 선택");
			}else if(msg.what==7){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Seleção de idioma");
			}else if(msg.what==8){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("言語の選択");
			}

			// Values 9 to 14 are tested in separate if statements outside the else-if chain. Since
			// each value matches only one test, at most one title is set.
			if(msg.what==9){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Taalselectie");
			}

			if(msg.what==10){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Wybór języka");
			}

			if(msg.what==11){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Nyelvválasztás");
			}

			if(msg.what==12){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Alegerea limbii");
			}

			if(msg.what==13){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Výběr jazyků");
			}

			if(msg.what==14){
				settingsTitle = (TextView) findViewById(R.id.settingsTitle);
				settingsTitle.setText("Výběr jazyka");
			}			

		}
	};
	
	/**
	 * Marks row checkNo with check_mark and every other row with no, then rebinds the list. A
	 * checkNo outside 0 to size minus one leaves every row unchecked. For example, checkNo 3 with
	 * fifteen rows checks only the España row.
	 */
	private void setCheck(int checkNo){
		for(int i=0;i<listItem.size();i++){
			if(checkNo==i){
				listItem.get(i).put("languageCheckImg",R.drawable.check_mark);
			}else{
				listItem.get(i).put("languageCheckImg",R.drawable.no);
			}
		}
		
		listItemAdapter = new SimpleAdapter(this,listItem,//数据源
				R.layout.language_setting_item,//ListItem XML实现
				//动态数组与ImageItem对应的子项
				new String[] { "languagesSelectItem","languageCheckImg" },
				//ImageItem XML文件里面的一个TextView和一个ImageView的ID
				new int[] {R.id.languagesSelectItem,R.id.languageCheckImg} );
		// Setting a new adapter is what makes the list show the changed images, and the click
		// listener is attached again with it.
		settingsLanguages.setAdapter(listItemAdapter);
		settingsLanguages.setOnItemClickListener(this);
	}

}
