package com.pridenix.searchingforfood.activity;

/**
 * 接口类  定义规则
 */
public interface IBase {

	/**
	 * 初始化控件
	 */
	void init();

	/**
	 * 各种事件监听
	 */
	void showListener();
}
