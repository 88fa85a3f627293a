/*
 * Wraps a single informantId for a request; the boxed Long may be null, and toString prints it
 * alone.
 */
package com.obtania.f2.data.model.request;

public class ShieldUserRequest {

    public Long informantId;

    public ShieldUserRequest(Long informantId) {
        this.informantId = informantId;
    }

    @Override
    public String toString() {
        return "ChatAccusationRequest{" +
                "informantId=" + informantId +
                '}';
    }
}
