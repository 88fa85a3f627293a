package com.obtania.f2.listener;

/**
 * Told when a share went through.
 */
public interface ShareSuccessListener {
    /**
     * @param shareFrom the platform shared to, as ShareManager numbers them
     */
    void shareSuccess(int shareFrom);
}
