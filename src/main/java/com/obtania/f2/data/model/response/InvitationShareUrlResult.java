package com.obtania.f2.data.model.response;

/**
 * Share link with two title lines; any of them may be null.
 */
public class InvitationShareUrlResult {

    /**
     * shareUrl : string
     * title1 : string
     * title2 : string
     */

    public String shareUrl;
    public String title1;
    public String title2;
}
