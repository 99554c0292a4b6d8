package com.QX.SpaceWar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The game's activity. The game's native side is not in this source, so the purchase results are
 * told to the player on the running activity.
 */
public class AppActivity extends Activity {

	private static AppActivity running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		running = this;
	}

	public static void payCodeCallback(String toolsAlias) {
		Toast.makeText(running, toolsAlias + "支付成功", Toast.LENGTH_SHORT).show();
	}

	public static void nativePayCancel(String toolsAlias) {
		Toast.makeText(running, toolsAlias + "支付取消", Toast.LENGTH_SHORT).show();
	}
}
