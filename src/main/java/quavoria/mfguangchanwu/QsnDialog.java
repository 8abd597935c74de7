/*
 * A themed dialog that shows a layout built by the caller and forwards clicks on registered views
 * to one listener. The listener receives the clicked view and decides everything, including
 * dismissal, which this class never does itself.
 */
package quavoria.mfguangchanwu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 青少年模式提示框：显示给定的视图，点击 R.id.textview_ok 交给 listener
 */
public class QsnDialog extends Dialog implements View.OnClickListener {

	public interface LeaveMyDialogListener {
		void onClick(View view);
	}

	private final LeaveMyDialogListener listener;

	/** 不使用 width、height：对话框保持布局自身的大小 */
	public QsnDialog(Context context, int width, int height, View layout, int style,
			LeaveMyDialogListener listener) {
		super(context, style);
		this.listener = listener;
		setContentView(layout);
		// Must follow setContentView, because listen finds the id inside that layout; without
		// R.id.textview_ok, findViewById returns null and this constructor throws.
		listen(R.id.textview_ok);
	}

	protected void listen(int id) {
		findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
