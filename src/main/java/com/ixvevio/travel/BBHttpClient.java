/*
 * Joins url and query with "?" and fetches the result as UTF-8 text.
 */
package com.ixvevio.travel;

/**
 * GET读取，参数不带"?"
 */
public class BBHttpClient {
	public String HttpClient_httpGet(String url, String query) throws Exception {
		return pubfunc.getContent(url + "?" + query, "utf-8", 6);
	}
}
