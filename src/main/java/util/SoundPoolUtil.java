/*
 * Non-instantiable holder of a static SoundPool; ps has an empty body.
 */
package util;

import android.media.SoundPool;

public class SoundPoolUtil {
	static SoundPool sp;
	private SoundPoolUtil(){}
	public  static void ps(int res) {
	}
}
