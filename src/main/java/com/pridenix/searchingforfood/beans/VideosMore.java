/*
 * Adds a videos list of ProgramVo to BaseVo, filled by the constructor or the setter; toString
 * shows only that list.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

/**
 * 视频更多
 */
public class VideosMore extends BaseVo {
	
	private ArrayList<ProgramVo> videos;

	public ArrayList<ProgramVo> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<ProgramVo> videos) {
		this.videos = videos;
	}

	@Override
	public String toString() {
		return "VideosMore [videos=" + videos + "]";
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show here.
	 */
	public VideosMore(ArrayList<ProgramVo> videos) {
		super();
		this.videos = videos;
	}

	public VideosMore() {
		super();
	}
	
	
}
