/*
 * Shows a countdown as text, formatting the remaining seconds as days, hours, minutes and seconds.
 * setSecondEndTime or setMillisecondEndTime stores the remaining seconds, calls stop on any
 * earlier CountDown and starts a new one. Each interval callback lowers distanceTime by one,
 * rewrites the text through dealTime and reports the new value to the OnTimeOverListener, which
 * also receives the timeout. The display flags and the listener are read on every tick, so
 * changing them takes effect at the next tick.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;

/**
 * 倒计时控件
 *
 */
public class LaMaTimeTextView extends TextView {
	private int id;

	/**
	 * Holds the current countdown; it is replaced on every set*EndTime call, and stop() acts on
	 * whichever instance it holds at that moment.
	 */
	private CountDown dowm = null;
	private boolean isShowDay = true;// 是否显示天
	private boolean isShowMinus = true;// 是否显示秒;
	/**
	 * When true, times under one day render as 01:02:05 instead of the unit-labelled form.
	 */
	private boolean isSetCurrentTime = false;
	// 剩余时间(秒)
	private long distanceTime;

	OnTimeOverListener timeOverListener;

	public LaMaTimeTextView(Context context) {
		super(context);
	}

	public LaMaTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LaMaTimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/***
	 * 是否显示天:默认为true 显示天
	 * 
	 * @param isShow
	 */
	public void isShowDay(boolean isShow) {
		isShowDay = isShow;
	}

	/***
	 * 是否显示秒:默认为true 显示秒
	 * 
	 * @param isShow
	 */
	public void isShowMinus(boolean isShow) {
		isShowMinus = isShow;
	}

	/**
	 * The id lives in this class's own field rather than in TextView, so getId returns whatever
	 * setId last stored here.
	 */
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/***
	 * 是否照常显示时间
	 * 
	 * @param isShow
	 */
	public void isShowCurrent(boolean isShow) {
		isSetCurrentTime = isShow;
	}

	/***
	 * 设置秒为单位的结束时间
	 *
	 * @param time
	 */
	public void setSecondEndTime(long time) {
		// Negative values are ignored and leave any running countdown untouched.
		if (time >= 0) {
			this.distanceTime = time;
			stop();
			Log.i("print", "distanceTime=" + distanceTime);
			startEndTime();
		}
	}

	/***
	 * 根据毫秒设置结束时间
	 *
	 * @param time
	 */
	public void setMillisecondEndTime(long time) {
		// Integer division truncates toward zero, so every input from -999 to 999 becomes 0
		// seconds and passes the check; for example, 2500 ms gives 2 seconds.
		if ((time / 1000) >= 0) {
			this.distanceTime = time / 1000;
			stop();
			startEndTime();
		}
	}

	private void startEndTime() {
		// The countdown spans distanceTime seconds converted to milliseconds, with a 1000 ms
		// interval.
		dowm = new CountDown(distanceTime * 1000, 1000);
		dowm.setOnCountDownListener(new CountDown.OnCountDownListener() {

			@Override
			public void onCountDownIntervalReach(int time) {
				// The tick ignores its time argument and decrements the stored seconds itself, so
				// the displayed value relies on exactly one callback per second.
				distanceTime--;
				LaMaTimeTextView.this.setText(dealTime(distanceTime));
				if (timeOverListener != null) {
					timeOverListener.OnCountDownTimeChange(distanceTime, LaMaTimeTextView.this);
				}

			}

			@Override
			public void OnCountDownTimeout() {
				if (timeOverListener != null) {
					timeOverListener.OnCountDownTimeout();
				}
			}
		});
		dowm.start();

	}

	/***
	 * 设置时间结束监听
	 * 
	 * @param listener
	 */
	public void setOnCountDownListener(OnTimeOverListener listener) {
		this.timeOverListener = listener;
	}

	public interface OnTimeOverListener {
		void OnCountDownTimeChange(long time, LaMaTimeTextView tv);

		void OnCountDownTimeout();
	}

	/***释放资源**/
	public void stop() {
		if (dowm != null) {
			dowm.stop();
		}

	}

	// 计算小时
	public String show_shi(long time) {
		long shi = time % 86400 / 3600;
		String xiaoshi_str = String.valueOf(shi);
		xiaoshi_str = timeStrFormat(xiaoshi_str);
		return xiaoshi_str;
	}

	// 计算分
	public String show_fen(long time) {
		long fen = time % 86400 % 3600 / 60;
		String fen_str = String.valueOf(fen);
		fen_str = timeStrFormat(fen_str);
		return fen_str;
	}

	// 计算秒
	public String show_miao(long time) {
		long miao = time % 86400 % 3600 % 60;
		String miao_str = String.valueOf(miao);
		miao_str = timeStrFormat(miao_str);
		return miao_str;
	}

	/**
	 * Splits seconds into parts; for example, 90061 gives 1 day, 1 hour, 1 minute and 1 second,
	 * rendered as "1天01小时01分01秒", and the day count is never zero-padded. With zero days, 3725
	 * gives "01:02:05" when isSetCurrentTime is set and "01小时02分05秒" otherwise.
	 */
	public String dealTime(long time) {
		StringBuffer returnString = new StringBuffer();

		long tian = time / 86400;
		long shi = time % 86400 / 3600;
		long fen = time % 86400 % 3600 / 60;
		long miao = time % 86400 % 3600 % 60;

		String tian_str = String.valueOf(tian);
		String shi_str = String.valueOf(shi);
		String fen_str = String.valueOf(fen);
		String miao_str = String.valueOf(miao);

		shi_str = timeStrFormat(shi_str);
		fen_str = timeStrFormat(fen_str);
		miao_str = timeStrFormat(miao_str);
		if (tian > 0) {

			// The day and seconds flags apply only when at least one full day remains; under a
			// day, seconds are always shown.
			if (isShowDay) {
				returnString.append(tian_str).append("天");
            }
			returnString.append(shi_str).append("小时").append(fen_str)
						.append("分");
			if (isShowMinus) {
				returnString.append(miao_str).append("秒");
			}
		} else {
			if (isSetCurrentTime) {
				returnString.append(shi_str).append(":")
					        .append(fen_str).append(":")
					        .append(miao_str);
			} else {
				returnString.append(shi_str).append("小时").append(fen_str)
					        .append("分").append(miao_str).append("秒");
			}
		}

		return returnString.toString();
	}

	/**
	 * 不足两位补零
	 * 
	 * @param timeStr
	 * @return
	 */
	private static String timeStrFormat(String timeStr) {

		// Only one-character strings are padded, so "7" becomes "07" while "12" or "123" pass
		// unchanged.
		switch (timeStr.length()) {
		case 1:
			timeStr = "0" + timeStr;
			break;

		default:
			break;
		}
		return timeStr;
	}
}
