/*
 * An EditText whose behaviour is chosen by the editTextType attribute. Type 0 regroups the text as
 * a non-negative number with comma separators. Type 1 trims input to strLength characters. Type 3
 * regroups the text as a signed amount and clears it when it falls outside minValue to maxValue;
 * type 2 adds nothing. Formatting runs in onDraw and compares the comma-free text with mOldString,
 * so the text is only rewritten after a change, and the redraw caused by its own setText stops
 * there. getContent gives callers the plain value without separators.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 自定义的EditText组件，可设置输入金额、字符串、数值范围等
 */
public class CssEditText extends EditText {

    private static final String TAG = "CssEditText";
    /**
     * Compared with the integer read from the editTextType attribute in setAttrs and onDraw.
     */
    private static final int NORMAL = 0;
    private static final int SET_STR_LENGTH = 1;
    private static final int SET_MAX_VALUE = 2;
    private static final int SET_SCOPE_VALUE = 3;

    /**
     * 输入框，旧值
     */
    private String mOldString = "";

    /**
     * 输入框类型
     */
    private Integer editTextType = NORMAL;

    /**
     * 字符串长度控制
     */
    private Integer strLength = 0;

    /**
     * 范围最大值
     */
    private Float maxValue;

    /**
     * 范围最小值
     */
    private Float minValue;
    public CssEditText(Context context) {
        this(context, null);
    }

    public CssEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        setAttrs(context, attrs);
    }

    public CssEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        setAttrs(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every redraw; for types 0 and 3 the text is reformatted here, just before it is
        // drawn, rather than in a TextWatcher.
        switch (editTextType){
            case NORMAL:
                formatInt();
                break;
            case SET_STR_LENGTH:
                break;
            case SET_MAX_VALUE:
                break;
            case SET_SCOPE_VALUE:
                formatStr();

                break;
            default:
                break;
        }
        super.onDraw(canvas);
    }

    /**
     * 按小数形式格式化
     */
    private void formatStr() {

        // Commas from the previous pass are stripped first, so a displayed "1,234" equals the
        // cached "1234" and no further setText happens, which ends the redraw cycle.
        String s = getText().toString().replace(",", "");
        // 当和旧值不想等的时候去处理
        if (!mOldString.equals(s)) {
            mOldString = s;
            Csslog.e(TAG, "1--:" + mOldString);
            // The text is passed through StringUtil's replaceDot, replaceChar and validation, and
            // the cleaned result is what gets cached.
            mOldString = StringUtil.replaceDot(mOldString);
            mOldString = StringUtil.replaceChar(mOldString);
            mOldString = StringUtil.validation(mOldString);
            Csslog.e(TAG, "2--:" + mOldString);
            if (!"".equals(mOldString) && StringUtil.isNumber(mOldString)) {
                Csslog.e(TAG, "是数值:" + mOldString);
                String amountStr;
                // The pattern groups thousands with "," and keeps at most two decimals, dropping
                // trailing zeros: 1234.567 becomes "1,234.57" and 12.50 becomes "12.5".
                DecimalFormat decimalFormat = new DecimalFormat("###,##0.##", DecimalFormatSymbols.getInstance(Locale.CHINA));//format 返回的是字符串
                decimalFormat.setMaximumFractionDigits(2);//保留2位小数
                amountStr = decimalFormat.format(new BigDecimal(mOldString).doubleValue());//返回的是String类型
                Csslog.e(TAG, "3--" + amountStr);

                // The formatter drops a trailing "." and zero decimals the user is still typing,
                // so they are added back: "12." formats as "12" and is shown as "12.", "12.0"
                // shows as "12.0", and "12.00" as "12.00".
                if (mOldString.endsWith(".")) {
                    amountStr += ".";
                    setText(amountStr);
                    // The cursor is always moved to the end, since the inserted commas shift
                    // positions.
                    setSelection(amountStr.length());
                } else if (mOldString.endsWith(".0")) {
                    amountStr += ".0";
                    setText(amountStr);
                    setSelection(amountStr.length());
                } else if (mOldString.contains(".")&& mOldString.endsWith(".00")) {
                    amountStr += ".00";
                    setText(amountStr);
                    setSelection(amountStr.length());
                }else {
                    setText(amountStr);
                    setSelection(amountStr.length());
                }
            }else if("-".equals(mOldString)){
                setText(mOldString);
                setSelection(mOldString.length());
            }else {
                setText("");
                setSelection(0);
            }
        }
    }

    /**
     * 整型处理
     */
    private void formatInt() {
        String s = getText().toString().replace(",","");

        // 当和旧值不想等的时候去处理
        if (!mOldString.equals(s)) {
            mOldString = s;
            Csslog.e(TAG, "1--" + mOldString);
            String amountStr = "";
            // The Chinese locale gives "," grouping and "." decimals, here limited to two fraction
            // digits.
            NumberFormat mNumberFormat = NumberFormat.getInstance(Locale.CHINA);
            mNumberFormat.setMaximumFractionDigits(2);

            mOldString = StringUtil.replaceDot(mOldString);
            mOldString = StringUtil.validation(mOldString);

            Csslog.e(TAG, "2--" + mOldString);

            // Only non-negative numbers are formatted; a negative or non-numeric value leaves
            // amountStr empty, so the field is cleared unless a suffix branch below appends to it.
            if (StringUtil.isNumber(mOldString)) {

                if (Double.parseDouble(mOldString)>=0){
                    amountStr = mNumberFormat.format(Double.parseDouble(mOldString));//返回的是String类型
                }
            }
            Csslog.e(TAG, "3--" + amountStr);

            if (mOldString.endsWith(".")) {
                amountStr += ".";
                setText(amountStr);
                setSelection(amountStr.length());
            }else if (mOldString.endsWith(".0")) {
                amountStr += ".0";
                setText(amountStr);
                setSelection(amountStr.length());
            }else if (mOldString.contains(".")&&mOldString.endsWith(".00")){
                amountStr +=".00";
                setText(amountStr);
                setSelection(amountStr.length());
            }else {
                setText(amountStr);
                setSelection(amountStr.length());
            }
        }
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    /**
     * 获取去掉分隔符的字符串
     * @return String 去掉分隔符的字符串
     */
    public String getContent(){
        // Example: " 1,234.5 " returns "1234.5"; spaces are trimmed and then the commas are
        // removed.
        Editable text = this.getText();
        String comment = text.toString().trim().replace(",","");
        return comment;
    }
    /**
     *获得自定义属性对应的值
     * @param context
     * @param attrs
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        //获取属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.cssEditText);
        // Defaults when an attribute is absent: type 0, 10 characters, and a range of -100 to 100.
        editTextType = mTypedArray.getInteger(R.styleable.cssEditText_editTextType,0);
        strLength = mTypedArray.getInteger(R.styleable.cssEditText_strLength,10);
        maxValue = mTypedArray.getFloat(R.styleable.cssEditText_maxValue,100f);
        minValue = mTypedArray.getFloat(R.styleable.cssEditText_minValue,-100f);
        //回收
        mTypedArray.recycle();

        //根据类型设置监听
        Csslog.e("editTextType",String.valueOf(editTextType));
        // Watchers are attached only here, so the type is fixed at construction. They are field
        // initializers and already exist when the constructors call setAttrs. Because they read
        // strLength and the bounds on each change, the setters take effect on the next edit.
        switch (editTextType){
            case NORMAL:
                break;
            case SET_STR_LENGTH:
                //为该输入框添加监听
                addTextChangedListener(mSetStrLengthTextWatcher);
                break;
            case SET_MAX_VALUE:
                break;
            case SET_SCOPE_VALUE:
                //为该输入框添加监听
                addTextChangedListener(mTextWatcher);
                break;
            default:
                break;
        }
    }

    /**
     * CssEditText监听类
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String mStrContent = s.toString();
            Csslog.e("afterTextChanged",mStrContent);
            // The comma-free text is cleaned the same way as in formatStr; the method returns when
            // StringUtil.isNoEmpty or isNumber rejects the result.
            mStrContent =StringUtil. validation(StringUtil.replaceDot(mStrContent.replace(",", "")));
            if (!StringUtil.isNoEmpty(mStrContent)||!StringUtil.isNumber(mStrContent)){
                return;
            }
            // The limits themselves are allowed: with the defaults, 100 is kept, while 100.5
            // clears the field and shows a toast.
            if (Double.parseDouble(mStrContent)>maxValue){
                setText("");
                ToastUtils.show("最大分值100");
            }else if (Double.parseDouble(mStrContent)<minValue){
                setText("");
                ToastUtils.show("最小分值-100");
            }
        }

    };


    TextWatcher mSetStrLengthTextWatcher = new TextWatcher() {
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Holds the text after the edit; afterTextChanged measures its length.
            temp = s;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = getSelectionStart();
            editEnd = getSelectionEnd();
            // 判断输入框是否大于规定的长度
            int selection = editStart;
            // Excess characters are cut just before the cursor, that is, from what was just typed.
            // Example: strLength 10, 12 characters, cursor at 12 gives delete(10, 12) and a cursor
            // at 10.
            int length = temp.length();
            if (length > strLength) {
                s.delete(editStart - (length - strLength), editEnd);
                int tempSelection = selection - (length - strLength);
                // The delete and the setText both fire this watcher again, but by then the length
                // is within strLength, so the branch is skipped.
                setText(s);
                setSelection(tempSelection);
            }
        }
    };

    public Integer getStrLength() {
        return strLength;
    }

    public void setStrLength(Integer strLength) {
        this.strLength = strLength;
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    public Float getMinValue() {
        return minValue;
    }

    public void setMinValue(Float minValue) {
        this.minValue = minValue;
    }
}
