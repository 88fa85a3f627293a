// Stand-in for the second zip4j copy's ZipFile (FaceUnity P2A): unpacks a zip file through the first copy's stand-in.
package com.faceunity.fup2a.zip4j.core;

import com.faceunity.fup2a.zip4j.exception.ZipException;

import java.io.File;

public class ZipFile {
    private final com.faceunity.zip4j.core.ZipFile zip;

    public ZipFile(String path) throws ZipException {
        try {
            zip = new com.faceunity.zip4j.core.ZipFile(path);
        } catch (com.faceunity.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    public void extractAll(String destDir) throws ZipException {
        try {
            zip.extractAll(destDir);
        } catch (com.faceunity.zip4j.exception.ZipException e) {
            throw new ZipException(e);
        }
    }

    public File getFile() {
        return zip.getFile();
    }
}
