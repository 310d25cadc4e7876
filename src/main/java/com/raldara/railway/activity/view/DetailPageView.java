/*
 * Builds a detail page from a Data bean: a title, an optional default paragraph, and one
 * DetailElemetView for each entry of its element list, stacked vertically. setViewData expects a
 * non-null bean with a non-null element list. Each call appends element views after any that were
 * added earlier.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.bean.Data;
import com.raldara.railway.bean.Elements;

import java.util.List;

public class DetailPageView extends LinearLayout{
	private Context mContext;
	private Data mDetailPage;
	private TextView pageTitle;
	private TextView defaultContent;
	private LinearLayout elementsView;
	public DetailPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DetailPageView(Context context) {
		super(context);
		initView(context);
	}
	
	public void initView(Context context){
		mContext = context;
		inflateChildView();
		getChildView();
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void inflateChildView(){
		View.inflate(mContext, R.layout.view_detail_page, this);
	}
	
	public void getChildView(){
		pageTitle = (TextView) findViewById(R.id.detail_page_title);
		defaultContent = (TextView) findViewById(R.id.detail_page_default_content);
		elementsView = (LinearLayout) findViewById(R.id.detail_page_elements);
	}
	
	public void setViewData(Data detailPage){
		this.mDetailPage = detailPage;
		pageTitle.setText(mDetailPage.getTitle());
		// Null and empty content both count as absent and hide the paragraph.
		if(detailPage.getContent() == null || detailPage.getContent().equals("")){
			defaultContent.setVisibility(View.GONE);
		}else{
			defaultContent.setVisibility(View.VISIBLE);
			defaultContent.setText(detailPage.getContent());
		}
		
		List<Elements> elements =  mDetailPage.getElements();
		for(int i = 0; i < elements.size();i++){
			Elements element = elements.get(i);
			// Null entries still get a view; DetailElemetView hides itself for them, so they take
			// no space.
			DetailElemetView elemetView = new DetailElemetView(mContext);
			// Full width, with height from the content, so each element's image and text set its
			// size.
			LinearLayout.LayoutParams params= new LinearLayout.LayoutParams
					(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			elemetView.setLayoutParams(params);
			elemetView.setViewData(element);
			elementsView.addView(elemetView);
		}
	}
	
}
