// Stand-in for the Sina weibo SDK's dialog error.
package com.weibo.net;

public class DialogError extends Throwable {
}
