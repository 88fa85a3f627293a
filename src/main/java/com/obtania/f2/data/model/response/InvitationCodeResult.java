package com.obtania.f2.data.model.response;

/**
 * Both fields are read directly and may be null when absent.
 */
public class InvitationCodeResult {

    /**
     * invideCode : string
     * tips : string
     */

    public String invideCode;
    public String tips;
}
