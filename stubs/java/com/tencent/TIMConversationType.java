// Stand-in for Tencent IM's conversation kinds; the relay only carries C2C.
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
