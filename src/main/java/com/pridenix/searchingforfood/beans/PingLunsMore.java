/*
 * Wraps one ArrayList of Comments and marks itself Serializable; the list is kept by reference, so
 * changes made through getLists show up in this object.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论更多数据类;
 */
public class PingLunsMore extends BaseVo implements Serializable{
	
	private ArrayList<Comments> lists;

	public ArrayList<Comments> getLists() {
		return lists;
	}

	public void setLists(ArrayList<Comments> lists) {
		this.lists = lists;
	}

	public PingLunsMore(ArrayList<Comments> lists) {
		super();
		this.lists = lists;
	}

	public PingLunsMore() {
		super();
	}

	@Override
	public String toString() {
		return "PingLunsMore [lists=" + lists + "]";
	}
	
	
}
