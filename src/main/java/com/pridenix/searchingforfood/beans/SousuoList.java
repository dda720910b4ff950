/*
 * Groups a Dictionarys list, an int tag, a String key and two separate ListsPart lists named lists
 * and json.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

/**
 * 总的搜索菜单结构；
 * 
 *
 */
public class SousuoList extends BaseVo{
	private ArrayList<Dictionarys> dictionarys;
	/**
	 * tag is an int, so it reads 0, not null, when it is never set.
	 */
	private int tag;
	private String key;
	private ArrayList<ListsPart> lists;
	/**
	 * json is independent of lists: the four-argument constructor fills lists only, so json stays
	 * null unless setJson is called.
	 */
	private ArrayList<ListsPart> json;
	
	
	
	public ArrayList<Dictionarys> getDictionarys() {
		return dictionarys;
	}

	public void setDictionarys(ArrayList<Dictionarys> dictionarys) {
		this.dictionarys = dictionarys;
	}

	public ArrayList<ListsPart> getJson() {
		return json;
	}

	public void setJson(ArrayList<ListsPart> json) {
		this.json = json;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ArrayList<ListsPart> getLists() {
		return lists;
	}

	public void setLists(ArrayList<ListsPart> lists) {
		this.lists = lists;
	}

	public SousuoList(ArrayList<Dictionarys> dictionarys, int tag, String key,
			ArrayList<ListsPart> lists) {
		super();
		this.dictionarys = dictionarys;
		this.tag = tag;
		this.key = key;
		this.lists = lists;
	}

	public SousuoList() {
		super();
	}

	@Override
	public String toString() {
		// Both lists appear in the output, printed element by element through ListsPart.toString.
		return "SousuoList [dictionarys=" + dictionarys + ", tag=" + tag
				+ ", key=" + key + ", lists=" + lists + ", json=" + json + "]";
	}
	
	
	
}
