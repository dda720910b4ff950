/*
 * Holds one video or recipe entry as fifteen String fields. Each field has a plain getter and
 * setter with no checks, so any field left unset reads back as null. It implements Serializable,
 * so a whole instance can be written and read with Java object serialization.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * The serialized form relies on the default serialVersionUID, which is computed from the class
 * shape. Adding, removing or retyping a field makes instances written earlier unreadable.
 */
public class VideoVo implements Serializable{

	private String shipin_id;// 视频ID
	private String shipin_tu;// 视频图
	private String rest_name;// 餐馆名
	private String recommend_item;// 节目推荐片段
	private String shifu_id;// 餐馆id
	private String menu_name;// 菜品名称
	private String kitchener;// 厨师
	private String caipu_id;//菜谱ID
	private String caixi;//菜系
	private String caipin;//菜品图
	/**
	 * Held as text, so checks must compare against the strings "1" and "2", not ints. Any other
	 * value is accepted without complaint.
	 */
	private String type;//1：菜谱2：视频
	
	/**
	 * Ordering as text differs from numeric ordering: "10" sorts before "9" unless the value is
	 * parsed first.
	 */
	private String sequence;// 排序
	private String path;// 视频路径
	private String recommend_reason;// 餐馆推荐理由
	private String recommend_reason1;// 首页推荐理由
	
	public String getRecommend_reason1() {
		return recommend_reason1;
	}

	public void setRecommend_reason1(String recommend_reason1) {
		this.recommend_reason1 = recommend_reason1;
	}

	public String getRecommend_reason() {
		return recommend_reason;
	}

	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getShipin_id() {
		return shipin_id;
	}

	public void setShipin_id(String shipin_id) {
		this.shipin_id = shipin_id;
	}

	public String getShipin_tu() {
		return shipin_tu;
	}

	public void setShipin_tu(String shipin_tu) {
		this.shipin_tu = shipin_tu;
	}

	public String getRest_name() {
		return rest_name;
	}

	public void setRest_name(String rest_name) {
		this.rest_name = rest_name;
	}

	public String getRecommend_item() {
		return recommend_item;
	}

	public void setRecommend_item(String recommend_item) {
		this.recommend_item = recommend_item;
	}

	public String getShifu_id() {
		return shifu_id;
	}

	public void setShifu_id(String shifu_id) {
		this.shifu_id = shifu_id;
	}

	public String getMenu_name() {
		return menu_name;
	}

	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}

	public String getKitchener() {
		return kitchener;
	}

	public void setKitchener(String kitchener) {
		this.kitchener = kitchener;
	}

	public String getCaipu_id() {
		return caipu_id;
	}

	public void setCaipu_id(String caipu_id) {
		this.caipu_id = caipu_id;
	}

	public String getCaixi() {
		return caixi;
	}

	public void setCaixi(String caixi) {
		this.caixi = caixi;
	}

	public String getCaipin() {
		return caipin;
	}

	public void setCaipin(String caipin) {
		this.caipin = caipin;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
