/*
 * Holds an access token and a refresh token, each with a long expiry value. All four fields are
 * public and have getters and setters, with no checks on the values. The expiry longs are stored
 * as given, with no unit conversion or comparison to the current time.
 */
package com.obtania.f2.data.model;

public class Token {

  public String accessToken;
  public String refreshToken;
  /**
   * Both expiry fields stay 0 until set.
   */
  public long refreshTokenExpiredTs;
  public long accessTokenExpiredTs;

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public long getAccessTokenExpiredTs() {
    return accessTokenExpiredTs;
  }

  public void setAccessTokenExpiredTs(long accessTokenExpiredTs) {
    this.accessTokenExpiredTs = accessTokenExpiredTs;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public long getRefreshTokenExpiredTs() {
    return refreshTokenExpiredTs;
  }

  public void setRefreshTokenExpiredTs(long refreshTokenExpiredTs) {
    this.refreshTokenExpiredTs = refreshTokenExpiredTs;
  }

  /**
   * Prints all four fields, with both token strings in quotes.
   */
  @Override
  public String toString() {
    return "Token{" +
        ", accessToken='" + accessToken + '\'' +
        ", accessTokenExpiredTs=" + accessTokenExpiredTs +
        ", refreshToken='" + refreshToken + '\'' +
        ", refreshTokenExpiredTs=" + refreshTokenExpiredTs +
        '}';
  }
}
