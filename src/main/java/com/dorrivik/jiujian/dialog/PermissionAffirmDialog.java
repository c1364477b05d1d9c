/*
 * Base for a two-button confirmation dialog. Subclasses supply onAffirm and onCancel. The dialog
 * shows the given message and routes each button tap to one of them, then closes itself.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public abstract class PermissionAffirmDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private TextView affirmTv, cancleTv;
	/**
	 * The message text fills the affirm_title view. context must be an Activity for the width
	 * calculation.
	 */
	public PermissionAffirmDialog(Context context, String title, String message) {
		super(context, R.style.Theme_dialog);
		this.context = context;
		Window window = getWindow();
		window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
		
		setContentView(R.layout.dialog_permission_affirm);
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
		p.dimAmount = 0.5f;
		getWindow().setAttributes(p);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

		TextView affirmTitle = (TextView) findViewById(R.id.affirm_title);
		affirmTitle.setText(message);
		affirmTv = (TextView) findViewById(R.id.affirm_affirm);
		cancleTv = (TextView) findViewById(R.id.affirm_cancel);
		affirmTv.setOnClickListener(this);
		cancleTv.setOnClickListener(this);
	}

	/**
	 * One handler serves both buttons, chosen by view id. The dialog is dismissed only after the
	 * callback returns, so callbacks run while it is still showing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.affirm_affirm:
				onAffirm();
				break;
			case R.id.affirm_cancel:
				onCancel();
				break;
			default:
				break;
		}
		dismiss();
	}

	/**
	 * Relabels the affirm button. Views are bound in the constructor, so this and setCancleName
	 * work any time after construction.
	 */
	public void setAffirmName(String name){
		affirmTv.setText(name);
	}

	public void setCancleName(String name){
		cancleTv.setText(name);
	}

	public abstract void onAffirm();
	public abstract void onCancel();
}
