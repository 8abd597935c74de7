/*
 * The shared web page fragment, loading the stored tenurl value.
 */
package quavoria.mfguangchanwu.mframent;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.mActivityListViewNormal;

/** 收藏：第 10 个配置网址 */
public class ShouCangFragment extends mActivityListViewNormal {

	@Override
	protected String getUrl() {
		return TKeys.gettenurl();
	}
}
