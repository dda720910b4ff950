/*
 * Pairs two lists: date entries that YearGalleryAdapter shows as years, and ProgramVo items. The
 * getters return the stored lists themselves, so changes made through them affect this object.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class FirstProgramListVo extends BaseVo {
	
	public ArrayList<IDateVo> getDate() {
		return date;
	}
	public void setDate(ArrayList<IDateVo> date) {
		this.date = date;
	}
	public ArrayList<ProgramVo> getList() {
		return list;
	}
	public void setList(ArrayList<ProgramVo> list) {
		this.list = list;
	}
	private ArrayList<IDateVo> date;
	private ArrayList<ProgramVo> list;

}
