/*
 * The same splash screen, leading to ShenheqingsnTabActivity after the delay.
 */
package quavoria.mfguangchanwu;

import quavoria.mfguangchanwu.qingshaonian.ShenheqingsnTabActivity;

public class QsnShenHeRSplashActivity extends HGHCsjSplashActivity {
	{
		tabActivity = ShenheqingsnTabActivity.class;
	}
}
