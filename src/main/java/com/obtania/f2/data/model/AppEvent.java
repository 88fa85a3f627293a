/*
 * Carries one message whose Type tag says which of the optional fields are filled. Each
 * constructor sets the tag plus the fields for its own case, and every other field keeps its
 * default of 0 or false.
 */
package com.obtania.f2.data.model;

public class AppEvent {

  /**
   * Receivers switch on this tag to know which payload fields are meaningful.
   */
  public enum Type {
      USER_FOLLOW_STATUS_CHANGE,
      HOME_PAGE_REFRESH,
      CHAT_COUNT,
      SHOW_GUIDE_PAGE,
      RELOGIN_ILIVE,
      PUBLISH_SUCCESS,
      UPDATE_MESSAGE_NUM
  }

  /**
   * No constructor sets this, so it stays 0 until setPullType is called; toString also leaves it
   * out.
   */
  public int pullType = 0;
  public Type msgType;
  public long uid;
  public int followStatus;
  public boolean isShowTopItem;
    /**
     * 位置
     */
  public int position ;

  public AppEvent(Type msgType){
      this.msgType=msgType;
  }
  public AppEvent(Type msgType, int position){
      this.msgType=msgType;
      this.position=position;
  }
  /**
   * Only uid and followStatus are set here; position stays 0 and isShowTopItem stays false.
   */
  public AppEvent(Type msgType, long uid, int followStatus) {
    this.msgType = msgType;
    this.uid = uid;
    this.followStatus = followStatus;
  }
  public AppEvent(Type msgType,boolean isShowTopItem) {
    this.msgType = msgType;
    this.isShowTopItem=isShowTopItem;
  }

  public int getPullType() {
    return pullType;
  }

  public void setPullType(int pullType) {
    this.pullType = pullType;
  }

  public long getUid() {
    return uid;
  }

  public int getFollowStatus() {
    return followStatus;
  }
  public Type getMsgType() {
    return msgType;
  }

  public boolean isShowTopItem() {
    return isShowTopItem;
  }

  public int getPosition() {
        return position;
    }

  @Override
  public String toString() {
    return "AppEvent{" +
           "msgType=" + msgType +
           ", uid=" + uid +
           ", followStatus=" + followStatus +
           ", isShowTopItem=" + isShowTopItem +
           ", position=" + position +
           '}';
  }
}
