// Part of the backend replacement (see Backend.java): each endpoint's reply, computed from the
// store and the request, in the XML its client parses (UTF-8, no DOCTYPE, every tag it reads
// present with text, an empty value sent as one space).
package backend;

import java.util.ArrayList;
import java.util.Collections;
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
			r.put("c_name", named.isEmpty() ? e.getKey() : named.get(0).get("name"));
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
