/*
 * Generic screen header with a back control and a title chosen from the hosting Activity's intent.
 * Construction inflates the layout, wires back to finish the Activity, reads the "type" extra and
 * sets the title from it. Any later setTitle or setOnBackListener call overrides those defaults.
 * The context must be an Activity because of the cast in getUi.
 */
package com.raldara.railway.activity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.bean.DataCenter;
import com.raldara.railway.bean.ModuleName;
import com.raldara.railway.engine.ITypeOneEngine;

public class HeaderView extends RelativeLayout implements android.view.View.OnClickListener{
	private TextView mTitle;
	private View back;
	private Activity mActivity;
	private int type;
	
	public HeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getUi(context);
	}
	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getUi(context);
	}

	public HeaderView(Context context) {
		super(context);
		getUi(context);
	}
	
	private void getUi(Context context){
		mActivity = (Activity)context;
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_header, this,true);
		
		back = view.findViewById(R.id.back);
		mTitle = (TextView)view.findViewById(R.id.title);
		// A missing extra yields -1, which matches no case and leaves the title empty.
		type = mActivity.getIntent().getIntExtra("type", -1);
		
		setOnBackListener(this);
		
		initTitle();
	}
	
	@Override
	public void onClick(View v) {
		if(v == back){
			mActivity.finish();
		}
	}
	
	public void setTitle(CharSequence title){
		mTitle.setText(title);
	}
	
	/**
	 * Passing another listener replaces this view's own, so back no longer finishes the Activity
	 * unless that listener does it.
	 */
	public void setOnBackListener(OnClickListener listener){
		back.setOnClickListener(listener);
	}
	
	/**
	 * TextView.setTextSize takes the value in sp.
	 */
	public void setTitleSize(float size){
		mTitle.setTextSize(size);
	}
	
	// 根据 intent 中的 type 设置标题
	private void initTitle(){
		switch(type){
			case ITypeOneEngine.CULTURAL_PALACE:
				mTitle.setText(R.string.head_view_title_text_cultural_palace);
				break;
			case ITypeOneEngine.BACKBONE_TEAM:
				mTitle.setText(R.string.head_view_title_text_backbone_team);
				break;
			case ITypeOneEngine.HOTEL:
				mTitle.setText(R.string.head_view_title_text_hotel);
				break;
			case ITypeOneEngine.GYMNASIUM:
				mTitle.setText(R.string.head_view_title_text_gymnasium);
				break;
			case ITypeOneEngine.HELP:
				mTitle.setText(R.string.head_view_title_text_help);
				break;
			case ITypeOneEngine.STAFF_WORKS:
				mTitle.setText(R.string.head_view_title_text_staff_works);
				break;
			case ITypeOneEngine.UNION_ACTIVITIES:
				mTitle.setText(R.string.head_view_title_text_union_activities);
				break;
			case ITypeOneEngine.KUAIKAN_NEWS:
				// Prefers the label in DataCenter's ModuleName when one has been set, and
				// otherwise falls back to the bundled string.
				ModuleName moduleName = DataCenter.getInstance().getModuleName();
				if(moduleName == null){
					mTitle.setText(R.string.head_view_title_text_kuaikan_news);
				}else{
					mTitle.setText(moduleName.getKktd());
				}
				break;
			case ITypeOneEngine.NOTICES:
				mTitle.setText(R.string.head_view_title_text_notices);
				break;
			case ITypeOneEngine.INDEX_MATCH:
				mTitle.setText(R.string.head_view_title_text_match);
				break;
			default:
				mTitle.setText("");
		}
	}
}
