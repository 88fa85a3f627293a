/*
 * Reports a job's result bytes or failure reason, plus step progress.
 */
package com.faceunity;

public interface P2ACallback {
    public void onSuccess(byte[] data);

    public void onFailure(String reason);

    public void onProgress(int step, int maxProgress);
}
