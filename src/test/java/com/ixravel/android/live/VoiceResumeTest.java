/*
 * Walks through the voice-guided résumé in AiActivity by playing the part of the voice-input
 * screen. Each answer comes back as a RESULT_OK result whose "results" list holds the spoken
 * words, and the tests then read the newest lines of the conversation list. They cover moving
 * between steps, asking again after an unclear or refused answer, the list's thirty-line limit,
 * and a cancelled voice input.
 */
package com.ixravel.android.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ai.bean.ListData;
import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.live.ui.AiActivity;
import com.ixravel.android.live.voicerecognition.ui.BaiduASRDigitalDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceResumeTest extends AppTestCase {

    private AiActivity ai;
    private ListView lines;

    @Before
    public void openTheVoiceResume() {
        ai = start(AiActivity.class, new Intent());
        lines = ai.findViewById(R.id.lv);
        // The welcome line and the name prompt are both in the list before any test speaks.
        waitFor(() -> lines.getCount() >= 2);
    }

    /**
     * Counts back from the newest line: 0 is the last line and 1 the one before it.
     */
    private String line(int fromEnd) {
        return ((ListData) lines.getItemAtPosition(lines.getCount() - 1 - fromEnd)).getContent();
    }

    /** Taps the microphone and answers as the voice-input screen does */
    private Intent tapMicrophone() {
        ai.findViewById(R.id.iv_send).performClick();
        Intent input = nextStarted();
        assertEquals(BaiduASRDigitalDialog.class.getName(), input.getComponent().getClassName());
        return input;
    }

    private void say(String words) {
        Intent result = new Intent().putStringArrayListExtra("results", new ArrayList<>(Collections.singletonList(words)));
        shadowOf(ai).receiveResult(tapMicrophone(), Activity.RESULT_OK, result);
        // Runs the work that the result posted on the main looper, so the reply line is there when
        // the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void welcomeThenEachAnswerMovesToItsStep() {
        assertEquals(View.VISIBLE, ai.findViewById(R.id.mViewOperation).getVisibility());
        assertEquals("欢迎您，求职者，请在小智语音的引导下完成您的简历。", line(1));
        assertEquals("请语音输入您的姓名。", line(0));
        say("张三");
        assertEquals("张三", line(1));
        assertTrue(line(0).startsWith("您的名字是：张三,请确认"));
        say("是");
        assertEquals("请选择您的性别？请回答男或女？", line(0));
        say("不知道");
        assertEquals("不知道", line(1));
        assertEquals("请选择您的性别？请回答男或女？", line(0));
    }

    @Test
    public void pastThirtyLinesTheOldestGoAndTheNewestStay() {
        say("张三");
        say("是");
        // Starting from 2 lines, the name, the confirmation and twelve refusals add two lines
        // each: 2 + 2 + 2 + 24 = 30.
        for (int i = 0; i < 12; i++) {
            say("不知道");
        }
        assertEquals(30, lines.getCount());
        // This answer and its reply would make 32 lines, so the two oldest, the welcome and the
        // name prompt, are dropped and 张三 becomes the first line.
        say("男");
        assertEquals(30, lines.getCount());
        assertEquals("张三", ((ListData) lines.getItemAtPosition(0)).getContent());
        assertEquals("男", line(1));
        assertEquals("请确认您的性别是男,是否正确？正确请说 “是” ，有误请说“否”", line(0));
    }

    @Test
    public void aNoToTheCompanyOrTheJobAsksForItAgain() {
        for (String answer : new String[]{"张三", "是", "男", "是", "1990年1月1日", "是", "河北", "石家庄", "正定", "是",
                "小学", "是", "按月结", "5000", "是", "有", "甲公司"}) {
            say(answer);
        }
        assertEquals("请确认您在甲公司工作过？正确请说 “是” ，有误请说“否”", line(0));
        say("否");
        assertEquals("请说出您工作过的机构或公司", line(0));
        say("乙公司");
        say("是");
        say("电工");
        say("否");
        assertEquals("在乙公司工作的工作内容或岗位是？", line(0));
    }

    @Test
    public void voiceInputComesBackCancelledWithoutAMicrophone() {
        Intent input = tapMicrophone();
        BaiduASRDigitalDialog dialog = Robolectric.buildActivity(BaiduASRDigitalDialog.class, input).setup().get();
        // Delivers the recognition events posted on the main looper; with no recognition result
        // the dialog finishes with RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        shadowOf(ai).receiveResult(input, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals("对不起，我不知道您在说什么", line(0));
    }
}
