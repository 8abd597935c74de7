/*
 * The agreement screen, showing privacy.txt under its own title instead.
 */
package quavoria.mfguangchanwu;

public class VSYinshiActivity extends CXXieyiActivity {
	{
		title = "隐私政策";
		fileName = "privacy.txt";
	}
}
