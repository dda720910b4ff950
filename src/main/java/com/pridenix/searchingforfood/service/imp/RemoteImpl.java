/*
 * Turns each remote operation of the app into one HTTP POST and a typed result. Every method fills
 * a fresh HashMap whose "por" entry is a numeric code choosing the server action, and adds that
 * action's parameters under the exact key names the server reads. It then hands the map to
 * ConnectionUtil.post and parses the returned JSON text into a bean with fastjson's
 * JSON.parseObject. A single eagerly created instance is handed out through getInstance, and no
 * method keeps state between calls. Many methods read the static FlyApplication.username at call
 * time instead of taking a parameter, so it has to be set before those calls. Network and parse
 * failures are not caught here and reach the caller through the declared throws Exception.
 */
package com.pridenix.searchingforfood.service.imp;

import com.alibaba.fastjson.JSON;
import com.pridenix.searchingforfood.activity.FlyApplication;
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
import com.pridenix.searchingforfood.service.api.IRemote;
import com.pridenix.searchingforfood.util.http.ConnectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 具体请求接口
 *
 */
public class RemoteImpl implements IRemote {
	
	
	/**
	 * Created when the class is initialised, so getInstance never returns null and needs no
	 * locking. The object holds no per-call data, so one instance can serve every caller.
	 */
	private static IRemote remote = new RemoteImpl();

	/**
	 * Private, so the only instance is the one held in remote.
	 */
	private RemoteImpl() {
	}

	/**
	 * Returns the shared instance typed as IRemote, so callers depend only on the interface.
	 */
	public static IRemote getInstance() {
		return remote;
	}

	/**
	 * Code 100 with no other parameters. The response is parsed as FirstProgramListVo, the same
	 * type getProgramList uses for code 103.
	 */
	@Override
	public FirstProgramListVo getFirstProgramList() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "100");
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, FirstProgramListVo.class);//通过json得到实体类
	}

	/**
	 * Code 101 sends programId and sequence as given, and prints the raw response to standard
	 * output before parsing.
	 */
	@Override
	public Program_Video_Vo getProgram_Video_Vo(String programId,
			String sequence) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "101");
		map.put("programId", programId);
		map.put("sequence", sequence);
		String json = ConnectionUtil.post(map);//获取json
		
		System.out.println("--------json-" + json);
		return JSON.parseObject(json, Program_Video_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 102 with only the operation code, parsed into ILike_list_Vo.
	 */
	@Override
	public ILike_list_Vo getILike_list_Vo() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "102");
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, ILike_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 103 adds year and month, both passed as strings without checking. The result shares
	 * FirstProgramListVo with code 100.
	 */
	@Override
	public FirstProgramListVo getProgramList(String year, String month)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "103");
		map.put("year", year);
		map.put("month", month);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, FirstProgramListVo.class);//通过json得到实体类
	}

	/**
	 * Code 200 sends the lon and lat strings. Codes 200, 201, 202, 206 and 711 all parse into
	 * TuiJian_ShiFu_list_Vo, so a change to that bean affects all five.
	 */
	@Override
	public TuiJian_ShiFu_list_Vo getTuijianShiFu_list_Vo(String lon, String lat)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "200");
		map.put("lon", lon);
		map.put("lat", lat);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, TuiJian_ShiFu_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 201 adds paging through limit1 and limit2, plus the sousuoarr string. The put order
	 * differs from its neighbours, but a HashMap keeps no insertion order, so the entries reaching
	 * ConnectionUtil.post are the same either way.
	 */
	@Override
	public TuiJian_ShiFu_list_Vo getRenQiShiFu_list_Vo(String lon, String lat,
			String limit1, String limit2, String sousuoarr) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lon", lon);
		map.put("por", "201");
		map.put("lat", lat);
		map.put("limit1", limit1);
		map.put("limit2", limit2);
		map.put("sousuoarr", sousuoarr);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, TuiJian_ShiFu_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 202 sends the same entries as 201 except sousuoarr: coordinates plus the limit1/limit2
	 * window.
	 */
	@Override
	public TuiJian_ShiFu_list_Vo getFujinShiFu_list_Vo(String lon, String lat,
			String limit1, String limit2) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "202");
		map.put("lon", lon);
		map.put("lat", lat);
		map.put("limit1", limit1);
		map.put("limit2", limit2);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, TuiJian_ShiFu_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 203 sends the shifu_id argument under the key "id", which is the name the request
	 * carries.
	 */
	@Override
	public ShiFuXiangQing_Vo getShifuxiangqing(String shifu_id)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "203");
		map.put("id", shifu_id);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, ShiFuXiangQing_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 204 combines an id with the limit1/limit2 window and the sousuoarr string, parsed into
	 * JingCaiDianPing_list_Vo.
	 */
	@Override
	public JingCaiDianPing_list_Vo getJingCaiDianPing_list(String id,
			String limit1, String limit2, String sousuoarr) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "204");
		map.put("id", id);
		map.put("limit1", limit1);
		map.put("limit2", limit2);
		map.put("sousuoarr", sousuoarr);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, JingCaiDianPing_list_Vo.class);//通过json得到实体类
	}

	
	
	
	/**
	 * Code 205 sends only id and parses into ShiFuVo.
	 */
	@Override
	public ShiFuVo getShiPin_Vo(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "205");
		map.put("id", id);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, ShiFuVo.class);//通过json得到实体类
	}

	/**
	 * Code 206 sends zname with the limit1/limit2 window and reuses the list bean of codes 200 to
	 * 202.
	 */
	@Override
	public TuiJian_ShiFu_list_Vo getFendian(String zname, String limit1,
			String limit2) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "206");
		map.put("zname", zname);
		map.put("limit1", limit1);
		map.put("limit2", limit2);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, TuiJian_ShiFu_list_Vo.class);//通过json得到实体类
		
	}

	/**
	 * Code 207 sends shifu_id as "id", like code 203. It parses into ShiFu_Img_list_Vo, which is
	 * imported from the activity package rather than beans.
	 */
	@Override
	public ShiFu_Img_list_Vo getShifu_img_list_vo(String shifu_id)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "207");
		map.put("id", shifu_id);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, ShiFu_Img_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 208 needs no parameters beyond the operation code.
	 */
	@Override
	public ShiFu_Text_Vo getShiFu_Text_Vo() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "208");
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, ShiFu_Text_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 400 stores tag as a boxed Integer, while getMamaWeidaoListMore sends tag as a String.
	 * How each is encoded is up to ConnectionUtil.post, so changing either type can change what
	 * the server receives.
	 */
	@Override
	public MamaWeidaoList getMamaWeidaoList(int tag) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "400");
		map.put("tag", tag);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, MamaWeidaoList.class);//通过json得到实体类
		
	}

	/**
	 * Code 402 returns the same MamaWeidaoList type as code 400. tag is turned into text with
	 * tag+"" (for example 3 becomes "3"), while pos stays an Integer.
	 */
	@Override
	public MamaWeidaoList getMamaWeidaoListMore(int tag, int pos)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "402");
		map.put("tag", tag+"");
		map.put("pos", pos);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, MamaWeidaoList.class);//通过json得到实体类
	}

	/**
	 * Unlike the other methods, the operation code comes from the caller through por, so one
	 * method serves several codes. selectwhat goes out under the key "has_video". A separator is
	 * printed before the request and the raw JSON after it.
	 */
	@Override
	public SousuoList getSousuoList(String por,int tag, String key, int pos,int selectwhat)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", por);
		map.put("tag", tag);
		map.put("key", key);
		map.put("pos", pos);
		map.put("has_video", selectwhat);
		System.out.println("---------------");
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("-------------json--"+json);
		return JSON.parseObject(json, SousuoList.class);//通过json得到实体类
	}

	/**
	 * Code 403 fetches one record by id into Caipuxiangqing.
	 */
	@Override
	public Caipuxiangqing getCaipuxiangqing(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "403");
		map.put("id", id);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Caipuxiangqing.class);//通过json得到实体类
	}

	/**
	 * Code 404 posts five caller-supplied strings. The reply is read as BaseVo, the result bean
	 * shared by most write-style calls below.
	 */
	@Override
	public BaseVo getBaomingMessage(String uname, String name, String phone,String item_name,String message)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "404");
		map.put("uname", uname);
		map.put("name", name);
		map.put("phone", phone);
		map.put("message", message);
		map.put("item_name", item_name);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 405 sends id plus an Integer pos and parses into VideosMore. Code 406 below has the
	 * same request shape.
	 */
	@Override
	public VideosMore getVideosMoreMore(String id, int pos) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "405");
		map.put("id", id);
		map.put("pos", pos);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, VideosMore.class);//通过json得到实体类
	}

	/**
	 * Code 406 uses the same id and pos shape as 405, printing the raw reply before parsing into
	 * PingLunsMore.
	 */
	@Override
	public PingLunsMore getPingLunsMoreMore(String id, int pos)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "406");
		map.put("id", id);
		map.put("pos", pos);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("----getPingLunsMoreMore--"+json);
		return JSON.parseObject(json, PingLunsMore.class);//通过json得到实体类
	}

	/**
	 * Code 601 carries eight strings, including wuxing, flavour, surrounding, service and content.
	 * They are sent unchecked, so any range rules on the ratings are left to the server.
	 */
	@Override
	public BaseVo setShifuPinlun(String uname, String wuxing, String flavour,
			String surrounding, String service, String content,String dp_rj,String shifuid)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "601");
		map.put("uname", uname);
		map.put("wuxing", wuxing);
		map.put("flavour", flavour);
		map.put("surrounding", surrounding);
		map.put("service", service);
		map.put("content", content);
		map.put("dp_rj", dp_rj);
		map.put("shifuid", shifuid);
		
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 602 sends FlyApplication.username under "uname", read at call time, together with id
	 * and content.
	 */
	@Override
	public BaseVo getXiePinglunCaipu(String uname, String id, String content)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "602");
		map.put("uname", FlyApplication.username);
		map.put("id", id);
		map.put("content", content);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getXiePinglunCaipu--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 603 pairs id with FlyApplication.username. Codes 603 to 607 all read that static field,
	 * so it needs to be set before any of them is called.
	 */
	@Override
	public BaseVo setShifuZan(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "603");
		map.put("id", id);
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("--------setShifuZan--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 604 has the same id-plus-user shape as 603, and prints the raw reply.
	 */
	@Override
	public BaseVo setShifuShouCang(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "604");
		map.put("id", id);
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("-------------json-"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 605 has the same shape, printing the raw reply first.
	 */
	@Override
	public BaseVo getZanMessage(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "605");
		map.put("id", id);
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("----getZanMessage--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 606 has the same shape as 605.
	 */
	@Override
	public BaseVo getShoucangmingMessage(String id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "606");
		map.put("id", id);
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("----getShoucangmingMessage--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 607 sends jiemu_id under "id", next to the user name.
	 */
	@Override
	public BaseVo setZan(String jiemu_id) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "607");
		map.put("uname", FlyApplication.username);
		map.put("id", jiemu_id);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("--------------json-"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 711 takes the user name, the n value and the coordinates all from the caller rather
	 * than from FlyApplication.
	 */
	@Override
	public TuiJian_ShiFu_list_Vo getMyShiFu_Collect(String uname, String n,
			String lon, String lat) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "711");
		map.put("uname", uname);
		map.put("n", n);
		map.put("lon", lon);
		map.put("lat", lat);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, TuiJian_ShiFu_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 721 reads the user name from FlyApplication.username. It parses into SousuoList, the
	 * same type the search method returns.
	 */
	@Override
	public SousuoList getMyCaiPu_Collect(String n) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "721");
		map.put("uname", FlyApplication.username);
		map.put("n", n);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---------------json--"+json);
		return JSON.parseObject(json, SousuoList.class);//通过json得到实体类
	}

	/**
	 * Codes 731, 741 and 751 send identical uname and n entries and all parse into PingLun_list.
	 * Only the operation code tells them apart.
	 */
	@Override
	public PingLun_list getAllPinLun(String uname, String n) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "731");
		map.put("uname", uname);
		map.put("n", n);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, PingLun_list.class);//通过json得到实体类
	}

	/**
	 * Code 741 has the same request shape as 731.
	 */
	@Override
	public PingLun_list getShiFuPinLun(String uname, String n) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "741");
		map.put("uname", uname);
		map.put("n", n);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, PingLun_list.class);//通过json得到实体类
	}

	/**
	 * Code 751 has the same request shape as 731.
	 */
	@Override
	public PingLun_list getCaiPuPinLun(String uname, String n) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "751");
		map.put("uname", uname);
		map.put("n", n);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, PingLun_list.class);//通过json得到实体类
	}

	/**
	 * Code 761 sends the shifu_name argument under "id" and the type string unchanged, with the
	 * user taken from FlyApplication.username.
	 */
	@Override
	public BaseVo delete_ShiFu_collect(String type, String shifu_name)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "761");
		map.put("uname", FlyApplication.username);
		map.put("type", type);
		map.put("id", shifu_name);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getXiePinglunCaipu--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
		
	}

	/**
	 * Code 771 sends target_id under "id" and comment_type under its own name, with the user from
	 * FlyApplication.username.
	 */
	@Override
	public BaseVo delete_my_pinlun(String comment_type, String target_id)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "771");
		map.put("uname", FlyApplication.username);
		map.put("comment_type", comment_type);
		map.put("id", target_id);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 800 reads the user name from FlyApplication.username when building the request.
	 */
	@Override
	public MySelfMessage getMyMessage(String uname) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "800");
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getMyMessage--"+json);
		return JSON.parseObject(json, MySelfMessage.class);//通过json得到实体类
	}

	/**
	 * selectwitch picks which extra fields go with code 801. A value of 1 adds nickname=message. A
	 * value of 2 adds username=message and yuan=oldpassword. A value of 3 adds pwd=message and
	 * yuan=oldpassword. For example, selectwitch 3 with message "b" and oldpassword "a" sends por,
	 * uname, pwd "b" and yuan "a". Any other value sends only por and uname.
	 */
	@Override
	public BaseVo getUpateSelfMessage(int selectwitch, String message,String oldpassword)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "801");
		map.put("uname", FlyApplication.username);
		if(selectwitch == 1){
			map.put("nickname", message);
		}
		if(selectwitch == 2){
			map.put("yuan", oldpassword);
			map.put("username", message);
		}
		if(selectwitch == 3){
			map.put("pwd", message);
			map.put("yuan", oldpassword);
		}
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getUpateSelfMessage--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 901 sends username and pwd as given. The response length is read before parsing, so a
	 * null response throws NullPointerException here instead of reaching JSON.parseObject.
	 */
	@Override
	public LoginMessage getLoginMessage(String username, String pwd)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "901");
		map.put("username", username);
		map.put("pwd", pwd);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("--json.size--"+json.length());
		System.out.println("---getLoginMessage--"+json);
		return JSON.parseObject(json, LoginMessage.class);//通过json得到实体类
	}

	/**
	 * Code 1001 sends the pwd argument under the key "password", while codes 901 and 1005 use
	 * "pwd". Each key has to match what its server action reads.
	 */
	@Override
	public BaseVo getZhuceMessage(String username, String pwd, String nickname)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1001");
		map.put("username", username);
		map.put("password", pwd);
		map.put("nickname", nickname);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getZhuceMessage--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	
	/**
	 * Code 1002 sends email and prints it to standard output before the request.
	 */
	@Override
	public BaseVo getPasswordByEmile(String email) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1002");
		map.put("email", email);
		System.out.println("-------------email-"+email);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getPasswordByEmile--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 1003 sends only phone.
	 */
	@Override
	public BaseVo getPasswordByPhone(String phone) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1003");
		map.put("phone", phone);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 1004 sends phone together with code.
	 */
	@Override
	public BaseVo getPhoneYanzhengMa(String phone, String code) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1004");
		map.put("phone", phone);
		map.put("code", code);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getPhoneYanzhengMa--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 1005 sends uname, and sends the password argument under "pwd".
	 */
	@Override
	public BaseVo getFondPassword(String password, String uname)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1005");
		map.put("uname", uname);
		map.put("pwd", password);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getFondPassword--"+json);
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 1100 sends FlyApplication.username under the key "username" rather than "uname", read
	 * at call time, and parses into NewVersion_Vo.
	 */
	@Override
	public NewVersion_Vo getNewVersion(String username) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1100");
		map.put("username", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		System.out.println("---getPhoneYanzhengMa--"+json);
		return JSON.parseObject(json, NewVersion_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 501 sends four caller strings and parses into Youhui_list_Vo, the same type as code
	 * 504.
	 */
	@Override
	public Youhui_list_Vo upLoad(String id, String name, String username, String dizhi)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "501");
		map.put("id", id);
		map.put("name", name);
		map.put("username", username);
		map.put("dizhi", dizhi);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Youhui_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 502 sends id, name and username, and parses into Youhui_lq_Vo.
	 */
	@Override
	public Youhui_lq_Vo LingQu(String id, String name, String username)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "502");
		map.put("id", id);
		map.put("name", name);
		map.put("username", username);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Youhui_lq_Vo.class);//通过json得到实体类
	}

	
	
	/**
	 * Code 1201 maps startIndex to limit1 and length to limit2, the window keys used by the list
	 * calls above. For example, startIndex "0" and length "10" go out as limit1 "0" and limit2
	 * "10".
	 */
	@Override
	public WinningInformationVo getWI(String startIndex, String length)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1201");
		map.put("username", FlyApplication.username);
		map.put("limit1", startIndex);
		map.put("limit2", length);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, WinningInformationVo.class);//通过json得到实体类
	}

	
	/**
	 * Code 1202 sends only the user name and shares WinningInformationVo with code 1201.
	 */
	@Override
	public WinningInformationVo isPrize() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1202");
		map.put("username", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, WinningInformationVo.class);//通过json得到实体类
	}

	/**
	 * Code 1203 sends four caller strings plus FlyApplication.username under "username".
	 */
	@Override
	public BaseVo addResultsMessage(String yonghu, String mobile,
			String address, String youbian) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "1203");
		map.put("yonghu", yonghu);
		map.put("mobile", mobile);
		map.put("address", address);
		map.put("youbian", youbian);
		map.put("username", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	/**
	 * Code 701 uses the key "uname" for the same static user name that codes 1201 to 1203 send as
	 * "username".
	 */
	@Override
	public Prizes getPrizes() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "701");
		map.put("uname", FlyApplication.username);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Prizes.class);//通过json得到实体类
	}

	/**
	 * Code 702 sends prizeId under "id" along with the user name.
	 */
	@Override
	public PrizeDetailsVo getAddressesMessage(String prizeId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "702");
		map.put("uname", FlyApplication.username);
		map.put("id", prizeId);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, PrizeDetailsVo.class);//通过json得到实体类
	}

	/**
	 * Code 703 sends the address under the key spelled "adress", while code 1203 uses "address".
	 * Each key has to stay as its server action reads it.
	 */
	@Override
	public BaseVo updateAddressesMessage(String id, String yonghu, String adress, String mobile, String youbian)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "703");
		map.put("uname", FlyApplication.username);
		map.put("id", id);
		map.put("yonghu", yonghu);
		map.put("adress", adress);
		map.put("mobile", mobile);
		map.put("youbian", youbian);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, BaseVo.class);//通过json得到实体类
	}

	
	/**
	 * Code 504 posts eleven caller strings unchanged. None is checked or defaulted here, so a null
	 * argument goes into the map as is, and its handling is up to ConnectionUtil.post.
	 */
	@Override
	public Youhui_list_Vo getYouhui_list(String type, String city,
			String quyu, String luming, String daijinjuan,
			String youhuijuan, String lon, String lat,
			String limit1, String limit2, String sousuo) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "504");
		map.put("type", type);
		map.put("city", city);
		map.put("quyu", quyu);
		map.put("luming", luming);
		map.put("daijinjuan", daijinjuan);
		map.put("youhuijuan", youhuijuan);
		map.put("lon", lon);
		map.put("lat", lat);
		map.put("limit1", limit1);
		map.put("limit2", limit2);
		map.put("sousuo", sousuo);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Youhui_list_Vo.class);//通过json得到实体类
	}

	/**
	 * Code 505 sends city and parses into Y_DefCityData.
	 */
	@Override
	public Y_DefCityData getDefCityData(String city) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "505");
		map.put("city", city);
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Y_DefCityData.class);//通过json得到实体类
	}

	/**
	 * Code 506 takes no parameters and parses into Y_CityVo.
	 */
	@Override
	public Y_CityVo getCityData() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("por", "506");
		String json = ConnectionUtil.post(map);//获取json
		return JSON.parseObject(json, Y_CityVo.class);//通过json得到实体类
	}

	
	
	/**
	 * Package-private instance fields on the single shared instance, so any value set here is seen
	 * by every caller of getInstance.
	 */
	String arrival;// 到货通知
	String endDay;// 结束时间

}
