/*
 * Stores string values in the private "TKeys" preference file, with one key per accessor pair.
 * Every call looks the file up through XCApplicationController.getContext(), so the Application's
 * onCreate must have run first. Unset status keys read as "0" and unset URL keys read as an empty
 * string.
 */
package quavoria.mfguangchanwu.gjutils;

import android.content.Context;
import android.content.SharedPreferences;

import quavoria.mfguangchanwu.XCApplicationController;

/**
 * 远程配置和状态，保存在 SharedPreferences
 */
public class TKeys {

	/**
	 * Android returns the same cached instance for a given file name within a process, so looking
	 * it up on every call does not re-read the file.
	 */
	private static SharedPreferences prefs() {
		return XCApplicationController.getContext().getSharedPreferences("TKeys", Context.MODE_PRIVATE);
	}

	private static void put(String key, String value) {
		// commit writes synchronously, so the value is persisted when put returns and the next get
		// sees it.
		prefs().edit().putString(key, value).commit();
	}

	private static String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putfirststatus(String value) { put("firststatus", value); }
	public static String getfirststatus() { return get("firststatus", "0"); }

	public static void putthreestatus(String value) { put("threestatus", value); }

	public static void putcsjorgdtstatus(String value) { put("csjorgdtstatus", value); }
	public static String getcsjorgdtstatus() { return get("csjorgdtstatus", "0"); }

	public static void puteighturl(String value) { put("eighturl", value); }
	public static String geteighturl() { return get("eighturl", ""); }

	/**
	 * Both putnineurl and getnineurl use the key "niceurl", so renaming it in one place means
	 * renaming it in the other, or saved values stop being found.
	 */
	public static void putnineurl(String value) { put("niceurl", value); }
	public static String getnineurl() { return get("niceurl", ""); }

	public static void puttenurl(String value) { put("tenurl", value); }
	public static String gettenurl() { return get("tenurl", ""); }

	public static void putelevenurl(String value) { put("elevenurl", value); }
	public static String getelevenurl() { return get("elevenurl", ""); }

	public static void puttwelveurl(String value) { put("twelveurl", value); }

	/** 青少年模式提示：0 未提示过，1 已提示 */
	public static void putqingshaonianmoshistatus(String value) { put("qingshaonianmoshistatus", value); }
	public static String getqingshaonianmoshistatus() { return get("qingshaonianmoshistatus", "0"); }

	/** 是否已确认输入密码，与 MimaActivity.QUEREN_MIMA 比较 */
	public static String getquerenshurumimastatus() { return get("querenshurumimastatus", "0"); }
}
