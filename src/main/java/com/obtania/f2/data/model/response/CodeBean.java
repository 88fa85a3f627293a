/*
 * Holds one smscode string, read through getSmscode and null until set.
 */
package com.obtania.f2.data.model.response;

public class CodeBean {

    /**
     * smscode : string
     */

    public String smscode;

    public String getSmscode() {
        return smscode;
    }


}
