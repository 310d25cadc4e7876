/*
 * Shows a single Productions item passed in under the "content" extra, putting its name, author
 * and description into three text views beneath a header titled 文学.
 */
package com.raldara.railway.activity;

import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.Productions;

import java.io.Serializable;

public class LetterOneDetailActivity extends BaseActivity {

    private Productions mProductions;
    private HeaderView header;
    private TextView title;
    private TextView auther;
    private TextView content;

    @Override
    public void createActivityImpl() {
        Serializable ser = getIntent().getSerializableExtra("content");
        // instanceof is false for null as well as for other types, so mProductions keeps its null
        // default when the extra is missing or of another class.
        if (ser instanceof Productions) {
            mProductions = (Productions) ser;
        }
        setContentView(R.layout.activity_letter_onedetail);
        header = (HeaderView) findViewById(R.id.header);
        header.setTitle("文学");
        title = (TextView) findViewById(R.id.activity_letterOnedetail_title);
        auther = (TextView) findViewById(R.id.activity_letterOnedetail_author);
        content = (TextView) findViewById(R.id.activity_letterOnedetail_content);
        title.setText(mProductions.getName());
        content.setText(mProductions.getDesc());
        auther.setText(mProductions.getAuthor());
    }

}
