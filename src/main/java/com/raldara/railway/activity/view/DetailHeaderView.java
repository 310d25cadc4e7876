/*
 * Header bar for detail screens with a back control, a text line and a dial button. The hosting
 * context must be an Activity, because the constructor casts it and onClick uses it to finish the
 * screen or start a call. The setters choose what the text line shows: a labelled phone number, a
 * plain title, or nothing. They also store the number that a tap on the dial button later cleans
 * and dials.
 */
package com.raldara.railway.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldara.railway.R;

public class DetailHeaderView extends RelativeLayout implements android.view.View.OnClickListener{
	private TextView nTVPhone;
	private View back;
	private Activity mActivity;
	private View phone;
	private String phoneNumber;
	
	public DetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getUi(context);
	}
	public DetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getUi(context);
	}

	public DetailHeaderView(Context context) {
		super(context);
		getUi(context);
	}
	
	private void getUi(Context context){
		// A non-Activity context makes this cast throw ClassCastException.
		mActivity = (Activity)context;
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_detail_header, this,true);
		
		back = view.findViewById(R.id.back);
		nTVPhone = (TextView)view.findViewById(R.id.phone_text);
		phone = view.findViewById(R.id.phone);
		
		back.setOnClickListener(this);
		phone.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == back){
			mActivity.finish();
		}else if(v == phone){
			if(phoneNumber != null){
				// 电话只包含数字
				phoneNumber = phoneNumber.replace("-","");
				phoneNumber = phoneNumber.replace("_","");
				phoneNumber = phoneNumber.replace("——","");
				phoneNumber = phoneNumber.replace(" ","");
				
				// By this point the stored number has lost its separators for good. For example,
				// "010-1234 5678" became "01012345678" and passes this check, while a number with
				// "+" or a letter starts no call.
				if(TextUtils.isDigitsOnly(phoneNumber)){
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
					mActivity.startActivity(intent);
				}
			}
		}
	}
	
	public void setPhoneNumber(String number){
		phoneNumber = number;
		if(TextUtils.isEmpty(number)){
			nTVPhone.setVisibility(View.INVISIBLE);
			phone.setVisibility(View.INVISIBLE);
		}else{
			phone.setVisibility(View.VISIBLE);
			nTVPhone.setVisibility(View.VISIBLE);
			nTVPhone.setText("电话:" + number);
		}
	}
	
	/**
	 * Unlike setPhoneNumber, this only stores the number and toggles the dial button; the text
	 * line is left as it was.
	 */
	public void setPhone(String number){
		phoneNumber = number;
		if(TextUtils.isEmpty(number)){
			phone.setVisibility(View.INVISIBLE);
		}else{
			phone.setVisibility(View.VISIBLE);
		}
	}
	
	public void setPhoneButtonVisible(boolean isVisible){
		if(isVisible){
			phone.setVisibility(View.VISIBLE);
		}else{
			phone.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reuses the phone text view as a title and takes the dial button out of the layout; the
	 * stored number is kept.
	 */
	public void setTitle(String title){
		nTVPhone.setVisibility(View.VISIBLE);
		phone.setVisibility(View.GONE);
		nTVPhone.setText(title);
	}
	
	public void setTitleAutoScroll(boolean enable){
		if(enable){
			nTVPhone.setEllipsize(TextUtils.TruncateAt.MARQUEE);// 设置跑马灯效果
			// A marquee only scrolls while its TextView has focus, hence the focus calls; a repeat
			// limit of -1 scrolls without end.
			nTVPhone.setMarqueeRepeatLimit(-1);
			nTVPhone.setFocusable(true);
			nTVPhone.setFocusableInTouchMode(true);
			nTVPhone.requestFocus();
		}else{
			nTVPhone.setEllipsize(TextUtils.TruncateAt.END);// 设置末端显示...
			nTVPhone.setFocusable(false);
			nTVPhone.setFocusableInTouchMode(false);
		}
	}
}
