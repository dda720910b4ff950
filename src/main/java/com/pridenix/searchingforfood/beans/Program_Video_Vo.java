/*
 * Combines one ProgramXiangQingVo in jiemu with an ArrayList of VideoVo in list, plus a sequence
 * value.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class Program_Video_Vo extends BaseVo {
	
	private ProgramXiangQingVo jiemu;
	private ArrayList<VideoVo> list;
	
	//导航栏请求的第几季
	private String sequence;

	/**
	 * sequence is a String here, unlike the int in ProgramVo, so comparing the two needs a
	 * conversion.
	 */
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public ProgramXiangQingVo getJiemu() {
		return jiemu;
	}
	public void setJiemu(ProgramXiangQingVo jiemu) {
		this.jiemu = jiemu;
	}
	public ArrayList<VideoVo> getList() {
		return list;
	}
	public void setList(ArrayList<VideoVo> list) {
		this.list = list;
	}
	

}
