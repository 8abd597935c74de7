/*
 * The same single-tab screen, hosting ShenheQSNBWHUVaSubFragment, with the key cast changed to
 * match.
 */
package quavoria.mfguangchanwu.qingshaonian;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class ShenheqingsnTabActivity extends QingsnTabActivity {

	@Override
	protected Fragment createFragment() {
		return new ShenheQSNBWHUVaSubFragment();
	}

	@Override
	protected boolean fragmentKeyDown(int keyCode, KeyEvent event) {
		return ((ShenheQSNBWHUVaSubFragment) fragment).onKeyDown(keyCode, event);
	}
}
