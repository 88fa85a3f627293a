package com.obtania.f2.publish.data;

/**
 * One recorded segment of a video, in the order it was recorded.
 */
public class ClipInfo {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
