// Stand-in for the zip4j ZipException bundled with FaceUnity: a checked exception, not an IOException.
package com.faceunity.zip4j.exception;

public class ZipException extends Exception {

    public ZipException(String message) {
        super(message);
    }

    public ZipException(Throwable cause) {
        super(cause);
    }
}
