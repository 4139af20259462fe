/*
 * Unit checks, run under Robolectric, for the shared helpers. They cover text checks and amount
 * trimming in StringUtil, the reformatting CssEditText applies to typed text, date rules in
 * CssCalendarUtil, values kept in preferences by SettingUtil and SharedPreferencesUtil, number
 * formatting, the DES round trip and HttpInfo result codes. Each test builds its own inputs and
 * reads the results straight back. The amount-field test switches the default locale and restores
 * it in a finally block.
 */
package com.ixravel.android.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.ixravel.android.R;
import com.ixravel.android.framework.model.pojo.HttpInfo;
import com.ixravel.android.framework.model.pojo.MemberBaseInfo;
import com.ixravel.android.framework.util.CssCalendarUtil;
import com.ixravel.android.framework.util.DES;
import com.ixravel.android.framework.util.NumberHelper;
import com.ixravel.android.framework.util.SettingUtil;
import com.ixravel.android.framework.util.SharedPreferencesUtil;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.view.CssEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void mobileNumbersAndDisplayedValues() {
        // The accepted sample has eleven digits and starts with 1. Changing the first digit,
        // dropping a digit or adding one each makes it fail.
        assertTrue(StringUtil.isValidMobiNumber("13800000000"));
        assertFalse(StringUtil.isValidMobiNumber("23800000000"));
        assertFalse(StringUtil.isValidMobiNumber("1380000000"));
        assertFalse(StringUtil.isValidMobiNumber("138000000001"));
        // Whitespace-only text counts as empty, and null is shown as a dash while empty text is
        // shown as zero. replaceEsc turns the two characters backslash and n into a real line
        // break.
        assertTrue(StringUtil.isEmpty(" "));
        assertEquals("-", StringUtil.replaceNullToChar(null));
        assertEquals("0", StringUtil.replaceNullToZero(""));
        assertEquals("净值\n日期", StringUtil.replaceEsc("净值\\n日期"));
        // 2048 bytes divided by 1024 gives 2, printed with two decimals; three times 1024 squared
        // moves into the MB unit.
        assertEquals("2.00KB", StringUtil.bytes2kb(2048));
        assertEquals("3.00MB", StringUtil.bytes2kb(3 * 1024 * 1024));
    }

    @Test
    public void amountStepsKeepAValidPrefix() {
        // Only the second dot is dropped, not the text after it. The full-width full stop is read
        // as a decimal point.
        assertEquals("1.23", StringUtil.replaceDot("1.2.3"));
        assertEquals("12.5", StringUtil.replaceDot("12。5"));
        // replaceChar keeps the minus sign, digits and dot, and strips letters and the currency
        // character.
        assertEquals("-1.5", StringUtil.replaceChar("-1a.5元"));
        // validation keeps a valid prefix. 007.456 loses its leading zeros and is cut, not
        // rounded, to 7.45. A bare leading dot gains a 0. With 12a3, everything from the first
        // letter on is dropped. A lone minus sign is left for the user to finish.
        assertEquals("7.45", StringUtil.validation("007.456"));
        assertEquals("0.5", StringUtil.validation(".5"));
        assertEquals("12", StringUtil.validation("12a3"));
        assertEquals("-", StringUtil.validation("-"));
        // A trailing dot passes, as in a number still being typed, but a lone minus sign does not.
        assertTrue(StringUtil.isNumber("12."));
        assertFalse(StringUtil.isNumber("-"));
    }

    /**
     * Gives the field a size and draws it once onto a small bitmap before reading the text back.
     * Each expectation therefore covers whatever the field changes both when text is set and when
     * it is drawn.
     */
    private static String typed(CssEditText field, String text) {
        field.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
        field.setText(text);
        field.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        return field.getText().toString();
    }

    @Test
    public void amountFieldsFormatWhatIsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With editTextType 3 the field keeps at most two decimals, so 12.345 becomes 12.34. It
        // lets the partial entries -5. and - stand, and clears both non-numeric text and a value
        // such as 150.
        CssEditText scope = new CssEditText(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.editTextType, "3").build());
        assertEquals("12.34", typed(scope, "12.345"));
        assertEquals("-5.", typed(scope, "-5."));
        assertEquals("-", typed(scope, "-"));
        assertEquals("", typed(scope, "abc"));
        assertEquals("", typed(scope, "150"));
        // Without attributes the field groups thousands with commas, keeps a typed decimal such as
        // 5.0 unchanged and clears a lone minus sign.
        CssEditText normal = new CssEditText(activity);
        assertEquals("1,234,567", typed(normal, "1234567"));
        assertEquals("5.0", typed(normal, "5.0"));
        assertEquals("", typed(normal, "-"));
        // Under a German default locale the expected text still uses comma grouping and a dot for
        // decimals, so the formatting does not follow the default locale. The finally block
        // restores the locale so later tests are unaffected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1,234.5", typed(normal, "1234.5"));
            assertEquals("12.5", typed(scope, "12.5"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void lengthLimitedFieldDropsWhatIsTypedPastItsLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // editTextType 1 together with strLength 4 limits the field to four characters.
        CssEditText field = new CssEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.editTextType, "1").addAttribute(R.attr.strLength, "4").build());
        field.setText("abcd");
        field.setSelection(4);
        // One more character typed at the end is undone, and the cursor stays after the fourth
        // character.
        field.getText().insert(4, "e");
        assertEquals("abcd", field.getText().toString());
        assertEquals(4, field.getSelectionStart());
        field.setSelection(2);
        // Two characters inserted in the middle are undone as a whole, and the cursor stays where
        // the insert began.
        field.getText().insert(2, "xy");
        assertEquals("abcd", field.getText().toString());
        assertEquals(2, field.getSelectionStart());
    }

    @Test
    public void calendarRules() throws Exception {
        // compare means strictly later, so equal dates give false. compare_date treats equal dates
        // as a match, and compareToLessThan is true when the first date is earlier.
        assertTrue(CssCalendarUtil.compare("2024-04-16", "2024-04-15"));
        assertFalse(CssCalendarUtil.compare("2024-04-15", "2024-04-15"));
        assertTrue(CssCalendarUtil.compareToLessThan("2024-04-14", "2024-04-15"));
        assertTrue(CssCalendarUtil.compare_date("2024-04-15", "2024-04-15"));
        // Weeks are numbered from Monday: the Monday sample gives 1 and the Sunday sample gives 7.
        // An empty date yields an empty weekday name rather than an error.
        assertEquals("1", CssCalendarUtil.getWeek("2024-04-15"));
        assertEquals("7", CssCalendarUtil.getWeek("2024-04-14"));
        assertEquals("星期日", CssCalendarUtil.getWeekByChina("2024-04-14"));
        assertEquals("", CssCalendarUtil.getWeekByChina(""));
        // The century rule applies: 2000 divides by 400 and is a leap year, while 1900 divides
        // only by 100 and is not.
        assertTrue(CssCalendarUtil.isLeapYear("2000"));
        assertFalse(CssCalendarUtil.isLeapYear("1900"));
        // Dates exactly three calendar months apart reach the limit; one day short does not.
        assertTrue(CssCalendarUtil.compare3Month("2024-07-01", "2024-04-01"));
        assertFalse(CssCalendarUtil.compare3Month("2024-06-30", "2024-04-01"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Adding a month to the 31st of January clamps to the last day of February, the 29th in a
        // leap year.
        assertEquals("2024-02-29", day.format(CssCalendarUtil.addMonths(day.parse("2024-01-31"), 1)));
    }

    @Test
    public void settingsAndRememberedMembers() {
        // Robolectric starts each test with empty preferences. The first-run flag therefore reads
        // true until commitFrist(false) is stored, and the host index starts at 0.
        assertTrue(SettingUtil.isFrist());
        assertTrue(SettingUtil.commitFrist(false));
        assertFalse(SettingUtil.isFrist());
        assertEquals(0, SettingUtil.getHostAddress());
        SettingUtil.commitHostAddress(2);
        assertEquals(2, SettingUtil.getHostAddress());

        SharedPreferencesUtil members = new SharedPreferencesUtil(Robolectric.buildActivity(Activity.class).get());
        // With nothing saved, the member list is null rather than empty.
        assertNull(members.getSPMembers());
        members.saveSPMember("a", "1");
        members.saveSPMember("b", "2");
        // Saving a known name again replaces its password and moves it to the end, so the list
        // reads b then a.
        members.saveSPMember("a", "3");
        List<MemberBaseInfo> saved = members.getSPMembers();
        assertEquals("b", saved.get(0).memberName);
        assertEquals("a", saved.get(1).memberName);
        assertEquals("3", saved.get(1).password);
        // A password holding slash, comma and percent characters, and an empty password, both come
        // back unchanged as separate members, four in all.
        members.saveSPMember("c", "p/w,d%");
        members.saveSPMember("d", "");
        saved = members.getSPMembers();
        assertEquals(4, saved.size());
        assertEquals("p/w,d%", saved.get(2).password);
        assertEquals("", saved.get(3).password);
    }

    @Test
    public void numbersAndTheUserIdCipher() {
        // Pads to two digits with a leading zero and leaves longer numbers whole.
        assertEquals("05", NumberHelper.LeftPad_Tow_Zero(5));
        assertEquals("123", NumberHelper.LeftPad_Tow_Zero(123));
        // The String overload groups thousands and shows two decimals. The double overload gives
        // .50 for a half, with no leading zero.
        assertEquals("1,234.50", NumberHelper.format("1234.5"));
        assertEquals(".50", NumberHelper.format(0.5));
        DES des = new DES();
        // Encoding with the key changes the text and decoding with the same key restores it.
        // Decoding text that was never encoded returns null.
        String sealed = des.authcode("10001", "ENCODE", "0102030405060708");
        assertFalse("10001".equals(sealed));
        assertEquals("10001", des.authcode(sealed, "DECODE", "0102030405060708"));
        assertNull(des.authcode("10001", "DECODE", "0102030405060708"));
    }

    @Test
    public void httpInfoCodesAndDetails() {
        // The (Object) cast selects the overload that stores data rather than the one taking a
        // detail string. A success code with no detail supplies its own default message.
        HttpInfo info = new HttpInfo().packInfo(HttpInfo.SUCCESS, (Object) "data");
        assertTrue(info.isSuccessful());
        assertEquals("发送请求成功", info.getRetDetail());
        // A custom detail replaces the default, and the data from the earlier call survives.
        info.packInfo(HttpInfo.CheckNet, "自定义");
        assertFalse(info.isSuccessful());
        assertEquals("自定义", info.getRetDetail());
        assertEquals("data", info.getRetData());
        // An unrecognised code leaves the last detail in place.
        info.packInfo(99);
        assertEquals("自定义", info.getRetDetail());
    }
}
