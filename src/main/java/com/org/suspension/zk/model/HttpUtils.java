/*
 * Sends JSON request bodies to endpoints under a fixed base URL. Each request runs on a new
 * background thread. After a response arrives, the API name is taken from the URL and selects how
 * the reply is parsed. Each branch either shows the server message or sends the caller's Handler a
 * message with a numeric what code: 0 for setphone and getlianxi, 1 unbind, 2 ID card, 3 password,
 * 4 user info, 5 set name. The public helpers build each request body from the game arguments and
 * hand it to UrlPost.
 */
package com.org.suspension.zk.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互的类
 *
 */
public class HttpUtils {
private static String url = "https://api.example:8084/outerinterface/";

/**
 * Returns at once; the response is handled later on the worker thread.
 */
public static void UrlPost(Handler handler, final String urls,
		final String param) {

new Thread(new Runnable() {	
	@Override
	public void run() {
		String response=com.pridebex.agent.tools.HttpUtils.postMethod(urls,param,"utf-8");
		System.out.println("response--"+response);

		// 从请求地址中取出接口名
		String apiName = "httptest";
		// Takes the API name from the text after the last '=' or, failing that, between the last
		// '/' and ".php". For example, ".../getuserinfo.php" gives "getuserinfo". A URL with
		// neither keeps "httptest", which matches no branch.
		if (urls.contains("=")) {
			int i = urls.lastIndexOf("=");
			apiName = urls.substring(i + 1, urls.length());
		} else {
			if (urls.contains(".php")) {
				int i = urls.lastIndexOf("/");
				int j = urls.lastIndexOf(".php");
				apiName = urls.substring(i + 1, j);
			}
		}
		analyseData(handler, apiName, response, param);

	}
}).start();
}

/**
 * 解析网络请求返回的数据
 */
private static void analyseData(Handler handler, String apiName,
		String response, String param) {

	JXResUtils.disDialog();

	Activity activity = JXActivityUtils.getInstance().getGameActivity();

	// Failure is detected by substring, so any body containing "error", "exception" or "Fatal"
	// anywhere counts as failed, even if it is valid JSON.
	if ((response == null || response.equals("") || response.contains("error")
			|| response.contains("exception") || response.contains("Fatal"))) {
		// "Network error" is shown only for these API names; failures of any other API are
		// ignored.
		if (apiName.contains("getverifycode") || apiName.contains("setphone")
				|| apiName.contains("unbundphone") || apiName.contains("setidcard")
				|| apiName.contains("setpassword") || 
				apiName.contains("getuserinfo")
				||apiName.contains("andsetname") || apiName.contains("getlianxi")) {
			JXResUtils.showLog(activity, "网络错误");
		}

	} else {
		if (apiName.equals("getverifycode")) { // 获取验证码
			try {
				JSONObject json=new JSONObject(response);
				if (json.getString("code").equals("0")) { 
					JSONObject msg=json.getJSONObject("data");					
					String verfystr=msg.getString("verifycode");					
				} else {
					String msg = json.getString("msg");
					JXResUtils.showLog(activity, msg);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
						
		} else 	if (apiName.equals("setphone")) { // 绑定手机
			try {
				JSONObject json=new JSONObject(response);
				if (json.getString("code").equals("0")) { 
					JXResUtils.showLog(activity, json.getString("msg"));
					// If "data" or "phone" is missing, the handler gets the default bound-status
					// text instead.
					String phone="已绑定";
					try{
						 JSONObject data=json.getJSONObject("data");	
						 phone=data.getString("phone");
						}catch (Exception e) {
							e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 0;
					msg.obj=new Object[]{phone};
					handler.sendMessage(msg);
					
				} else {
					String msg = json.getString("msg");
					JXResUtils.showLog(activity, msg);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (apiName.equals("unbundphone")) { // 解绑手机
			decodeJSData(activity, handler, response, "解绑成功", 1);
		} else if (apiName.equals("setidcard")) { // 实名认证
			decodeJSData(activity, handler, response, "认证成功", 2);
		} else if (apiName.equals("setpassword")) { // 修改密码
			decodeJSData(activity, handler, response, "修改成功", 3);
		} else if (apiName.contains("getuserinfo")) { // 获取用户信息
			try {
				JSONObject json=new JSONObject(response);
				if (json.getString("code").equals("0")) { 
					// Each field keeps its default unless it is read successfully. If "name"
					// parses but "viplevel" is missing, the name is kept and vip stays "0". The
					// obj array is ordered vip first, then name.
					String name="";
					String vip="0";
					try{
						JSONObject data=json.getJSONObject("data");
						name=data.getString("name");
						vip=data.getString("viplevel");
						}catch (Exception e) {
							e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 4;
					// 返回VIP等级和用户名
					msg.obj = new Object[]{vip,name};					
					handler.sendMessage(msg);
				} else {
					String msg = json.getString("msg");
					JXResUtils.showLog(activity, msg);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (apiName.contains("andsetname")) { // 设置用户名
			decodeJSData(activity, handler, response, "设置成功", 5);
		}else if (apiName.contains("getlianxi")) {
			try {
				JSONObject json=new JSONObject(response);
				if (json.getString("code").equals("0")) { 
					String qq="";
					String gamemail="";
					try{
						JSONObject data=json.getJSONObject("data");
						qq=data.getString("qq");
						gamemail=data.getString("email");
						}catch (Exception e) {
							e.printStackTrace();
						}
					Message msg = new Message();
					// Uses what 0, the same code as setphone, so a handler that gets both can tell
					// them apart only by the obj contents: qq and email here, one phone value
					// there.
					msg.what = 0;
					// 返回QQ和邮箱
					msg.obj = new Object[]{qq,gamemail};					
					handler.sendMessage(msg);
				} else {
					String msg = json.getString("msg");
					JXResUtils.showLog(activity, msg);
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
	}

}

/**
 * On code "0", shows successMsg and sends an empty message with the given what. Otherwise it shows
 * the server's msg. A JSON parse error is only printed, and the handler is not notified.
 */
private   static void decodeJSData(Activity activity, Handler handler,
		String response, String successMsg, int what) {
	try {
		JSONObject json=new JSONObject(response);
		if (json.getString("code").equals("0")) {
			JXResUtils.showLog(activity, successMsg);
			handler.sendEmptyMessage(what);
		} else {
			String msg = json.getString("msg");
			JXResUtils.showLog(activity, msg);
		}
		
	} catch (JSONException e) {
		e.printStackTrace();
	}

}

private static String url_getuserinfo=url+"getuserinfo.php";
public static void getuserinfo(Handler handler) {
	// The body is {"accountid": ...}, taken from the application's game arguments.
	String  account_id= MyApplication.getAppContext().getGameArgs().getAccount_id();
	JSONObject json = new JSONObject();
	try {
		json.put("accountid", account_id);	
	} catch (JSONException e) {
		e.printStackTrace();
	}
	String param_json = json.toString();
	MLog.d("ASDK","param_json:"+param_json);
	UrlPost(handler, url_getuserinfo, param_json);
}

private static String url_setname=url+"andsetname.php";
public static void setname(Handler handler,String name) {
	String  account_id= MyApplication.getAppContext().getGameArgs().getAccount_id();
	JSONObject json = new JSONObject();
	try {
		json.put("accountid", account_id);
		json.put("name", name);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	String param_json = json.toString();
	MLog.d("ASDK","param_json:"+param_json);
	UrlPost(handler, url_setname, param_json);
}


private static String url_getlianxi=url+"getlianxi.php";
public static void getlianxi(Handler handler) {
	// Sends the game number and publisher under "gameid" and "pub"; no account id is included.
	String  gameid= MyApplication.getAppContext().getGameArgs().getGameno();
	String  publisher= MyApplication.getAppContext().getGameArgs().getPublisher();
	JSONObject json = new JSONObject();
	try {
		json.put("gameid", gameid);
		json.put("pub", publisher);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	String param_json = json.toString();
	MLog.d("ASDK","param_json:"+param_json);
	UrlPost(handler, url_getlianxi, param_json);
}

}
