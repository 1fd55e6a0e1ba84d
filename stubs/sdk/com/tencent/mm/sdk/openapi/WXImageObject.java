// Stand-in for the WeChat SDK's picture content: a local file path or a picture URL.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements IMediaObject {
	public String imagePath;
	public String imageUrl;
}
