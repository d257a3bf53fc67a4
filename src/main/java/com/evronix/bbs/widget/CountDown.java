/*
 * Counts down by posting one Runnable to a main-thread Handler. start queues it after one
 * interval, and each run subtracts the interval from the remaining time. It then either queues
 * itself again or, at zero, reports the timeout and stops. stop only removes the queued run and
 * does not reset the remaining time, so a later start goes on from where it stopped.
 */
package com.evronix.bbs.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a time down on the main thread: every interval it reports the time left, and when none
 * is left it reports the timeout and stops.
 */
public class CountDown {

	public interface OnCountDownListener {
		/** @param time the time left, in seconds */
		void onCountDownIntervalReach(int time);

		void OnCountDownTimeout();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long interval;
	private long remaining;
	private OnCountDownListener listener;

	/**
	 * @param millisInFuture the time to count down, in ms
	 * @param interval the time between two reports, in ms
	 */
	public CountDown(long millisInFuture, long interval) {
		this.remaining = millisInFuture;
		this.interval = interval;
	}

	public void setOnCountDownListener(OnCountDownListener listener) {
		this.listener = listener;
	}

	public void start() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, interval);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}

	private final Runnable tick = new Runnable() {

		@Override
		public void run() {
			remaining -= interval;
			if (remaining < 0) {
				remaining = 0;
			}
			if (listener != null) {
				// Whole seconds, truncated: 2500 ms left reports 2.
				listener.onCountDownIntervalReach((int) (remaining / 1000));
			}
			if (remaining == 0) {
				if (listener != null) {
					listener.OnCountDownTimeout();
				}
			} else {
				handler.postDelayed(this, interval);
			}
		}
	};
}
