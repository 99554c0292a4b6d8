/*
 * Routes a game purchase to a billing SDK and reports the outcome back to the game. pay maps a
 * tool alias to product fields held in shared statics and builds SDK parameters. On the UI thread
 * it then picks a channel from checkSIM's return value. Success is reported through
 * payCodeCallback, while failure and cancellation go through nativePayCancel. The back key leads
 * to exitGame's exit prompt, and every static entry point depends on the instance stored by
 * onCreate.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.QX.SpaceWar.AppActivity;
import com.unicom.xiaowo.Pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EgamePayYD extends AppActivity {

	/**
	 * Set in onCreate. pay, exitGame and onKeyDown dereference it, so they need onCreate to
	 * have run first.
	 */
	public static EgamePayYD intance = null;
	/**
	 * Product details for the last matched alias: pay writes them, and the operator branches read
	 * them later inside the posted runnable, so a second pay call before that runs changes what
	 * the first one bills.
	 */
	public static String billingIndex;
	public static String price;
	public static String code;
	public static String goodShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned before the two SDK initialisers, so both receive this activity and later static
		// calls find it.
		intance = this;

		GameInterface.initializeApp(intance);

		EgamePay.init(intance);
	}

	/**
	 * Set by checkSIM to 1, 2 or 3 by IMSI prefix and left at 0 when nothing matches; it is never
	 * returned.
	 */
	int simOperator = 0;
	/**
	 * Compares the IMSI's first five characters, its mobile country and network code, with
	 * operator codes and shows a toast on a match; any exception is swallowed.
	 */
	public int checkSIM() {
		try {
			TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = telManager.getSubscriberId();
			String prefix = imsi.substring(0, 5);

			if (imsi != null) {
				if (prefix.equals("46000") || prefix.equals("46002")
						|| prefix.equals("46007")) {
					simOperator = 1;
					Toast.makeText(this, "此卡属于(中国移动)",
							Toast.LENGTH_SHORT).show();
				} else if (prefix.equals("46001")) {
					simOperator = 2;
					Toast.makeText(this, "此卡属于(中国联通)",
							Toast.LENGTH_SHORT).show();
				} else if (prefix.equals("46003")) {
					simOperator = 3;
					Toast.makeText(this, "此卡属于(中国电信)",
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e) {
		}

		// The detected operator is only shown; payment always goes through the default channel.
		return 0;
	}

	/**
	 * Precondition: paramMap holds a non-null toolsAlias, since every branch calls equals on it.
	 * TOOL1 to TOOL11 set billing indexes 001 to 011 with the same price, code and name. Any other
	 * alias leaves payParams empty and the statics as the previous call left them.
	 */
	public static void pay(final Activity paramActivity,
			Map<String, String> paramMap, final EgamePayListener paramEgamePayListener) {
		Log.d("hu", paramMap.get("toolsAlias"));
		  final HashMap<String, String> payParams = new HashMap<String, String>();  


		if (paramMap.get("toolsAlias").equals("TOOL1")) {


			billingIndex = "001";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL1");  
			payParams.put("priority", "sms");  

		}
		
		if (paramMap.get("toolsAlias").equals("TOOL2")) {


			billingIndex = "002";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL2");  
			payParams.put("priority", "sms");  

		}
		
		if (paramMap.get("toolsAlias").equals("TOOL3")) {


			billingIndex = "003";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL3");  
			payParams.put("priority", "sms");  

		}
		
		if (paramMap.get("toolsAlias").equals("TOOL4")) {


			billingIndex = "004";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL4");  
			payParams.put("priority", "sms");  

		}

		if (paramMap.get("toolsAlias").equals("TOOL5")) {


			billingIndex = "005";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL5");  
			payParams.put("priority", "sms");  

		}

		if (paramMap.get("toolsAlias").equals("TOOL6")) {


			billingIndex = "006";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			payParams.put("toolsAlias", "TOOL6");  
			payParams.put("priority", "sms");  

		}

		if (paramMap.get("toolsAlias").equals("TOOL7")) {


			billingIndex = "007";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL7");  
			payParams.put("priority", "sms");  

		}
		if (paramMap.get("toolsAlias").equals("TOOL8")) {


			billingIndex = "008";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL8");  
			payParams.put("priority", "sms");  

		}
		if (paramMap.get("toolsAlias").equals("TOOL9")) {


			billingIndex = "009";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL9");  
			payParams.put("priority", "sms");  

		}
		if (paramMap.get("toolsAlias").equals("TOOL10")) {


			billingIndex = "010";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL10");  
			payParams.put("priority", "sms");  

		}
		if (paramMap.get("toolsAlias").equals("TOOL11")) {


			billingIndex = "011";
			price = "15";
			code = "160622544130";
			goodShop = "4000金币";

			
			payParams.put("toolsAlias", "TOOL11");  
			payParams.put("priority", "sms");  

		}
		

		// Posted to the UI thread, so pay returns before any result; outcomes arrive only through
		// the listeners.
		intance.runOnUiThread(new Runnable() {

			public void run() {
				Log.d("hu", "1111");

				Log.d("hu", "checkSIM===" + intance.checkSIM());
				// Dispatches on checkSIM's return, not on simOperator: 0 and 3 use EgamePay, 1 and
				// 2 use the two operator SDKs, and anything else does nothing.
				switch (intance.checkSIM()) {
				case 0:

					EgamePay.pay(intance, payParams,
							new EgamePayListener() {

								@Override
								public void paySuccess(Map<String, String> paramMap) {
									// Reports the alias from the map the SDK passes back, not from
									// the caller's paramMap.
									payCodeCallback(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付成功");
								}


								@Override
								public void payFailed(Map<String, String> paramMap,
										int errorCode) {
									// Failure and cancellation both go to nativePayCancel;
									// errorCode reaches only the log.
									nativePayCancel(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付失败 错误代码:" + errorCode);

								}


								@Override
								public void payCancel(Map<String, String> paramMap) {
									nativePayCancel(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付取消");

								}

							});

					break;
				case 1:/* 中国移动 */
					// Bills by the static billingIndex and maps results with the caller's
					// paramMap: 1 is success, while 2 and every other code count as cancellation.
					GameInterface.doBilling(intance, 2, billingIndex, null,
							new GameInterface.IPayCallback() {
								public void onResult(int resultCode,
										String billingIndex, Object obj) {

									switch (resultCode) {
									case 1:
										
										payCodeCallback(paramMap.get("toolsAlias"));
										
										break;
									case 2:
										nativePayCancel(paramMap.get("toolsAlias"));
										break;
									default:
										nativePayCancel(paramMap.get("toolsAlias"));
										break;
									}
								}
							});
					break;
				case 2:/* 中国联通 */

					// A 12-character timestamp; the loop bound uses orderid's fixed length, so it
					// appends 36 - 12 = 24 zeros for a 36-character id.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyMMddHHmmss");
					String orderid = dateFormat.format(new Date());
					StringBuffer stringBfr = new StringBuffer(orderid);

					// Pad the order id with zeros up to 36 characters
					for (int i = 0; i < 36 - orderid.length(); i++) {
						stringBfr.append('0');
					}
					// Uses the static code, goodShop and price from the matched alias and the
					// caller's activity rather than the stored instance.
					Pay.getInstance().payChannel(paramActivity, "风暴雷霆",
							"示例游戏工作室", code, goodShop, price,
							stringBfr.toString(),
							new Pay.UnipayPayResultListener() {

								public void PayResult(String paramString1,
										int result, int paramInt2,
										String paramString2) {
									// 1 is success and 2 or 3 count as cancellation; any other
									// value reports nothing to the game.
									if (result == 1) {
										payCodeCallback(paramMap.get("toolsAlias"));
										
									} else if (result == 2) {
										nativePayCancel(paramMap.get("toolsAlias"));
								
									} else if (result == 3) {
										nativePayCancel(paramMap.get("toolsAlias"));

									}
								}

							});

					break;
				case 3:

					EgamePay.pay(intance, payParams,
							new EgamePayListener() {

								@Override
								public void paySuccess(Map<String, String> paramMap) {
									payCodeCallback(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付成功");
								}


								@Override
								public void payCancel(Map<String, String> paramMap) {
									nativePayCancel(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付取消");

								}


								@Override
								public void payFailed(Map<String, String> paramMap,
										int errorCode) {
									nativePayCancel(paramMap.get("toolsAlias"));
									
									Log.d("hu",  paramMap.get("toolsAlias")+"支付失败 错误代码:" + errorCode);

								}

							});

					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Needs intance from onCreate to post the prompt. Confirming finishes both activities and ends
	 * the process with status 0, while cancelling leaves the game running.
	 */
	public static void exitGame(final Activity paramActivity) {
		Log.d("hu", "exitGame");

		intance.runOnUiThread(new Runnable() {

			public void run() {

				EgamePay.exit(paramActivity, new EgameExitListener() {

					@Override
					public void exit() {

						paramActivity.finish();
						intance.finish();
						System.exit(0);

					}

					@Override
					public void cancel() {

					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {

		// Logs for every key, but only the back key, checked inside the runnable, starts exitGame;
		// the event still reaches the superclass.
		Log.d("hu", "exitGame");

		intance.runOnUiThread(new Runnable() {

			public void run() {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					exitGame(intance);
				}
			}
		});
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(final int keyCode, KeyEvent event) {
		// onKeyDown already asked to exit. The back key's release is consumed, so the superclass
		// does not close the activity behind the exit dialog.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}
}
