/*
 * Static error panel: each constructor inflates the page-error layout into this RelativeLayout and
 * attaches it there, with no data or listeners of its own, so its look depends on that layout
 * alone.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.raldara.railway.R;

public class ErrorView extends RelativeLayout {
	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getUi(context);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getUi(context);
	}

	public ErrorView(Context context) {
		super(context);
		getUi(context);
	}

	private void getUi(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_page_error, this);
	}
	
	
}
