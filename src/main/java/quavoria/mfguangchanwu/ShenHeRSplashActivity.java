/*
 * The same splash screen unchanged, so it also leads to TTabActivity.
 */
package quavoria.mfguangchanwu;

public class ShenHeRSplashActivity extends HGHCsjSplashActivity {
}
