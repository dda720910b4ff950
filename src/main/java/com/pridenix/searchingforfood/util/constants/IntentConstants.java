/*
 * Holds shared string keys and integer codes as public static fields with no methods, so other
 * classes refer to one name instead of repeating literals. String constants give each name a key
 * text, and int constants give numeric codes grouped by feature: passengers, hotels, tickets,
 * cars, city selection and upgrade progress. Several different names share the same text or
 * number, so reading or comparing through either name hits the same value. A few fields are not
 * final, which makes them process-wide mutable state that any class can change.
 */
package com.pridenix.searchingforfood.util.constants;

/**
 * 静态常量类
 */
public class IntentConstants {

    /**
     * These final values are compile-time constants and are copied into the classes that use them,
     * so a changed value only takes effect in callers that are recompiled.
     */
    public static final String CALENDAR = "calendar";
	// id
    public static final String ID = "id";

    public static final String IDS="ids";
    // 地址
    public static final String ADDRESS="address";
    // 订单详情
    public static final String ORDER_DETAIL = "orderDetail";
    
    // 消息
    public static String MESSAGE = "message";
    

    public static final String START_DATE = "startDate";

    
    // 日期类型:出发日期、返回日期
    public static final int FROM_DATE = 1; 
    /**
     * The two date kinds are told apart by 1 for departure and 2 for return, so code checking a
     * date kind must compare against these ints.
     */
    public static final int TO_DATE = 2; 

    
	// 机场选择页面
    public static final String AIRPORT="airport";
    // 城市
    public static final String METRO="metro";
    // 酒店
    public static final String HOTEL="hotel";
    // 火车
    public static final String TRAIN="train";
    /**
     * AIRPORT_RESULT is 0, the same number as CAR_STORE_RESULT further down.
     */
    public static final int AIRPORT_RESULT=0;
    
	// 选择添加旅客
    public static final String PASSENGER="passenger";
    /**
     * Each passenger result code is its request code times 100: 1 maps to 100, 2 to 200 and 3 to
     * 300.
     */
    public static final int ADD_PASSENGER_REQUEST=1;
    public static final int UPDATE_PASSENGER_REQUEST=2;
    public static final int DELETE_PASSENGER_REQUEST=3;
    public static final int ADD_PASSENGER_RESULT=100;
    public static final int UPDATE_PASSENGER_RESULT=200;
    public static final int DELETE_PASSENGER_RESULT=300;
    /**
     * Key texts are case-sensitive, so "passengerlist" here and "hotelPassengerlist" below must be
     * written exactly as shown, with a lowercase l.
     */
    public static final String PASSENGER_LIST="passengerlist";
    /**套餐预订*/
	public static final int MENU_RESERVATION=13;
    
    /**套餐价格*/
	public static final int MENU_PRICE=14;
	
	/**酒店预订请求*/
	public static final int RESERVATION_REQUEST=10;
	
	/**酒店预订返回*/
	public static final int RESERVATION_RESULT=11;
	
	
    /**酒店入住人列表**/
  	public static final String HOTEL_PASSENGER_LIST="hotelPassengerlist";
    /**火车票列表*/
    public static final String TRAINLIST = "trainList";
    /**列车详细信息*/
    public static final String TRAINDETAILLIST = "trainDetailList";
    /**乘机人列表*/
    public static final String TICKET_PASSENGER_LIST="ticketPassengerlist";
	/**删除机票订单请求*/
	public static final int DELETE_TICKET_RESERVATION_REQUEST=7;
	
	/**删除机票订单返回*/
	public static final int DELETE_TICKET_RESERVATION_RESULT=6;
	
    /**乘机人编辑类型**/
	public static final String PASSENGER_ACTION="passenger_action";
	
	/**订单号*/
	public static final String CAR_ORDER_ID="orderId";
	
	/**保险id*/
	public static final String POST_INFO_ID="postInfo";
	
	/**余额支付，第三方支付金额**/
	public static final String PAY_MONEY="payMoney";
	
	/**闪币支付*/
	public static final String PAY_COIN="payCoin";
	
	
    /**入住人编辑类型**/
	public static final String CHECKINPERSON_ACTION="checkInPerson_action";
    /**邮寄地址请求码*/
    public static final int POST_ADDRESS_REQUEST = 8;
    /**邮寄地址返回码*/
    public static final int POST_ADDRESS_RESULT = 9;
    /**邮寄保险详情**/
    public static final String POSTINFO="postInfo";
    /**邮寄保险地址详情**/
    public static final String POSTADDRESS="postAddress";
    /**订单返回*/
    public static final int ORDERPAY_RETURN = 11;
    public static final String FLIGHTNO = "flightNo";
    /**机票*/
    public static final String AIRLINECODE = "airlineCode";
    // 航班号FlightNO关注请求码
    public static final int FLIGHTNO_ATTENTION_GO_LOGIN = 5;
    // 关注
    public static final String ATTENTIONFDID = "attentionFdId";
    // 关注请求码(去登录)
    public static final int ATTENTION_GO_LOGIN = 4;
    // 滤镜类型请求码
    public static final int SIFTREQUEST = 17;
    //滤镜类型返回码
    public static final int SIFTRESULT = 18;
    //滤镜关键字请求码
    public static final int KEYWORDREQUESTCODE = 15;
    //滤镜关键字返回
    public static final int KEYWORDRETURNCODE = 16;
    //滤镜类型
    public static final String SIFTTYPE = "siftType";
    //自定义时间段
    public static final int TIMEPERIOD = 19;
    /**机票订单列表去登录请求码*/
    public static final int PRICE_GO_LOGIN = 12;
    // 机票类型
    public static final String FLIGHT_TICKET = "flightTicket";
    public static final String FLIGHT_MODE = "flightMode";
    /**
     * This field is not final, so it starts at 3 but any class can overwrite it and every reader
     * in the process then sees the new value. Unlike the final ints, it is read at run time rather
     * than copied into callers.
     */
    public static int FDFLIGHTNOCONTENT = 3;
    public static final String FLIGHT_TICKET_RESULT = "FlightTicketResult";

	/**包取人数**/
	public static final String WNUMBERSTR="wNumberStr";
	/**包取价格**/
	public static final String LCDVALUE="lcdValue";
	/**航线代号**/
	public static final String LCDRATE="LcdRate";
	/**出发时间**/
	public static final String DEPARTUREDATE="departureDate";
	/**航空公司**/
	public static final String AIRPORT_NAME="airportName";
	/**包取总额**/
	public static final String RETURNLCDCURRENCY="returnLcdCurrency";
	// 套餐模型
	public static final String HOTELROOMVO="hotelRoom";
	public static final String  QUERYHOTELRESULTVO="queryHotelResult";
	//套餐预订模型
	public static final String HOTELQUERYREQUESTARGSVO="hotelQueryRequestArgsVo";
	//酒店预订 姓名、电话
    public static final String CONTACTORPHONE = "contactorPhone";
    //预订人数
    public static final String TICKET_COUNT = "ticketCount";
    // 机票取消
    public static final String TICKET_FAILURE = "ticketFailure";

    /**
     * 静态常量:行程类型临时存储
     */
    public static final String GETITINERARYTYPETEMP = "getItineraryTypeTemp";

	/**
	 * 出发地点出发城市机场三字码
	 */
	public static final String AIRPORT_CODE = "airportCode";

	/**
	 * The codes 808 to 810 run consecutively. A new code added here should avoid numbers already
	 * taken in this class, because several existing codes already coincide.
	 */
	public static final int FACILITY_SERVICE=808;

	public static final int USE_HELP=809;

	public static final int SERVICE=810;

    public static final String SHOW_VIP = "showVip";
    /**
     * NO_VIP holds "isNotVip", a different key from SHOW_VIP, so a value stored under one name is
     * not read through the other.
     */
    public static final String NO_VIP = "isNotVip";
	// 退改签:处理类型
    public static final String HANDLE_TYPE = "handleType";
    // 退改签:航班类型
    public static final String FLIGHT_TYPE = "flightType";
    // 退改签:编辑退票乘机人返回标志
    public static final String HANDLE_PASSENGER_FLAG = "handle_passenger_flag";
    // 退改签:状态标志
    public static final String STATE_FLAG = "stateFlag";
    // 退改签:机票订单编号
    public static final String ORDER_ID = "orderId";
    // 状态
    public static final String STATE = "state";
    // 酒店关键字
    public static final String KEYWORD = "keyword";
    // 银联支付交易金额
    public static final String TOTALLCDFEE = "totalLcdFee";
    // 常量:用于指定用户来着哪个界面
    public static final String FROM_PAGE = "fromPage";
    /**
     * "fromPagerefund" is a separate key from FROM_PAGE's "fromPage", with a lowercase r, so the
     * two never overwrite each other.
     */
    public static final String FROM_PAGE_REFUND = "fromPagerefund";
    // 常量:位置属性key
    public static final String POSITION = "position";
    // 常量:用于区分城市选择接收的参数key
    public static final String CITY_SELECT = "citySelect";
    // 用于加载是否显示加载框的常量
    public static final String IS_LOAD_FLAG = "isLoadFlag";
    // 用于区分城市选择控件
        public static final int CITY_SELECT_TICKET = 401; // 机票
        /**
         * The city-select codes run from 401 to 406, in the order ticket, hotel, car, airport,
         * then the stations.
         */
        public static final int CITY_SELECT_HOTEL = 402;// 酒店
        public static final int CITY_SELECT_CAR = 403; // 汽车
        public static final int CITY_SELECT_AIRPORT = 404; // 机场
        /**
         * CITY_SELECT_STATION and CITY_SELECT_TRAIN_START are both 405, so a comparison against
         * either name matches the same code. The arrival station takes 406.
         */
        public static final int CITY_SELECT_STATION = 405; // 火车车站
        public static final int CITY_SELECT_TRAIN_START = 405; // 火车出发站
        public static final int CITY_SELECT_TRAIN_END= 406; // 火车到达站


    public static final String CHECKINPERSON = "checkInperson";
    // 入住日期
    public static final String CHECKINDATE = "checkInDate";
	public static final String ISEIDT="isEidt";

    public static final String ISACCEPTSERVICE="isAcceptService";

    public static final String CAR_PARAM = "carParam";
	public static final String CHECKOUTDATE = "checkOutDate";
    // 返回日期
    public static final String RETURN_DATE = "returnDate";
    // 退改签:机票编辑返回
    public static final int EDIT_TITICK_INFO = 0x03;
    // 常量:登录手机号
    public static final String LOGIN_PHONE = "loginPhone";
    public static final String FROM_HOME= "fromHome";
    public static final String TYPE = "type";
    // 常量:指定日历返回类型
    public static final String CALENDAR_TYPE="calendarType";
    //机票银联支付状态
    public static final String TICKET_STATE_PAY = "ticketStatePay";
    
    // 常量:酒店请求对象key
    public static final String HOTEL_ID = "hotelId";
    // 常量:酒店列表
    public static final String HOTEL_LIST = "hotelList";
    // 常量:酒店图片列表
    public static final String HOTEL_PIC_LIST = "hotelPicList";
    //常量:酒店图片位置
    public static final String HOTEL_PIC_LOCATION = "hotelPicLocatioin";
    // 常量:酒店出发城市
    public static final String Hotel_DEPARTURE_CITY_CODE = "departureCityCode";
    
    // 常量:key
    public static final int DEPARTURE_CITY_CODE=0x32;
    /**
     * In decimal, DEPARTURE_CITY_CODE is 50 and this code is 40. The car pair below is 70 for
     * departure and 60 for arrival.
     */
    public static final int ARRIVAL_CITY_CODE=0x28;
    
    
    // 添加邮寄地址
    public static final int POST_ADDRESS_ADD = 0x03;
    // 常量:key 租车出发城市、到达城市
	public static final int DEPARTURE_CITY_CAR_CODE=0x46;
	public static final int ARRIVAL_CITY_CAR_CODE=0x3c;

	/** 本地升级进度： 退出 */
	public static final int DOWNLOAD_PROCESS_NO = 0x1fa;
	/**
	 * In decimal, the upgrade-progress codes are 506 for exit, 505 for this one, 501 for loading
	 * and 502 for complete. All four are distinct, so one switch can tell them apart.
	 */
	public static final int DOWNLOAD_PROCESS_ERROR = 0x1f9;
    /**本地升级进度：下载中*/
    public static final int DOWNLOAD_PROCESS_LOADING = 0x1f5;
    /**本地升级进度：下载完成*/
    public static final int DOWNLOAD_PROCESS_COMPLETE = 0x1f6;
    /**请求验证登录code码**/
    public static final String VALIDATE_LOGIN="validateDate";
    /**验证登录超时后跳到主页后再重新请求**/
    public static final String VALIDATE_INTENT_TARGET="validateIntentTarget";
    //常量:获取列车各出发站、下车站查询对象key
    public static final String TIMEDUERY = "timeDuery";
    public static final String TICKET_NUMBER = "ticketNumber";
    public static final String TICKTRESERVATIONMODEL = "ticktReservationModel";
    public static final String TICKET_PRICE_INFO_VO = "ticketPriceInfoVo";
    /** true之前的页面 */
    public static boolean START_BACK = false;
    /** true之前的页面 */
    public static boolean END_BACK = false;

    /**火车票筛选常量:出发站**/
    public static final String DEPARTURE = "departure";
    /**
     * This text is identical to DEPARTURE_CODE below, and ARRIVALCODE matches ARRIVAL_CODE, so
     * either name reads or writes the same key.
     */
    public static final String DEPARTURECODE = "departureCode";
    /**火车票筛选常量:到达站**/
    public static final String ARRIVAL = "arrival";
    public static final String ARRIVALCODE = "arrivalCode";
    /**火车票筛选常量:车辆类型**/
    public static final String CAR_TYPE = "carType";
    /**火车票筛选常量:乘车日期**/
    public static final String DATE = "date";
    public static final String BEAN = "bean";

    // 选择城市标识常量
    public static final String DEPARTURE_CODE="departureCode";
    /**
     * These texts equal DEPARTURECODE and ARRIVALCODE above, so the city-selection and
     * train-filter names share one key each.
     */
    public static final String ARRIVAL_CODE="arrivalCode";
    public static final String DEPARTUREVO = "depVo";
    public static final String ARRIVALVO = "arrVo";
    public static final String CHECKINCITY = "checkInCity";

    // 页面跳转
    public static final String ACTIVITY_PUSH = "activityPush";
    public static final String ACTIVITY_RETURN = "activityReturn";
    public static final String ACTIVITY_RETURN_RESULTCODE = "activityReturnResultcode";
    public static final String IS_FROM_CENTER = "isFromCenter";
    public static final String TIMEOUT_EXIT_VALIDATE_USER_LOGIN = "timeoutExitValidate";

    // 租车
    public static final String CAR_CASH_PLEDGE = "cashPledge";
    public static final String CAR_CITY_CODE = "cityCode";
    public static final int CAR_DATE_RESULT = 1;
    public static final String CAR_DATE_TIP_MESSAGE = "carDateTipMessage";
    public static final String CAR_DATE_TYPE_GET_DATE = "getDate";
    public static final String CAR_DATE_TYPE_GET_TIME = "getTime";
    /**
     * "returnDate" is also the text of RETURN_DATE, so the car return-date type and the general
     * return-date key are the same string.
     */
    public static final String CAR_DATE_TYPE_RETURN_DATE = "returnDate";
    public static final String CAR_DATE_TYPE_RETURN_TIME = "returnTime";
    public static final String CAR_GET_SHOP_TIME = "getShopHours";
    public static final String CAR_LIST = "CarList";
    public static final String CAR_RETURN_SHOP_TIME = "returnShopHours";
    public static final String CAR_STORE = "carStore";
    /**
     * CAR_STORE_RESULT and AIRPORT_RESULT are both 0, and CAR_DATE_RESULT is 1 like FROM_DATE, so
     * comparing against these values alone does not tell those features apart.
     */
    public static final int CAR_STORE_RESULT = 0;
    public static final String CAR_STORE_TYPE = "storeType";

    // 意见反馈
    public static final int FEED_BACK = 8;
    public static final String IS_FILTER = "isFilter";
    /**
     * KEYWORD_RETURN is 900, unlike KEYWORDRETURNCODE, which is 16, so the two keyword codes are
     * not interchangeable.
     */
    public static final int KEYWORD_RETURN = 900;
    public static final String MAP_TITLE = "mapTitle";

    // 支付方式
    public static final String PAY_TYPE = "payType";
    public static final int PAY_TYPE_CREDIT_CARD = 201;
    /**
     * The credit-card and hotel-guarantee payment kinds differ only by 201 versus 202.
     */
    public static final int PAY_TYPE_HOTEL_GUARANTEE = 202;
    public static final String QUERY_CREDIT_CARD_RESULT = "queryCreditCardResult";
    public static final String PHONE = "phone";
    public static final String ROOMCOUNT = "roomCount";
    /**
     * TIME_FLAG's text is the generic "flag", so any other key using "flag" would collide with it.
     */
    public static final String TIME_FLAG = "flag";
}
