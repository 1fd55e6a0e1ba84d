/*
 * Shows a full-width dialog at the bottom of the screen, with a list of items under a title
 * header. A tap dismisses the dialog and passes the zero-based item index to the listener.
 */
package com.ixvevio.travel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 底部弹出的选择菜单，选中项的序号交给监听
 */
public class MMAlert {
	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	public static Dialog showAlert(final Context context, String title, final String[] items, String exp,
			final OnAlertSelectId alertDo) {
		final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
		View layout = LayoutInflater.from(context).inflate(R.layout.alert_dialog_menu_layout, null);
		ListView list = (ListView) layout.findViewById(R.id.content_list);
		TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.alert_dialog_menu_list_layout_title, null);
		header.setText(title);
		// The header is not selectable but still takes list position 0.
		list.addHeaderView(header, null, false);
		list.setAdapter(new ArrayAdapter<String>(context, R.layout.alert_dialog_menu_list_layout, R.id.popup_text, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dlg.dismiss();
				// Subtracting one turns the list position into the item's index, so the first item
				// reports 0.
				alertDo.onClick(position - 1);
			}
		});
		dlg.setContentView(layout);
		dlg.getWindow().setGravity(Gravity.BOTTOM);
		// Full width and content height, so the menu sits as a strip along the bottom.
		dlg.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A tap outside cancels the dialog without calling the listener.
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		return dlg;
	}
}
