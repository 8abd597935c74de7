/*
 * Decides whether a URL belongs to an ad by testing it against substring lists held in the
 * ad_image_patterns and ad_hosts string arrays. Both public checks load their array from resources
 * on every call, and both use the same linear matcher.
 */
package quavoria.mfguangchanwu;

import android.content.Context;

/**
 * 广告过滤：规则在 res/values/arrays.xml
 */
public class AADFilterTool {

	/** 替换图片广告的本地占位图（assets） */
	public static final String PLACEHOLDER_IMAGE = "ad_placeholder.png";

	/** 图片广告 */
	public static boolean hasImageAd(Context context, String url) {
		return matches(context.getResources().getStringArray(R.array.ad_image_patterns), url);
	}

	/** 广告域名 */
	public static boolean hasAd(Context context, String url) {
		return matches(context.getResources().getStringArray(R.array.ad_hosts), url);
	}

	/**
	 * Matches a plain substring and returns on the first hit. An empty pattern array gives false,
	 * while a null url throws as soon as there is one pattern to test.
	 */
	private static boolean matches(String[] patterns, String url) {
		for (String pattern : patterns) {
			if (url.contains(pattern)) {
				return true;
			}
		}
		return false;
	}
}
