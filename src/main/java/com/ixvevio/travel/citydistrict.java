package com.ixvevio.travel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市下的区县，结果写入 "Text"：citydisttext、citytext2（编号@$@纬度@$@经度）
 */
public class citydistrict extends Activity {
	private final List<String> names = new ArrayList<String>();
	private final List<String> infos = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citydistrict);
		String areano = getIntent().getExtras().getString("c_areano");
		pubapplication app = (pubapplication) getApplication();
		SQLiteDatabase db = app.gethasSdcard() ? app.openDatabase() : app.openDatadatabase();
		Cursor c = db.rawQuery("SELECT areano,name,cGLat,cGLng FROM area where areano like ? and areano<>? order by areano",
				new String[] { areano + "%", areano });
		while (c.moveToNext()) {
			names.add(c.getString(1));
			infos.add(c.getString(0) + "@$@" + c.getString(2) + "@$@" + c.getString(3));
		}
		c.close();
		db.close();
		ListView list = (ListView) findViewById(R.id.citydistrict_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.city_list_item_1, R.id.indexitem, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				SharedPreferences.Editor editor = getSharedPreferences("Text", MODE_PRIVATE).edit();
				editor.putString("citydisttext", names.get(position));
				editor.putString("citytext2", infos.get(position));
				if (editor.commit()) {
					setResult(RESULT_OK);
				}
				finish();
			}
		});
	}
}
