/*
 * Holds one dish entry with audit fields (creation and update time and user), naming,
 * classification ids, text blocks, an image file name, like and collection counts, and an air
 * date. All twenty-one fields are Strings, including ids, counts and timestamps, so any parsing or
 * ordering is left to callers. It is a Serializable bean with a getter and setter per field, a
 * positional all-fields constructor, an empty constructor, and a toString listing every field.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

public class Lists implements Serializable {
	private String id;
	/**
	 * The timestamps and the air date are text. Comparing them as strings orders them correctly
	 * only if every value uses the same zero-padded format.
	 */
	private String create_time;
	private String update_time;
	private String create_user;
	private String update_user;
	private String menu_name;
	private String recommend_reason;
	private String cuisine_id;
	private String item_sort_id;
	/**
	 * item_type is text here, while Detail keeps an int under the same name, so copying between
	 * the two needs Integer.parseInt and handling of null or non-numeric text.
	 */
	private String item_type;
	private String kitchener;
	private String item_introduction;
	private String comment_level;
	private String tag;
	private String item_info;
	private String material;
	private String procedure;
	private String uploadedfile;
	/**
	 * heart and collection are Strings here, whereas Detail stores them as ints. A null or empty
	 * value here has no direct int form and must be defaulted by the caller before conversion.
	 */
	private String heart;
	private String collection;
	private String air_date;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getCreate_user() {
		return create_user;
	}
	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
	public String getUpdate_user() {
		return update_user;
	}
	public void setUpdate_user(String update_user) {
		this.update_user = update_user;
	}
	public String getMenu_name() {
		return menu_name;
	}
	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}
	public String getRecommend_reason() {
		return recommend_reason;
	}
	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}
	public String getCuisine_id() {
		return cuisine_id;
	}
	public void setCuisine_id(String cuisine_id) {
		this.cuisine_id = cuisine_id;
	}
	public String getItem_sort_id() {
		return item_sort_id;
	}
	public void setItem_sort_id(String item_sort_id) {
		this.item_sort_id = item_sort_id;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public String getKitchener() {
		return kitchener;
	}
	public void setKitchener(String kitchener) {
		this.kitchener = kitchener;
	}
	public String getItem_introduction() {
		return item_introduction;
	}
	public void setItem_introduction(String item_introduction) {
		this.item_introduction = item_introduction;
	}
	public String getComment_level() {
		return comment_level;
	}
	public void setComment_level(String comment_level) {
		this.comment_level = comment_level;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getItem_info() {
		return item_info;
	}
	public void setItem_info(String item_info) {
		this.item_info = item_info;
	}
	public String getMaterial() {
		return material;
	}
	public void setMaterial(String material) {
		this.material = material;
	}
	public String getProcedure() {
		return procedure;
	}
	public void setProcedure(String procedure) {
		this.procedure = procedure;
	}

	public String getUploadedfile() {
		return uploadedfile;
	}
	public void setUploadedfile(String uploadedfile) {
		this.uploadedfile = uploadedfile;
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
	public String getAir_date() {
		return air_date;
	}
	public void setAir_date(String air_date) {
		this.air_date = air_date;
	}
	/**
	 * All twenty-one parameters are Strings in field declaration order, so the compiler cannot
	 * catch two swapped arguments. For example, passing update_time where create_time goes
	 * compiles and silently stores the two reversed.
	 */
	public Lists(String id, String create_time, String update_time,
			String create_user, String update_user, String menu_name,
			String recommend_reason, String cuisine_id, String item_sort_id,
			String item_type, String kitchener, String item_introduction,
			String comment_level, String tag, String item_info,
			String material, String procedure, String uploadedfile,
			String heart, String collection, String air_date) {
		super();
		this.id = id;
		this.create_time = create_time;
		this.update_time = update_time;
		this.create_user = create_user;
		this.update_user = update_user;
		this.menu_name = menu_name;
		this.recommend_reason = recommend_reason;
		this.cuisine_id = cuisine_id;
		this.item_sort_id = item_sort_id;
		this.item_type = item_type;
		this.kitchener = kitchener;
		this.item_introduction = item_introduction;
		this.comment_level = comment_level;
		this.tag = tag;
		this.item_info = item_info;
		this.material = material;
		this.procedure = procedure;
		this.uploadedfile = uploadedfile;
		this.heart = heart;
		this.collection = collection;
		this.air_date = air_date;
	}
	/**
	 * Lists every field in declaration order. Unset fields print as "null", while empty strings
	 * print as nothing after the equals sign.
	 */
	@Override
	public String toString() {
		return "Lists [id=" + id + ", create_time=" + create_time
				+ ", update_time=" + update_time + ", create_user="
				+ create_user + ", update_user=" + update_user + ", menu_name="
				+ menu_name + ", recommend_reason=" + recommend_reason
				+ ", cuisine_id=" + cuisine_id + ", item_sort_id="
				+ item_sort_id + ", item_type=" + item_type + ", kitchener="
				+ kitchener + ", item_introduction=" + item_introduction
				+ ", comment_level=" + comment_level + ", tag=" + tag
				+ ", item_info=" + item_info + ", material=" + material
				+ ", procedure=" + procedure + ", uploadedfile=" + uploadedfile
				+ ", heart=" + heart + ", collection=" + collection
				+ ", air_date=" + air_date + "]";
	}
	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public Lists() {
		super();
	}
	
	
}
