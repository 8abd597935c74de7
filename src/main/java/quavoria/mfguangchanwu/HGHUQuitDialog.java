/*
 * A QsnDialog whose listener also receives clicks on R.id.textView_canel, in addition to the
 * R.id.textview_ok clicks the parent constructor registers. The layout passed in must therefore
 * contain both ids.
 */
package quavoria.mfguangchanwu;

import android.content.Context;
import android.view.View;

/**
 * 退出确认框：取消（R.id.textView_canel）和确定（R.id.textview_ok）都交给 listener
 */
public class HGHUQuitDialog extends QsnDialog {

	public HGHUQuitDialog(Context context, int width, int height, View layout, int style,
			LeaveMyDialogListener listener) {
		super(context, width, height, layout, style, listener);
		listen(R.id.textView_canel);
	}
}
