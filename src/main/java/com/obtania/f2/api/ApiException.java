/*
 * Picks a display message: the given text, or a fixed fallback string when it is null.
 */
package com.obtania.f2.api;

public class ApiException {

  public static  String getApiExceptionMessage(int code, String msg) {
    if (msg != null) {
      return msg;
    } else {
      return "无描述";
    }
  }
}
