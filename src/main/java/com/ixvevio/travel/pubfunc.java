/*
 * Fetches text over HTTP and turns weather codes into drawable ids. GET and POST both set the same
 * connect and read timeout, then share readresponse. readresponse rejects any status but 200 and
 * decodes the bytes read by MessageService.readStream_message with the caller's charset.
 * ReadWeatherPng finds a drawable field by name through reflection.
 */
package com.ixvevio.travel;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 公共函数：网络读取、提交，天气图标
 */
public class pubfunc {
	//GET读取，timeout为秒
	public static String getContent(String url, String encoding, int timeout) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The timeout arrives in seconds and is multiplied to the milliseconds HttpURLConnection
		// expects, so 10 becomes 10000; 0 means no limit.
		conn.setConnectTimeout(timeout * 1000);
		conn.setReadTimeout(timeout * 1000);
		return readresponse(conn, encoding);
	}

	//POST表单提交，timeout为秒
	public static String sendPostRequest(String url, Map<String, String> params, String encoding, int timeout)
			throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// The separator goes before every pair but the first. Only values are URL-encoded and
			// keys are appended as given, so a=1 and b="x y" give a=1&b=x+y.
			if (body.length() != 0) {
				body.append('&');
			}
			body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), encoding));
		}
		// The body bytes use the caller's charset, which also covers any non-ASCII key left
		// unencoded.
		byte[] data = body.toString().getBytes(encoding);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout * 1000);
		conn.setReadTimeout(timeout * 1000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
		return readresponse(conn, encoding);
	}

	private static String readresponse(HttpURLConnection conn, String encoding) throws Exception {
		// Any status other than 200, including other 2xx codes, becomes an exception carrying the
		// code, so callers never receive an error body as text.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		return new String(MessageService.readStream_message(conn.getInputStream()), encoding);
	}

	//天气代码（如 "d01"、"n12"，只有数字时为白天）转图标，未知为0
	public static int ReadWeatherPng(String code) {
		String name = code.trim();
		// A bare two-digit code counts as daytime: "05" becomes "d05" and is looked up as field
		// w_d05.
		if (name.matches("\\d\\d")) {
			name = "d" + name;
		}
		try {
			// This reads the static int from the generated R.drawable class. An unknown name
			// throws and falls through to 0, so callers get 0 for no icon.
			return R.drawable.class.getField("w_" + name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
