/*
 * Holds one list item as String fields plus an int has_video, filled either one by one through the
 * setters or all at once through the nine-argument constructor. No method changes a value, so each
 * getter returns exactly what was stored. SousuoList carries lists of these items in both its
 * lists and json fields.
 */
package com.pridenix.searchingforfood.beans;

/**
 * 发现页类別
 * 
 *
 */
public class ListsPart extends BaseVo{
	/**
	 * xg has its own getter and setter but is set by neither constructor and does not appear in
	 * toString, so it stays null unless setXg is called.
	 */
	private String xg;
	

	public String getXg() {
		return xg;
	}
	public void setXg(String xg) {
		this.xg = xg;
	}
	private String id;
	private String menu_name;
	private String comment_level;
	private String uploadedfile;
	
	private String kitchener;
	private String heart;
	private String collection;
	private String item_type;
	
	
	
	
	
	public String getId() {
		return id;
	}
	
	public String getKitchener() {
		return kitchener;
	}
	public void setKitchener(String kitchener) {
		this.kitchener = kitchener;
	}
	public String getHeart() {
		return heart;
	}
	public void setHeart(String heart) {
		this.heart = heart;
	}
	public String getCollection() {
		return collection;
	}
	public void setCollection(String collection) {
		this.collection = collection;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public int getHas_video() {
		return has_video;
	}
	public void setHas_video(int has_video) {
		this.has_video = has_video;
	}

	/**
	 * Declared below its accessors, which Java allows; being an int, it reads 0 rather than null
	 * on an object built with the no-argument constructor.
	 */
	private int has_video;
	
	public void setId(String id) {
		this.id = id;
	}
	public String getMenu_name() {
		return menu_name;
	}
	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}
	public String getComment_level() {
		return comment_level;
	}
	public void setComment_level(String comment_level) {
		this.comment_level = comment_level;
	}
	public String getUploadedfile() {
		return uploadedfile;
	}
	public void setUploadedfile(String uploadedfile) {
		this.uploadedfile = uploadedfile;
	}
	/**
	 * Assigns all nine arguments by position; the first eight are Strings, so swapped arguments
	 * still compile and land in the wrong fields.
	 */
	public ListsPart(String id, String menu_name, String comment_level,
			String uploadedfile,String kitchener,String heart,String collection,String item_type,int has_video) {
		super();
		this.id = id;
		this.menu_name = menu_name;
		this.comment_level = comment_level;
		this.uploadedfile = uploadedfile;
		this.kitchener = kitchener;
		this.heart = heart;
		this.collection = collection;
		this.item_type = item_type;
		this.has_video = has_video;
	}
	@Override
	public String toString() {
		return "ListsPart [id=" + id + ", menu_name=" + menu_name
				+ ", comment_level=" + comment_level + ", uploadedfile="
				+ uploadedfile + ", kitchener=" + kitchener + ", heart=" + heart
				+ ", collection=" + collection + ", item_type=" + item_type
				+ ", has_video=" + has_video + "]";
	}
	public ListsPart() {
		super();
	}
	

}
