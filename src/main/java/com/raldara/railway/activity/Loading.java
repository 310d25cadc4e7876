/*
 * Splash screen that plays a sound, replays it after one second, and after three seconds opens
 * Main and finishes itself. Both delayed steps go through one Handler, which onDestroy clears
 * before the SoundPool is released.
 */
package com.raldara.railway.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.raldara.railway.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Loading extends BaseActivity implements OnClickListener {
	private ImageView loadingView;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private ArrayList<Integer> sounds;
	private Handler handler = new Handler();

	@Override
	public void createActivityImpl() {
		setContentView(R.layout.loading);
		playVoice();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// sounds.get(0) is the id that load returned in playVoice, so playVoice must run
				// before this is posted.
				soundPool.play(sounds.get(0), 1, 1, 0, 0, 0.8f);
			}
		}, 1000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Loading.this, Main.class));
				// finish drops the splash from the back stack, so Back from Main does not return
				// to it.
				finish();
			}
		}, 3000);
	}

	private void playVoice() {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		sounds = new ArrayList<Integer>();
		sounds.add(soundPool.load(this, R.raw.voice, 1));//第2个参数即为资源文件，第3个为音乐的优先级
		soundPool.play(sounds.get(0), 1, 1, 0, 0, 0.8f); //播放音乐明细：第1个参数是声音ID，第2个和第3个参数为左右声道，第4个参数为优先级，第5个是否循环播放，第6个播放速度
	}

	@Override
	protected void onDestroy() {
		// Back during the splash destroys it: Main must not open after that, nor the sound replay.
		handler.removeCallbacksAndMessages(null);
		// Released only after the pending runnables are removed, so no queued replay runs against
		// a released pool.
		soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		getView();
		initView();
	}

	private void getView() {
	}

	private void initView() {

	}


	@Override
	public void onClick(View v) {

	}
}
