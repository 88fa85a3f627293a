/*
 * Holds a single valid flag, which stays false until assigned.
 */
package com.obtania.f2.data.model;

public class IsLegalBean {

    public boolean valid;
}
