/*
 * The three wheels hold indexes, not values: the year index counts from startYear, and the month
 * and day indexes count from 0, so every getter adds the offset back. initDateTimePicker must run
 * before any getter, because it looks up the wheels and sets startYear; until then the wheel
 * fields are null. After it, a scroll of the year or month wheel that comes to rest calls
 * updateDays. updateDays rebuilds the day wheel for that month, so getTime never gives a day the
 * month lacks.
 */
package com.evronix.bbs.wheelview;

import android.view.View;

import com.evronix.bbs.R;
import com.evronix.bbs.widget.WheelAdapter;

import java.util.Calendar;

/**
 * Date picker of the baby screen: three wheels (year, month, day) found in the given view. It
 * starts on today; the years run from ten years back to next year (a birthday or a due date), and
 * the days follow the month and year chosen. getTime gives the date shown, as year-month-day.
 */
public class WheelMainBaby {

	private static final int YEARS_BACK = 10;
	private static final int YEARS_AHEAD = 1;

	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private int startYear;

	public WheelMainBaby(View view) {
		this.view = view;
	}

	/** Fills the wheels and puts them on today's date. */
	public void initDateTimePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		// startYear is the value at index 0. In 2015 the years run 2005 to 2016, which is 12
		// items, and today sits at index 10.
		startYear = year - YEARS_BACK;

		wv_year = (WheelView) view.findViewById(R.id.wv_baby_year);
		wv_year.setAdapter(new NumericAdapter(startYear, year + YEARS_AHEAD));
		wv_year.setCurrentItem(year - startYear);

		wv_month = (WheelView) view.findViewById(R.id.wv_baby_month);
		wv_month.setAdapter(new NumericAdapter(1, 12));
		wv_month.setCurrentItem(month - 1);

		wv_day = (WheelView) view.findViewById(R.id.wv_baby_day);
		// The first day count is the length of the current month, read from the calendar that
		// still holds today.
		wv_day.setAdapter(new NumericAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		wv_day.setCurrentItem(day - 1);

		// Registered first, so the days are right before other listeners read the date.
		OnWheelScrollListener daysListener = new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				updateDays();
			}
		};
		// Only the year and month change how many days there are, so the day wheel itself gets no
		// listener.
		wv_year.addScrollingListener(daysListener);
		wv_month.addScrollingListener(daysListener);
	}

	/** Gives the day wheel as many days as the chosen month has, keeping the day if it fits. */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// Clearing the calendar and setting day 1 keeps the time and today's day from rolling the
		// month over. Without that, setting February while today is the 31st would land in March.
		calendar.clear();
		calendar.set(getYear(), getMonth() - 1, 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The index is read before setAdapter, which clamps it to the new count. Example: day 31
		// (index 30) with February 2016 (29 days) gives min(30, 28) = 28, which is the 29th.
		int day = wv_day.getCurrentItem();
		wv_day.setAdapter(new NumericAdapter(1, days));
		wv_day.setCurrentItem(Math.min(day, days - 1));
	}

	private int getYear() {
		return startYear + wv_year.getCurrentItem();
	}

	private int getMonth() {
		return wv_month.getCurrentItem() + 1;
	}

	private int getDay() {
		return wv_day.getCurrentItem() + 1;
	}

	/** The date shown, as year-month-day without zero padding, e.g. 2015-6-1. */
	public String getTime() {
		return getYear() + "-" + getMonth() + "-" + getDay();
	}

	public String getTimeyear() {
		return String.valueOf(getYear());
	}

	public String getTimemonth() {
		return String.valueOf(getMonth());
	}

	public String getTimeday() {
		return String.valueOf(getDay());
	}

	/** The numbers from min to max. */
	private static class NumericAdapter implements WheelAdapter {
		private int min;
		private int max;

		NumericAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			// The range is inclusive at both ends, so 1 to 12 gives 12 items.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// An out-of-range index gives null, and WheelView skips null items when it draws.
			if (index < 0 || index >= getItemsCount()) {
				return null;
			}
			return String.valueOf(min + index);
		}

		@Override
		public int getMaximumLength() {
			// This is the number of digits in max, for example 4 for years. WheelView uses it to
			// size its width.
			return String.valueOf(max).length();
		}
	}
}
