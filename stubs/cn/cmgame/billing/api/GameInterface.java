package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for the China Mobile billing SDK, which is not rebuilt here. It charges nothing: every
 * purchase answers unpaid (result 2).
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, int billingType, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}
}
