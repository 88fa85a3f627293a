// Stand-in for the second zip4j copy's ZipException (FaceUnity P2A): a checked exception, not an IOException.
package com.faceunity.fup2a.zip4j.exception;

public class ZipException extends Exception {

    public ZipException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
