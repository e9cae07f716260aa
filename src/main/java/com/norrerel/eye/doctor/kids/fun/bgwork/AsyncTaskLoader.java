package com.norrerel.eye.doctor.kids.fun.bgwork;

import android.os.AsyncTask;

import com.norrerel.eye.doctor.kids.fun.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo in the background, then each onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.workToDo();
		}
		return callbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
