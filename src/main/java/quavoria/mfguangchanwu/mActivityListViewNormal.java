package quavoria.mfguangchanwu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import quavoria.mfguangchanwu.gjutils.TKeys;

/**
 * 首页：显示第 8 个配置网址；舞蹈分类、收藏只换网址
 */
public class mActivityListViewNormal extends Fragment {

	protected WebView webView;

	protected String getUrl() {
		return TKeys.geteighturl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view rather than handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://" + getUrl());
		return webView;
	}

	/** 返回键：网页能后退时后退 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false when the view has no history or was never created, which leaves the key to
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
