/*
 * Carries one feed video with its author and counters. It implements Parcelable so it can be put
 * into an Intent or Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor
 * write and read the same fields in the same order, and CREATOR calls that constructor. The nested
 * RelativeInfo travels as a Parcelable of its own. Only followStatus, shareCount and messageCount
 * have setters, so those are the values code here can change after loading.
 */
package com.obtania.f2.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a feed (feed/recommend, feed/home, feed/attention, topic_related, feed/related):
 * the video and cover keys on the file host, its author, the counts, and tags as "id:topic,…".
 */
public class VideoInfo implements Parcelable {

    public long id;
    public long uid;
    public String nickname;
    public String userAvatar;
    public int gender;
    public int followStatus;
    /**
     * videoUrl and coverUrl are kept as given; nothing here joins them to a host.
     */
    public String videoUrl;
    public String coverUrl;
    public String videoDesc;
    /**
     * Kept as the raw string; nothing here splits it into ids and topics.
     */
    public String tags;
    public int shareCount;
    public int messageCount;
    public int pvCount;
    public long createTime;
    public RelativeInfo related;

    /**
     * Kept beside the Parcel constructor so the class can still be built with no arguments.
     */
    public VideoInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side without the other shifts every later read and corrupts the object.
     */
    protected VideoInfo(Parcel in) {
        id = in.readLong();
        uid = in.readLong();
        nickname = in.readString();
        userAvatar = in.readString();
        gender = in.readInt();
        followStatus = in.readInt();
        videoUrl = in.readString();
        coverUrl = in.readString();
        videoDesc = in.readString();
        tags = in.readString();
        shareCount = in.readInt();
        messageCount = in.readInt();
        pvCount = in.readInt();
        createTime = in.readLong();
        // Uses RelativeInfo's class loader so the nested Parcelable class can be found; a null
        // written for related reads back as null.
        related = in.readParcelable(RelativeInfo.class.getClassLoader());
    }

    /**
     * Parcelable requires this field; the system calls it to rebuild a VideoInfo, or an array of
     * them, from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeString(userAvatar);
        dest.writeInt(gender);
        dest.writeInt(followStatus);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(videoDesc);
        dest.writeString(tags);
        dest.writeInt(shareCount);
        dest.writeInt(messageCount);
        dest.writeInt(pvCount);
        dest.writeLong(createTime);
        // Passes flags on so RelativeInfo writes itself under the same rules as this object.
        dest.writeParcelable(related, flags);
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getGender() {
        return gender;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Changes only this instance; a copy already sent through a Parcel keeps the old value.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getTags() {
        return tags;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getPvCount() {
        return pvCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public RelativeInfo getRelated() {
        return related;
    }

    @Override
    public String toString() {
        // Leaves out the counts, gender, avatar and related info.
        return "VideoInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", videoDesc='" + videoDesc + '\'' +
                ", tags='" + tags + '\'' +
                ", followStatus=" + followStatus +
                ", createTime=" + createTime +
                '}';
    }
}
