/*
 * Hosts the main study screen: onCreate sets its layout, turns on analytics debug mode and
 * overwrites the static serverUrl with the configured address, so code reading serverUrl after
 * this sees that value. In the vststudy package, back must be pressed twice to exit.
 */
package com.brivelia.study.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.brivelia.core.config.ConfigManager;
import com.brivelia.dev.common.widget.CustomToast;
import com.brivelia.study.base.BaseActivity;
import com.brivelia.vststudy.R;

public class StudyMainActivity extends BaseActivity {
	public static String serverUrl = "http://api3.media.example";
	private Handler handler = new Handler();
	
	
	boolean exitPending=false;

	@Override
	public void onBackPressed() {
		// A first press shows a toast, sets exitPending and posts ResetFlagTask for 1500 ms later;
		// a press while exitPending is still true gets default back handling.
		if (this.getPackageName().equals("com.brivelia.vststudy")) {
			if(exitPending){
				super.onBackPressed();
			}else{
				CustomToast.makeText(StudyMainActivity.this, R.string.home_exit, 2000).show();
				exitPending=true;
				handler.postDelayed(new ResetFlagTask(this), 1500);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_study);
		MobclickAgent.setDebugMode(true);
		serverUrl = ConfigManager.getInstance(this).getServerUrl();
		Log.d("big", "width-->"
				+ getResources().getDisplayMetrics().widthPixels + "height-->"
				+ getResources().getDisplayMetrics().heightPixels);

	}

}
