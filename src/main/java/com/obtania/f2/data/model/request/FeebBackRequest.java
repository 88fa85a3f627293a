/*
 * Pairs a uid with a text content for one request; toString wraps content in single quotes, so a
 * null shows as 'null'.
 */
package com.obtania.f2.data.model.request;

public class FeebBackRequest {

    public Long uid;
    public String content;

    public FeebBackRequest(Long uid, String content) {
        this.uid = uid;
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeebBackRequest{" +
                "uid=" + uid +
                ", content='" + content + '\'' +
                '}';
    }
}
