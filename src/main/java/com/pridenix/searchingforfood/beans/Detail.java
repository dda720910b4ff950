/*
 * Holds one dish record: name, image file name, cook, like and collection counts, a type code, and
 * text blocks for info, introduction, ingredients and steps. It is a plain Serializable bean with
 * a getter and setter for each of its eleven fields. It also has an all-fields constructor, an
 * empty constructor, and a toString that prints every field.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

public class Detail implements Serializable {
	private int id;
	private String menu_name;
	private String uploadedfile;
	private String kitchener;
	/**
	 * heart and collection are stored as ints here, whereas Lists keeps the same-named fields as
	 * Strings. Moving values between the two types needs parsing.
	 */
	private int heart;
	private int collection;
	/**
	 * An integer code whose meanings are not defined in this class; the no-arg constructor leaves
	 * it at 0.
	 */
	private int item_type;
	private String item_info;
	private String item_introduction;
	private String material;
	private String procedure;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMenu_name() {
		return menu_name;
	}
	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}
	public String getUploadedfile() {
		return uploadedfile;
	}
	public void setUploadedfile(String uploadedfile) {
		this.uploadedfile = uploadedfile;
	}
	public String getKitchener() {
		return kitchener;
	}
	public void setKitchener(String kitchener) {
		this.kitchener = kitchener;
	}
	public int getHeart() {
		return heart;
	}
	public void setHeart(int heart) {
		this.heart = heart;
	}
	public int getCollection() {
		return collection;
	}
	public void setCollection(int collection) {
		this.collection = collection;
	}
	public int getItem_type() {
		return item_type;
	}
	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}
	public String getItem_info() {
		return item_info;
	}
	public void setItem_info(String item_info) {
		this.item_info = item_info;
	}
	public String getItem_introduction() {
		return item_introduction;
	}
	public void setItem_introduction(String item_introduction) {
		this.item_introduction = item_introduction;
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
	/**
	 * Prints all eleven fields in declaration order, with null strings shown as "null".
	 */
	@Override
	public String toString() {
		return "Detail [id=" + id + ", menu_name=" + menu_name
				+ ", uploadedfile=" + uploadedfile + ", kitchener=" + kitchener
				+ ", heart=" + heart + ", collection=" + collection
				+ ", item_type=" + item_type + ", item_info=" + item_info
				+ ", item_introduction=" + item_introduction + ", material="
				+ material + ", procedure=" + procedure + "]";
	}
	/**
	 * Arguments map one-to-one onto fields in declaration order. Several neighbouring parameters
	 * share a type (three ints, then four Strings), so swapped arguments compile without error.
	 */
	public Detail(int id, String menu_name, String uploadedfile,
			String kitchener, int heart, int collection, int item_type,
			String item_info, String item_introduction, String material,
			String procedure) {
		super();
		this.id = id;
		this.menu_name = menu_name;
		this.uploadedfile = uploadedfile;
		this.kitchener = kitchener;
		this.heart = heart;
		this.collection = collection;
		this.item_type = item_type;
		this.item_info = item_info;
		this.item_introduction = item_introduction;
		this.material = material;
		this.procedure = procedure;
	}
	/**
	 * Leaves the ints at 0 and the strings null until setters fill them.
	 */
	public Detail() {
		super();
	}
	
	
	
}
