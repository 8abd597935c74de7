package quavoria.mfguangchanwu;

import android.os.Bundle;

public class VSYinshiActivity extends CXXieyiActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		title = "隐私政策";
		fileName = "privacy.txt";
		super.onCreate(savedInstanceState);
	}
}
