/*
 * Runs on the session's Timer SESSION_CONNTIME ms after startConnTimer and reports a timeout
 * straight to the status listener. It picks the domain-parse timeout while the session is still
 * resolving a name, and it leaves the sessionStatus field unchanged.
 */
package com.evtanix.android.common.net;

import java.util.TimerTask;

/**
 * 处理链接超时
 */
final class ConnectionTimeoutTask extends TimerTask {

	final Session session;

	/**
	 * @param session
	 */
	ConnectionTimeoutTask(Session session) {
		this.session = session;
	}

	@Override
	public final void run() {
		if (session.sessionStatusListener != null) {
			if (session.sessionStatus == Session.SESSION_STATUS_CONNECTING_PARSE_DNS) {
				session.sessionStatusListener.sessionStatusChanged(session,
						Session.SESSION_STATUS_DOMAIN_PARSE_TIMEOUT);
			} else {
				session.sessionStatusListener.sessionStatusChanged(session,
						Session.SESSION_STATUS_CONNECTION_TIMEOUT);
			}
			session.stopConnTimer();
		}
	}
}
