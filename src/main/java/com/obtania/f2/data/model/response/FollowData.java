/*
 * Holds a single int flowStatus, which reads 0 when never set.
 */
package com.obtania.f2.data.model.response;

public class FollowData {
    public int flowStatus;


}
