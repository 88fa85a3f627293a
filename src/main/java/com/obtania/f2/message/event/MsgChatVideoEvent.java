package com.obtania.f2.message.event;

/**
 * Plain holder with public fields and no logic. Unset fields stay null or 0.
 */
public class MsgChatVideoEvent {
   public String videoPath;//视频链接
   public String tags;//话题
   public long identify;//用户id
   public String userName;//用户名称
   public long data;//日期
   public String faceUrl;//头像链接
}
