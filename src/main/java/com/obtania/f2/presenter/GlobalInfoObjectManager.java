/*
 * Holds one GlobalInfoData.Result for the app behind a shared instance that is created on the
 * first sharedInstance call. result stays null until setResult is called, and it can also be read
 * directly as a public field.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.GlobalInfoData;

public class GlobalInfoObjectManager {
    private static GlobalInfoObjectManager m_instance;
    public GlobalInfoData.Result result = null;

    public static GlobalInfoObjectManager sharedInstance() {
        if (m_instance == null) {
            m_instance = new GlobalInfoObjectManager();
        }
        return m_instance;
    }

    public GlobalInfoData.Result getResult() {
        return result;
    }

    public void setResult(GlobalInfoData.Result result) {
        this.result = result;
    }
}
