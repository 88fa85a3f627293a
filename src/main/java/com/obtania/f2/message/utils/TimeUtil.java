package com.obtania.f2.message.utils;

import com.obtania.f2.utils.DateUtils;

/**
 * 时间工具: the time labels of the chat.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Label for a message time given in seconds, such as "刚刚", "5分钟前" or "昨天 12:30".
     */
    public static String getChatTimeStr(long timeStamp) {
        return DateUtils.getTimeFormatText(timeStamp * 1000);
    }
}
