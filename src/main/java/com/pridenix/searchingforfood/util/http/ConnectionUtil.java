/*
 * Sends form-encoded POST requests to the app's server path and returns the response body as a
 * string. post turns the parameter map into UTF-8 form pairs and passes the request to execute.
 * execute calls executeLoad to run it on the client from CustomerHttpClient.getInstance, with an
 * Accept-Charset header. execute keeps a body only for status 200, logs the elapsed time, hands
 * the body to FileLocalCache with that timing line, and throws NoDataException when it got no
 * usable body.
 */
package com.pridenix.searchingforfood.util.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.searchingforfood.util.FileLocalCache;
import com.pridenix.searchingforfood.util.ItktLog;
import com.pridenix.searchingforfood.util.LogUtil;
import com.pridenix.searchingforfood.util.TextUtil;
import com.pridenix.searchingforfood.util.exception.NoDataException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 功能：连接请求服务器，请求数据
 */
public class ConnectionUtil {
    private static Date serverDate;
    private static final String ACCEPT = "Accept-Charset";
    private static final String UTF8 = "UTF-8";
    private static final String UTF8_ES = "UTF-8,*";
    public static final String WEBURL = System.getProperty("food.weburl", "http://app.example");
    /**
     * Every post goes to this one path under WEBURL, which is read from the food.weburl system
     * property and falls back to a built-in default.
     */
    private static final String URL=WEBURL+"/app/";
    private static final String REQUEST_URL="请求：URL:-->:";
    private static final String RESPONSE_PARAMS="---返回的参数为--->>：";
    private static final String RESPONSE_STATUS="响应状态码：";
    private static final String APP_JSON="APPLICATION/JSON";
    private static final String CONNECTION_JSON="json";
    private static final String TERMINAL_ID="terminalId";
    
    
    /**
     * 获取服务器端的时间
     * @return
     */
    public static Date getServerDate() {
        return serverDate;
    }
    
    /**
     * 功能：post方式连接服务器获取字符串
     * @param params
     * @return
     * @throws Exception
     */
    public static String post(Map<String,Object> params) throws Exception {
        HttpPost httpost = new HttpPost(URL);//设置请求的地址
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if(params!=null){
            for (String key : params.keySet()) {
                ItktLog.d("key:"+key+", value:"+params.get(key));
                // A null value is kept as a pair with a null value rather than skipped; other
                // values go through toString, so the Integer 5 is sent as "5".
                nvps.add(new BasicNameValuePair(key, (params.get(key) == null ? null : params.get(key).toString())));
            }
			String json = JSON.toJSONString(nvps);
			LogUtil.e("请求信息："+json);
            // The caller's map is emptied once its pairs are built, so the same map cannot be
            // reused for a second request.
            params.clear();
        }
        // Pairs are URL-encoded as UTF-8, so key a with value "b c" becomes a=b+c in the body.
        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
        return execute(httpost);
    }  
    
    /**
     * 功能：去除utf-8编码解析的BOM标识
     * @param in
     * @return
     */
    public static String Clean_BOM(String in){
        // Only a single leading U+FEFF byte order mark is removed; null and strings without it are
        // returned unchanged.
        if(in!=null&&in.startsWith("\uFEFF")){
            return  in.substring(1);
        }
        return in;
    }
    
    /**
     * 功能：通过httpUriRequest请求连接服务器返回数据字符串
     * @param httpUriRequest
     * @return
     * @throws Exception
     */
    private static String execute(HttpUriRequest httpUriRequest) throws Exception {
        long startTime=System.currentTimeMillis();
        String result = null;
        InputStream instream=null;
        try {
            // A null response leaves result null, which ends in the NoDataException below.
            HttpResponse response=executeLoad(httpUriRequest);
            if(response!=null){
                int statusCode=response.getStatusLine().getStatusCode();
                ItktLog.d(RESPONSE_STATUS+statusCode);
                switch(statusCode){
                    case HttpStatus.SC_OK:
                        // Only status 200 yields a body; any other status leaves result null.
                        result = EntityUtils.toString(response.getEntity(),"UTF8");
						break;
                    default:
                        // The body is not read, so the request is aborted to give its connection
                        // back to the pool.
                        httpUriRequest.abort();
                }
            }
        }finally{
            FileLocalCache.closeInputStream(instream);
        }
        long endTime=System.currentTimeMillis();
        String info="请求：Time:"+(endTime-startTime)+"-->:"+String.valueOf(httpUriRequest.getURI());
        ItktLog.d(info);
        // A non-200 status and any body that TextUtil.stringIsNull rejects both end here, so a
        // returned string has always passed that check.
        if(TextUtil.stringIsNull(result))
            throw new NoDataException("request not data :"+String.valueOf(httpUriRequest.getURI()));
		ItktLog.d(RESPONSE_PARAMS+result);
        // Saving comes after the check, so failed requests are never handed to the cache.
        FileLocalCache.saveFile(info, result);
        return result;
    }
    
    /**
     * 功能：通讯连接服务器获取数据
     * @param httpUriRequest
     * @return
     * @throws Exception
     */
    public static HttpResponse executeLoad(HttpUriRequest httpUriRequest)throws Exception{
        HttpClient httpclient = CustomerHttpClient.getInstance();
        // addHeader appends rather than replaces, so sending the same request object twice carries
        // the header twice.
        httpUriRequest.addHeader(ACCEPT, UTF8_ES);
        return httpclient.execute(httpUriRequest);
    }
}
