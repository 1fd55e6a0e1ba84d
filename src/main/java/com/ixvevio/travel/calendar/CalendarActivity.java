package com.ixvevio.travel.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvevio.travel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历：一个月的日期表格，上月、下月翻页
 */
public class CalendarActivity extends Activity {
	private final Calendar mMonth = Calendar.getInstance();
	private final List<String> mDays = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView cal_calendarmain_toptext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendarmain);
		cal_calendarmain_toptext = (TextView) findViewById(R.id.cal_calendarmain_toptext);
		GridView grid = new GridView(this);
		grid.setNumColumns(7);
		adapter = new ArrayAdapter<String>(this, R.layout.calendar, R.id.calendar_tvtext, mDays);
		grid.setAdapter(adapter);
		((ViewFlipper) findViewById(R.id.cal_calendarmain_flipper)).addView(grid);
		findViewById(R.id.btn_calendarmain_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_calendarmain_prev).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showmonth(-1);
			}
		});
		findViewById(R.id.btn_calendarmain_next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showmonth(1);
			}
		});
		showmonth(0);
	}

	//星期表头，月初前留空，再列出当月每一天
	private void showmonth(int step) {
		mMonth.set(Calendar.DAY_OF_MONTH, 1);
		mMonth.add(Calendar.MONTH, step);
		cal_calendarmain_toptext.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
		mDays.clear();
		for (String w : new String[] { "日", "一", "二", "三", "四", "五", "六" }) {
			mDays.add(w);
		}
		for (int i = 1; i < mMonth.get(Calendar.DAY_OF_WEEK); i++) {
			mDays.add("");
		}
		for (int d = 1; d <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			mDays.add(String.valueOf(d));
		}
		adapter.notifyDataSetChanged();
	}
}
