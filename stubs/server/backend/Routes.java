// Part of the backend replacement (see Backend.java): each endpoint's reply, computed from the
// store and the request, in the XML its client parses (UTF-8, no DOCTYPE, every tag it reads
// present with text, an empty value sent as one space).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Routes {
	static String reply(Backend b, String path, Map<String, String> q) {
		switch (path) {
		case "/pub/readversion.asp":
			Map<String, String> v = b.rows("version").get(0);
			return xml(null, 0, null, "d_version", v.get("version"), "d_pic", v.get("pic"));
		case "/pub/readrankdata.asp":
			return rank(b, q);
		case "/user/userlist.asp":
			return q.containsKey("c_listid") ? userlist(b, q.get("c_listid")) : nearby(b, q);
		case "/pub/readxcpldata.asp":
			return follows(b, q);
		case "/pub/savexcpldata.asp":
			List<Map<String, String>> had = b.find("follow", "s", "2", "lb", q.get("c_lb"), "lbid", q.get("c_lbid"), "user",
					q.get("c_gzuserno"));
			if ("2".equals(q.get("c_s")) && !had.isEmpty()) {
				return had.get(0).get("id"); // a member's follow of one object is kept once
			}
			Map<String, String> f = b.add("follow", "s", q.get("c_s"), "lb", q.get("c_lb"), "lbid", q.get("c_lbid"),
					"owner", q.get("c_uid"), "user", q.get("c_gzuserno"), "date", q.get("c_date"), "text", q.get("c_text"));
			f.put("id", String.valueOf(b.rows("follow").size()));
			return f.get("id");
		case "/user/readhydata.asp":
			List<Map<String, String>> friends = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : b.find("friend", "friend", q.get("c_uid"))) {
				friends.add(row("c_userno", r.get("user")));
			}
			return xml("datecount", friends.size(), friends, (String[]) null);
		case "/pub/readxcdata.asp":
			List<Map<String, String>> trips = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : trips(b, q)) {
				Map<String, String> u = user(b, t.get("user"));
				trips.add(row("c_id", t.get("id"), "c_userno", t.get("user"), "c_username", u.get("name"), "c_userpic",
						u.get("pic"), "c_title", t.get("title"), "c_date", t.get("date"), "c_pic", t.get("pic"), "c_addr",
						t.get("addr"), "c_lat", t.get("lat"), "c_lng", t.get("lng"), "c_plcount", count(b, "1", t),
						"c_gzcount", count(b, "2", t), "c_isopen", t.get("open"), "c_isoff", t.get("off"), "c_iszwtj",
						t.get("zwtj")));
			}
			return xml("datecount", trips.size(), page(trips, q), (String[]) null);
		case "/pub/readxcdetaildata.asp":
			return records(b, q);
		case "/pub/delxcdata.asp":
			return b.rows("trip").removeAll(b.find("trip", "id", q.get("c_id"), "user", q.get("c_uid"))) ? "1" : "0";
		case "/pub/savexcdata.asp":
			for (Map<String, String> t : b.find("trip", "id", q.get("c_id"), "user", q.get("c_uid"))) {
				for (String k : new String[] { "title", "lat", "lng", "addr", "open", "off", "zwtj", "pic" }) {
					String key = "c_" + (k.equals("open") || k.equals("off") || k.equals("zwtj") ? "is" + k : k);
					if (!k.equals("pic") || q.get(key).length() != 0) {
						t.put(k, q.get(key)); // an edit sends no picture: the stored one stays
					}
				}
				return "1";
			}
			return "0";
		case "/pub/saveyjdata.asp":
			for (Map<String, String> t : b.find("trip", "id", q.get("c_id"), "user", q.get("c_uid"))) {
				StringBuilder text = new StringBuilder();
				for (Map<String, String> r : b.find("record", "trip", t.get("id"))) {
					text.append(r.get("date")).append(' ').append(r.get("addr")).append(' ').append(r.get("text")).append('\n');
				}
				b.add("note", "id", String.valueOf(9000 + b.rows("note").size() + 1), "user", t.get("user"), "trip",
						t.get("id"), "title", t.get("title"), "date", t.get("date"), "text", text.toString());
				return "1";
			}
			return "0";
		case "/pub/readyjdata.asp":
			List<Map<String, String>> notes = new ArrayList<Map<String, String>>();
			for (Map<String, String> n : b.find("note", "user", q.get("c_uid"))) {
				notes.add(row("c_id", n.get("id"), "c_title", n.get("title"), "c_date", n.get("date"), "c_text", n.get("text")));
			}
			return xml("datecount", notes.size(), notes, (String[]) null);
		case "/jingdian/readmusicdata.asp":
			List<Map<String, String>> guides = new ArrayList<Map<String, String>>();
			for (Map<String, String> g : b.find("guide", "spot", q.get("c_id"))) {
				String area = b.find("spot", "id", g.get("spot")).get(0).get("area");
				guides.add(row("c_id", g.get("id"), "c_title", g.get("title"), "c_date", g.get("date"), "c_text",
						g.get("text"), "c_areano", area, "c_areaname", areaname(b, area)));
			}
			return xml("datecount", guides.size(), guides, (String[]) null);
		case "/user/userlogin.asp":
		case "/user/moblogin.asp":
			List<Map<String, String>> found = b.find("user", path.startsWith("/user/mob") ? "mob" : "id", q.get("c_user"),
					"pass", q.get("c_pass"));
			Map<String, String> u = found.isEmpty() ? row() : found.get(0);
			return xml(null, 0, null, "d_state", found.isEmpty() ? "0" : "1", "d_userno", u.get("id"), "d_name",
					u.get("name"), "d_userpic", u.get("pic"), "d_rsgy", u.get("rsgy"), "d_mob", u.get("mob"));
		case "/user/readuserdata.asp":
			Map<String, String> m = user(b, q.get("c_uid"));
			return xml("datecount", m.containsKey("id") ? 1 : 0, null, "d_userno", q.get("c_uid"), "d_name", m.get("name"),
					"d_userpic", m.get("pic"), "d_rsgy", m.get("rsgy"));
		case "/pub/readpubxml.asp":
			List<Map<String, String>> recs = b.find("record", "trip", q.containsKey("c_xcmid") ? q.get("c_xcmid") : q.get("c_uid"));
			Collections.sort(recs, Collections.reverseOrder(NEWEST));
			List<Map<String, String>> near = new ArrayList<Map<String, String>>();
			for (int i = 0; i < recs.size(); i++) {
				int j = i + ("1".equals(q.get("c_mode")) ? -1 : 1);
				if (recs.get(i).get("id").equals(q.get("c_id")) && j >= 0 && j < recs.size()) {
					Map<String, String> r = recs.get(j);
					near.add(row("c_id", r.get("id"), "c_name", r.get("text").trim().length() == 0 ? "无" : r.get("text"),
							"c_pic", r.get("pic"), "c_date", r.get("date")));
				}
			}
			return xml("date_count", near.size(), near, (String[]) null);
		case "/user/userupdate.asp":
			for (Map<String, String> me : b.find("user", "id", q.get("cuserno"))) {
				if (q.get("cPass").length() != 0) {
					me.put("pass", q.get("cPass"));
				} else {
					me.put("name", q.get("cName"));
					me.put("rsgy", q.get("cRsgy"));
					String pic = q.get("cUserpic");
					if (pic.length() != 0) {
						me.put("pic", pic.startsWith("http://") ? pic : "http://mob.travelsite.example/img/upload/upimg/" + pic);
					}
				}
				return "1";
			}
			return "0";
		case "/img/upload/upimg/saveandroidfile.php":
			return b.upload(q);
		case "/map/webmapdate.asp":
			return mapdata(b, q);
		case "/user/savethlink.asp":
			if (b.find("mark", "kind", q.get("c_lb"), "user", q.get("c_uid"), "spot", q.get("c_id")).isEmpty()) {
				b.add("mark", "kind", q.get("c_lb"), "user", q.get("c_uid"), "spot", q.get("c_id"));
			}
			return String.valueOf(b.rows("mark").size());
		case "/user/readthlink.asp":
			List<Map<String, String>> spots = new ArrayList<Map<String, String>>();
			for (Map<String, String> mk : b.find("mark", "kind", "13".equals(q.get("c_lb")) ? "2" : "3", "user", q.get("c_uid"))) {
				Map<String, String> sp = b.find("spot", "id", mk.get("spot")).get(0);
				spots.add(row("c_id", sp.get("id"), "c_name", sp.get("name"), "c_areaname", areaname(b, sp.get("area")),
						"c_lat", sp.get("lat"), "c_lng", sp.get("lng")));
			}
			return xml("datecount", spots.size(), spots, (String[]) null);
		case "/map/weatherdate.asp":
			List<Map<String, String>> days = new ArrayList<Map<String, String>>();
			for (Map<String, String> w : b.find("weather", "area", q.get("c_areano"))) {
				days.add(row("d_weather_a1", w.get("date"), "d_weather_a2", w.get("day"), "d_weather_a3", w.get("night"),
						"d_weather_a4", w.get("text")));
			}
			Map<String, String> today = days.isEmpty() ? row() : days.get(0);
			return xml(null, 0, days.subList(0, Math.min(7, days.size())), "d_weather_l", today.get("d_weather_a2"),
					"d_weather_r", today.get("d_weather_a3"), "d_weather_i", today.get("d_weather_a4"), "d_areaname",
					areaname(b, q.get("c_areano")));
		case "/pub/rxdataxml.asp":
			for (String table : new String[] { "area", "spot" }) {
				for (Map<String, String> a : b.find(table, "name", q.get("c_name"))) {
					return xml(null, 0, null, "d_areano", table.equals("area") ? a.get("id") : a.get("area"), "d_glat",
							a.get("lat"), "d_glng", a.get("lng"));
				}
			}
			return xml(null, 0, null, "d_areano", " ", "d_glat", " ", "d_glng", " ");
		default:
			throw new IllegalArgumentException("no endpoint " + path);
		}
	}

	/** Rankings from the been (2) / want (3) marks: members (sort 1, 2) or spots (sort 3, 4). */
	static String rank(Backend b, Map<String, String> q) {
		int sort = Integer.parseInt(q.get("c_sort"));
		String kind = sort == 1 || sort == 3 ? "2" : "3";
		String key = sort <= 2 ? "user" : "spot";
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Map<String, String> m : b.find("mark", "kind", kind)) {
			String id = m.get(key);
			counts.put(id, counts.containsKey(id) ? counts.get(id) + 1 : 1);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			Map<String, String> r = new LinkedHashMap<String, String>();
			r.put("c_uid", e.getKey());
			r.put("c_pm", String.valueOf(e.getValue()));
			List<Map<String, String>> named = b.find(sort <= 2 ? "user" : "spot", "id", e.getKey());
			r.put("c_name", named.isEmpty() ? "" : named.get(0).get("name"));
			rows.add(r);
		}
		Collections.sort(rows, Backend.byNumber("c_pm"));
		return xml("date_count", rows.size(), page(rows, q), (String[]) null);
	}

	/** c_s 2: follows of one object (c_lb, c_lbid) or of a member's trips (c_uid); c_s 1: comments on them. */
	static String follows(Backend b, Map<String, String> q) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		List<Map<String, String>> found = q.containsKey("c_uid") ? b.find("follow", "s", q.get("c_s"), "owner", q.get("c_uid"))
				: b.find("follow", "s", q.get("c_s"), "lb", q.get("c_lb"), "lbid", q.get("c_lbid"));
		for (Map<String, String> r : found) {
			rows.add("1".equals(q.get("c_s")) ? row("c_lm", r.get("lb"), "c_lmid", r.get("lbid"))
					: row("c_autoid", r.get("id"), "c_gzuserno", r.get("user")));
		}
		return xml("datecount", rows.size(), rows, (String[]) null);
	}

	/** A member's trips (c_uid), else everybody's open trips; newest first. */
	static List<Map<String, String>> trips(Backend b, Map<String, String> q) {
		String uid = q.containsKey("c_uid") ? q.get("c_uid") : "";
		List<Map<String, String>> trips = uid.length() == 0 ? b.find("trip", "open", "1") : b.find("trip", "user", uid);
		Collections.sort(trips, NEWEST);
		return trips;
	}

	static final Comparator<Map<String, String>> NEWEST = new Comparator<Map<String, String>>() {
		public int compare(Map<String, String> x, Map<String, String> y) {
			int c = y.get("date").compareTo(x.get("date"));
			return c != 0 ? c : Long.compare(Long.parseLong(y.get("id")), Long.parseLong(x.get("id")));
		}
	};

	/** Comments (s 1) or follows (s 2) of a trip. */
	static String count(Backend b, String s, Map<String, String> trip) {
		return String.valueOf(b.find("follow", "s", s, "lb", "1", "lbid", trip.get("id")).size());
	}

	static Map<String, String> user(Backend b, String id) {
		List<Map<String, String>> u = b.find("user", "id", id);
		return u.isEmpty() ? row("name", "", "pic", "") : u.get(0);
	}

	/** Records of one trip (c_id) in time order, or of the trip selection of readxcdata.asp newest first. */
	static String records(Backend b, Map<String, String> q) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		if (q.containsKey("c_id")) {
			found.addAll(b.find("record", "trip", q.get("c_id")));
			Collections.sort(found, Collections.reverseOrder(NEWEST));
		} else {
			for (Map<String, String> t : trips(b, q)) {
				found.addAll(b.find("record", "trip", t.get("id")));
			}
			Collections.sort(found, NEWEST);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : found) {
			Map<String, String> t = b.find("trip", "id", r.get("trip")).get(0);
			Map<String, String> u = user(b, t.get("user"));
			rows.add(row("c_id", r.get("id"), "c_xcid", t.get("id"), "c_title", t.get("title"), "c_userno", t.get("user"),
					"c_username", u.get("name"), "c_userpic", u.get("pic"), "c_text", r.get("text"), "c_pic", r.get("pic"),
					"c_addr", r.get("addr"), "c_lat", r.get("lat"), "c_lng", r.get("lng"), "c_date", r.get("date"),
					"c_plcount", String.valueOf(b.find("follow", "s", "1", "lb", "2", "lbid", r.get("id")).size()),
					"c_gzcount", String.valueOf(b.find("follow", "s", "2", "lb", "2", "lbid", r.get("id")).size())));
		}
		return xml("datecount", rows.size(), q.containsKey("i_num") ? page(rows, q) : rows, (String[]) null);
	}

	/**
	 * Map markers of the layers in c_lb ("1@3"): 1 hotels, 2 tickets, 3 scenic spots, 8 activities, 9 members,
	 * 10 shops of category c_sort. Around c_lat/c_lng within c_gl (default 0.04) when given, else in c_areano;
	 * hotels by price band s_Price and star c_sel_type (x2..x5).
	 */
	static String mapdata(Backend b, Map<String, String> q) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] layers = q.get("c_lb").split("@");
		double gl = q.containsKey("c_gl") && q.get("c_gl").length() > 0 ? Double.parseDouble(q.get("c_gl")) : 0.04;
		for (String lb : layers) {
			String table = lb.equals("1") ? "hotel" : lb.equals("8") ? "activity" : lb.equals("9") ? "user"
					: lb.equals("10") ? "shop" : "spot";
			for (Map<String, String> p : b.rows(table)) {
				if (!p.containsKey("lat") || !near(p, q, gl) || lb.equals("2") && Double.parseDouble(p.get("price")) == 0
						|| lb.equals("10") && !p.get("sort").equals(q.get("c_sort")) || lb.equals("1") && !hotelwanted(p, q)) {
					continue;
				}
				String dist = q.containsKey("c_lat") ? String.valueOf(Math.round(111000 * Math.hypot(
						Double.parseDouble(p.get("lat")) - Double.parseDouble(q.get("c_lat")),
						Double.parseDouble(p.get("lng")) - Double.parseDouble(q.get("c_lng"))))) : "0";
				boolean spot = table.equals("spot");
				rows.add(row("c_lb", lb, "c_name", p.get("name"), "c_price", p.containsKey("price") ? p.get("price") : "0",
						"c_id", spot && Double.parseDouble(p.get("price")) == 0 ? "0" : p.get("id"), "c_linkid",
						table.equals("user") || table.equals("shop") ? p.get("pic") : p.get("id"), "c_lat", p.get("lat"),
						"c_lng", p.get("lng"), "c_xj", p.containsKey("star") ? p.get("star") : "0", "c_lx", " ", "c_tel",
						p.get("tel"), "c_add", p.get("addr"), "c_service", p.get("service"), "c_dist", dist));
			}
		}
		return xml("datecount", rows.size(), rows, (String[]) null);
	}

	static boolean near(Map<String, String> p, Map<String, String> q, double gl) {
		if (!q.containsKey("c_lat")) {
			return !q.containsKey("c_areano") || q.get("c_areano").equals(p.get("area"));
		}
		return Math.abs(Double.parseDouble(p.get("lat")) - Double.parseDouble(q.get("c_lat"))) <= gl
				&& Math.abs(Double.parseDouble(p.get("lng")) - Double.parseDouble(q.get("c_lng"))) <= gl;
	}

	static final int[] PRICE_BANDS = { 0, 200, 300, 400, 600, 800, 1000, Integer.MAX_VALUE };

	static boolean hotelwanted(Map<String, String> h, Map<String, String> q) {
		String band = q.get("s_Price"), type = q.get("c_sel_type");
		int price = Integer.parseInt(h.get("price"));
		if (band != null && band.length() > 0 && (price < PRICE_BANDS[Integer.parseInt(band) - 1]
				|| price >= PRICE_BANDS[Integer.parseInt(band)])) {
			return false;
		}
		return type == null || !type.startsWith("x") || type.substring(1).equals(h.get("star"));
	}

	static String userlist(Backend b, String ids) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String id : ids.split(",")) {
			for (Map<String, String> u : b.find("user", "id", id)) {
				rows.add(row("c_userno", id, "c_name", u.get("name"), "c_userpic", u.get("pic")));
			}
		}
		return xml("datecount", rows.size(), rows, (String[]) null);
	}

	/** Hotels (c_sort 2) or scenic spots within c_gl degrees of the point. */
	static String nearby(Backend b, Map<String, String> q) {
		double lat = Double.parseDouble(q.get("c_lat")), lng = Double.parseDouble(q.get("c_lng"));
		double gl = Double.parseDouble(q.get("c_gl"));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : b.rows("2".equals(q.get("c_sort")) ? "hotel" : "spot")) {
			if (Math.abs(Double.parseDouble(p.get("lat")) - lat) <= gl && Math.abs(Double.parseDouble(p.get("lng")) - lng) <= gl) {
				rows.add(row("c_id", p.get("id"), "c_name", p.get("name"), "c_areaname", areaname(b, p.get("area")),
						"c_add", p.get("addr")));
			}
		}
		return xml("datecount", rows.size(), rows, (String[]) null);
	}

	static String areaname(Backend b, String areano) {
		List<Map<String, String>> a = b.find("area", "id", areano);
		return a.isEmpty() ? " " : a.get(0).get("name");
	}

	/** Page "page" (1-based) of i_num rows. */
	static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> q) {
		int num = Integer.parseInt(q.get("i_num")), page = Integer.parseInt(q.get("page"));
		int from = Math.min(rows.size(), (page - 1) * num);
		return rows.subList(from, Math.min(rows.size(), from + num));
	}

	static Map<String, String> row(String... pairs) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			r.put(pairs[i], pairs[i + 1]);
		}
		return r;
	}

	/** An XML reply: optional count tag, scalar tags, then one "lists" element per row. */
	static String xml(String countTag, int count, List<Map<String, String>> rows, String... scalars) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>");
		if (countTag != null) {
			tag(sb, countTag, String.valueOf(count));
		}
		for (int i = 0; scalars != null && i < scalars.length; i += 2) {
			tag(sb, scalars[i], scalars[i + 1]);
		}
		if (rows != null) {
			for (Map<String, String> r : rows) {
				sb.append("<lists>");
				for (Map.Entry<String, String> e : r.entrySet()) {
					tag(sb, e.getKey(), e.getValue());
				}
				sb.append("</lists>");
			}
		}
		return sb.append("</root>").toString();
	}

	private static void tag(StringBuilder sb, String name, String value) {
		String v = value == null || value.length() == 0 ? " " : value;
		sb.append('<').append(name).append('>').append(v.replace("&", "&amp;").replace("<", "&lt;")).append("</")
				.append(name).append('>');
	}
}
