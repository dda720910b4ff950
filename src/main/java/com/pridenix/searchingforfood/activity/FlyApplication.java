/*
 * Application subclass that holds process-wide state: nearly all of its data sits in public static
 * fields that activities read and write directly, such as the login flag, user names, default
 * location and cache paths. onCreate stores the application instance in context and requests the
 * terminal id before calling super. getUniquely builds a device identifier once and caches it in
 * sUniquelyCode, falling back from the telephony device id to the Wi-Fi MAC address, and then to a
 * MAC address read from a shell command.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.pridenix.searchingforfood.util.SkyUtils;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlyApplication extends Application implements Serializable{

	public static final long serialVersionUID = 4656071326644680147L;
	
	public static  boolean isAttentionFlag;
	public static  boolean isflightNoHisChangeFlag;
	public static  boolean isflightPlaceHistoryFlag;
	/**用来表示网络使用状态*/
	public static boolean NO_NETWORK;
	/**声音文件*/
	public static MediaPlayer mediaPlayer;
	
	public static boolean AUTO_LOGIN;
	
	public static int UNPAID_ORDERS;
	
	public static int flag = 0;	

	public static boolean IS_FIRST = false;
	
	public static String CANCEL_ORDER_ID;
	
	public static String UPPAY_RESULT;

	/** 存储memeberList的实例 */
	public static List<Activity> memeberList = new ArrayList<Activity>();
	/** 存储regPageList的实例 */
	public static List<Activity> regPageList = new ArrayList<Activity>();
	public static final String WHOLESALE_CONV = ".cach";
	public static final String DBVERSION_SYS = "DBVERSION_SYS";
	public static int LOADING_PROCESS = 0; // 加载状态

	public static String sUniquelyCode; // 设备唯一编码
	
	/**
	 * Set from preferences by FirstActivity's automatic-login step, and checked there to route
	 * members-only screens to LoginActivity.
	 */
	public static boolean IS_LOGIN;
	
	/**
	 * Sent with the version request; stays empty until an automatic login loads a saved name.
	 */
	public static String username = "";
	
	public static String nickname = "";

	public static String USER_ID = "";

	/**保存 第一次登陆城市信息 **/	
	public static String departureCity="北京";
	/**保存 第一次登陆机场信息 **/	
	public  static String overallAirportCode="PEK";
	public static String latitude="39.6017";
	public static String longitude="115.7994";
	public static String addr="正在获取您的位置...";
	
	/** 存储context的实例 */
	public static Context context;
	
	public static String overallAirPortName;

	public static String city="";

	
	public static String FROM_ONE="1";
	public static String FROM_TWO="2";
	/**记录是否第一次进入应用*/
	public static boolean isFirstIn = true;
	public static boolean isFirstInPassList = true;

	/**
	 * Read from the system property food.imgurl once, when the class is initialized, with a
	 * built-in default otherwise. Later changes to the property have no effect.
	 */
	public static String Img_Head_Url=System.getProperty("food.imgurl", "http://food-app.example");
	
	public static MKRoute route=null;
	
	public static MKTransitRoutePlan transitRoutePlan=null;//公交路线
	
	
	public static int NOW_VERSION;

	public static boolean IS_HOT;
	public static  boolean IS_UPDATE_TICKET_SELECT_HISTORY;
	
	public static  String TERMINAL_ID;
	
	public static  String AllLOG;
	public static  String LOG;
	public static long THE_LAST_TIME;
	
	public static boolean IS_CLIENTUP_DATE;
	public static boolean IS_EXIST_SDCARD;
	public static String CACHE_DIR_SYSTEM;
	public static String CACHE_DIR_SD;
	public static String DOWNLOAD_CLIENT_PATH;
	public static String DIR;
	public static boolean IS_UMENG=true;
	public static boolean isTencent=false;
	public static boolean isSina=false;

	public static int hightPixels;
	
	public static int widthPixels;

	@Override
	public void onCreate() {

		// context is assigned before anything else, so the static field holds the application
		// instance from this point on.
		context = this;
		initParameter();
		
		super.onCreate();

	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * 加载参数
	 */

	private void initParameter() {	
		// Only the call's side effects matter here; its return value is not kept.
		SkyUtils.getInstance(FlyApplication.this.getApplicationContext()).getTerminalPID();

	}

	/**
	 * 获得设备的唯一编号。
	 * 
	 */
	public static final String getUniquely(Context context) {
		// Computes a value only while the cached code is null or empty. Each fallback runs only if
		// the previous one gave null or empty, and once a value is set, later calls return it for
		// any context.
		if (TextUtils.isEmpty(sUniquelyCode)) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			sUniquelyCode = tm.getDeviceId();
			if (TextUtils.isEmpty(sUniquelyCode)) {
				WifiManager wm = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				sUniquelyCode = wm.getConnectionInfo().getMacAddress();
			}
			if (TextUtils.isEmpty(sUniquelyCode)) {
				sUniquelyCode = getUniquelyCodeFromMacAddress(getLocalMacAddress());
			}
		}
		return sUniquelyCode;

	}

	private static String getUniquelyCodeFromMacAddress(String macAddress) {
		// Strips the colons, so "00:11:22:33:44:55" becomes "001122334455".
		return macAddress.replaceAll(":", "");
	}

	private static String getLocalMacAddress() {
		String macSerial = null;
		String str = "";
		Process pp = null;
		try {
			// Runs an external command. One read of up to 1024 characters is taken from its
			// output, and any unfilled buffer positions remain NUL characters in str.
			pp = Runtime.getRuntime().exec(
					"busybox ifconfig eth0");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			char[] chars = new char[1024];
			ir.read(chars);
			str = new String(chars);

			// The MAC is read as the 18 characters that start 7 after "HWaddr" ("HWaddr " is 7
			// characters). At most 1024 characters of output are read, and any failure, including
			// a missing marker, yields "Read Exception".
			int macBegin = str.indexOf("HWaddr") + 7;
			int macEnd = macBegin + 18;
			// macBegin is below 7 only when indexOf returns -1. With output containing "HWaddr
			// 00:11:22:33:44:55 ", the 18-character slice is the 17-character address plus the
			// space after it.
			macSerial = macBegin < 7 ? "Read Exception" : str.substring(macBegin, macEnd);
		} catch (Exception ex) {
			macSerial = "Read Exception";
		} finally {
			// Ends the command and closes its streams.
			if (pp != null) {
				pp.destroy();
			}
		}
		return macSerial;
	}
}
