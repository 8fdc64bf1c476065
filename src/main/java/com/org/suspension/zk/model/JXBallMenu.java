/*
 * A floating-ball menu view that inflates its layout and finds its child views by resource names
 * looked up at runtime. The account and gift entries forward their clicks to a CallMenuBlock
 * supplied through setAnimationEnd. showMenuOration picks the menu's background shape according to
 * which side of the screen the ball is on.
 */
package com.org.suspension.zk.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 悬浮球菜单
 *
 */
public class JXBallMenu extends LinearLayout {

	private LinearLayout uAccountLayout;
	private LinearLayout uGiftLayout;
	
	private LinearLayout flowMenuline;
	private Context mContext;


	private CallMenuBlock mClickBlock;
	public void setAnimationEnd(CallMenuBlock block)
    {
		mClickBlock=block;
    }
	
	public JXBallMenu(Context context) {
		super(context);
		mContext = context;
		LayoutInflater.from(mContext).inflate(
				JXResUtils.getLayoutId("llsdk_ball_menu_view"), this);
		flowMenuline = findViewById(JXResUtils
				.getId("jxsdk_ball_menu_layout"));

		uAccountLayout = findViewById(JXResUtils
				.getId("menu_account_layout"));
		uGiftLayout = findViewById(JXResUtils
				.getId("menu_gift_layout"));


		// mClickBlock must be set through setAnimationEnd before any click, or the click throws
		// NullPointerException.
		uAccountLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickBlock.onMenberAction();
			}
		});
		
		uGiftLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickBlock.onGiftAction();
			}
		});

	}

	public void showMenuOration(boolean isleft)
	{
		 // false selects the left-side background shape, and true selects the right-side one.
		 if (!isleft) {
			flowMenuline.setBackgroundResource(
					JXResUtils.getjxsdkanim("flow_menubg_left_shape"));

		} else  {
			flowMenuline.setBackgroundResource(
					JXResUtils.getjxsdkanim("flow_menubg_right_shape"));
		} 
		 
	}

	
	
	/**
	 * This view calls only onMenberAction and onGiftAction; onPayAction and onServiceAction are
	 * never invoked here.
	 */
	public interface CallMenuBlock {

		public void onMenberAction();
		public void onGiftAction();
		public void onPayAction();
		public void onServiceAction();
	}
	
}
