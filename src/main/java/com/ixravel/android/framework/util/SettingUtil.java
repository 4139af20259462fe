/*
 * Reads and saves named app settings through SharePrefrenceUtil. Each commit method puts one value
 * under its key, then calls commit and returns what that reports. Each getter reads the same key
 * with a fixed default. Defaults carry meaning: first-run and show-dialog flags default to true so
 * a fresh store reads as first use, data-present and status flags default to false, strings
 * default to "", and numbers default to 0. A setter and its getter must name the same key constant
 * for the value to round-trip.
 */
package com.ixravel.android.framework.util;

public class SettingUtil {

    /**
     * Each string below is the name a value is saved under, including the "frist" spelling and
     * mixed case. Changing one makes values saved earlier unreachable.
     */
    private static final String SYSTEMCURRENTTIMEMILLIS = "systemcurrenttimemillis";
    private static final String MILLISUNTILFINISHED = "millisuntilfinished";
    private static final String ISFRIST = "is_frist";
    private static final String ISFSNAMEHASDATA = "is_fsname_Has_Data";
    private static final String ISFMHASDATA = "is_fm_Has_Data";
    private static final String ISLEVEL3HASDATA = "is_level3_Has_Data";
    private static final String ISFUNDHASDATA = "is_fund_has_data";
    private static final String ISMATCHFUNDHASDATA = "is_match_fund_has_data";
    private static final String ISFRISTINIT = "is_frist_init";
    private static final String ISSHOWCALCULATECOMPLETE = "is_show_calculate_complete";
    private static final String ISCALCULATECOMPLETE = "is_calculate_complete";
    /**
     * Stored with putInt, so this key holds a number, not host text.
     */
    private static final String HOSTADDRESS = "host_address";
    private static final String ISBUSYNESS = "is_busyness";
    private static final String UPDATE = "update";
    private static final String LAST_DOWNLOAD_DATE = "lastDownloadDate";
    private static final String DATA_DOWNLOAD_ISCOMPLETE = "data_download_iscomplete";
    private static final String ISBANKHASDATA = "is_bank_Has_Data";
    private static final String ISLEVEL1HASDATA = "is_level1_Has_Data";
    private static final String ISFUND1HASDATA = "is_fund1_has_data";
    private static final String ISFUND2HASDATA = "is_fund2_has_data";
    private static final String ISSTOCKHASDATA = "is_stock_has_data";
    private static final String ISTRADEHASDATA = "is_trade_has_data";
    private static final String ISFUNDINDEXSHASDATA = "is_fundindexs_has_data";
    private static final String ISMARKETINDEXHASDATA = "is_marketindex_has_data";
    private static final String IS_FRIST_SHOW_FINGERPRINT_IDENTIFY_TIP = "is_frist_show_fingerprint_identify_tip";
    private static final String SHOW_FINGERPRINT_IDENTIFY_TIP_DATE = "show_fingerprint_identify_tip_date";

    /**
     * 测评日期开始时间
     */
    public static boolean commitSystemCurrentTimeMillis(long currentTimeMillis) {
        // The value is saved only by the commit call that follows. The boolean returned is
        // whatever SharePrefrenceUtil.commit reports, and this holds for every commit method here.
        SharePrefrenceUtil.putLong(SYSTEMCURRENTTIMEMILLIS, currentTimeMillis);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 测评日期开始时间
     */
    public static long getSystemCurrentTimeMillis() {
        // Returns 0 when nothing was saved, which callers cannot tell apart from a saved 0.
        return SharePrefrenceUtil.getLong(SYSTEMCURRENTTIMEMILLIS, 0);
    }


    /**
     * 当前时间距离下一年结束时间
     */
    public static boolean commitMillisUntilFinished(long millisUntilFinished) {
        // Stored as given, with no check that the remaining time is non-negative.
        SharePrefrenceUtil.putLong(MILLISUNTILFINISHED, millisUntilFinished);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 当前时间距离下一年结束时间
     */
    public static long getMillisUntilFinished() {
        // Returns 0 when unset.
        return SharePrefrenceUtil.getLong(MILLISUNTILFINISHED, 0);
    }

	/*------------------控制是否是第一安装或者是否是第一次启动--------------------*/

    /**
     * 是否是第一次安装
     */
    public static boolean commitFrist(boolean isFrist) {
        // Saving false here is what makes isFrist report later launches as not first; saving true
        // resets it.
        SharePrefrenceUtil.putBoolean(ISFRIST, isFrist);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 是否是第一次安装
     */
    public static boolean isFrist() {
        // Defaults to true, so a fresh install or cleared store reports first install until
        // commitFrist(false) is saved.
        return SharePrefrenceUtil.getBoolean(ISFRIST, true);
    }

    /**
     * 第一个启动界面是否第一次初始化
     */
    public static boolean commitFristInit(boolean isFristInit) {
        SharePrefrenceUtil.putBoolean(ISFRISTINIT, isFristInit);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 第一个启动界面是否第一次初始化
     */
    public static boolean isFristInit() {
        // Also defaults to true but uses its own key, so it is set and cleared independently of
        // isFrist.
        return SharePrefrenceUtil.getBoolean(ISFRISTINIT, true);
    }

    /**
     * fsname.htm中的数据是否初始化存储
     */
    public static boolean commitFsnameHasData(boolean isFsnameHasData) {
        // The flag records only what the caller passes; nothing in this class checks that the data
        // really exists.
        SharePrefrenceUtil.putBoolean(ISFSNAMEHASDATA, isFsnameHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * fsname.htm中的数据是否初始化存储
     */
    public static boolean isFsnameHasData() {
        // Returns false until commitFsnameHasData(true) is saved, so an empty store reads as not
        // initialized.
        return SharePrefrenceUtil.getBoolean(ISFSNAMEHASDATA, false);
    }

    /**
     * fm.htm中的数据是否初始化存储
     */
    public static boolean commitFmHasData(boolean isFsnameHasData) {
        SharePrefrenceUtil.putBoolean(ISFMHASDATA, isFsnameHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * fm.htm中的数据是否初始化存储
     */
    public static boolean isFmHasData() {
        // Same false default as the other has-data flags, read from its own key.
        return SharePrefrenceUtil.getBoolean(ISFMHASDATA, false);
    }

    /**
     * level3.htm中的数据是否初始化存储
     */
    public static boolean commitLevel3HasData(boolean isLevel3HasData) {
        SharePrefrenceUtil.putBoolean(ISLEVEL3HASDATA, isLevel3HasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * level3.htm中的数据是否初始化存储
     */
    public static boolean isLevel3HasData() {
        // Returns false until a true value has been committed under the level3 key.
        return SharePrefrenceUtil.getBoolean(ISLEVEL3HASDATA, false);
    }

    /**
     * fund.htm中的数据是否初始化存储
     */
    public static boolean commitFundHasData(boolean isFundHasData) {
        SharePrefrenceUtil.putBoolean(ISFUNDHASDATA, isFundHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * fund.htm中的数据是否初始化存储
     */
    public static boolean isFundHasData() {
        // Returns false when unset, under ISFUNDHASDATA, which is separate from the Fund1 and
        // Fund2 keys.
        return SharePrefrenceUtil.getBoolean(ISFUNDHASDATA, false);
    }


    /**
     * match_fund.htm中的数据是否初始化存储
     */
    public static boolean commitMatchFundHasData(boolean isMatchFundHasData) {
        SharePrefrenceUtil.putBoolean(ISMATCHFUNDHASDATA, isMatchFundHasData);
        return SharePrefrenceUtil.commit();
    }


    /**
     * match_fund.htm中的数据是否初始化存储
     */
    public static boolean isMatchFundHasData() {
        // Returns false when unset, so matched fund data counts as not stored on a fresh install.
        return SharePrefrenceUtil.getBoolean(ISMATCHFUNDHASDATA, false);
    }

    /**
     * 缓存中的计算数据是否执行完毕
     */
    public static boolean commitCalculateComplete(boolean isCalculateComplete) {
        SharePrefrenceUtil.putBoolean(ISCALCULATECOMPLETE, isCalculateComplete);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 缓存中的计算数据是否执行完毕
     */
    public static boolean isCalculateComplete() {
        // Defaults to false, so the calculation counts as unfinished until
        // commitCalculateComplete(true) is saved.
        return SharePrefrenceUtil.getBoolean(ISCALCULATECOMPLETE, false);
    }

    /**
     * 主机地址
     */
    public static boolean commitHostAddress(int HostAddress) {
        // Saved as an int under HOSTADDRESS, which replaces any earlier value.
        SharePrefrenceUtil.putInt(HOSTADDRESS, HostAddress);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 主机地址
     */
    public static int getHostAddress() {
        // Returns 0 when unset; callers decide what 0 selects.
        return SharePrefrenceUtil.getInt(HOSTADDRESS, 0);
    }

    /**
     * 是否显示后台计算完毕的Dialog
     */
    public static boolean commitShowCalculateComplete(boolean isShowCalculateComplete) {
        SharePrefrenceUtil.putBoolean(ISSHOWCALCULATECOMPLETE, isShowCalculateComplete);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 是否显示后台计算完毕的Dialog
     */
    public static boolean isShowCalculateComplete() {
        // Defaults to true, unlike the has-data flags, so the completion dialog is shown until
        // false is saved.
        return SharePrefrenceUtil.getBoolean(ISSHOWCALCULATECOMPLETE, true);
    }

    /**
     * 正常业务情况下，是否是在进行业务处理
     */
    public static boolean commitBusyness(boolean isBusyness) {
        SharePrefrenceUtil.putBoolean(ISBUSYNESS, isBusyness);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 正常业务情况下，是否是在进行业务处理
     */
    public static boolean isBusyness() {
        // Defaults to false, so an empty store reads as not busy.
        return SharePrefrenceUtil.getBoolean(ISBUSYNESS, false);
    }

    /**
     * updatedate
     */
    public static boolean commitUpdateDate(String update) {
        SharePrefrenceUtil.putString(UPDATE, update);
        return SharePrefrenceUtil.commit();
    }

    /**
     * updatedate
     */
    public static String getUpdateDate() {
        // Returns "" when unset, so an empty string means no update date has been saved.
        return SharePrefrenceUtil.getString(UPDATE, "");
    }

    /**
     * 最后一次下载数据的日期
     */
    public static boolean commitLastDownloadDate(String lastDownloadDate) {
        SharePrefrenceUtil.putString(LAST_DOWNLOAD_DATE, lastDownloadDate);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 最后一次下载数据的日期
     */
    public static String getLastDownloadDate() {
        // Returns "" when unset, like getUpdateDate, so callers must handle the empty string
        // before using it as a date.
        return SharePrefrenceUtil.getString(LAST_DOWNLOAD_DATE, "");
    }

    /**
     * 下载数据是否完成
     */
    public static boolean commitIsDataDownloadComplete(boolean isDataDownloadComplete) {
        SharePrefrenceUtil.putBoolean(DATA_DOWNLOAD_ISCOMPLETE, isDataDownloadComplete);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 下载数据是否完成
     */
    public static boolean isDataDownloadComplete() {
        // Defaults to false, so a download counts as incomplete until true is committed.
        return SharePrefrenceUtil.getBoolean(DATA_DOWNLOAD_ISCOMPLETE, false);
    }

    /**
     * is_bank_Has_Data中的数据是否初始化存储
     */
    public static boolean commitBankHasData(boolean isBankHasData) {
        SharePrefrenceUtil.putBoolean(ISBANKHASDATA, isBankHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * is_bank_Has_Data中的数据是否初始化存储
     */
    public static boolean isBankHasData() {
        // Returns false when unset, like the other has-data flags.
        return SharePrefrenceUtil.getBoolean(ISBANKHASDATA, false);
    }

    /**
     * ISLEVEL1HASDATA中的数据是否初始化存储
     */
    public static boolean commitLevel1HasData(boolean isLevel1HasData) {
        SharePrefrenceUtil.putBoolean(ISLEVEL1HASDATA, isLevel1HasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * ISLEVEL1HASDATA中的数据是否初始化存储
     */
    public static boolean isLevel1HasData() {
        // Returns false until commitLevel1HasData(true) is saved; this key is separate from the
        // level3 flag.
        return SharePrefrenceUtil.getBoolean(ISLEVEL1HASDATA, false);
    }

    /**
     * is_Fund1_Has_Data中的数据是否初始化存储
     */
    public static boolean commitFund1HasData(boolean isFundHasData) {
        SharePrefrenceUtil.putBoolean(ISFUND1HASDATA, isFundHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * is_Fund1_Has_Data中的数据是否初始化存储
     */
    public static boolean isFund1HasData() {
        // Fund1, Fund2 and the plain fund flag each have their own key, so setting one leaves the
        // others unchanged.
        return SharePrefrenceUtil.getBoolean(ISFUND1HASDATA, false);
    }

    /**
     * is_Fund2_Has_Data中的数据是否初始化存储
     */
    public static boolean commitFund2HasData(boolean isFundHasData) {
        SharePrefrenceUtil.putBoolean(ISFUND2HASDATA, isFundHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * is_Fund2_Has_Data中的数据是否初始化存储
     */
    public static boolean isFund2HasData() {
        // Returns false when unset.
        return SharePrefrenceUtil.getBoolean(ISFUND2HASDATA, false);
    }

    /**
     * is_Stock_Has_Data中的数据是否初始化存储
     */
    public static boolean commitStockHasData(boolean isStockHasData) {
        SharePrefrenceUtil.putBoolean(ISSTOCKHASDATA, isStockHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * is_Stock_Has_Data中的数据是否初始化存储
     */
    public static boolean isStockHasData() {
        // Returns false when unset, so stock data counts as not stored on a fresh install.
        return SharePrefrenceUtil.getBoolean(ISSTOCKHASDATA, false);
    }

    /**
     * is_Trade_Has_Data中的数据是否初始化存储
     */
    public static boolean commitTradeHasData(boolean isTradeHasData) {
        SharePrefrenceUtil.putBoolean(ISTRADEHASDATA, isTradeHasData);
        return SharePrefrenceUtil.commit();
    }

    /**
     * is_Trade_Has_Data中的数据是否初始化存储
     */
    public static boolean isTradeHasData() {
        // Returns false when unset.
        return SharePrefrenceUtil.getBoolean(ISTRADEHASDATA, false);
    }

    /**
     * is_FundIndexs_Has_Data中的数据是否初始化存储
     */
    public static boolean commitFundIndexsHasData(boolean isFundIndexsHasData) {
        SharePrefrenceUtil.putBoolean(ISFUNDINDEXSHASDATA, isFundIndexsHasData);
        return SharePrefrenceUtil.commit();
    }


    /**
     * is_FundIndexs_Has_Data中的数据是否初始化存储
     */
    public static boolean isFundIndexsHasData() {
        // Returns false until commitFundIndexsHasData(true) is saved.
        return SharePrefrenceUtil.getBoolean(ISFUNDINDEXSHASDATA, false);
    }

    /**
     * is_MarketIndex_Has_Data中的数据是否初始化存储
     */
    public static boolean commitmMarketIndexsHasData(boolean isMarketIndexHasData) {
        // Writes the same ISMARKETINDEXHASDATA key that isMarketIndexsHasData reads, despite the
        // differing method names.
        SharePrefrenceUtil.putBoolean(ISMARKETINDEXHASDATA, isMarketIndexHasData);
        return SharePrefrenceUtil.commit();
    }


    /**
     * is_MarketIndex_Has_Data中的数据是否初始化存储
     */
    public static boolean isMarketIndexsHasData() {
        // Returns false when unset.
        return SharePrefrenceUtil.getBoolean(ISMARKETINDEXHASDATA, false);
    }


    /*------------------指纹解锁--------------------*/

    /**
     * 是否是第一次打开指纹解锁
     */
    public static boolean isFristShowFingerprintIdentifyTip() {
        // Defaults to true, so the fingerprint tip counts as not yet shown until
        // commitFristShowFingerprintIdentifyTip(false) is saved.
        return SharePrefrenceUtil.getBoolean(IS_FRIST_SHOW_FINGERPRINT_IDENTIFY_TIP, true);
    }

    /**
     * 设置是否是第一次打开指纹解锁
     */
    public static boolean commitFristShowFingerprintIdentifyTip(boolean isFristInit) {
        SharePrefrenceUtil.putBoolean(IS_FRIST_SHOW_FINGERPRINT_IDENTIFY_TIP, isFristInit);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 最后一次打开指纹解锁的日期
     */
    public static boolean commitShowFingerprintIdentifyTipDate(String lastDownloadDate) {
        // Saved under SHOW_FINGERPRINT_IDENTIFY_TIP_DATE, separate from LAST_DOWNLOAD_DATE,
        // whatever the argument is named.
        SharePrefrenceUtil.putString(SHOW_FINGERPRINT_IDENTIFY_TIP_DATE, lastDownloadDate);
        return SharePrefrenceUtil.commit();
    }

    /**
     * 最后一次打开指纹解锁的日期
     */
    public static String getShowFingerprintIdentifyTipDate() {
        // Returns "" when no tip date has been saved.
        return SharePrefrenceUtil.getString(SHOW_FINGERPRINT_IDENTIFY_TIP_DATE, "");
    }

}
