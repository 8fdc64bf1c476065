/*
 * Shows a title-less, dialog-style contact screen that closes on an outside touch or the cancel
 * view. onCreate asks HttpUtils.getlianxi to send contact details to mhandle, which puts any
 * non-empty QQ and email strings into the two text views. Clicking either contact copies the text
 * after its full-width colon through JXResUtils.copy. Clicking the code area shows a hint toast.
 * checkPermission, recheckPermission and getCapture form a chain: request storage write access,
 * wait until the activity is on top again, then save the window as a PNG and add it to the media
 * store.
 */
package com.org.suspension.zk.model;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pridebex.agent.config.Configs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class WXewmActivity extends Activity implements View.OnClickListener{
	
	private TextView qq_tv=null,email_tv=null;
	private TextView lay_erweima=null;
	private TextView cancle=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout and every view ID are looked up by resource name through JXResUtils, not
		// through R constants.
		setContentView(JXResUtils.getLayoutId("llsdk_ball_gift_view"));
		setFinishOnTouchOutside(true);
		
		cancle=findViewById(JXResUtils.getId("lay_kefu_cancle"));
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		lay_erweima=findViewById(JXResUtils.getId("lay_erweima"));
		lay_erweima.setOnClickListener(this);
		
		qq_tv=findViewById(JXResUtils.getId("qq_tv"));
		email_tv=findViewById(JXResUtils.getId("email_tv"));
		qq_tv.setOnClickListener(this);
		email_tv.setOnClickListener(this);
		// The reply arrives on mhandle, which is a field initializer and so is already set before
		// onCreate runs.
		HttpUtils.getlianxi(mhandle);
	
	}

	/**
	 * Bound to the main looper, so setText runs on the UI thread whichever thread sends the
	 * message. For what == 0, obj must be an Object[] with the QQ text at index 0 and the email
	 * text at index 1. An empty string keeps the view's current text.
	 */
	private Handler mhandle=new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			if (msg.what==0) {
				Object[] list=(Object[]) msg.obj;
				if (!"".equals(list[0])) {
					qq_tv.setText((String)list[0]);
				}
				
				if (!"".equals(list[1])) {
					email_tv.setText((String)list[1]);
				}
				
			}
		}
		
	};
	

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==JXResUtils.getId("qq_tv")) {
			// Splits on the full-width colon "：" and takes the second piece, e.g. "QQ：12345" gives
			// "12345".
			String qq=qq_tv.getText().toString().split("：")[1];
			JXResUtils.copy(this, qq);
														
		} else if (id==JXResUtils.getId("email_tv")) {
			String email=email_tv.getText().toString().split("：")[1];
			JXResUtils.copy(this, email);
		} else if (id==JXResUtils.getId("lay_erweima")) {
			// Only shows a hint to take a screenshot. Nothing is saved here.
			Toast.makeText(this, "截图后微信扫一扫添加", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * If access is missing, it is requested with request code 1. A background thread then sleeps
	 * 700 ms at a time until act is the top activity again, which happens after the permission
	 * dialog closes, and checks once more. If access is already granted, the capture runs at once.
	 */
	private void checkPermission(final Activity act){
		int permission=ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission!=PackageManager.PERMISSION_GRANTED) {//-1 没有权限  0 有权限
			ActivityCompat.requestPermissions(act,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			new Thread(new Runnable() {
	        	@Override
	        	public void run() {
	        		do {
	        			//如果 act 不在顶层界面,则延迟线程
	        			try { Thread.sleep(700);} catch (InterruptedException e) {e.printStackTrace();}
	        		} while (!isTopActivity(act));
	        		recheckPermission(act);
	        	}
	        }).start();
		} else {
			getCapture(act);
		}
	}
	
	/**
	 * Runs on the polling thread. If access is still denied it only prints to stdout and saves
	 * nothing.
	 */
	private void recheckPermission(Activity act){
		int permission=ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission!=PackageManager.PERMISSION_GRANTED) {//-1 没有权限  0 有权限
			System.out.println("没有存储权限");
		} else {
			getCapture(act);
		}
	}
	
	/**
	 * Does nothing if act is finishing. The bitmap comes from the decor view's drawing cache, so
	 * it holds the whole window as drawn.
	 */
	private void getCapture(Activity act){
		if (act.isFinishing()) {
			return ;
		}
		View view=act.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		Bitmap bmp = view.getDrawingCache();
		File fs = Environment.getExternalStorageDirectory();
		String filePath=fs.getAbsolutePath()+File.separator+Configs.ASDK+File.separator+"wx.png";
		File file = new File(filePath);
		// An existing wx.png ends the method, so the first capture is kept and is not registered a
		// second time.
		if (file.exists()) {
			return ;
		}
        FileOutputStream fos = null;
        try {
            
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return ;
    	} catch (Exception e) {
			e.printStackTrace();
			return ;
    	} finally {
            try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        try {
			// The media store entry gets filePath as its title and "ll_wx" as its description.
			MediaStore.Images.Media.insertImage(act.getContentResolver(), file.getAbsolutePath(), filePath, "ll_wx");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		JXResUtils.onCreateDialog(this, "", "");
	}
	
	/**
     * 判断某一 Activity 是否在栈顶中
     * @param act 某一 Activity 对象
     * @return 该Activity，是否处于顶层
     */
	public static boolean isTopActivity(Activity act) {  
        // Reads the top activity of the most recent task. Because contains is used, any top class
        // name that includes act's class name also counts as a match.
        ComponentName cn = (((ActivityManager)act.getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1)).get(0).topActivity;  
        String actName = act.getClass().getName();  
        return cn.getClassName().contains(actName);  
    } 

}
