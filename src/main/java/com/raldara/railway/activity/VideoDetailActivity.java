/*
 * Shows one film's details and plays its video in a Youku player view. onCreate reads the
 * FilmCategory and title from the launching intent, binds the text views through init and setText,
 * picks the video id, and then initializes the player view. Playback starts only when
 * onInitializationSuccess stores the player and calls goPlay. onNewIntent repeats the same steps
 * for a new intent and calls goPlay directly. The isFromLocal extra, read in getIntentData,
 * decides whether goPlay plays a local or an online video.
 */
package com.raldara.railway.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldara.railway.R;
import com.raldara.railway.activity.view.HeaderView;
import com.raldara.railway.bean.StaffWorks.FilmCategory;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

import java.io.Serializable;

public class VideoDetailActivity extends YoukuBasePlayerActivity {
	private YoukuPlayer youkuPlayer;
	private String vid;
	private String local_vid;
	private boolean isFromLocal = false;
	private YoukuPlayerView mYoukuPlayerView;
	HeaderView headerView	;
	TextView author_lab;
	TextView name_lab;
	TextView performer_name;
	private HeaderView header;
	TextView content;
	private FilmCategory mFilmCategory;
	private String title;
	private Button btn_hight, btn_super, btn_standard, btn_download,btn_1080;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "content" extra is kept only if it is a FilmCategory. The following lines
		// dereference mFilmCategory, so callers must always supply one.
		Serializable serializableExtra = getIntent().getSerializableExtra("content");
		title  = getIntent().getStringExtra("title");
		if(serializableExtra instanceof FilmCategory){
			mFilmCategory = (FilmCategory) serializableExtra;
		}
		 id=mFilmCategory.getYoukuId();
		// setContentView must come before init, whose findViewById calls only find views in the
		// inflated layout. init must come before setText, which writes into those views.
		setContentView(R.layout.video_detail);
		init();
		getIntentData(getIntent());
		setText();

		// A null or empty id falls back to the fixed default video id; any other id is used as vid
		// unchanged.
		if (TextUtils.isEmpty(id)) {
			// fall back to a default video
			vid = "XODQwMTY4NDg0";

		} else {
			vid = id;
		}
		mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.video);

		// Playback is not started here; goPlay runs from onInitializationSuccess once the player
		// object is delivered.
		mYoukuPlayerView.initialize(this);
	}

	private void setText(){
		// Concatenating with "" makes a null author, name or desc show as the text "null" instead
		// of throwing. The title extra, when present, wins over the film name for the header.
		author_lab.setText(""+mFilmCategory.getAuthor());
		name_lab.setText(""+mFilmCategory.getName());
		performer_name.setText(""+mFilmCategory.getDesc());
		content.setText(mFilmCategory.getContent());
		header.setTitleSize(22f);
		if(title!=null){
			header.setTitle(title);
		}else{
			header.setTitle(mFilmCategory.getName()+"");
		}

	}
	private void init(){
		header = (HeaderView) findViewById(R.id.header);
		author_lab =(TextView) findViewById(R.id.author_lab);
		name_lab = (TextView) findViewById(R.id.name_lab);
		 content = (TextView) findViewById(R.id.content);
		 performer_name = (TextView) findViewById(R.id.performer);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// hide the header in landscape, show it in portrait
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			header.setVisibility(View.VISIBLE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			header.setVisibility(View.GONE);
		}
	}
	/**
	 * For a local video only video_id is read; otherwise id is reloaded from mFilmCategory. A null
	 * intent leaves isFromLocal as it was.
	 */
	private void getIntentData(Intent intent) {
		if (intent != null) {
			isFromLocal = intent.getBooleanExtra("isFromLocal", false);
			if (isFromLocal) {
				local_vid = intent.getStringExtra("video_id");
			} else {
				id=mFilmCategory.getYoukuId();
			}
		}
	}

	/**
	 * Depends on youkuPlayer having been set by onInitializationSuccess.
	 */
	private void goPlay() {
		if (isFromLocal) {
			Log.i("info", "播放本地视频");
			youkuPlayer.playLocalVideo(local_vid);
		} else {
			Log.i("info", "播放在线视频");
			youkuPlayer.playVideo(vid);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent's film, title and id replace the old ones, with the same fallback video
		// as onCreate.
		if (intent.getSerializableExtra("content") instanceof FilmCategory) {
			mFilmCategory = (FilmCategory) intent.getSerializableExtra("content");
		}
		title = intent.getStringExtra("title");
		getIntentData(intent);
		setText();
		vid = TextUtils.isEmpty(id) ? "XODQwMTY4NDg0" : id;
		// Plays immediately, relying on youkuPlayer already being set from the earlier
		// initialization.
		goPlay();

	}

	@Override
	public void onFullscreenListener() {

	}

	@Override
	public void onSmallscreenListener() {

	}

	@Override
	public void setPadHorizontalLayout() {
		Log.i("info", "33333");

	}

	@Override
	public void onInitializationSuccess(YoukuPlayer player) {
		// Plugins are added before the player is stored and playback begins.
		addPlugins();
		youkuPlayer = player;
		goPlay();
	}

}
