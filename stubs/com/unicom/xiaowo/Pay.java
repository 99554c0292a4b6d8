package com.unicom.xiaowo;

import android.content.Context;

/**
 * Stand-in for the China Unicom billing SDK, which is not rebuilt here. It charges nothing: every
 * purchase answers unpaid (result 2).
 */
public class Pay {

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int result, int flag, String message);
	}

	private static final Pay INSTANCE = new Pay();

	public static Pay getInstance() {
		return INSTANCE;
	}

	public void payChannel(Context context, String appName, String company, String payCode,
			String goodName, String price, String orderId, UnipayPayResultListener listener) {
		listener.PayResult(payCode, 2, 0, "unpaid");
	}
}
