/*
 * Builds a list of two notice images from drawable ids, each row showing one image and the same
 * fixed caption. onCreateView inflates the layout and finds the ListView, getdata fills the id
 * list, and getview attaches the inner adapter, which reads the fragment's list field directly.
 */
package com.raldara.railway.activity.fragmentActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldara.railway.R;

import java.util.ArrayList;

public class CookingFragment extends Fragment {
	private ListView listView;
	private ArrayList<Integer> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_item_cooking, null);
		listView = (ListView) view.findViewById(R.id.cooking_listview);
		// Order matters: the list has to exist before the adapter is attached and asked for its
		// count.
		getdata();
		getview();
		return view;
	}

	public void getview() {
		CookingAdapter adapter = new CookingAdapter(this);
		listView.setAdapter(adapter);
	}

	public void getdata() {
		list = new ArrayList<Integer>();
		list.add(R.drawable.notice_1);
		list.add(R.drawable.notice_2);
	}

	class CookingAdapter extends BaseAdapter {
		/**
		 * Used only to get the hosting activity as the inflater's context.
		 */
		private CookingFragment context;

		public CookingAdapter(CookingFragment cookingFragment) {
			this.context = cookingFragment;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.list_item_cooking, null);
			ImageView iv = (ImageView) view
					.findViewById(R.id.list_item_cooking_imageView);
			TextView tv = (TextView) view
					.findViewById(R.id.list_item_cooking_tv);
			// The list holds drawable resource ids, so the image comes straight from the id at
			// this position, while the caption stays the same for every row.
			iv.setImageResource(list.get(position));
			tv.setText("咖啡厅纯正浓香咖啡");
			return view;
		}
	}
}
