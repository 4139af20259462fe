/*
 * Guides a user through building a résumé by voice. Each step speaks a prompt through a
 * text-to-speech synthesizer. A tap opens a speech-recognition dialog, and the recognized answer
 * moves a numeric step forward or back. Answers come back in onActivityResult, which stores them
 * in fields, updates mIntStep and posts the new step to mainHandler; handle then speaks the
 * matching prompt. Every prompt and answer is added to a chat list that keeps at most 30 entries.
 * Without an active network only a no-network layout is shown and none of the speech setup runs.
 */
package com.ixravel.android.live.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ai.adapter.TextAdapter;
import com.ai.android.voice.control.MyRecognizer;
import com.ai.android.voice.recognization.ChainRecogListener;
import com.ai.android.voice.recognization.CommonRecogParams;
import com.ai.android.voice.recognization.MessageStatusRecogListener;
import com.ai.android.voice.recognization.offline.OfflineRecogParams;
import com.ai.android.voice.recognization.online.OnlineRecogParams;
import com.ai.android.voice.util.Logger;
import com.ai.bean.InitConfig;
import com.ai.bean.Instruct;
import com.ai.bean.ListData;
import com.ai.task.HttpData;
import com.ai.util.HttpGetDataListener;
import com.ai.util.MySyntherizer;
import com.ai.util.NonBlockSyntherizer;
import com.ai.util.UiMessageListener;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ixravel.android.R;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.voicerecognition.ui.BaiduASRDigitalDialog;
import com.ixravel.android.live.voicerecognition.ui.DigitalDialogInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for three sources: HTTP replies through getDataUrl, taps on the send
 * icon through onClick, and raw recognition events from asr through onEvent.
 */
public class AiActivity extends GalaxyIBaseActivity implements HttpGetDataListener, View.OnClickListener, EventListener {
	private ImageView iv_send;
	private ListView lv;
	private TextAdapter adapter;
	private List<ListData> lists;
	private ListData listData;
	private HttpData httpData;
	private ChainRecogListener listener;
	/**
	 * Event manager created in initView, so it stays null when onCreate took the no-network
	 * branch; onDestroy relies on that null to skip releasing resources.
	 */
	private EventManager asr;
	private boolean logTime = true;
	protected MySyntherizer synthesizer;
	private static final String TAG = "MainActivity";
	private DigitalDialogInput input;
	protected MyRecognizer myRecognizer;
	protected CommonRecogParams apiParams;
	private boolean enableOffline = true;
	private View mViewOperation;
	private String month;
	private String year;
	private int intDiagnoseType;
	/**
	 * Holds the latest recognized answer and is overwritten on every result, so prompts that read
	 * it only show the right text when sent right after the answer that set it.
	 */
	private String res;
	private String education;
	private int intRightQuestionsNum = 0;
	private String province;
	private String city;
	private String county;
	private String company;
	private String work;
	private String time;
	private String wageTypes;
	private String wage;

	/**
	 * 步骤对应的号码
	 */
	private int mIntStep = 11;
	private ArrayList<Instruct> mDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Chooses the layout before any view lookup, because none of the views used later exist in
		// the no-network layout.
		if (!isNetworkConnect(this)) {
			setContentView(R.layout.activity_no_network);
		} else {
			setContentView(R.layout.zx_activity_ai);
			mViewOperation = findViewById(R.id.mViewOperation);

			// requestPermissions returns at once, so the engines below are built without waiting
			// for the user's response.
			initPermission();
			initialTts(); // 初始化TTS引擎
			initRecog();

			initView();

		}
	}

	/**
	 * Returns true whenever getActiveNetworkInfo gives a non-null object; it does not also check
	 * whether that network is connected.
	 */
	private boolean isNetworkConnect(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		Log.d("tag", networkInfo + "");
		boolean isNet = false;
		if (networkInfo == null) {
			isNet = false;
		} else {
			isNet = true;
		}
		Log.d("tag", isNet + "");
		return isNet;
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		iv_send = (ImageView) findViewById(R.id.iv_send);
		Button b = (Button) findViewById(R.id.mBtnEnd);
		// A fresh list is bound to the adapter here; refresh later changes this same instance and
		// notifies the adapter.
		lists = new ArrayList<ListData>();
		iv_send.setOnClickListener(this);
		adapter = new TextAdapter(lists, AiActivity.this);
		lv.setAdapter(adapter);
		// 初始化EventManager对象
		asr = EventManagerFactory.create(AiActivity.this, "asr");
		// Registering this activity routes every event from the manager to onEvent, where it is
		// only logged.
		asr.registerListener(this);

		// 加载离线命令词引擎
		if (enableOffline) {
			// This loads offline command words into the raw event manager; initRecog separately
			// loads offline parameters into myRecognizer.
			loadOfflineEngine();
		}
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toScoring();
			}
		});

	}

	@Override
	public void getDataUrl(String data) {
		parseText(data);
	}

	/**
	 * Expects a JSON object with a string field "text". If parsing fails, the stack trace is
	 * printed and nothing is added or spoken.
	 */
	public void parseText(String str) {
		try {
			JSONObject jb = new JSONObject(str);
			String text = jb.getString("text");
			refresh(text, 2);
			// listData is the entry that refresh just created, so its content is the same text
			// that was parsed above.
			speak(listData.getContent());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		start();
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Flag 2 marks text spoken by the app and flag 1 marks the user's recognized answer. Entries
	 * are appended at the end.
	 */
	private void refresh(String str, int flag) {
		listData = new ListData(str, flag);
		lists.add(listData);
		// Drops the oldest entries first. For example, adding a 31st entry removes index 0 and
		// leaves 30.
		while (lists.size() > 30) {
			lists.remove(0);
		}
		adapter.notifyDataSetChanged();
	}

	private void initialTts() {

		// Synthesizer callbacks are posted to mainHandler, the same handler that receives step
		// numbers.
		SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);

		Map<String, String> params = getTtsParams();

		// The credential and mode fields are declared further down, but field initializers run
		// before onCreate, so they already hold their values here.
		InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, offlineVoice, params, listener);
		synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);
	}

	/**
	 * Every value is passed as a string, as the synthesizer's parameter map requires.
	 * MIX_MODE_DEFAULT is the mix-mode setting used with TtsMode.MIX.
	 */
	protected Map<String, String> getTtsParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
		params.put(SpeechSynthesizer.PARAM_VOLUME, "7");
		params.put(SpeechSynthesizer.PARAM_SPEED, "7");
		params.put(SpeechSynthesizer.PARAM_PITCH, "5");
		params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
		return params;
	}

	/**
	 * 合成并播放文本，同时显示在对话列表中；合成失败时提示错误。
	 */
	private void speak(String str) {
		// The text is added to the chat list whatever the result, so a failed synthesis still
		// shows the prompt on screen.
		int result = synthesizer.speak(str);
		refresh(str, 2);
		if (result < 0) {
			Toast.makeText(this, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 加载离线命令词引擎
	 */
	private void loadOfflineEngine() {
		// LinkedHashMap keeps insertion order, so the JSON lists decoder before grammar.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("decoder", 2);
		params.put("grammar", "assets://baidu_speech_grammar.bsg");
		// The grammar is read from the app's assets; onDestroy sends the matching unload.
		asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
	}

	private void unloadOfflineEngine() {
		asr.send("asr.kws.unload", null, null, 0, 0);
	}

	/**
	 * Only builds and logs a description of the event; it never changes the dialogue step.
	 */
	@Override
	public void onEvent(String name, String params, byte[] data, int offset, int length) {
		String logTxt = "name: " + name;

		if (params != null && !params.isEmpty()) {
			logTxt += " ;params :" + params;
		}
		if (name.equals("asr.partial")) {
			// Semantic results arrive as bytes in data, decoded from offset for length bytes with
			// the platform default charset.
			if (params.contains("\"nlu_result\"")) {
				if (length > 0 && data.length > 0) {
					logTxt += ", 语义解析结果：" + new String(data, offset, length);
				}
			}
		} else if (data != null) {
			logTxt += " ;data length=" + data.length;
		}
		printLog(logTxt);

	}

	/**
	 * With logTime set, a millisecond timestamp is added so consecutive events can be timed.
	 */
	private void printLog(String text) {
		if (logTime) {
			text += "  ;time=" + System.currentTimeMillis();
		}
		text += "\n";
		Log.i(getClass().getName(), text);

	}

	@Override
	protected void onDestroy() {
		if (asr == null) {
			// 无网络时识别与合成均未初始化
			super.onDestroy();
			return;
		}
		// The pending recognition is cancelled before the offline engine is unloaded and both
		// engines are released.
		asr.send("asr.cancel", "{}", null, 0, 0);
		// 与loadOfflineEngine对应
		if (enableOffline) {
			unloadOfflineEngine();
		}
		// 释放资源
		synthesizer.release();
		// myRecognizer is non-null here because initRecog runs in the same branch of onCreate that
		// creates asr.
		myRecognizer.release();

		super.onDestroy();
	}

	/**
	 * Only permissions not yet granted are requested.
	 * The result callback ignores the outcome.
	 */
	private void initPermission() {
		String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.INTERNET", "android.permission.READ_PHONE_STATE",
				"android.permission.WRITE_EXTERNAL_STORAGE"};
		// Only permissions not yet granted are collected; tmpList is sized to match and filled by
		// toArray.
		ArrayList<String> toApplyList = new ArrayList<String>();
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				toApplyList.add(perm);
			}
		}
		String[] tmpList = new String[toApplyList.size()];
		// No request is made when everything is already granted.
		if (!toApplyList.isEmpty()) {
			ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	private void setStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
	}

	/**
	 * ChainRecogListener fans recognition callbacks out to the listeners added to it; here only
	 * the status listener posts to mainHandler.
	 */
	protected void initRecog() {
		listener = new ChainRecogListener();
		// MessageStatusRecogListener可替换为用户自己业务的listener
		listener.addListener(new MessageStatusRecogListener(mainHandler));
		myRecognizer = new MyRecognizer(AiActivity.this, listener);
		apiParams = new OnlineRecogParams(AiActivity.this);
		// 使用离线命令词功能，必须调用loadOfflineEngine
		if (enableOffline) {
			// Offline parameters go to myRecognizer, separate from the command-word load sent
			// through asr.
			myRecognizer.loadOfflineEngine(OfflineRecogParams.fetchOfflineParams());
		}

	}

	/**
	 * 打开语音识别对话框，结果在onActivityResult中处理。
	 */
	protected void start() {

		// Recognition options are read from the default shared preferences each time, so changes
		// take effect on the next tap.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		Map<String, Object> params = apiParams.fetch(sp);
		// The dialog input is handed over through the application object rather than the Intent.
		// Request code 2 is not checked in onActivityResult.
		input = new DigitalDialogInput(myRecognizer, listener, params);

		Intent intent = new Intent(AiActivity.this, BaiduASRDigitalDialog.class);

		((ZxzpApplication) getApplicationContext()).setDigitalDialogInput(input);
		startActivityForResult(intent, 2);

	}
	//线程回调
	private Handler mainHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Every message, whether a step number from onActivityResult or a synthesizer or
			// recognizer callback, goes through handle.
			handle(msg);

		}

	};

	/**
	 * These fields feed the InitConfig built in initialTts.
	 */
	protected String appId = "YOUR_APP_ID";

	protected String appKey = "YOUR_APP_KEY";

	protected String secretKey = "YOUR_SECRET_KEY";

	// TtsMode.MIX; 离在线融合，在线优先； TtsMode.ONLINE 纯在线； TtsMode.OFFLINE 纯离线合成，需要纯离线sdk。
	protected TtsMode ttsMode = TtsMode.MIX;
	//离线发音选择
	protected String offlineVoice = "F";

	/**
	 * 根据当前步骤播报对应的语音提示。
	 */
	protected void handle(Message msg) {
		// msg.what is the step number. Prompts ending in a yes/no question expect "是" or "否",
		// which onActivityResult matches exactly.
		switch (msg.what) {
		case 11:
			speak("请语音输入您的姓名。");
			break;
		case 100:
			// Shows the operation panel, then speaks the welcome and the name prompt in a row.
			mViewOperation.setVisibility(View.VISIBLE);

			speak("欢迎您，求职者，请在小智语音的引导下完成您的简历。");
			speak("请语音输入您的姓名。");
			break;
		case 12:
			// res still holds the name just recognized at step 11.
			speak("您的名字是：" + res + ",请确认您的姓名是否正确？正确请说 “是” ，有误请说“否”");
			break;
		case 21:
			speak("请选择您的性别？请回答男或女？");
			break;
		case 22:
			speak("请确认您的性别是" + res + ",是否正确？正确请说 “是” ，有误请说“否”");
			break;
		case 31:
			speak("请说出您的出生年月日");
			break;
		case 32:
			speak("您的出生年月日是:" + year + "，请确认您的公历出生年月日是否正确？正确请说 “是” ，有误请说“否”");
			break;
		case 51:

			speak("请在以下的语音选项中选择您的念过的书的程度:未受教育、小学、中学、中专、中技、大专、职高");
			break;
		case 52:
			speak("请确认您念过的书的程度是" + res + "，正确请说 “是” ，有误请说“否”");
			break;
		case 61:
			speak("请说出您在受教育时期获得的专业技能");
			break;
		case 62:
			speak("请确认您专业技能为" + res + "，正确请说 “是” ，有误请说“否”");
			break;
		case 63:
			speak("请问您是否有相关专业证书？请回答“有”或“无”");
			break;
		case 64:
			speak("您获得的专业证书是什么？");
			break;
		case 65:
			speak("请确认您的专业证书为" + res + "，正确请说 “是” ，有误请说“否”");
			break;
		case 66:
			speak("请问您是否还有其他相关专业证书？请回答“有”或“无”");
			break;
		case 41:
			speak("请说出您家所在的省份");
			break;
		case 42:
			speak("请说出您家所在的城市");
			break;
		case 43:
			speak("请说出您家所在的县");
			break;
		case 44:
			// Reads the three address parts stored at steps 41, 42 and 43.
			speak("请确认您的住址为" + province + "省" + city + "市" + county + "县，正确请说 “是” ，有误请说“否”");
			break;

		case 71:
			speak("下面小智想了解一下您期待的工资，这之前请确定您的工资标准，请在以下语音选项中选择，按天结、按月结、按季度结、按年结。");
			break;
		case 72:
			speak("向我讲出您期待的" + wageTypes + "的金额");
			break;
		case 73:
			speak("请确认您期待的工资为" + wageTypes + wage + "元，正确请说 “是” ，有误请说“否”");
			break;
		case 81:
			speak("请问您是否有工作经历？请回答“有”或“无”");
			break;
		case 82:
			speak("请说出您工作过的机构或公司");
			break;
		case 83:
			speak("请确认您在" + company + "工作过？正确请说 “是” ，有误请说“否”");
			break;
		case 84:
			speak("在" + company + "工作的工作内容或岗位是？");
			break;
		case 85:
			speak("请确认您在" + company + "的工作内容或岗位是" + work + "？正确请说 “是” ，有误请说“否”");
			break;
		case 86:
			speak("在" + company + "工作的时长是？");
			break;
		case 87:
			speak("请确认您在" + company + "工作的时长为" + time + "，正确请说 “是” ，有误请说“否”");
			break;
		case 88:
			speak("您是否还有其他的工作经历？请回答“有”或“无”");
			break;
		case 91:
			speak("最后，小智请求获得您手机的相机和相册使用权限，在您的简历上加上您的照片来更加完善您在简历中的个人形象，这也是生成简历的最后一步啦！");
			break;
		default:
			if (msg.obj != null) {
				Log.d(TAG, msg.obj.toString());
			}

			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that is not RESULT_OK gets the apology below. An OK result with no texts
		// changes nothing and speaks nothing.
		String message = "对话框的识别结果：";
		if (resultCode == RESULT_OK) {
			ArrayList<String> results = data.getStringArrayListExtra("results");
			if (results != null && results.size() > 0) {

				// Only the first candidate is used, and it must match expected words exactly.
				res = results.get(0);
				message += res;
				refresh(res, 1);
				// Each step either stores the answer and moves to its confirmation step, or checks
				// a confirmation and moves on or back. Example: at 12, "是" gives 21, anything else
				// gives 11.
				switch (mIntStep) {
				case 11:
					mIntStep = 12;
					break;
				case 12:
					if ("是".equals(res)) {
						mIntStep = 21;
					} else {
						mIntStep = 11;
					}
					break;
				case 21:
					// Any other answer leaves the step at 21, so the gender prompt is spoken
					// again.
					if ("男".equals(res) || "女".equals(res)) {
						mIntStep = 22;
					}
					break;
				case 22:
					if ("是".equals(res)) {
						mIntStep = 31;
					} else {
						mIntStep = 21;
					}
					break;
				case 31:
					year = res;
					mIntStep = 32;
					break;
				case 32:
					if ("是".equals(res)) {
						mIntStep = 41;
					} else {
						mIntStep = 31;
					}
					break;
				case 51:
					education = res;
					mIntStep = 52;
					break;
				case 52:
					if ("是".equals(res)) {
						// Confirmed lower education levels skip the skills steps: "小学" goes to 71,
						// while "大专" goes to 61.
						if ("未受教育".equals(education) || "小学".equals(education) || "中学".equals(education)) {
							mIntStep = 71;
						} else {
							mIntStep = 61;
						}
					} else {
						mIntStep = 51;
					}
					break;
				case 61:
					mIntStep = 62;
					break;
				case 62:
					if ("是".equals(res)) {
						mIntStep = 63;
					} else {
						mIntStep = 61;
					}
					break;
				case 63:
					if ("有".equals(res)) {
						mIntStep = 64;
					} else {
						mIntStep = 71;
					}
					break;
				case 64:
					mIntStep = 65;
					break;
				case 65:
					if ("是".equals(res)) {
						mIntStep = 66;
					} else {
						mIntStep = 64;
					}
					break;
				case 66:
					if ("有".equals(res)) {
						mIntStep = 64;
					} else {
						mIntStep = 71;
					}
					break;
				case 41:
					province = res;
					mIntStep = 42;
					break;
				case 42:
					city = res;
					mIntStep = 43;
					break;
				case 43:
					county = res;
					mIntStep = 44;
					break;
				case 44:
					if ("是".equals(res)) {
						mIntStep = 51;
					} else {
						mIntStep = 41;
					}
					break;
				case 71:
					// Only the four listed wage types are accepted; any other answer stays at 71
					// and repeats the options.
					if ("按天结".equals(res) || "按月结".equals(res) || "按季度结".equals(res) || "按年结".equals(res)) {
						wageTypes = res;
						mIntStep = 72;
					}
					break;
				case 72:
					wage = res;
					mIntStep = 73;
					break;
				case 73:
					if ("是".equals(res)) {
						mIntStep = 81;
					} else {
						mIntStep = 71;
					}
					break;
				case 81:
					// Only "无" skips work history to the photo step; any other answer starts at
					// 82.
					if ("无".equals(res)) {
						mIntStep = 91;
					} else {
						mIntStep = 82;
					}
					break;
				case 82:
					company = res;
					mIntStep = 83;
					break;
				case 83:
					if ("是".equals(res)) {
						mIntStep = 84;
					} else {
						mIntStep = 82;
					}
					break;
				case 84:
					work = res;
					mIntStep = 85;
					break;
				case 85:

					if ("是".equals(res)) {
						mIntStep = 86;
					} else {
						mIntStep = 84;
					}
					break;
				case 86:
					time = res;
					mIntStep = 87;
					break;
				case 87:
					if ("是".equals(res)) {
						mIntStep = 88;
					} else {
						mIntStep = 82;
					}
					break;
				case 88:
					if ("有".equals(res)) {
						mIntStep = 82;
					} else {
						mIntStep = 91;
					}
					break;
				default:
					break;
				}
				// Posting the new step number makes handle speak its prompt. An unchanged step
				// repeats the same prompt.
				mainHandler.sendEmptyMessage(mIntStep);

			}
		} else {
			// A cancelled or failed dialog gets this spoken reply, and mIntStep stays the same.
			speak("对不起，我不知道您在说什么");
		}
		Logger.info(message);

	}

	private void toScoring() {
	}

}
