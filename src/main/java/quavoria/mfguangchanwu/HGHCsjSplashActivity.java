/*
 * Shows the splash layout and posts a one-second delayed task on the main looper, which starts
 * tabActivity and finishes this screen. Subclasses only reassign tabActivity in an instance
 * initializer, and that runs before onCreate schedules the jump.
 */
package quavoria.mfguangchanwu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 开屏页：显示后进入 tabActivity；其他开屏页只换目标
 */
public class HGHCsjSplashActivity extends Activity {

	protected Class<?> tabActivity = TTabActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(HGHCsjSplashActivity.this, tabActivity));
				finish();
			}
		}, 1000);
	}

	/**
	 * Opens VSYinshiActivity. It does not cancel the pending jump, which still fires after the
	 * second.
	 */
	public void onClickPrivacy(View view) {
		startActivity(new Intent(this, VSYinshiActivity.class));
	}
}
