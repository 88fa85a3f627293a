// Stand-in for iLive's constants: the channel iLive signs in through (only the IM client's).
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public enum E_ChannelMode {
        E_ChannelIMSDK
    }
}
