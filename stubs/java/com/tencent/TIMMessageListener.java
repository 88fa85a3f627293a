// Stand-in for Tencent IM's new-message listener: called on the main thread with the messages the relay delivered.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
