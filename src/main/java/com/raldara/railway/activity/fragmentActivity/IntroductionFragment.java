/*
 * Inflates the introduction layout, keeps its AdapterTopView in topview, and returns the inflated
 * layout as the fragment's view.
 */
package com.raldara.railway.activity.fragmentActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.AdapterTopView;

public class IntroductionFragment extends Fragment {
	private AdapterTopView topview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_item_introduction, null);
		// The cast requires the view with this id to be an AdapterTopView; any other type throws
		// ClassCastException.
		topview=(AdapterTopView) view.findViewById(R.id.fragment_item_introduction_topview);
		return view;
		
		
	}
}
