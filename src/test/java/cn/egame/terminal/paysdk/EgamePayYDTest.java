/*
 * Robolectric tests that start the app from its launch intent and check EgamePayYD's static fields
 * and what it shows: the carrier toast, the fields each tool alias selects, the exit dialog and
 * the back key. The helpers launch and pay are also used by PaidPurchaseTest. Because pay goes
 * through the static EgamePayYD.intance, launch must run first. Results are read from the toast
 * and dialog shadows after the main looper is idled.
 */
package cn.egame.terminal.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EgamePayYDTest {

	/**
	 * Resolves the launcher class named by the package's launch intent, runs it through setup, and
	 * casts it; the cast throws if the launcher is not EgamePayYD.
	 */
	static EgamePayYD launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("QX.SpaceWar");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (EgamePayYD) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static void pay(String alias) {
		// The parameter map carries only toolsAlias, and the listener argument is null.
		EgamePayYD.pay(EgamePayYD.intance, Collections.singletonMap("toolsAlias", alias), null);
		// Idling runs posted work, so toasts and dialogs exist before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void start() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// Launching must leave the created activity in the static intance.
		assertSame(launch(), EgamePayYD.intance);
	}

	@Test
	public void checkSimToastsTheCarrier() throws Exception {
		EgamePayYD activity = launch();
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		// Each row pairs a subscriber id with the expected toast, chosen by its five-digit MCC+MNC
		// prefix; for example 46003 expects the third carrier text, while a non-460 id or null
		// expects no toast.
		String[][] cases = { { "460001234567890", "此卡属于(中国移动)" }, { "460021234567890", "此卡属于(中国移动)" },
				{ "460071234567890", "此卡属于(中国移动)" }, { "460011234567890", "此卡属于(中国联通)" },
				{ "460031234567890", "此卡属于(中国电信)" }, { "310261234567890", null }, { null, null } };
		for (String[] c : cases) {
			// Resetting stops an earlier row's toast from being read for a row that expects none.
			ShadowToast.reset();
			telephony.setSubscriberId(c[0]);
			assertEquals(0, activity.checkSIM());
			// The subscriber id is the assertion message, so a failure names its row.
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void unpaidPurchaseCancelsAndUnknownAliasKeepsTheFields() throws Exception {
		launch();
		pay("TOOL7");
		assertEquals("007", EgamePayYD.billingIndex);
		assertEquals("15", EgamePayYD.price);
		assertEquals("160622544130", EgamePayYD.code);
		assertEquals("4000金币", EgamePayYD.goodShop);
		assertEquals("TOOL7支付取消", ShadowToast.getTextOfLatestToast());
		pay("TOOL12");
		// An unknown alias leaves the fields from TOOL7 unchanged.
		assertEquals("007", EgamePayYD.billingIndex);
	}

	@Test
	public void exitCancelKeepsTheGameRunning() throws Exception {
		EgamePayYD activity = launch();
		EgamePayYD.exitGame(activity);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backKeyAsksToExitOnce() throws Exception {
		EgamePayYD activity = launch();
		int other = KeyEvent.KEYCODE_VOLUME_UP, back = KeyEvent.KEYCODE_BACK;
		activity.onKeyDown(other, new KeyEvent(KeyEvent.ACTION_DOWN, other));
		activity.onKeyUp(other, new KeyEvent(KeyEvent.ACTION_UP, other));
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, back));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, back));
		ShadowLooper.idleMainLooper();
		// A full down-and-up back press must open exactly one dialog and must not finish the
		// activity.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(activity.isFinishing());
	}
}
