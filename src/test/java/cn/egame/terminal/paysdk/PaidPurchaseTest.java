package cn.egame.terminal.paysdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Runs in a JVM of its own (surefire's reuseForks), since its sandbox loads libmegjb again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidPurchaseTest.ShadowPaidEgamePay.class)
public class PaidPurchaseTest {

	/** Makes the Egame stand-in answer paid; it lies among the tests alone. */
	@Implements(EgamePay.class)
	public static class ShadowPaidEgamePay {
		@Implementation
		protected static void pay(Activity activity, Map<String, String> params,
				EgamePayListener listener) {
			listener.paySuccess(params);
		}
	}

	@Test
	public void paidPurchaseReportsSuccess() throws Exception {
		EgamePayYDTest.launch();
		EgamePayYDTest.pay("TOOL1");
		assertEquals("001", EgamePayYD.billingIndex);
		assertEquals("TOOL1支付成功", ShadowToast.getTextOfLatestToast());
	}
}
