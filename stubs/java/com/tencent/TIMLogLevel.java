// Stand-in for Tencent IM's log levels, picked by ordinal; the IM stand-in only keeps the choice.
package com.tencent;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
