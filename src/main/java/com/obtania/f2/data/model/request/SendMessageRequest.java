/*
 * Holds a uid, content and caption for one message request; the constructor checks none, so any
 * may be null.
 */
package com.obtania.f2.data.model.request;

public class SendMessageRequest {

    public Long uid;
    public String content;
    public String caption;

    public SendMessageRequest(Long uid, String content,String caption) {
        this.uid = uid;
        this.content = content;
        this.caption = caption;
    }
}
