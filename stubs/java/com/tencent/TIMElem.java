// Stand-in for Tencent IM's message element base: an element knows its kind.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
