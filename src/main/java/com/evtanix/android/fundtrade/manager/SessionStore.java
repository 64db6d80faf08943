/*
 * Holds an update URL and message; an update counts as present only for a non-null, non-empty URL,
 * and clearUpdate resets both to null.
 */
package com.evtanix.android.fundtrade.manager;

/**
 * 会话期间待提示的新版本信息（下载地址和提示内容）。
 */
public final class SessionStore {

    private String updateUrl = null;
    private String updateMessage = null;

    public boolean hasUpdate() {
        return updateUrl != null && !"".equals(updateUrl);
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void clearUpdate() {
        updateUrl = null;
        updateMessage = null;
    }
}
