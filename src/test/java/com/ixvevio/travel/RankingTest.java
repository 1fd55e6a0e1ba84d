/*
 * Exercises the ranking menu and RankingUserList against the backend: the sort code and title each
 * menu row sends, paging of the member list, a failed next page, and opening a spot.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class RankingTest extends BackendTest {
	/**
	 * Intent as the menu sends it, with an empty user number.
	 */
	private static Intent ranking(int sort) {
		Intent intent = new Intent();
		intent.putExtra("c_m_sort", sort);
		intent.putExtra("c_m_title", "排行榜");
		intent.putExtra("c_m_userno", "");
		return intent;
	}

	@Test
	public void menuRowsOpenTheFourRankings() {
		RankingList menu = Robolectric.buildActivity(RankingList.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.lview_xcplist);
		// Menu row i opens sorts[i] with titles[i]; the rows are not in sort order.
		int[] sorts = { 3, 4, 1, 2 };
		String[] titles = { "景点去过排行榜", "景点想去排行榜", "会员去过排行榜", "会员想去排行榜" };
		for (int i = 0; i < 4; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(RankingUserList.class.getName(), next.getComponent().getClassName());
			assertEquals(sorts[i], next.getIntExtra("c_m_sort", 0));
			assertEquals(titles[i], next.getStringExtra("c_m_title"));
		}
	}

	@Test
	public void membersByPlacesBeenPageByPage() throws Exception {
		RankingUserList screen = Robolectric.buildActivity(RankingUserList.class, ranking(1)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lview_xcplist);
		ListMasterAdapter adapter = (ListMasterAdapter) list.getAdapter();
		// Twenty ranked rows plus one trailing row whose id is empty.
		assertEquals(21, adapter.getCount());
		ListViewModel first = (ListViewModel) adapter.getItem(0);
		assertEquals("1001", first.list_model_id);
		assertEquals("西湖行者", first.list_model_title);
		assertEquals("4", first.list_model_plcount);
		assertEquals("", ((ListViewModel) adapter.getItem(20)).list_model_id);

		scrollToEnd(list, 5, 16, 21);

		// The second page adds five members, giving 25 rows plus the trailer.
		assertEquals(26, adapter.getCount());
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 25; i++) {
			ids.add(((ListViewModel) adapter.getItem(i)).list_model_id);
		}
		// All 25 ids differ, so no member from the first page repeats on the second.
		assertEquals(25, ids.size());
		assertEquals("", ((ListViewModel) adapter.getItem(25)).list_model_id);
	}

	@Test
	public void aNextPageThatFailsIsReported() throws Exception {
		RankingUserList screen = Robolectric.buildActivity(RankingUserList.class, ranking(1)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lview_xcplist);
		// Stopped before scrolling so that the next-page request fails.
		backend.stop();
		scrollToEnd(list, 5, 16, 21);
		idle(10);
		assertEquals(screen.getString(R.string.load_refresh), ShadowToast.getTextOfLatestToast());
		// After the failure only the 20 loaded rows remain; the trailing row is gone.
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void spotRowOpensItsPage() {
		RankingUserList screen = Robolectric.buildActivity(RankingUserList.class, ranking(3)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lview_xcplist);
		ListViewModel top = (ListViewModel) list.getAdapter().getItem(0);
		assertEquals("3001", top.list_model_id);
		assertEquals("西湖", top.list_model_title);
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(webmain.class.getName(), next.getComponent().getClassName());
		// The spot's id is appended as c_id to the info page address.
		assertEquals("http://m.travelrank.example/jingdian/info.asp?i_t=no&c_id=3001", next.getStringExtra("c_cur_url"));
	}
}
