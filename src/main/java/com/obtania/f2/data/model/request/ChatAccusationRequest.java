/*
 * Holds an informantId and an int type set by its only constructor; toString prints both fields on
 * one line.
 */
package com.obtania.f2.data.model.request;

public class ChatAccusationRequest {

    public Long informantId;
    public int type;

    public ChatAccusationRequest(Long informantId, int type) {
        this.informantId = informantId;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChatAccusationRequest{" +
                "informantId=" + informantId +
                ", type=" + type +
                '}';
    }
}
