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
	 * @param yanzhengma
	 * @throws Exception
	 */
	BaseVo getZhuceMessage(String account, String password, String yanzhengma) throws Exception;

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
	 * @param caipuId
	 * @param content
	 * @param position
	 * @throws Exception
	 */
	BaseVo getXiePinglunCaipu(String caipuId, String content, String position) throws Exception;

	/**
	 * 奖品
	 * 
	 * @throws Exception
	 */
	Prizes getPrizes() throws Exception;

	/**
	 * 获取全部方程式列表
	 * 
	 * @param page
	 * @param pageSize
	 * @throws Exception
	 */
	FirstProgramListVo getProgramList(String page, String pageSize) throws Exception;

	/**
	 * 视频详情
	 * 
	 * @param id
	 * @param userId
	 * @throws Exception
	 */
	Program_Video_Vo getProgram_Video_Vo(String id, String userId) throws Exception;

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
	 * The only input is filePath.
	 */
	ShiFuVo getShiPin_Vo(String filePath) throws Exception;

	/**
	 * 获取经纬度的城市信息
	 * 
	 * @param url
	 * @throws Exception
	 */
	Y_DefCityData getDefCityData(String url) throws Exception;

	/**
	 * Takes no location, unlike getDefCityData, which takes a url.
	 */
	Y_CityVo getCityData() throws Exception;

	/**
	 * The detail record is chosen by the url argument alone.
	 */
	ShiFuXiangQing_Vo getShifuxiangqing(String url) throws Exception;

	/**
	 * Only the page is passed here; the page size is fixed by the implementation.
	 */
	MamaWeidaoList getMamaWeidaoList(int drfaultPage) throws Exception;

	/**
	 * Same list as getMamaWeidaoList, but the caller also sets the page size.
	 */
	MamaWeidaoList getMamaWeidaoListMore(int drfaultPage, int pageSize) throws Exception;

	/***
	 * 我的收藏视频列表
	 * 
	 * @param userId
	 * @throws Exception
	 */
	SousuoList getMyCaiPu_Collect(String userId) throws Exception;

	/***
	 * 取消收藏视频
	 * 
	 * @param userId
	 * @param caipuId
	 * @throws Exception
	 */
	BaseVo delete_my_pinlun(String userId, String caipuId) throws Exception;

	/**
	 * 设置全部的收藏状态的
	 * 
	 * @param userId
	 * @throws Exception
	 */
	BaseVo getShoucangmingMessage(String userId) throws Exception;

	/***
	 * 上传图语
	 * 
	 * @param userId
	 * @param token
	 * @param fileUrl
	 * @param apiv
	 * @throws Exception
	 */
	Youhui_list_Vo upLoad(String userId, String token, String fileUrl, String apiv) throws Exception;

	/**
	 * 中奖信息
	 * 
	 * @param userId
	 * @param id
	 * @throws Exception
	 */
	WinningInformationVo getWI(String userId, String id) throws Exception;

	/***
	 * 试府图片列表
	 * 
	 * @param url
	 * @throws Exception
	 */
	ShiFu_Img_list_Vo getShifu_img_list_vo(String url) throws Exception;

	/**
	 * 是否中奖
	 * 
	 * @throws Exception
	 */
	WinningInformationVo isPrize() throws Exception;

	/**
	 * 设置收货地址的
	 * 
	 * @param userId
	 * @throws Exception
	 */
	PrizeDetailsVo getAddressesMessage(String userId) throws Exception;

	/**
	 * 跟新用户的地址
	 * 
	 * @param userId
	 * @param name
	 * @param phone
	 * @param address
	 * @param remark
	 * @throws Exception
	 */
	BaseVo updateAddressesMessage(String userId, String name, String phone, String address, String remark) throws Exception;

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
	 * @param sex
	 * @param nickname
	 * @param remark
	 * @throws Exception
	 */
	BaseVo getUpateSelfMessage(int sex, String nickname, String remark) throws Exception;

	/**
	 * 通过邮箱找回密码
	 * 
	 * @param account
	 * @throws Exception
	 */
	BaseVo getPasswordByEmile(String account) throws Exception;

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
	 * @param account
	 * @param newPassword
	 * @throws Exception
	 */
	BaseVo getFondPassword(String account, String newPassword) throws Exception;

	/**
	 * 验证码
	 * 
	 * @param phone
	 * @param regiAgreement
	 * @throws Exception
	 */
	BaseVo getPhoneYanzhengMa(String phone, String regiAgreement) throws Exception;

	/**
	 * 获取优惠券列表信息
	 * 
	 * @throws Exception
	 */
	Youhui_list_Vo getYouhui_list(String page, String pageSize, String key, String cityId, String latitude, String longitude,
			String type, String ordy, String resttype, String Nearby, String userId) throws Exception;

	/**
	 * The result type differs from the BaseVo returned by the other write calls.
	 */
	Youhui_lq_Vo LingQu(String bonusId, String userId, String distributorId) throws Exception;

	/**
	 * 获取所有的评论
	 * 
	 * @param url
	 * @param userId
	 * @throws Exception
	 */
	PingLun_list getAllPinLun(String url, String userId) throws Exception;

	/**
	 * page is a String here, while getPingLunsMoreMore takes an int page.
	 */
	PingLun_list getShiFuPinLun(String keyword, String page) throws Exception;

	/**
	 * Same signature as getShiFuPinLun; the two differ only in which comments they return.
	 */
	PingLun_list getCaiPuPinLun(String keyword, String page) throws Exception;

	/**
	 * page is an int; the url argument decides which list is paged.
	 */
	PingLunsMore getPingLunsMoreMore(String url, int page) throws Exception;

	/**
	 * Same paging shape as getPingLunsMoreMore: a url plus an int page.
	 */
	VideosMore getVideosMoreMore(String url, int page) throws Exception;

	/**
	 * Only an id is sent, with no user id.
	 */
	BaseVo setZan(String id) throws Exception;

	/**
	 * Only the shop id is sent; no user id is passed, unlike delete_ShiFu_collect.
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
	BaseVo setShifuPinlun(String userId, String shifuId, String content, String taste, String environment, String service,
			String price, String image) throws Exception;

	/***
	 * 取消 试府收藏请求
	 * 
	 * @param userId
	 * @param shifuId
	 * @throws Exception
	 */
	BaseVo delete_ShiFu_collect(String userId, String shifuId) throws Exception;

	/***
	 * 我的试府收藏列表
	 * 
	 * @param account
	 * @param page
	 * @param page_size
	 * @param type
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getMyShiFu_Collect(String account, String page, String page_size, String type) throws Exception;

	/***
	 * 精彩点评接口
	 * 
	 * @param id
	 * @param sort
	 * @param page
	 * @param length
	 * @throws Exception
	 */
	JingCaiDianPing_list_Vo getJingCaiDianPing_list(String id, String sort, String page, String length) throws Exception;

	/**
	 * 提交报名信息
	 * 
	 * @param name
	 * @param idCaOrTsp
	 * @param phone
	 * @param address
	 * @param email
	 * @throws Exception
	 */
	BaseVo getBaomingMessage(String name, String idCaOrTsp, String phone, String address, String email) throws Exception;

	/***
	 * 寻访试府通过地理位置获取附近店铺最新的试府列表
	 * 
	 * @param lat
	 * @param lon
	 * @param page
	 * @param length
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getFujinShiFu_list_Vo(String lat, String lon, String page, String length) throws Exception;

	/***
	 * 人气试府列表
	 * 
	 * @param lat
	 * @param lon
	 * @param page
	 * @param length
	 * @param atype
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getRenQiShiFu_list_Vo(String lat, String lon, String page, String length, String atype) throws Exception;

	/***
	 * 推荐试府
	 * 
	 * @param page
	 * @param length
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getTuijianShiFu_list_Vo(String page, String length) throws Exception;

	/****
	 * 获取指定商铺信息
	 * 
	 * @param shopId
	 * @param latitude
	 * @param longitude
	 * @throws Exception
	 */
	TuiJian_ShiFu_list_Vo getFendian(String shopId, String latitude, String longitude) throws Exception;

	/***
	 * 获取应用新版本
	 * 
	 * @param urlString
	 * @throws Exception
	 */
	NewVersion_Vo getNewVersion(String urlString) throws Exception;

	/****
	 * 添加晒单信息
	 * 
	 * @param userId
	 * @param phone
	 * @param image1
	 * @param content
	 * @throws Exception
	 */
	BaseVo addResultsMessage(String userId, String phone, String image1, String content) throws Exception;

	/**
	 * 搜索列表
	 * 
	 * @throws Exception
	 */
	SousuoList getSousuoList(String keyword, int page, String pageSize, int sType, int type) throws Exception;

}
