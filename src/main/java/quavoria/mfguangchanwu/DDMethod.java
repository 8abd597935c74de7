/*
 * Fetches a page over HTTP with 10-second connect and read timeouts, reads the whole body, decodes
 * it as UTF-8 and returns capture group 1 of the first regex match. When nothing matches it throws
 * IOException instead of returning null.
 */
package quavoria.mfguangchanwu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DDMethod {

	/**
	 * 读取网页，返回正则表达式第一组匹配的内容
	 */
	public static String getBlogNetData(String url, String regex) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			Matcher matcher = Pattern.compile(regex).matcher(out.toString("UTF-8"));
			if (!matcher.find()) {
				throw new IOException("配置内容不存在: " + regex);
			}
			// The regex needs at least one capturing group, or group(1) throws
			// IndexOutOfBoundsException even after a successful find.
			return matcher.group(1);
		} finally {
			// The stream is closed first by try-with-resources, then disconnect runs, on success
			// and on failure alike.
			connection.disconnect();
		}
	}
}
