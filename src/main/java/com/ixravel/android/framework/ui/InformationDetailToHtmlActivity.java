/*
 * Shows one information item's detail page: an HTML template from the app's assets is filled with
 * the item's fields and loaded into a WebView, with a toolbar for favoriting and sharing. The doc
 * id comes from the intent, and findViewById sets the title and then calls initViews, which
 * configures the WebView, builds attachment buttons and loads the favorite record. processLogic
 * requests the item from the server, and mCallback copies the returned fields and posts message 1.
 * The handler then runs setWebView on its looper thread to render the page. The favorite toggle
 * writes mFavoritesInfo to the common database, and sharing sends a plain-text intent.
 */
package com.ixravel.android.framework.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.R;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.DocAttachment;
import com.ixravel.android.framework.model.pojo.FavoritesInfo;
import com.ixravel.android.framework.model.pojo.Information;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.parser.BaseParser;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.AppUtil;
import com.ixravel.android.framework.util.HttpUtil;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.view.CssWebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;

import org.xutils.ex.DbException;

/**
 * 资讯详情
 */
public class InformationDetailToHtmlActivity extends GalaxyIBaseActivity {


	private BufferedReader br;
	private Handler handler;
	private CssWebView contentWebView;
	private StringBuffer mSb;
	// MIME type that tells the WebView to render the file as HTML
	final String mimeType = "text/html";

	// Character encoding to support localized text
	final String encoding = "utf-8";

	private String title = "";
	private String copyright = "";
	private String pubDate = "";
	/**
	 * Serves two purposes: processLogic cuts off the SERVER_HOST prefix to get a relative request
	 * path, while sharing uses the full string, both with the doc id appended.
	 */
	private String link = NetUtil.SERVER_HOST
			+ "/yhwz/fund/interactionAction.do?methodCall=getDetailInfo&docId=";

	private String imgs = "";
	private String description = "";// content
	private String sourse = "";
	private String canComment = "";

	private LinearLayout mLayoutDownloadFile;

	private ImageView action_favor;
	private String mStrDocId;
	private Information mInformation;
	private View mActionShare;
	private boolean isShowBar;
	private long mLasttime;
	private View tool_bar_layout;
	/**
	 * Ids of image attachments, filled by loadImageView and joined into the favorite record by
	 * setFavoritesView.
	 */
	private ArrayList<String> mPicIds = new ArrayList<String>();
	/**
	 * Assigned only in setFavoritesView, which runs only when isShowBar is true, so code touching
	 * it is guarded by isShowBar.
	 */
	FavoritesInfo mFavoritesInfo = null;

	@Override
	protected int setLayoutResID() {
		return R.layout.galaxy_activity_galaxy_webview;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		super.loadViewLayout(savedInstanceState);
	}

	@Override
	protected void findViewById() {

		// A parcelable "information" extra takes precedence, and its doc id is used; the "docId"
		// string extra is read only when it is absent.
		mInformation = getIntent().getParcelableExtra("information");
		if (mInformation == null) {
			mStrDocId = getIntent().getStringExtra("docId");
		} else {
			mStrDocId = mInformation.getDocId();
		}
		isShowBar = getIntent().getBooleanExtra("isShowBar", true);
		String title = getIntent().getStringExtra("title");
		// A null or whitespace-only title falls back to the default heading.
		if (title == null || StringUtil.isEmpty(title.trim())) {
			title = "资讯详情";
		}
		mTvGalaxyAppbarTitle.setText(title);
		// 显示返回
		mFrameBack.setVisibility(View.VISIBLE);

		initViews();
	}

	/**
	 * loadImageView must run before setFavoritesView, because the favorite record takes its
	 * picture ids from mPicIds.
	 */
	private void initViews() {
		findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
		contentWebView = (CssWebView) findViewById(R.id.mWviewGalaxyWeb);
		mLayoutDownloadFile = (LinearLayout) findViewById(R.id.mLayoutDownloadFile);
		action_favor = (ImageView) findViewById(R.id.action_favor);
		mActionShare = findViewById(R.id.action_repost);
		tool_bar_layout = findViewById(R.id.tool_bar_layout);
		tool_bar_layout.setVisibility(isShowBar ? View.VISIBLE : View.GONE);

		// Exposes the activity's context object to page JavaScript under the name "javatojs".
		contentWebView.addJavascriptInterface(getContext(), "javatojs");
		contentWebView.setScrollBarStyle(0);// 滚动条风格，为0指滚动条不占空间，直接覆盖在网页上
		WebSettings webSetting = contentWebView.getSettings();
		webSetting.setDefaultTextEncodingName("UTF-8");
		// 支持javascript
		webSetting.setJavaScriptEnabled(true);
		// 启用插件
		webSetting.setPluginState(WebSettings.PluginState.ON);
		webSetting.setNeedInitialFocus(false);// webview调用requestFocus时不设置焦点节点
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		// 默认缓存策略
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		// setWebView appends the description to this buffer on every call, so a second render
		// would repeat the content.
		mSb = new StringBuffer();
		loadImageView();
		setFavoritesView();
		mFrameBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
	}

	/**
	 * Sorts attachments by the suffix of their description: ".jpg" or ".png", in all lowercase or
	 * all uppercase, adds the id to mPicIds; anything else, such as "a.Jpg" or "b.pdf", becomes a
	 * full-width button that only shows a toast.
	 */
	private void loadImageView() {
		if (mInformation != null) {
			ArrayList<DocAttachment> docAttachments = mInformation.getDocAttachments();
			if (docAttachments != null && docAttachments.size() > 0) {
				String mStrDesc;
				LinearLayout.LayoutParams mBtnParams;
				for (DocAttachment docAttachment : docAttachments) {
					mStrDesc = docAttachment.getDesc();
					if (mStrDesc.endsWith(".jpg") || mStrDesc.endsWith(".png") || mStrDesc.endsWith(".JPG") || mStrDesc.endsWith(".PNG")) {
						mPicIds.add(docAttachment.getId());
					} else {
						mBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						mBtnParams.gravity = Gravity.CENTER_VERTICAL;
						mBtnParams.setMargins(10, 5, 10, 5);
						Button mButton = new Button(getContext());
						mButton.setLayoutParams(mBtnParams);
						mButton.setGravity(Gravity.CENTER);
						mButton.setFocusable(true);
						mButton.setClickable(true);
						mButton.setTextColor(Color.WHITE);
						mButton.setBackgroundResource(R.drawable.btn_selector_of_blue);
						mButton.setText(mStrDesc);
						mButton.setTag(mStrDesc);
						mLayoutDownloadFile.addView(mButton);
						mButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ToastUtils.show("请登录远帆研究所基金专区官网浏览附件内容。");
							}
						});
					}
				}
			}
		}
	}

	/**
	 * When no stored record exists, or it is not marked as a favorite, a new unsaved record
	 * replaces it. For example, ids ["a","b"] give picIds "a,b", and the time is set only when
	 * picture ids exist. A DbException leaves the field null and so also leads to a new record.
	 */
	private void setFavoritesView() {
		if (isShowBar) {
			try {
				mFavoritesInfo = IBaseApplication.getGalaxyCommonDb().findById(FavoritesInfo.class, mStrDocId);
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (mFavoritesInfo == null || mFavoritesInfo.getIsFavortes() == null || !mFavoritesInfo.getIsFavortes()) {
				mFavoritesInfo = new FavoritesInfo(mStrDocId);
				StringBuilder mPicIdSb = new StringBuilder();
				if (mPicIds != null && mPicIds.size() > 0) {
					for (int i = 0; i < mPicIds.size(); i++) {
						mPicIdSb.append(mPicIds.get(i));
						if (i != mPicIds.size() - 1) {
							mPicIdSb.append(",");
						}
					}
					mFavoritesInfo.setPicIds(mPicIdSb.toString());
					mFavoritesInfo.setFavortesTime(System.currentTimeMillis());
				}
			} else {
				action_favor.setSelected(true);
			}
		}
	}

	@Override
	protected void processLogic() {
		// The response JSON is parsed straight into Information by fastjson.
		getDataFromServer(new RequestVo(getContext(), new BaseParser<Information>() {
			@Override
			public Information parseJSON(String json) {
				return JSON.parseObject(json, Information.class);
			}
		}, link.substring(NetUtil.SERVER_HOST.length()) + mStrDocId), mCallback);
	}

	private void setWebView() {
		try {
			InputStream in = getAssets().open("context.html");
			byte[] tmp = HttpUtil.readInputStream(in);
			String htmlContent = new String(tmp);
			checkParams();
			AppUtil.setWebViewLayout(contentWebView, description);
			mSb.append(description);
			contentWebView.loadDataWithBaseURL(NetUtil.SERVER_HOST, htmlContent.replace("@title", TextUtils.htmlEncode(title))
					.replace("@copyright", TextUtils.htmlEncode(copyright)).replace("@pubdate", TextUtils.htmlEncode(pubDate)).replace("@content", mSb.toString()),
					mimeType, encoding, null);
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}

	/**
	 * 检测获取的数据 为空的字段设置默认值
	 */
	private void checkParams() {
		// Only null or an empty string gets a default, so a whitespace-only value is kept as is.
		this.title = this.title != null && !this.title.equals("") ? this.title : "远帆财富";
		this.copyright = this.copyright != null && !this.copyright.equals("") ? this.copyright : "未知";
		this.sourse = this.sourse != null && !this.sourse.equals("") ? this.sourse : "未知";
		this.pubDate = this.pubDate != null && !this.pubDate.equals("") ? this.pubDate : "未知";
		this.description = this.description != null && !this.description.equals("") ? this.description : "未知";
	}

	// 处理返回键
	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			exit();
		}

		// Returns true for every menu item, not only home.
		return true;
	}

	/**
	 * Returns result code 200 to the caller, then applies the slide-out animation after finish.
	 */
	private void exit() {
		Intent intent = new Intent();
		setResult(200, intent);
		finish();

		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void setListener() {
		// Flips the icon state, shows a toast and saves the record with the new flag through
		// saveOrUpdate, so an unsaved record is inserted on its first toggle.
		action_favor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (action_favor.isSelected()) {
					action_favor.setSelected(false);
					ToastUtils.show("取消收藏");
				} else {
					action_favor.setSelected(true);
					ToastUtils.show("收藏成功");
				}
				mFavoritesInfo.setIsFavortes(action_favor.isSelected());
				try {
					IBaseApplication.getGalaxyCommonDb().saveOrUpdate(mFavoritesInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		mActionShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareContent("《" + title + "》，原链接：" + link + mStrDocId + " 。分享自：青禾Android客户端。");
			}
		});
	}

	@Override
	protected void onClickEvent(View v) {

	}

	/**
	 * 分享的操作
	 */
	private void shareContent(String shareContent) {
		// 分享
		long nowtime = System.currentTimeMillis();
		// Throttles sharing to once per 2000 ms. mLasttime starts at 0, so the first tap passes; a
		// second tap 1500 ms later is ignored.
		if (nowtime - mLasttime > 2000) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, shareContent);
			startActivity(Intent.createChooser(intent, "分享"));
			mLasttime = nowtime;
		}
	}

	/**
	 * 网络访问数据返回处理
	 */
	private DataCallback<Information> mCallback = new DataCallback<Information>() {
		@Override
		public void processData(Information data, boolean success) {
			// A null result is dropped without posting any message, so the page stays blank and no
			// toast appears. Fields are copied before message 1 is sent, so setWebView reads the
			// new values.
			if (data != null) {
				description = data.getContent();
				title = data.getTitle();
				copyright = data.getAuthor();
				pubDate = data.getUploadDateStr();
				handler.sendEmptyMessage(1);
				if (isShowBar) {
					mFavoritesInfo.setTitle(title);
				}
			}
		}
	};

	public InformationDetailToHtmlActivity() {
		// Created in the constructor, so it is bound to the looper of the constructing thread.
		// Message 1 renders the page, 0 shows a network toast and 2 shows an error toast.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {// 刷新界面
					setWebView();
				} else if (msg.what == 0) {// 请检查网络
					Toast.makeText(getContext(), "网络连接不可用，请检查你的网络连接", Toast.LENGTH_LONG).show();
				} else if (msg.what == 2) {// 未知异常
					Toast.makeText(getContext(), "抱歉，出现未知异常", Toast.LENGTH_LONG).show();
				}
			}
		};
	}
}
