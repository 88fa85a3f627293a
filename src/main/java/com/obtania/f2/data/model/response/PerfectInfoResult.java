package com.obtania.f2.data.model.response;

/**
 * Boxed birthday and gender stay null when the key is absent.
 */
public class PerfectInfoResult {

    /**
     * signature : string
     * avatar : string
     * name : string
     * gender : 0
     * birthday : 1533176239387
     */

    public String avatar;
    public Long birthday;
    public Integer gender;
    public String name;
    public String signature;


}
