/*
 * Builds one Apache HttpClient on first request and hands that same instance to every later caller
 * in the process. Requests go out as HTTP/1.1 with UTF-8 content, a 10 s connect timeout and a 30
 * s read timeout. Connections come from a pooling manager that knows http on port 80 and https on
 * port 443.
 */
package com.pridenix.searchingforfood.util.http;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 全应用共用的一个 HttpClient（线程安全）
 */
public class CustomerHttpClient {

	private static final String CHARSET = "UTF-8";
	/** 连接超时 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	/** 读取超时 */
	private static final int SO_TIMEOUT = 30 * 1000;

	/**
	 * Null until the first getInstance call, and touched only inside that synchronized method.
	 */
	private static HttpClient customerHttpClient;

	private CustomerHttpClient() {
	}

	/**
	 * Synchronized so that two threads arriving before the first build cannot each create a client
	 * and a pool.
	 */
	public static synchronized HttpClient getInstance() {
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
			schReg.register(new Scheme("https", 443, SSLSocketFactory.getSocketFactory()));
			PoolingClientConnectionManager conMgr = new PoolingClientConnectionManager(schReg);
			// At most ten pooled connections per route, so an eleventh concurrent request to the
			// same host waits for a free one.
			conMgr.setDefaultMaxPerRoute(10);
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}
}
