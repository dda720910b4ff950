package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

/**
 * 菜谱详情（por 403）：详情、前几条评论和相关视频
 */
public class Caipuxiangqing extends BaseVo {

	private Detail detail;
	private ArrayList<Comments> comments;
	private ArrayList<ProgramVo> videos;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public ArrayList<Comments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comments> comments) {
		this.comments = comments;
	}

	public ArrayList<ProgramVo> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<ProgramVo> videos) {
		this.videos = videos;
	}
}
