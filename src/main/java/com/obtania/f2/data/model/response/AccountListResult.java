/*
 * Holds one provider code and an account string; provider reads 0 when unset.
 */
package com.obtania.f2.data.model.response;

public class AccountListResult {


    /**
     * provider : 1
     * account : string
     */

    public int provider;
    public String account;
}
