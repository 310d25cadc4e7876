/*
 * A RelativeLayout that inflates the view_page_loading layout into itself from each of its three
 * constructors, so that layout's views become its children.
 */
package com.raldara.railway.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.raldara.railway.R;

public class LoadingView extends RelativeLayout{
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getUi(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getUi(context);
    }

    public LoadingView(Context context) {
        super(context);
        getUi(context);
    }

    private void getUi(Context context) {

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views to this layout directly.
        mLayoutInflater.inflate(R.layout.view_page_loading,this);
    }
}
