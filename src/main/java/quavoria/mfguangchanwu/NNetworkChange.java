/*
 * On each broadcast, asks TTabActivity to show its network-settings prompt when no connected
 * network is left. If the receiving context is not a TTabActivity, nothing happens.
 */
package quavoria.mfguangchanwu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import quavoria.mfguangchanwu.gjutils.TNetworkUtils;

/**
 * 网络变化广播：网络断开时弹窗提醒打开网络设置
 */
public class NNetworkChange extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!TNetworkUtils.isNetworkAvailable(context) && context instanceof TTabActivity) {
			((TTabActivity) context).setNetworkMethod(context);
		}
	}
}
