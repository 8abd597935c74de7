/*
 * Shows a single 首页 tab above a fragment container and places the fragment from createFragment
 * into it. Key presses go first to that fragment's onKeyDown and reach the default handling only
 * when it returns false. ShenheqingsnTabActivity overrides createFragment and fragmentKeyDown
 * together.
 */
package quavoria.mfguangchanwu.qingshaonian;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import quavoria.mfguangchanwu.R;

/**
 * 青少年模式：一个标签页，显示 QSNBWHUVaSubFragment；ShenheqingsnTabActivity 换成审核版的页面
 */
public class QingsnTabActivity extends FragmentActivity {

	public TabLayout tabLayout;
	protected Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qsnactivity_tab);
		tabLayout = findViewById(R.id.tablayout);
		tabLayout.addTab(tabLayout.newTab().setText("首页").setIcon(R.drawable.btn_shouye));
		fragment = createFragment();
		// commitNow attaches the fragment before onCreate returns, so its view already exists once
		// the activity is set up.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
	}

	protected Fragment createFragment() {
		return new QSNBWHUVaSubFragment();
	}

	protected boolean fragmentKeyDown(int keyCode, KeyEvent event) {
		// The cast must match the type createFragment returns; a subclass that changes one must
		// change the other, or the first key press throws ClassCastException.
		return ((QSNBWHUVaSubFragment) fragment).onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return fragmentKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
