/*
 * Voice input screen built in code. It fetches shared recognizer settings from ZxzpApplication,
 * registers itself for recognizer events and starts listening. Partial events update the heard
 * text, and a final result or a finish with an error ends the screen with a result code for the
 * caller. Back or cancel stops recognition, and onDestroy removes the listener.
 */
package com.ixravel.android.live.voicerecognition.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.ixravel.android.live.app.ZxzpApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 语音输入界面：开始识别并显示听到的话；得到最终结果时以 RESULT_OK 返回，
 * 结果列表放在 results 中；识别出错或取消时以 RESULT_CANCELED 返回
 */
public class BaiduASRDigitalDialog extends Activity implements EventListener {

    private DigitalDialogInput input;
    private TextView mTvHeard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvHeard = new TextView(this);
        mTvHeard.setText("请说话…");
        mTvHeard.setPadding(32, 32, 32, 32);
        Button mBtnSpeakDone = new Button(this);
        mBtnSpeakDone.setText("说完了");
        mBtnSpeakDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops recording so the recognizer can deliver what it has; the screen keeps
                // waiting for the final event.
                input.getMyRecognizer().stop();
            }
        });
        Button mBtnCancel = new Button(this);
        mBtnCancel.setText("取消");
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mTvHeard);
        mLayout.addView(mBtnSpeakDone);
        mLayout.addView(mBtnCancel);
        setContentView(mLayout);

        // The input must be set on the application before this screen starts, or this line throws.
        input = ((ZxzpApplication) getApplication()).getDigitalDialogInput();
        // The listener is added before start so no early event is missed; onDestroy removes it
        // again.
        input.getListener().addListener(this);
        input.getMyRecognizer().start(input.getStartParams());
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Ignores events that arrive after finish has been called.
        if (isFinishing()) {
            return;
        }
        try {
            // Null params become an empty object, so optString and optInt return their defaults.
            JSONObject mParams = new JSONObject(params == null ? "{}" : params);
            if ("asr.partial".equals(name)) {
                JSONArray recognition = mParams.getJSONArray("results_recognition");
                mTvHeard.setText(recognition.optString(0));
                // Only the final result ends the screen; every candidate goes back to the caller,
                // with the first one already shown.
                if ("final_result".equals(mParams.optString("result_type"))) {
                    ArrayList<String> results = new ArrayList<>();
                    for (int i = 0; i < recognition.length(); i++) {
                        results.add(recognition.getString(i));
                    }
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("results", results));
                    finish();
                }
            } else if ("asr.finish".equals(name) && mParams.optInt("error") != 0) {
                mTvHeard.setText(mParams.optString("desc"));
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing results array shows the error text and leaves the screen
            // open.
            mTvHeard.setText(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels recognition before setting the result, so the recognizer stops and the caller
        // sees RESULT_CANCELED.
        input.getMyRecognizer().cancel();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        input.getListener().removeListener(this);
        super.onDestroy();
    }
}
