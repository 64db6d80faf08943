/*
 * The flags are volatile, so a write from one thread is seen by the thread running the loop
 * without locking.
 */
package com.evtanix.android.common.net;

/**
 * 可停止的循环线程：done置位后循环结束
 */
class BaseThread extends Thread {

	private volatile boolean done = false;

	private volatile boolean running = false;

	BaseThread(String name) {
		super(name);
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}
