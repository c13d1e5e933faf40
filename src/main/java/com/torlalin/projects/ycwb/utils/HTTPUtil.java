/*
 * Downloads a URL's body as one UTF-8 string, and in main pulls a temperature snippet and an image
 * path out of a weather RSS feed by plain substring searches. getContentFromUrl reads the response
 * line by line and joins the lines, and main then cuts the text between the first CDATA start and
 * the first "]]>" and searches only inside that slice.
 */
package com.torlalin.projects.ycwb.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPUtil {

	/**
	 * 根据一个网络连接(绝对地址)获取String
	 * 
	 * @param Url
	 *            :网络连接地址
	 * @return String
	 */
	public String getContentFromUrl(String Url) throws IOException {
		URL contentUrl = new URL(Url);
		HttpURLConnection conn = (HttpURLConnection) contentUrl.openConnection();
		// A connect timeout of 0 means the connect waits without any limit.
		conn.setConnectTimeout(0);
		conn.setDoInput(true);
		conn.connect();
		InputStream contentIS = conn.getInputStream();
		BufferedReader in = new BufferedReader(new InputStreamReader(contentIS,
				"utf-8"));
		StringBuffer sb = new StringBuffer();
		String line;
		// readLine strips line terminators and nothing is added back, so "a\nb" comes out as "ab";
		// later searches must not rely on line breaks.
		while ((line = in.readLine()) != null) {
			sb.append(line);
		}
		in.close();
		return sb.toString();
	}

	public static void main(String[] args) {
		String url = "http://rss.smg.gov.mo/c_ActualWeather_rss.xml";
		HTTPUtil util = new HTTPUtil();
		String returnStr = "";
		try {
			returnStr = util.getContentFromUrl(url);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The slice keeps the "<![CDATA[" marker itself and stops before "]]>"; if either marker
		// is absent, indexOf gives -1 and substring throws.
		String weatherCDATA = returnStr.substring(returnStr.indexOf("<![CDATA[")
				, returnStr.indexOf("]]>"));
		String realTemp = weatherCDATA.substring(weatherCDATA.indexOf("\u6eab\u5ea6"),weatherCDATA.indexOf("</td></tr>"));
		// The +9 skips the 8 characters of "img src=" plus the opening quote, so the result starts
		// at the path's first character.
		String realGif = weatherCDATA.substring(weatherCDATA.indexOf("img src=")+9, weatherCDATA.indexOf("\" width=\"86\""));
		
		System.out.println(realTemp);
		System.out.println(realGif);
	}
}
