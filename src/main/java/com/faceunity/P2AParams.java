/*
 * Holds the options for one avatar request built from an uploaded face image. The fields are
 * package-private, so only classes in this package read or change them.
 */
package com.faceunity;

import java.io.File;

public class P2AParams {

    // 设置是否无身体
    boolean noBody = false;

    // 设置置获取avatar data,提供给外部渲染avatar
    boolean needAvatarData = false;

    // 头像图片文件
    File uploadImageFile;

    boolean aohan = false;

    // 人物性别,是否主动指定性别,1 woman, 0 man, -1自动
    public static final int GENDER_AUTO = -1;
    public static final int GENDER_MAN = 0;
    public static final int GENDER_WOMAN = 1;
    int gender = GENDER_AUTO;

    boolean isCancelld = false;

    // q版选项
    boolean isQ = false;


    /**
     * Every option but the image keeps its field default: body included, no avatar data, automatic
     * gender, no Q version.
     */
    public P2AParams(File uploadImageFile) {
        this.uploadImageFile = uploadImageFile;
    }


    public P2AParams(boolean noBody, boolean needAvatarData, File uploadImageFile, boolean aohan, int gender, boolean isQ) {
        this.noBody = noBody;
        this.needAvatarData = needAvatarData;
        this.uploadImageFile = uploadImageFile;
        this.aohan = aohan;
        this.gender = gender;
        this.isQ = isQ;
    }

}
