// Stand-in for the WeChat SDK's message content.
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
}
