package util;

import android.media.SoundPool;

public class SoundPoolUitl {
	static SoundPool sp;
	/**
	 * Private constructor, so the class is used only through its static members.
	 */
	private SoundPoolUitl(){}
	public  static void ps(int res) {
	}
}
