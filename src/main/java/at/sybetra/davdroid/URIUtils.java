package at.sybetra.davdroid;

import java.nio.charset.StandardCharsets;

public class URIUtils {
	// characters that may stand in a URI as they are (RFC 3986 unreserved, reserved and '%')
	private static final String ALLOWED = "-._~:/?#[]@!$&'()*+,;=%";

	/**
	 * Percent-encodes (as UTF-8) every character that may not stand in a URI, e.g. spaces or
	 * umlauts in a typed address; "https://host/dav/a b/" becomes "https://host/dav/a%20b/".
	 */
	public static String sanitize(String original) {
		if (original == null)
			return null;
		StringBuilder result = new StringBuilder();
		for (byte b : original.trim().getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c < 0x80 && ALLOWED.indexOf(c) >= 0))
				result.append((char)c);
			else
				result.append('%').append(String.format("%02X", c));
		}
		return result.toString();
	}
}
