// Stand-in for the zip4j FileHeader bundled with FaceUnity: one entry of a zip file, by name.
package com.faceunity.zip4j.model;

public class FileHeader {
    private final String fileName;

    public FileHeader(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
