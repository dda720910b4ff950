package com.pridenix.searchingforfood.service.api;

import com.pridenix.searchingforfood.activity.ShiFu_Img_list_Vo;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.Caipuxiangqing;
import com.pridenix.searchingforfood.beans.FirstProgramListVo;
import com.pridenix.searchingforfood.beans.ILike_list_Vo;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_list_Vo;
import com.pridenix.searchingforfood.beans.LoginMessage;
import com.pridenix.searchingforfood.beans.MamaWeidaoList;
import com.pridenix.searchingforfood.beans.MySelfMessage;
import com.pridenix.searchingforfood.beans.NewVersion_Vo;
import com.pridenix.searchingforfood.beans.PingLun_list;
import com.pridenix.searchingforfood.beans.PingLunsMore;
import com.pridenix.searchingforfood.beans.PrizeDetailsVo;
import com.pridenix.searchingforfood.beans.Prizes;
import com.pridenix.searchingforfood.beans.Program_Video_Vo;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.beans.ShiFuXiangQing_Vo;
import com.pridenix.searchingforfood.beans.ShiFu_Text_Vo;
import com.pridenix.searchingforfood.beans.SousuoList;
import com.pridenix.searchingforfood.beans.TuiJian_ShiFu_list_Vo;
import com.pridenix.searchingforfood.beans.VideosMore;
import com.pridenix.searchingforfood.beans.WinningInformationVo;
import com.pridenix.searchingforfood.beans.Y_CityVo;
import com.pridenix.searchingforfood.beans.Y_DefCityData;
import com.pridenix.searchingforfood.beans.Youhui_list_Vo;
import com.pridenix.searchingforfood.beans.Youhui_lq_Vo;

/**
 * Every call declares Exception, so callers must handle network and parsing failures themselves.
 * Most paging values are passed as strings, while a few calls take int pages.
 */
public interface IRemote {
	/**
	 * 登陆
	 * 
	 * @param account
	 * @param password
	 * @throws Exception
	 */
	LoginMessage getLoginMessage(String account, String password) throws Exception;

	/**
	 * 注册
	 * 
	 * @param account
	 * @param password
	 * @param nickname
	 * @throws Exception
	 */
	BaseVo getZhuceMessage(String account, String password, String nickname) throws Exception;

	/**
	 * 主页
	 */
	FirstProgramListVo getFirstProgramList() throws Exception;

	/**
	 * 赞
	 * 
	 * @param id
	 * @throws Exception
	 */
	BaseVo getZanMessage(String id) throws Exception;

	/**
	 * 发送评论
	 * 
	 * @param uname
	 * @param id
	 * @param content
	 * @throws Exception
	 */
	BaseVo getXiePinglunCaipu(String uname, String id, String content) throws Exception;

	/**
	 * 奖品
	 * 
	 * @throws Exception
	 */
	Prizes getPrizes() throws Exception;

	/**
	 * 获取全部方程式列表
	 * 
	 * @param year
	 * @param month
	 * @throws Exception
	 */
	FirstProgramListVo getProgramList(String year, String month) throws Exception;

	/**
	 * 视频详情
	 * 
	 * @param programId
	 * @param sequence
	 * @throws Exception
	 */
	Program_Video_Vo getProgram_Video_Vo(String programId, String sequence) throws Exception;

	/**
	 * 菜谱详情
	 * 
	 * @param id
	 * @throws Exception
	 */
	Caipuxiangqing getCaipuxiangqing(String id) throws Exception;

	/**
	 * * 热门实付
	 * 
	 * @throws Exception
	 */
	ILike_list_Vo getILike_list_Vo() throws Exception;

	/**
	 * Takes no arguments, so the result depends only on the implementation.
	 */
	ShiFu_Text_Vo getShiFu_Text_Vo() throws Exception;

	/**
	 * The only input is id.
	 */
	ShiFuVo getShiPin_Vo(String id) throws Exception;

	/**
	 * 获取经纬度的城市信息
	 * 
	 * @param city
	 * @throws Exception
	 */
	Y_DefCityData getDefCityData(String city) throws Exception;

	/**
	 * Takes no location, unlike getDefCityData, which takes a city.
	 */
	Y_CityVo getCityData() throws Exception;

	/**
	 * The detail record is chosen by the shifu_id argument alone.
	 */
	ShiFuXiangQing_Vo getShifuxiangqing(String shifu_id) throws Exception;

	/**
	 * Only the tag is passed here, with no paging position.
	 */
	MamaWeidaoList getMamaWeidaoList(int tag) throws Exception;

	/**
	 * Same list as getMamaWeidaoList, but the caller also sets the paging position.
	 */
	MamaWeidaoList getMamaWeidaoListMore(int tag, int pos) throws Exception;

	/***
	 * 我的收藏视频列表
	 * 
	 * @param n
	 * @throws Exception
	 */
	SousuoList getMyCaiPu_Collect(String n) throws Exception;

	/***
	 * 取消收藏视频
	 * 
	 * @param comment_type
	 * @param target_id
	 * @throws Exception
	 */
	BaseVo delete_my_pinlun(String comment_type, String target_id) throws Exception;

	/**
	 * 设置全部的收藏状态的
	 * 
	 * @param id
	 * @throws Exception
	 */
	BaseVo getShoucangmingMessage(String id) throws Exception;

	/***
	 * 上传图语
	 * 
	 * @param id
	 * @param name
	 * @param username
	 * @param dizhi
	 * @throws Exception
	 */
	Youhui_list_Vo upLoad(String id, String name, String username, String dizhi) throws Exception;

	/**
	 * 中奖信息
	 * 
	 * @param startIndex
	 * @param length
	 * @throws Exception
	 */
	WinningInformationVo getWI(String startIndex, String length) throws Exception;

	/***
	 * 试府图片列表
	 * 
	 * @param shifu_id
	 * @throws Exception
	 */
	ShiFu_Img_list_Vo getShifu_img_list_vo(String shifu_id) throws Exception;

	/**
	 * 是否中奖
	 * 
	 * @throws Exception
	 */
	WinningInformationVo isPrize() throws Exception;

	/**
	 * 设置收货地址的
	 * 
	 * @param prizeId
	 * @throws Exception
	 */
	PrizeDetailsVo getAddressesMessage(String prizeId) throws Exception;

	/**
	 * 跟新用户的地址
	 * 
	 * @param id
	 * @param yonghu
	 * @param adress
	 * @param mobile
	 * @param youbian
	 * @throws Exception
	 */
	BaseVo updateAddressesMessage(String id, String yonghu, String adress, String mobile, String youbian) throws Exception;

	/**
	 * 我的个人信息
	 * 
	 * @param userId
	 * @throws Exception
	 */
	MySelfMessage getMyMessage(String userId) throws Exception;

	/**
	 * 跟新用户的基本信息
	 * 
	 * @param selectwitch
	 * @param message
	 * @param oldpassword
	 * @throws Exception
	 */
	BaseVo getUpateSelfMessage(int selectwitch, String message, String oldpassword) throws Exception;

	/**
	 * 通过邮箱找回密码
	 * 
	 * @param email
	 * @throws Exception
	 */
	BaseVo getPasswordByEmile(String email) throws Exception;

	/**
	 * 通过手机找回密码
	 * 
	 * @param phone
	 * @throws Exception
	 */
	BaseVo getPasswordByPhone(String phone) throws Exception;

	/**
	 * 找回密码之修改密码
	 * 
	 * @param password
	 * @param uname
	 * @throws Exception
	 */
	BaseVo getFondPassword(String password, String uname) throws Exception;

	/**
	 * 验证码
	 * 
	 * @param phone
	 * @param code
	 * @throws Exception
	 */
	BaseVo getPhoneYanzhengMa(String phone, String code) throws Exception;

	/**
	 * 获取优惠券列表信息
	 * 
	 * @throws Exception
	 */
	Youhui_list_Vo getYouhui_list(String type, String city, String quyu, String luming, String daijinjuan, String youhuijuan,
			String lon, String lat, String limit1, String limit2, String sousuo) throws Exception;

	/**
	 * The result type differs from the BaseVo returned by the other write calls.
	 */
	Youhui_lq_Vo LingQu(String id, String name, String username) throws Exception;

	/**
	 * 获取所有的评论
	 * 
	 * @param uname
	 * @param n
	 * @throws Exception
	 */
	PingLun_list getAllPinLun(String uname, String n) throws Exception;

	/**
	 * n is a String here, while getPingLunsMoreMore takes an int pos.
	 */
	PingLun_list getShiFuPinLun(String uname, String n) throws Exception;

	/**
	 * Same signature as getShiFuPinLun; the two differ only in which comments they return.
	 */
	PingLun_list getCaiPuPinLun(String uname, String n) throws Exception;

	/**
	 * pos is an int; the id argument decides which list is paged.
	 */
	PingLunsMore getPingLunsMoreMore(String id, int pos) throws Exception;

	/**
	 * Same paging shape as getPingLunsMoreMore: an id plus an int pos.
	 */
	VideosMore getVideosMoreMore(String id, int pos) throws Exception;

	/**
	 * Only an id is passed; the user comes from FlyApplication.username.
	 */
	BaseVo setZan(String id) throws Exception;

	/**
	 * Only the shop id is passed; the user comes from FlyApplication.username.
	 */
	BaseVo setShifuShouCang(String id) throws Exception;

	/**
	 * Takes only an id, like setZan.
	 */
	BaseVo setShifuZan(String id) throws Exception;

	/**
	 * 试府评论
	 * 
	 * @throws Exception
	 */
	BaseVo setShifuPinlun(String uname, String wuxing, String flavour, String surrounding, String service, String content,
			String dp_rj, String shifuid) throws Exception;

	/***
	 * 取消 试府收藏请求
	 * 
	 * @param type
	 * @param shifu_name
	 * @throws Exception
	 */
	BaseVo delete_ShiFu_collect(String type, String shifu_name) throws Exception;

	/***
	 * 我的试府收藏列表
	 * 
	 * @param uname
	 * @param n
	 * @param lon
	 * @param lat
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getMyShiFu_Collect(String uname, String n, String lon, String lat) throws Exception;

	/***
	 * 精彩点评接口
	 * 
	 * @param id
	 * @param limit1
	 * @param limit2
	 * @param sousuoarr
	 * @throws Exception
	 */
	JingCaiDianPing_list_Vo getJingCaiDianPing_list(String id, String limit1, String limit2, String sousuoarr) throws Exception;

	/**
	 * 提交报名信息
	 * 
	 * @param uname
	 * @param name
	 * @param phone
	 * @param item_name
	 * @param message
	 * @throws Exception
	 */
	BaseVo getBaomingMessage(String uname, String name, String phone, String item_name, String message) throws Exception;

	/***
	 * 寻访试府通过地理位置获取附近店铺最新的试府列表
	 * 
	 * @param lon
	 * @param lat
	 * @param limit1
	 * @param limit2
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getFujinShiFu_list_Vo(String lon, String lat, String limit1, String limit2) throws Exception;

	/***
	 * 人气试府列表
	 * 
	 * @param lon
	 * @param lat
	 * @param limit1
	 * @param limit2
	 * @param sousuoarr
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getRenQiShiFu_list_Vo(String lon, String lat, String limit1, String limit2, String sousuoarr) throws Exception;

	/***
	 * 推荐试府
	 * 
	 * @param lon
	 * @param lat
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getTuijianShiFu_list_Vo(String lon, String lat) throws Exception;

	/****
	 * 获取指定商铺信息
	 * 
	 * @param zname
	 * @param limit1
	 * @param limit2
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getFendian(String zname, String limit1, String limit2) throws Exception;

	/***
	 * 获取应用新版本
	 * 
	 * @param username
	 * @throws Exception
	 */
	NewVersion_Vo getNewVersion(String username) throws Exception;

	/****
	 * 添加晒单信息
	 * 
	 * @param yonghu
	 * @param mobile
	 * @param address
	 * @param youbian
	 * @throws Exception
	 */
	BaseVo addResultsMessage(String yonghu, String mobile, String address, String youbian) throws Exception;

	/**
	 * 搜索列表
	 * 
	 * @throws Exception
	 */
	SousuoList getSousuoList(String por, int tag, String key, int pos, int selectwhat) throws Exception;

}
