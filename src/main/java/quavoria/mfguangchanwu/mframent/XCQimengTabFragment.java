/*
 * The shared web page fragment, loading the value getnineurl returns.
 */
package quavoria.mfguangchanwu.mframent;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.mActivityListViewNormal;

/** 舞蹈分类：第 9 个配置网址 */
public class XCQimengTabFragment extends mActivityListViewNormal {

	@Override
	protected String getUrl() {
		return TKeys.getnineurl();
	}
}
