// Stand-in for the Weibo SDK's webpage part of a share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
