package com.norrerel.eye.doctor.kids.fun.interfaces;

public interface IAsyncCallback {
	/** Runs in the background. */
	void workToDo();

	/** Runs on the UI thread once workToDo has returned. */
	void onComplete();
}
