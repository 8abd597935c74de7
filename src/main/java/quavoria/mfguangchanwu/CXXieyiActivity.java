/*
 * Shows one text asset in a padded, scrolling TextView under a window title. Subclasses change
 * only title and fileName, in an instance initializer, which runs before onCreate reads those
 * fields.
 */
package quavoria.mfguangchanwu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 用户协议；VSYinshiActivity 用同样的方式显示隐私政策
 */
public class CXXieyiActivity extends Activity {

	protected String title = "用户协议";
	protected String fileName = "agreement.txt";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(title);
		TextView textView = new TextView(this);
		textView.setPadding(32, 32, 32, 32);
		// A missing or unreadable asset is only logged, so the screen still opens, showing an
		// empty text.
		try (InputStream in = getAssets().open(fileName)) {
			textView.setText(TachuActivity.getString(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}
}
