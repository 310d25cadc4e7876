/*
 * Static string helpers for input checks, lenient number conversion and width-limited truncation;
 * the parse and format helpers return 0 or "0" instead of throwing.
 */
package util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 * 
 */
public class StringUtil {
	public static boolean isPasswordValid(String password) {
		// Unlike isEmail there is no empty check, so null throws; 6 to 20 letters, digits, dots,
		// underscores or hyphens match.
		return password.matches(PASSWORD_EXPRESSION);
	}

	public static boolean isEmail(String email) {
		return TextUtils.isEmpty(email) ? false : email.matches(StringUtil.EMAIL_EXPRESSION);
	}

	/** 邮箱验证表达式 */
	public static final String EMAIL_EXPRESSION = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";

	/** 密码验证表达式 */
	public static final String PASSWORD_EXPRESSION = "^[a-zA-Z0-9._-]{6,20}$";

	public static float string2Float(String string) {
		float f = 0;
		try {
			f = Float.parseFloat(string);
		} catch (Exception e) {
		}
		return f;
	}

	public static String float2String(Float floatValue, String format) {
		String s = "0";
		try {
			// A bad pattern or a null value is caught and leaves "0".
			DecimalFormat decimalFormat = new DecimalFormat(format);
			s = decimalFormat.format(floatValue);
		} catch (Exception e) {
		}
		return s;
	}

	public static int string2Int(String string) {
		int i = 0;
		try {
			i = Integer.parseInt(string);
		} catch (Exception e) {
		}
		return i;
	}
	public static String strDate2String(String strDate){
		// Strings shorter than ten characters throw StringIndexOutOfBoundsException.
		return strDate.substring(0, 10);
	}

	/**
	 * With number 3, "ab中x" counts a=1, b=2, then 中 reaches 4, so it is left out and "ab..." is
	 * returned; "..." is appended even when the whole string fits.
	 */
	public static String subString(String str, int number) {
		char []cc = str.toCharArray();
		int j = 0;
		int k = 0;
		int count = 0;
		while(count<number && k<cc.length){
			char c = cc[k];
			// OTHER_LETTER characters (e.g. CJK) take two width units
			if(Character.getType(c)==Character.OTHER_LETTER){
				count += 2;
				// The overshooting character is skipped without advancing k, and the loop then
				// ends because count already exceeds number.
				if(count > number&&count==number+1){
					continue;
				}
			} else {
				count++;
			}
			k++;
			j++;
		}
		return str.substring(0,j) + "...";
	}
}
