/*
 * Screen that inflates its layout and sets the header title; it loads no data and keeps no state
 * besides the header view.
 */
package com.raldara.railway.activity.notices;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;
import com.raldara.railway.activity.view.HeaderView;

public class NoticeContentActivity extends BaseActivity{
	
	private HeaderView header;
	@Override
	public void createActivityImpl() {

		setContentView(R.layout.activity_notice_content);
		header = (HeaderView) findViewById(R.id.activity_notice_header);
		header.setTitle("专题活动");
	}
	
}
