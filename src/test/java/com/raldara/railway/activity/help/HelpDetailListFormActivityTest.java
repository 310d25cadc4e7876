package com.raldara.railway.activity.help;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.raldara.railway.R;
import com.raldara.railway.ServerTestCase;

import org.junit.Test;

/** The hospital list groups its rows under city headers; the search filters by title, and X clears it. */
public class HelpDetailListFormActivityTest extends ServerTestCase {
	private static final String GROUPED = "北京|北京铁路总医院|三级甲等综合医院|地址：北京市西城区|"
			+ "北京铁路疾控中心门诊部|预防保健、体检|地址：北京市丰台区|丰台|丰台铁路医院|二级综合医院|地址：北京市丰台区|";

	/** The texts of every row the list holds, shown or not. */
	private static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows.toString();
	}

	@Test
	public void rowsGroupUnderCitiesAndTheSearchFiltersByTitle() {
		// what HelpListActivity sends for a yy row
		Intent intent = new Intent().putExtra("type", "yy").putExtra("title", "北京").putExtra("id", 805L);
		HelpDetailListFormActivity detail = start(HelpDetailListFormActivity.class, intent);
		waitUntil(() -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		ListView list = detail.findViewById(R.id.list_detail_item);
		EditText search = detail.findViewById(R.id.search_input);
		assertEquals("搜索你想要找的医院", search.getHint().toString());
		assertEquals(GROUPED, rows(list));
		search.setText("丰台");
		assertEquals("丰台铁路医院|二级综合医院|地址：北京市丰台区|", rows(list));
		detail.findViewById(R.id.search_cancel).performClick();
		assertEquals("", search.getText().toString());
		assertEquals(GROUPED, rows(list));
	}
}
