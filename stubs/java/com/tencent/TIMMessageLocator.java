// Stand-in for Tencent IM's message locator; only checked with instanceof, the relay never hands one out.
package com.tencent;

public class TIMMessageLocator {
}
