package com.torlalin.projects.ycwb.utils;

import java.util.regex.Pattern;

/**
 * Turns an HTML fragment into plain text.
 */
public class HTMLSpirit {
	private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
	private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
	private static final Pattern TAG = Pattern.compile("<[^>]+>");

	/**
	 * Drops script and style blocks and every tag, then trims the text.
	 */
	public static String delHTMLTag(String htmlStr) {
		// Script and style blocks go first, together with their contents; the tag pass alone would
		// leave their code as text.
		htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
		htmlStr = STYLE.matcher(htmlStr).replaceAll("");
		// Entities such as &nbsp; are not decoded and stay as written.
		htmlStr = TAG.matcher(htmlStr).replaceAll("");
		return htmlStr.trim();
	}
}
