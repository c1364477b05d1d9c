/*
 * Shows a group's notice and lets only the group owner edit and submit it. A counter shows the
 * text length out of 100 as the user types, and submitting sends the text through the TUI group
 * presenter; on success the local GroupInfo is updated, the static listener is told and the screen
 * closes. A static helper that cuts a string to a byte budget estimated as UTF-8 sits alongside.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

import java.io.UnsupportedEncodingException;

public class MyNoticeFra extends TitleFragment {

	@BindView(R.id.tvSubmit)
	TextView tvSubmit;
	@BindView(R.id.etContent)
	EditText etContent;
	@BindView(R.id.tvNum)
	TextView tvNum;

	private GroupInfo groupInfo;
	private GroupManagerPresenter presenter;
	/**
	 * Static, so one listener is shared by every instance and stays set until replaced; it may be
	 * null.
	 */
	private static OnGroupNoticeChangedListener changedListener;
	Unbinder unbinder;

	public static void setOnGroupNoticeChangedListener(OnGroupNoticeChangedListener listener) {
		changedListener = listener;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_mynotice, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		// Created before initView because the submit handler set up there uses it.
		presenter = new GroupManagerPresenter();
		initView();
		return rootView;
	}

	private void initView() {
		act.setNaviColor(R.color.main_color);
		act.titleTv.setTextColor(getResources().getColor(R.color.white));
		act.arrowLeft.setImageResource(R.mipmap.ic_back_white);
		groupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
		// Non-owners see the notice read-only, with the submit button hidden.
		if (groupInfo.isOwner()) {
			etContent.setEnabled(true);
			tvSubmit.setVisibility(View.VISIBLE);
		} else {
			etContent.setEnabled(false);
			tvSubmit.setVisibility(View.GONE);
		}
		etContent.setText(groupInfo.getNotice());
		// Counts characters, not bytes; a 12-character notice shows 12/100. The notice must not be
		// null here.
		tvNum.setText(groupInfo.getNotice().length() + "/100");
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setGroupNotice(etContent.getText().toString());
			}
		});
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field itself rather than the event's sequence; both hold the same
				// text.
				String s1 = etContent.getText().toString();
				// When the field is emptied, the counter shows zero.
				if (!TextUtils.isEmpty(s1)) {
					tvNum.setText(s1.length() + "/100");
				} else {
					tvNum.setText("0/100");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public String getTitleName() {
		return "群公告";
	}

	/**
	 * 获取不超过length字节的字符串，字节数按UTF-8估算
	 *
	 * @param origin 原始字符串
	 * @param length 字节限制数
	 * @return 返回的字符串
	 */
	public static String getWholeText(String origin, int length) {
		// A null origin, or one whose UTF-8 encoding already fits, is returned unchanged.
		String text = origin;
		int byteLen = 0;
		try {
			// 如果原始字符串长度大于限制字节长度则进行截取操作
			if (text != null && text.getBytes("utf-8").length > length) {
				char[] chars = text.toCharArray();
				int charLen = 0;
				// 循环遍历字符
				for (char aChar : chars) {
					// 获取每个字符的字节值
					if (aChar >= 0x0000 && aChar <= 0x007F) {
						byteLen += 1;
					} else if (aChar >= 0x0080 && aChar <= 0x07FF) {
						byteLen += 2;
					} else {
						byteLen += 3;
					}
					// The limit is checked before the char is counted, so a char that would cross
					// it is left out; for "ab中" with length 4 the sizes run 1, 2, then 5, giving
					// "ab".
					if (byteLen > length) {
						break;
					}
					charLen = charLen + 1;
				}
				text = String.valueOf(chars, 0, charLen);
			}
		} catch (UnsupportedEncodingException e) {
		}
		return text;
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();

		ImmersionBar.with(this)
				.transparentStatusBar()  //透明状态栏，不写默认透明色
				.statusBarDarkFont(false)   //true表示黑色字体
				.statusBarColor(R.color.main_color)
				.autoDarkModeEnable(true)
				.init();
	}

	public interface OnGroupNoticeChangedListener {
		void onChanged(String notice);
	}

	private void setGroupNotice(final String groupNotocie) {
		// Submitting unchanged text sends nothing and keeps the screen open.
		if (TextUtils.equals(groupNotocie, groupInfo.getNotice())) {
			return;
		}

		presenter.modifyGroupNotification(groupInfo.getId(), groupNotocie, new IUIKitCallback<Void>() {
			@Override
			public void onSuccess(Void data) {
				// Updating the local copy makes a later submit of the same text a no-op.
				groupInfo.setNotice(groupNotocie);
				if (changedListener != null) {
					changedListener.onChanged(groupNotocie);
				}
				ToastUtil.toastShortMessage(getResources().getString(R.string.modify_group_notice_success));
				act.finishSelf();
			}

			@Override
			public void onError(String module, int errCode, String errMsg) {
				ToastUtil.toastShortMessage("modifyGroupNotice error , errCode " + errCode + " errMsg " + errMsg);
			}
		});
	}

}
