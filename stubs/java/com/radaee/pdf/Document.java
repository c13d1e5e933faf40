// Stand-in for the PDF renderer library (no registry serves it): opens PDF bytes and counts their
// pages; it renders nothing.
package com.radaee.pdf;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
	private int pageCount;

	/**
	 * 0 for bytes that begin with "%PDF", -2 otherwise.
	 */
	public int OpenMem(byte[] data, String password) {
		String text = new String(data, StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF")) {
			return -2;
		}
		pageCount = 0;
		Matcher m = PAGE.matcher(text);
		while (m.find()) {
			pageCount++;
		}
		return 0;
	}

	public int GetPageCount() {
		return pageCount;
	}
}
