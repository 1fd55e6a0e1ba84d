/*
 * Backs the city list with two kinds of row. Rows whose db_b value is empty become header rows
 * that show db_a in city_list_item_3. All other rows use SimpleAdapter's normal from/to binding.
 * getViewTypeCount and getItemViewType keep the two kinds apart, so a recycled view is only handed
 * back to a row of the same kind.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 城市列表：db_b为空的行（热门城市、字母、未找到）用标题样式 city_list_item_3
 */
public class MySimpleAdapter extends SimpleAdapter {
	private final List<? extends Map<String, ?>> mData;
	private final LayoutInflater mInflater;

	public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		mData = data;
		mInflater = LayoutInflater.from(context);
	}

	private boolean isheader(int position) {
		// String.valueOf turns a missing or null db_b into "null", which has length 4, so such
		// rows count as ordinary rows, not headers.
		return String.valueOf(mData.get(position).get("db_b")).length() == 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isheader(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!isheader(position)) {
			return super.getView(position, convertView, parent);
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.city_list_item_3, null);
		}
		((TextView) convertView.findViewById(R.id.txt_list_item_3)).setText(String.valueOf(mData.get(position).get("db_a")));
		return convertView;
	}
}
