/*
 * OkHttp interceptor that, while the application holds a UserInfo, rebuilds each outgoing request
 * with token and deviceId headers added and forwards it down the chain through handlerLogout.
 * Without a UserInfo the request passes through unchanged.
 */
package com.obtania.f2.api;

import android.support.annotation.NonNull;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
  private static final String TAG = TokenInterceptor.class.getName();

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    FLog.d(TAG, "Request==" + request.toString());
    UserInfo info = FApplication.getInstance().getUserInfo();
    FLog.d(TAG, "info==" + info);
    if (info != null) {
      Request.Builder builder = request.newBuilder();
      // addHeader appends, so a token header already on the request is kept alongside this one; a
      // null token makes OkHttp throw here.
      builder.addHeader("token", info.getToken());
      builder.addHeader("deviceId", Utils.getIMEI(FApplication.getContext()));
      // Re-applies the original method and body to the rebuilt request before proceeding.
      return handlerLogout(chain, builder.method(request.method(), request.body()).build());
    } else {
      return handlerLogout(chain, request);
    }
  }

  @NonNull
  private Response handlerLogout(Chain chain, Request request) throws IOException {
    Response originalResponse = null;
    try {
      // A failure is printed and then rethrown, so the caller still receives the exception.
      originalResponse = chain.proceed(request);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

    return originalResponse;
  }
}
