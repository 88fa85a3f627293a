// Stand-in for the call SDK's call options: sponsor, call type, the tip and the text the invitation carries.
package com.tencent.callsdk;

public class ILVCallOption {
    final String sponsorId;
    String callTips = "";
    String desc = "";
    int callType = 2;
    private boolean imSupport;

    public ILVCallOption(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips;
        return this;
    }

    public ILVCallOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public ILVCallOption setCallType(int type) {
        callType = type;
        return this;
    }

    public ILVCallOption desc(String desc) {
        this.desc = desc;
        return this;
    }
}
