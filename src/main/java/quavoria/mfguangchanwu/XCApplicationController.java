/*
 * Keeps the application context in a static field once the app starts, so TKeys can reach
 * preferences without being handed a Context. shichang_value is static too, and tests set it
 * directly.
 */
package quavoria.mfguangchanwu;

import android.app.Application;
import android.content.Context;

public class XCApplicationController extends Application {

	/** 应用市场：1 到 5，决定读取远程配置中的哪一段 */
	public static int shichang_value = 1;

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		// Returns null until onCreate has run.
		return context;
	}
}
