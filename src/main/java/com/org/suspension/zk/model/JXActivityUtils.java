/*
 * A lazily created singleton holds two activity references: the game activity, which is held
 * strongly, and the SDK activity, which is held through a WeakReference. Static helpers start a
 * target activity and, in the pop variants, then finish the calling one.
 */
package com.org.suspension.zk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 管理Activity的工具类
 *
 */
public class JXActivityUtils {

	private static JXActivityUtils sInstance = null;

	/**
	 * Created on the first call. After clear(), the next call makes a fresh instance whose two
	 * references are empty.
	 */
	public static JXActivityUtils getInstance() {
		if (sInstance == null)
			sInstance = new JXActivityUtils();
		return sInstance;
	}

	private Activity currentActivity=null;
	public Activity getGameActivity()
	{
		return currentActivity;
	}
	public void setGameActivity(Activity activity)
	{
		currentActivity=activity;
	}
	
	
	private WeakReference<Activity> mCurSDKActivityWeakRef;

	/**
	 * Returns null if no SDK activity was ever set or if it has been garbage collected.
	 */
	public Activity getCurSDKActivity() {
		Activity curActivity = null;
		if (mCurSDKActivityWeakRef != null) {
		    curActivity = mCurSDKActivityWeakRef.get();
		}
		return curActivity;
	}
    
    public void setCurSDKActivity(Activity activity) {
        mCurSDKActivityWeakRef = new WeakReference<Activity>(activity);
    }



	/**
	 * Unlike the other helpers, this one does not catch exceptions, so a failed start is thrown to
	 * the caller.
	 */
	public static void pushActivity(Activity activity, Class<?> toClass,
			Bundle bundle) {
		Intent intent = new Intent(activity, toClass);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void pushActivity(Activity activity, Class<?> toClass) {
		if (toClass != null) {
			Intent intent = new Intent(activity, toClass);
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
				JXGameLog.e("No Found the Activity!");
			}
		}
	}

	/**
	 * Finishes the source only after startActivity succeeds. If the start throws, the source stays
	 * open and only a log is written.
	 */
	public static void popActivity(Activity activity, Class<?> toClass,
			Bundle bundle) {
		Intent intent = new Intent(activity, toClass);
		try {
			intent.putExtras(bundle);
			activity.startActivity(intent);
			closeActivity(activity);
		} catch (Exception e) {
			JXGameLog.e("No Found the Activity!");
		}
	}

	public static void popActivity(Activity activity, Class<?> toClass) {
		Intent intent = new Intent(activity, toClass);
		try {
			activity.startActivity(intent);
			closeActivity(activity);
		} catch (Exception e) {
			JXGameLog.e("No Found the Activity!");
		}
	}

	public static void closeActivity(Activity activity) {
		if (activity != null)
			activity.finish();
	}

    //释放单例
	public static void clear() {
		sInstance = null;
	}

}
