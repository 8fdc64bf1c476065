/*
 * Connects the agent's generic SDK calls to the Xiaomi game center library MiCommplatform.
 * applicationOnCreate initialises the library with the app ID and key. initSDK and onDestroy pass
 * the main activity's lifecycle on to it. Login and payment run the Mi flows and report the
 * outcome by starting MyRemoteService with a "flag" extra that names the event. loginSDK and
 * paySDK store their activity in mact, and submitData does nothing until one of them has run.
 */
package com.pridebex.agent.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pridebex.agent.aidl.CallBackListener;
import com.pridebex.agent.aidl.MyRemoteService;
import com.pridebex.agent.sdk.ChargeActivity;
import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.sdk.SkipActivity;
import com.pridebex.agent.tools.MLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnExitProcessListener;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MIGAMESDK {
	private static String appID = "YOUR_MI_APP_ID";
	private static String appKey = "YOUR_MI_APP_KEY";
	private static Activity mact;
	
	/**
	 * Built when the class loads, so MyApplication.context must be set before any member of this
	 * class is first used.
	 */
	static SharedPreferences sharedPreferences = MyApplication.context
			.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	
	/**
	 * Reports success to the callback straight away. It makes no Mi call, and the other parameters
	 * are ignored.
	 */
	public static void InitLaunch(Activity act,boolean isMalwareCheck,CallBackListener callback){
		callback.callback(0, true);
	}

	public static void applicationOnCreate(Application ac) {
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(appID);
		appInfo.setAppKey(appKey);
		
		// Both init callbacks only write a log line.
		MiCommplatform.Init(ac, appInfo,new OnInitProcessListener() {
			
			@Override
			public void onMiSplashEnd() {
				MLog.d("onMiSplashEnd");
			}
			
			@Override
			public void finishInitProcess(List<String> loginMethods, int gameConfig) {
				MLog.d("finishInitProcess");
			}
		});
	}

	/**
	 * Behaves the same as exit. exitCallBack is not called: once the Mi exit flow ends, the
	 * activity finishes and System.exit(0) ends the process.
	 */
	public static void doSdkQuit(final Activity act, final ExitCallBack exitCallBack) {
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MiCommplatform.getInstance().miAppExit(act,
						new OnExitProcessListener() {
					@Override
					public void finishExitProcess() {
						act.finish();
						System.exit(0);
					}
				});
			}
		});
		
	}

	public static void exit(final Activity act){
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MiCommplatform.getInstance().miAppExit(act,
						new OnExitProcessListener() {
					@Override
					public void finishExitProcess() {
						act.finish();
						System.exit(0);
					}
				});
				
			}
		});
	}
	public static void initSDK(final Activity act) {
		MiCommplatform.getInstance().onMainActivityCreate(act);
	}

	public static void loginSDK(final Activity act, final Intent intent) {
		// Stored so that submitData has an activity whose UI thread it can use.
		mact = act;
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						String token="";
						String nickname="";
						String sessionid="";
						String id="";
						String uid="";
						switch (code) {
						// On success, the session ID is sent as both token and sessionid, and the
						// UID as both id and uid. eMail is empty. The caller's intent is reused
						// and pointed at MyRemoteService with flag "login". Cancel, in-progress
						// and other codes send nothing.
						case MiErrorCode.MI_LOGIN_SUCCESS:// 登陆成功
							// 获取用户的登陆后的UID（即用户唯一标识）
							long accountUid = accountInfo.getUid();
							// 获取用户的登录的Session
							String session = accountInfo.getSessionId();
							token=session;
							nickname=accountInfo.getNikename();
							sessionid=session;
							id=accountUid+"";
							uid=accountUid+"";
							intent.addCategory("android.intent.category.DEFAULT");
							Bundle bundle=new Bundle();
							bundle.putString("loginStatus", "登录成功");
							bundle.putString("token", token);
							bundle.putString("id",id);
							bundle.putString("uid", uid);
							bundle.putString("eMail", "");
							bundle.putString("nickname", nickname);
							bundle.putString("sessionid", sessionid);
							intent.setClass(act, MyRemoteService.class);
							bundle.putString("flag", "login");
							intent.putExtras(bundle);
							act.startService(intent);
							MiCommplatform.getInstance().onUserAgreed(act);
							break;
						case MiErrorCode.MI_LOGIN_CANCEL:
							break;
						case MiErrorCode.MI_ERROR_ACTION_EXECUTED:
							System.out.println("---正在登陆");
							break;
						default:
							break;
						}
					}
				});
			}
		});
		
	}

	public static void onDestroy(final Activity act) {
		MiCommplatform.getInstance().onMainActivityDestory();
	}

	public static void paySDK(final Activity act, final Intent intent,
			String userid, final String account, String payMethod,
			String needNotice, String onceId) {

		// A payMethod of "0" sends the caller's intent unchanged to ChargeActivity and skips the
		// Mi payment.
		if ("0".equals(payMethod)) {

			intent.setClass(act, ChargeActivity.class);
			act.startActivity(intent);

		} else {
			mact = act;
			final Bundle bundle = intent.getExtras();
			int money = 0;
			try {
				// The "account" extra is parsed as a float and truncated, e.g. "6.99" becomes 6.
				// If it cannot be parsed, the amount stays 0.
				money = (int) Float.parseFloat(bundle.getString("account"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			MiBuyInfo buyInfo = new MiBuyInfo();
			// userid is used as the order ID. The user info joins cpid and gameid with no
			// separator, e.g. userid "u1", cpid "10" and gameid "7" give "u1@107".
			buyInfo.setCpOrderId(userid);
			buyInfo.setCpUserInfo(userid + "@" + bundle.getString("cpid")
					+ bundle.getString("gameid"));
			buyInfo.setAmount(money);
			JSONObject json;
			Bundle extraInfo = null;
			try {

				// Reads the role data that SkipActivity keeps as a JSON string.
				json = new JSONObject(SkipActivity.userInfo);
				// factionName is optional and falls back to "无". Every other key is required. A
				// missing one ends the block, leaving extraInfo null or only partly filled.
				String partyName = "无";
				try {
					partyName = json.getString("factionName");
				} catch (Exception e) {
					e.printStackTrace();
				}
				extraInfo = new Bundle();
				extraInfo.putString("balance", json.getString("ingot"));// 用户余额
				extraInfo.putString("vip", json.getString("vipLevel"));// vip等级
				extraInfo.putString("lv", json.getString("playerLevel"));// 角色等级
				extraInfo.putString("partyName", partyName);// 工会，帮派
				extraInfo.putString("roleName", json.getString("playerName"));// 角色名字
				extraInfo.putString("roleId", json.getString("playerId"));// 角色id
				extraInfo.putString("serverName",
						json.getString("serverName"));// 所在服务器
			} catch (JSONException e) {
				e.printStackTrace();
			}
			buyInfo.setExtraInfo(extraInfo);
			// Code 0 sends back the original extras plus flag "sec_confirmation". Any other code
			// builds a new bundle with flag "pay" and status "1". It copies desc, account,
			// callBackData and merchantsOrder into msg, sum, custominfo and customorderid.
			MiCommplatform.getInstance().miUniPay(act, buyInfo,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							if (code == 0) {
								intent.setClass(act, MyRemoteService.class);
								bundle.putString("flag", "sec_confirmation");
								intent.putExtras(bundle);
								act.startService(intent);
							} else {
								Intent resultIntent = new Intent();
								resultIntent.setClass(act,
										MyRemoteService.class);
								Bundle result = new Bundle();
								result.putString("flag", "pay");
								result.putString("msg",
										bundle.getString("desc"));
								result.putString("sum",
										bundle.getString("account"));
								result.putString("chargetype", "pay");
								result.putString("custominfo",
										bundle.getString("callBackData"));
								result.putString("customorderid",
										bundle.getString("merchantsOrder"));
								result.putString("status", "1");
								resultIntent.putExtras(result);
								act.startService(resultIntent);
							}
						}
					});
		}

	}

	/**
	 * The keys are read in order. If one is missing, the fields from that key on stay empty
	 * strings, but the role data is still submitted. Zone ID and zone name are fixed.
	 */
	public static void submitData(final String userinfo) {
		if (mact != null) {
			mact.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					String serverId = "";
					String serverName = "";
					String playerId = "";
					String playerLevel = "";
					String playerName = "";
					try {
						JSONObject json = new JSONObject(userinfo);
						serverId = json.getString("serverId");// 服务器ID
						serverName = json.getString("serverName");// 服务器名称
						playerId = json.getString("playerId");// 用户ID
						playerName = json.getString("playerName");// 用户名字
						playerLevel = json.getString("playerLevel");// 等级
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					RoleData roleData = new RoleData();
					roleData.setLevel(playerLevel);
					roleData.setRoleId(playerId);
					roleData.setRoleName(playerName);
					roleData.setServerId(serverId);
					roleData.setServerName(serverName);
					roleData.setZoneId("1");
					roleData.setZoneName("1大区");
					MiCommplatform.getInstance().submitRoleData(mact, roleData);
				}
			});
		}

	}
	
}
