/*
 * Shows the settings screen by inflating the activity_setting layout when the activity is created.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.app.Activity;
import android.os.Bundle;

public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// 設定画面
		setContentView(R.layout.activity_setting);
	}


}
