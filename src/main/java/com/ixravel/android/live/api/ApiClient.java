/*
 * Builds RequestVo objects, each pairing the inherited CONTEXT with a response parser and a server
 * path. Parameters go in as a RequestBean or as a string map. These builders only describe a
 * request and never send it. The caller runs the request. downloadApk is the one method that does
 * network work: it posts progress to a Handler and installs the file once the download succeeds.
 * Instance builders are reached through the getApiClient singleton.
 */
package com.ixravel.android.live.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixravel.android.R;
import com.ixravel.android.framework.api.GalaxyApiClient;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.model.pojo.RequestBean;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.parser.ResponseDataBaseParser;
import com.ixravel.android.framework.parser.ResponseObjectBaseParser;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.DES;
import com.ixravel.android.framework.util.InstallUtils;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.AppVersion;
import com.ixravel.android.live.bean.Job;
import com.ixravel.android.live.parser.LoginParser;
import com.ixravel.android.live.parser.RegisterParser;
import com.ixravel.android.live.parser.ResumeParser;
import com.ixravel.android.live.parser.SaveResumeParser;
import com.ixravel.android.live.parser.UserStateParser;
import com.ixravel.android.live.parser.VersionParser;

import java.io.File;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiClient extends GalaxyApiClient{
	
	private final static String TAG = "ApiClient";
	
	/**
	 * volatile makes other threads see a fully built instance once this reference is set.
	 */
	private static volatile ApiClient apiClient = null;
	
	private ApiClient() {  
    }  
	
	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each creating an instance.
	 */
	public static ApiClient getApiClient(){
		if(apiClient ==  null){
			synchronized (ApiClient.class) {
				if(apiClient ==  null){
					apiClient = new ApiClient();
				}
			}
		}
		return  apiClient;
	}
	
	/**
	 * 
	 * <pre>
	 * 函数名称：requestVersionData
	 * 函数功能：版本检测请求
	 * 输入参数：无
	 * 输出参数：无
	 * 异    常：无
	 * </pre>
	 * 
	 */
	public static RequestVo requestVersionData(){
		RequestVo mReqVo = new RequestVo(CONTEXT, new VersionParser(), "/wf/v1.0/version");
        return mReqVo;
	}
	

	/**
	 * 
	 * <pre>
	 * 函数名称：downloadApk
	 * 函数功能版本检测后apk下载
	 * 输出参数：无
	 * 异    常：无
	 * </pre>
	 * 
	 */
	public static Callback.Cancelable downloadApk(final Context context, final Handler handler, AppVersion jjhVersion) {
		// 获取apk下载地址
		String mStrUrl = NetUtil.getHostAddress()+jjhVersion.getUrl();
		// The download URL is the host from NetUtil followed by the relative url carried in the
		// version bean.
		Csslog.i(TAG,"url:"+mStrUrl);
		// 配置下载参数
		RequestParams params = new RequestParams(mStrUrl);
		// Auto-resume lets xUtils continue a broken download from the bytes already saved.
		params.setAutoResume(true);
		// The version code is part of the file name, so each version gets its own file and a
		// resumed download writes to the same file for the same version.
		params.setSaveFilePath(ZxzpApplication.getCacheDirPath()+"/JiJinHui"+
				jjhVersion.getCode_version()+".apk");
		params.setExecutor(new PriorityExecutor(2, true));
		// Fast cancel lets the Cancelable returned below stop the transfer at once.
		params.setCancelFast(true); // 是否可以被立即停止

		// 发送请求
		Callback.Cancelable post = x.http().post(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onWaiting() {}
			@Override
			public void onStarted() {}
			// Each progress callback sends two messages, what 26 carrying total and then what 27
			// carrying current, both narrowed to int in arg1; the handler must read these codes.
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// 获取包大小
				Message msg_packsize = new Message();
				msg_packsize.what = 26;
				msg_packsize.arg1 = (int)total;
				handler.sendMessage(msg_packsize);

				// 获取下载进度
				Message msg = new Message();
				msg.what = 27;
				msg.arg1 = (int)current;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(File result) {
				// 下载成功后安装应用
				handler.sendEmptyMessage(23);
				Csslog.e(TAG,result.toString());
				InstallUtils.installApp(context, result);
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failure only shows a toast, and the handler gets no message for it.
				ToastUtils.show(R.string.net_fail);
			}
			@Override
			public void onCancelled(CancelledException cex) {}
			@Override
			public void onFinished() {}
		});
		return post;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestLogin
	 * 函数功能：登录提交数据
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param requestBean
	 */
	public RequestVo requestLogin(RequestBean requestBean) {
		// Login sends its fields through the RequestBean, not the string map.
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new LoginParser(), "/wf/v1.0/login");
		mReqVo.setRequestBean(requestBean);
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestSaveResume
	 * 函数功能：保存简历提交数据
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param requestBean
	 */
	public RequestVo requestSaveResume(RequestBean requestBean) {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new SaveResumeParser(), "/wf/v1.0/resume/save");
		mReqVo.setRequestBean(requestBean);
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestResume
	 * 函数功能：简历信息请求
	 * 输出参数：无
	 * </pre>
	 */
	public RequestVo requestResume() {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new ResumeParser(), "/wf/v1.0/resume/"+ZxzpApplication.userId+"/get");
		return mReqVo;
	}
	
	/**
	 * 
	 * <pre>
	 * 函数名称：requestUserInfo
	 * 函数功能：登录信息请求
	 * </pre>
	 * @return
	 */
	public static RequestVo requestUserInfo() {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new UserStateParser(),"/jjh/jjhLogin.do?methodCall=userState");
        HashMap<String, String> reprotMap = new HashMap<String, String>();
        DES des = new DES();  
        // The user id is encrypted with DES authcode in ENCODE mode before it is put in the map,
        // using the key string passed here.
        String desUserid = des.authcode(ZxzpApplication.getLoginUserId(), "ENCODE", "0102030405060708");
        reprotMap.put("userid", desUserid);
        // Assigning requestDataMap replaces any map the RequestVo held instead of merging with it.
        mReqVo.requestDataMap = reprotMap;
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestRegister
	 * 函数功能：注册请求
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param requestBean
	 * @return
	 */
	public static RequestVo requestRegister(RequestBean requestBean) {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new RegisterParser(),"/wf/v1.0/user/save");
		mReqVo.setRequestBean(requestBean);
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestProductListData
	 * 函数功能：产品列表请求
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param intPage
	 * @param intCount
	 * @return
	 */
	public static RequestVo requestProductListData(int intPage, int intCount) {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new ResponseDataBaseParser(Job.class),"/jjh/mall/jjhMall.do?methodCall=products");
		HashMap<String, String> reprotMap = new HashMap<String, String>();
		// Page and count go as decimal strings, so page 2 and count 20 become "2" and "20"; isacti
		// is always "1".
		reprotMap.put("page", String.valueOf(intPage));
		reprotMap.put("count", String.valueOf(intCount));
		reprotMap.put("isacti", "1");
		mReqVo.requestDataMap = reprotMap;
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestProductDetailsData
	 * 函数功能：产品详情请求
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param productsid
	 * @return
	 */
	public static RequestVo requestProductDetailsData(String productsid){
		// Uses the same path and Job parser as the list request but sends only productsid.
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new ResponseDataBaseParser(Job.class),"/jjh/mall/jjhMall.do?methodCall=products");
		HashMap<String, String> reprotMap = new HashMap<String, String>();
		reprotMap.put("productsid", productsid);
		mReqVo.requestDataMap = reprotMap;
		return mReqVo;
	}

	/**
	 * <pre>
	 * 函数名称：requestQueryProductOfKey
	 * 函数功能：搜索产品请求
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param prodName
	 * @param intPage
	 * @param intCount
	 * @return
	 */
	public static RequestVo requestQueryProductOfKey(String prodName,
													 int intPage, int intCount) {
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new ResponseDataBaseParser(Job.class),"/jjh/mall/jjhMall.do?methodCall=vagueQueryProd");

		HashMap<String, String> reprotMap = new HashMap<String, String>();
		reprotMap.put("prodName", prodName);
		// Appending "" gives the same decimal text as String.valueOf above.
		reprotMap.put("page", intPage + "");
		reprotMap.put("count", intCount + "");
		mReqVo.requestDataMap = reprotMap;
		return mReqVo;
	}
	
	/**
	 * <pre>
	 * 函数名称：requestSubmitSuggestion
	 * 函数功能：提交建议请求
	 * 输入参数：参数
	 * 输出参数：无
	 * </pre>
	 * @param fdType
	 * @param feedback
	 * @return
	 */
	public static RequestVo requestSubmitSuggestion(String fdType, String feedback) {
		// The reply is parsed only as a generic Object.
		RequestVo mReqVo = new RequestVo(CONTEXT,
				new ResponseObjectBaseParser(Object.class),"/jjh/mall/jjhSuggest.do?methodCall=saveSuggest");
		HashMap<String, String> reprotMap = new HashMap<String, String>();
		reprotMap.put("fdType", fdType);
		reprotMap.put("feedback", feedback);
		// The userid goes in as plain text, unlike requestUserInfo, which encrypts it.
		reprotMap.put("userid", ZxzpApplication.getLoginUserId());
		mReqVo.requestDataMap = reprotMap;
		return mReqVo;
	}
	
}
