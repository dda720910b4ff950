/*
 * Pairs a list of Dictionarys with a list of Lists; the constructor and setters keep the given
 * list instances themselves rather than copies.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

/**
 * 妈妈味道首页请求类；
 */

public class MamaWeidaoList extends BaseVo{
	private ArrayList<Dictionarys> dictionarys;
	private ArrayList<Lists> lists;

	


	public ArrayList<Dictionarys> getDictionarys() {
		return dictionarys;
	}

	public void setDictionarys(ArrayList<Dictionarys> dictionarys) {
		this.dictionarys = dictionarys;
	}

	public ArrayList<Lists> getLists() {
		return lists;
	}

	public void setLists(ArrayList<Lists> lists) {
		this.lists = lists;
	}

	public MamaWeidaoList(ArrayList<Dictionarys> dictionarys,
			ArrayList<Lists> lists) {
		super();
		this.dictionarys = dictionarys;
		this.lists = lists;
	}

	public MamaWeidaoList() {
		super();
	}

	@Override
	public String toString() {
		// ArrayList.toString prints each element through its own toString, so the output grows
		// with both lists.
		return "MamaWeidaoList [dictionarys=" + dictionarys + ", lists="
				+ lists + "]";
	}

}
