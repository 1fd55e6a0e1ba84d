/*
 * Backs several list screens with a single Vector of ListViewModel rows, each rendered by its sort
 * code. Paged kinds (trips, rankings) go through addpagerow, which keeps a "show more" footer row
 * (sort 0) last; follows and search results are appended directly. getView maps each sort to one
 * of four row layouts. Trip rows load their pictures through the static AsyncImageLoader, and
 * follow rows through ImageManager2. Tapping a trip picture opens XCDetailList with the row's
 * fields.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Vector;

/**
 * 行程、关注、排行、搜索列表的适配器。 类型：0 加载更多，1 行程，6 关注会员，14/15 宾馆/景点搜索，21-24 排行
 */
public class ListMasterAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter shares one loader. listrecycleMemory swaps in a new one, which
	 * drops the old loader's held images.
	 */
	private static AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Row order is display order. When paged rows are present, the sort 0 footer stays the last
	 * element.
	 */
	private final Vector<ListViewModel> mModels = new Vector<ListViewModel>();
	private final LayoutInflater mInflater;
	private final Context mContext;
	private final View loadshowFramelayout;
	private final String c_cur_user;

	public ListMasterAdapter(IWXAPI api, Context context, ListView listview, GridView gridview, View loadshow,
			String curuser) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.loadshowFramelayout = loadshow;
		this.c_cur_user = curuser;
	}

	//释放列表图片缓存
	public static void listrecycleMemory(int flag) {
		asyncImageLoader = new AsyncImageLoader();
	}

	private ListViewModel newmodel(int sort, String id, String user) {
		ListViewModel model = new ListViewModel();
		model.list_model_sort = sort;
		model.list_model_id = id;
		model.list_model_user = user;
		model.list_model_cur_user = c_cur_user;
		return model;
	}

	//分页列表：数据行加在最后的"加载更多"行之前
	private void addpagerow(ListViewModel model) {
		// For example, rows [A, footer] become [A, B, footer]. An empty list, or one not ending in
		// a footer, gets the row and then a new footer.
		int last = mModels.size() - 1;
		if (last >= 0 && mModels.get(last).list_model_sort == 0) {
			mModels.insertElementAt(model, last);
		} else {
			mModels.add(model);
			// The footer carries only its text; its id and user are empty strings.
			ListViewModel footer = newmodel(0, "", "");
			footer.list_model_title = mContext.getString(R.string.show_more);
			mModels.add(footer);
		}
	}


	public void addXCListView(int sort, String id, String userno, String username, String userpic, String title,
			String date, String pic, String addr, String lat, String lng, String plcount, String gzcount,
			String isopen, String isoff, String iszwtj) {
		ListViewModel model = newmodel(sort, id, userno);
		model.list_model_username = username;
		model.list_model_userpic = userpic;
		model.list_model_title = title;
		model.list_model_date = date;
		model.list_model_pic = pic;
		model.list_model_addr = addr;
		model.list_model_lat = lat;
		model.list_model_lng = lng;
		model.list_model_plcount = plcount;
		model.list_model_gzcount = gzcount;
		model.list_model_cur_isopen = isopen;
		model.list_model_cur_isoff = isoff;
		model.list_model_cur_iszwtj = iszwtj;
		addpagerow(model);
	}

	public void addGZListView(int sort, String id, String userno, String userpic, String username) {
		ListViewModel model = newmodel(sort, id, userno);
		model.list_model_userpic = userpic;
		model.list_model_username = username;
		// Follow rows are appended without a footer, so adding them after paged rows would place
		// them below the footer.
		mModels.add(model);
	}

	public void addRankListView(int sort, String id, String name, String userno, String count) {
		ListViewModel model = newmodel(sort, id, userno);
		model.list_model_title = name;
		model.list_model_plcount = count;
		addpagerow(model);
	}

	public void addSearchListView(int sort, String id, String userno, String title, String addr, String areaname) {
		ListViewModel model = newmodel(sort, id, userno);
		model.list_model_title = title;
		model.list_model_addr = addr;
		model.list_model_areaname = areaname;
		mModels.add(model);
	}

	public void clean() {
		mModels.clear();
	}

	/**
	 * An index outside the list is ignored.
	 */
	public void clear(int position) {
		if (position >= 0 && position < mModels.size()) {
			mModels.remove(position);
		}
	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		return mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 to 3), so that
		// recycled views are only reused within one layout.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int sort = mModels.get(position).list_model_sort;
		// Sort 0 is the footer, 1 a trip, 6 a follow, and every other sort (searches 14/15,
		// rankings 21 to 24) uses the shared generic layout.
		return sort == 0 ? 0 : sort == 1 ? 1 : sort == 6 ? 2 : 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListViewModel model = mModels.get(position);
		// A convertView arrives only from the same view type, so each case inflates its layout
		// only when none is given and otherwise reuses the view's children.
		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_footer, null);
			}
			((TextView) convertView.findViewById(R.id.txt_list_item_footer)).setText(model.list_model_title);
			return convertView;
		case 1:
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.xcmasterlistview, null);
			}
			((TextView) convertView.findViewById(R.id.txt_m_listyj_title)).setText(model.list_model_title);
			((TextView) convertView.findViewById(R.id.txt_m_listyj_user)).setText(model.list_model_username);
			((TextView) convertView.findViewById(R.id.txt_m_listyj_date)).setText(model.list_model_date);
			((TextView) convertView.findViewById(R.id.txt_m_xcmasterlist_gz)).setText(model.list_model_gzcount);
			((TextView) convertView.findViewById(R.id.txt_m_xcmasterlist_pl)).setText(model.list_model_plcount);
			ImageView vpic = (ImageView) convertView.findViewById(R.id.img_m_listyj_pic);
			// Each picture first shows its default drawable and is replaced only if the
			// asynchronous load succeeds for the same URL.
			loadpic(vpic, model.list_model_pic, R.drawable.tlpic_bg);
			loadpic((ImageView) convertView.findViewById(R.id.img_m_listyj_userlogo), model.list_model_userpic,
					R.drawable.no_person);
			// Only the trip picture opens the detail screen, not the whole row.
			vpic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					opendetail(model);
				}
			});
			return convertView;
		case 2:
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.xcmastergzview, null);
			}
			ImageView vuser = (ImageView) convertView.findViewById(R.id.img_m_xcgzview_userlogo);
			// The loading drawable stays until ImageManager2 posts the user picture or the
			// no_person fallback.
			vuser.setImageResource(R.drawable.loading);
			ImageManager2.from(mContext).displayImage(vuser, model.list_model_userpic, R.drawable.no_person, 100, 100, 1);
			return convertView;
		default:
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.xcpinglunlistview, null);
			}
			// Sorts above 20 are rankings: the second line shows the count and the third is empty.
			// Search rows show the address and area name instead.
			boolean rank = model.list_model_sort > 20;
			((TextView) convertView.findViewById(R.id.txt_xcpllistview_username)).setText(model.list_model_title);
			((TextView) convertView.findViewById(R.id.txt_xcpllistview_context)).setText(rank ? model.list_model_plcount
					: model.list_model_addr);
			((TextView) convertView.findViewById(R.id.txt_xcpllistview_date)).setText(rank ? "" : model.list_model_areaname);
			((ImageView) convertView.findViewById(R.id.img_xcpllistview_userlogo))
					.setImageResource(model.list_model_sort == 21 || model.list_model_sort == 22 ? R.drawable.no_person
							: R.drawable.tlpic_bg);
			return convertView;
		}
	}

	//图片异步加载，地址为空时显示默认图片
	private void loadpic(final ImageView view, final String url, int defaultResId) {
		// The default is set and the tag updated before loading. A reused view whose tag has moved
		// to another URL then ignores late callbacks for its old URL, and an empty or null URL
		// keeps the default.
		view.setImageResource(defaultResId);
		view.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		// The loader can return a cached drawable right away; otherwise the callback delivers it
		// later, and only if the tag still matches.
		Drawable cached = asyncImageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				if (imageDrawable != null && imageUrl.equals(view.getTag())) {
					view.setImageDrawable(imageDrawable);
				}
			}
		});
		if (cached != null) {
			view.setImageDrawable(cached);
		}
	}

	//打开行程记录
	private void opendetail(ListViewModel model) {
		// startActivity returns without waiting, so the loading overlay is shown only between
		// these two calls.
		if (loadshowFramelayout != null) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}
		Intent intent = new Intent(mContext, XCDetailList.class);
		Bundle bundle = new Bundle();
		bundle.putString("c_id", model.list_model_id);
		bundle.putString("c_title", model.list_model_title);
		bundle.putString("c_user", model.list_model_user);
		bundle.putString("c_username", model.list_model_username);
		bundle.putString("c_userpic", model.list_model_userpic);
		bundle.putString("c_isoff", model.list_model_cur_isoff);
		bundle.putString("c_isopen", model.list_model_cur_isopen);
		bundle.putString("c_iszwtj", model.list_model_cur_iszwtj);
		// Marks the detail screen as opened from this web list.
		bundle.putInt("c_cur_isweb", 1);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
		if (loadshowFramelayout != null) {
			loadshowFramelayout.setVisibility(View.GONE);
		}
	}
}
