package util;

import android.util.Log;

/**
 * Static logging through android.util.Log. Each method returns what Log returns, the number of
 * bytes written, so a call can also stand inside a string concatenation.
 */
public class LogHelper {

	public static int d(String tag, String msg) {
		return Log.d(tag, msg);
	}

	public static int i(String tag, String msg) {
		return Log.i(tag, msg);
	}

	public static int e(String tag, String msg) {
		return Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return Log.e(tag, msg, tr);
	}

	/**
	 * Logs the caller's stack under tag and returns it, one frame a line.
	 */
	public static String getTraces(String tag) {
		String traces = Log.getStackTraceString(new Throwable());
		Log.d(tag, traces);
		return traces;
	}
}
