package com.obtania.f2.message.model;

import android.content.Context;

/**
 * 联系人列表中的一个摘要。
 *
 */
public interface ProfileSummary {

    // Get avatar URL
    String getAvatarUrl();

    // Get avatar resources
    int getAvatarRes();

    // Get Name
    String getName();

    // Get Description
    String getDescription();

    // Get ID
    String getIdentify();

    // Click profile summary
    void onClick(Context context);

}
