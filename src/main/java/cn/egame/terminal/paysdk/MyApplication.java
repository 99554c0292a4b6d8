/*
 * Application startup runs the wrapper's setup, then loads the native megjb library.
 */
package cn.egame.terminal.paysdk;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {

		super.onCreate();

		System.loadLibrary("megjb");
	}
}
