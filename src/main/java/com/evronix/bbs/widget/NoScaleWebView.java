/*
 * A WebView that swallows any touch-down arriving within 500 ms of the previous one, so rapid
 * double taps never reach WebView's own touch handling.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoScaleWebView extends WebView
{
	long last_time=0;

	public NoScaleWebView(Context context)
	{
		super(context);
	}

	public NoScaleWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public NoScaleWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean b;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				{
					long current_time = System.currentTimeMillis();
					// Each down is measured against the previous down, passed or not; for example,
					// downs at 0, 300 and 900 ms give pass, swallow, pass, since 900 minus 300 is
					// 600.
					if (current_time - last_time < 500)
					{
						last_time = current_time;
						b = true;
					}
					else
					{
						last_time = current_time;
						b = super.onTouchEvent(event);
					}
				}
				break;
			default:
				b = super.onTouchEvent(event);
		}
		return b;
	}
}
