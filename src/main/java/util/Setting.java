/*
 * Keeps app settings in one private SharedPreferences file named setting, through static helpers.
 * initSharedPreferences must run first, because both static fields stay null until then and every
 * other method would throw a NullPointerException. Writes go through the shared editor, and each
 * put or remove commits at once, so the value is stored when the call returns. Reads go straight
 * to the preferences object, using the key constants declared here.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting {
	
	/**
	 * Package-private and read directly by the getters; only initSharedPreferences sets it.
	 */
	static SharedPreferences settingSharedPreferences;
	/**
	 * One editor is shared by all callers, and each put or remove commits it at once.
	 */
	private static SharedPreferences.Editor editor;
	
	public static final String USER_TOKEN="user_token";
	public static final String USER_ID="user_id";
	/** 是否已经显示过登录框，或者提交订单 */
	public static final String IS_LOGIN_OR_OVERBOOKING_ONCE="is_login_or_overbooking_once";
	public static final String IS_VISA_HINT_SHOW_POINT_WORK="is_visa_hint_show_point_work";
	public static final String IS_VISA_HINT_SHOW_POINT_PASSPORT="is_visa_hint_show_point_passport";
	public static final String DATABASE_VERSION="database_version";
	public static final int DEFAULT_VISA_LIST_POINT=100000;
	/**
	 * 初始化SharedPreferences
	 * 
	 * @param context
	 */
	public static void initSharedPreferences(Context context) {
		String NAME = "setting";
		settingSharedPreferences = context.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		// Created once here and reused by every put, remove and commit call.
		editor = settingSharedPreferences.edit();
	}
	public static final void putInt(String key, int value) {
		editor.putInt(key, value);
		commit();
	}
	public static final void putLong(String key, long value) {
		editor.putLong(key, value);
		commit();
	}
	public static final void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		commit();
	}
	public static final void putString(String key, String value) {
		editor.putString(key, value);
		commit();
	}
	public static final int getInt(String key, int defValue) {
		return settingSharedPreferences.getInt(key, defValue);
	}
	/**
	 * The default is an int widened to long, so a default outside the int range can't be passed.
	 */
	public static final long getLong(String key, int defValue) {
		return settingSharedPreferences.getLong(key, defValue);
	}
	public static final boolean getBoolean(String key, boolean defValue) {
		return settingSharedPreferences.getBoolean(key, defValue);
	}
	public static final String getString(String key, String defValue) {
		return settingSharedPreferences.getString(key, defValue);
	}
	public static void commit() {
		// Writes synchronously on the calling thread; the boolean success result is not used.
		editor.commit();
	}
	public static boolean contains(String key) {
		return settingSharedPreferences.contains(key);
	}
	public static void remove(String key) {
		editor.remove(key);
		commit();
	}
}
