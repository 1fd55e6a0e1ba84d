/*
 * Holds one list entry as public fields with no behaviour of its own; int fields start at 0 and
 * String fields at null until a caller assigns them.
 */
package com.ixvevio.travel;

/**
 * ListDetailAdapter.addDetailListView fills only id, user, title, picture, address, coordinates,
 * day, date and the two counts, so the other fields keep their defaults there.
 */
public class ListViewModel {
	public int    list_model_sort;
	public int    list_model_tag;
    public int    list_model_ispush;
	public String list_model_id;
    public String list_model_user;
    public String list_model_username;
    public String list_model_userpic;
	public String list_model_title;
	public String list_model_date;
	public String list_model_day;
	public String list_model_pic;
	public String list_model_addr;
	public String list_model_plcount;
	public String list_model_gzcount;
	public String list_model_area;
	public String list_model_areaname;
	public String list_model_lat;
	public String list_model_lng;	
	public String list_model_link;
	public String list_model_xcmid;
	public String list_model_cur_isopen;
	public String list_model_cur_isoff;
	public String list_model_cur_user;		
	public String list_model_cur_iszwtj;		
	public String list_model_pic_md5;
	public String list_model_userpic_md5;
	
	//*自由行方案类型
	public String list_model_fysort;
	//*自由行方案类型连接id
	public String list_model_fysortlinkid;
	//*自由行方案价格
	public String list_model_fyprice;
	//*自由行预订数量
	public String list_model_fynum;
   //是否热门
	public String list_model_ishot;
	
}
