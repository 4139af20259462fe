/*
 * Collects a feedback category and up to 200 characters of text, then submits them to the server.
 * The radio group sets mIntSuggestionType. The text watcher keeps a remaining-character counter,
 * trims any overflow and enables the submit button only while there is text. onClickEvent sends
 * the type and the trimmed content. On success, submitCallBack broadcasts a submit_suggestion
 * action, and closing the thank-you dialog clears the text and finishes the screen.
 */
package com.ixravel.android.live.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.util.GalaxyAlert;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.view.FlowRadioGroup;

import org.xutils.view.annotation.ViewInject;

/**
 * 提交意见与建议
 */
public class SubmitSuggestionFragment extends ZxIBaseFragment {

    @ViewInject(R.id.rg)
    private FlowRadioGroup rg;

    @ViewInject(R.id.mEtOpinionContent)
    private EditText mEtOpinionContent;

    @ViewInject(R.id.mTvContentLength)
    private TextView mTvContentLength;

    @ViewInject(R.id.mBtnSubmit)
    private Button mBtnSubmit;

    /**
     * The default 5 is the code of the "其他" button, so it is sent if the user never changes the
     * selection.
     */
    private int mIntSuggestionType = 5;

    @Override
    protected void findViewById() {

    }

    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_submit_suggestion;
    }

    @Override
    public void processLogic() {

    }

    @Override
    protected void setListener() {

        rg.setOnCheckedChangeListener(onCheckedListener);

        mEtOpinionContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            private int selectionStart;

            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp keeps the full current text for the length check in afterTextChanged.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEtOpinionContent.getSelectionStart();
                selectionEnd = mEtOpinionContent.getSelectionEnd();
                int tempLength = temp.length();
                // The counter shows the characters left. For example, 180 characters show 20, and
                // 205 show -5 until the overflow is removed.
                int remainLength = 200 - tempLength;
                mTvContentLength.setText("" + remainLength);
                if (tempLength > 200) {
                    ToastUtils.show("已达到最大字数!");
                    // Deletes the overflow just before the cursor. With 205 characters and the
                    // cursor at 205, this is delete(200, 205), which drops the last five. The
                    // shortened text reruns the watcher, so the counter ends at 0.
                    s.delete(selectionStart - (tempLength - 200), selectionEnd);
                    int tempSelection = selectionStart;
                    mEtOpinionContent.setText(s);
                    mEtOpinionContent.setSelection(tempSelection);
                }

                // Uses the untrimmed length, so text made only of spaces also enables the button.
                mBtnSubmit.setEnabled(tempLength != 0);

            }

        });

        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.mBtnSubmit) {

            // The content is trimmed before sending, unlike the length used for the counter and
            // the button state.
            String mStrContent = mEtOpinionContent.getText().toString().trim();

            // The numeric category is sent as a string alongside the content, and the reply goes
            // to submitCallBack.
            getDataFromServer(ApiClient.requestSubmitSuggestion(String.valueOf(mIntSuggestionType), mStrContent), submitCallBack);

        }
    }

    private DataCallback submitCallBack = new DataCallback<ResponseMsg<Object>>() {

        @Override
        public void processData(ResponseMsg<Object> response, boolean success) {
            if (response != null) {
                // Any code other than RESPONSE_OK counts as failure. A null response shows nothing
                // at all.
                if (response.getResponseCode() != GalaxyConstant.RESPONSE_OK) {
                    showFailePrompt("提交失败");
                }else{
                    Intent mIntent=new Intent();
                    // The broadcast lets any receiver registered for this action react to the new
                    // submission.
                    mIntent.setAction("android.intent.action.submit_suggestion");
                    getContext().sendBroadcast(mIntent);
                    showPrompt("感谢您提交的宝贵意见与建议。");
                }
            }
        }
    };


    /**
     * The button listener is empty, so the typed text stays for another try.
     */
    private void showFailePrompt(String message) {
        GalaxyAlert.showAlert(getContext(), message, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void showPrompt(String message) {
        GalaxyAlert.showAlert(getContext(), message, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the input, then finishes what getContext() returns, closing the screen
                // after a successful submit.
                mEtOpinionContent.setText("");
                getContext().finish();
            }
        }).show();
    }

    @Override
    public void refresh() {

    }

    private FlowRadioGroup.OnCheckedChangeListener onCheckedListener = new FlowRadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
            // Server codes do not follow button order: the second button sends 3 and the third
            // sends 2. Unknown ids leave the current type unchanged.
            switch (checkedId) {
                case R.id.mRbFdType1:// 意见建议
                    mIntSuggestionType = 1;
                    break;
                case R.id.mRbFdType2:// 吐槽
                    mIntSuggestionType = 3;
                    break;
                case R.id.mRbFdType3:// 菜单
                    mIntSuggestionType = 2;
                    break;
                case R.id.mRbFdType4:// 业务流程
                    mIntSuggestionType = 4;
                    break;
                case R.id.mRbFdType5:// 其他
                    mIntSuggestionType = 5;
                    break;
                default:
                    break;
            }
        }

    };

}
