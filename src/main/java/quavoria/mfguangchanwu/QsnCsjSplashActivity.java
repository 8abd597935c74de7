/*
 * The same splash screen as HGHCsjSplashActivity, but it leads to QingsnTabActivity after the
 * delay.
 */
package quavoria.mfguangchanwu;

import quavoria.mfguangchanwu.qingshaonian.QingsnTabActivity;

public class QsnCsjSplashActivity extends HGHCsjSplashActivity {
	{
		tabActivity = QingsnTabActivity.class;
	}
}
