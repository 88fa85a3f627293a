/*
 * Holds the app's custom push permission name as a constant.
 */
package com.obtania.f2;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.obtania.f2.permission.MIPUSH_RECEIVE";
  }
}
