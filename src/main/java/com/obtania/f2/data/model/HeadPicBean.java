/*
 * Holds a head picture name, its id and its isCheck flag, all set at construction.
 */
package com.obtania.f2.data.model;

public class HeadPicBean {
    public String headPicName;
    public int id;
    public boolean isCheck;

    public HeadPicBean(String headPicName, int id, boolean isCheck) {
        this.headPicName = headPicName;
        this.id = id;
        this.isCheck = isCheck;
    }
}
