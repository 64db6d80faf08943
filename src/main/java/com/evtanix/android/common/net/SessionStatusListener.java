/*
 * Callback told which session changed and its new status value.
 */
package com.evtanix.android.common.net;

/**
 * session状态监听，状态值见Session.SESSION_STATUS_*
 */
public interface SessionStatusListener {

	void sessionStatusChanged(Session session, int status);
}
