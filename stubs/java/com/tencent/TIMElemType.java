// Stand-in for Tencent IM's element kinds; the relay only carries custom elements.
package com.tencent;

public enum TIMElemType {
    Custom
}
