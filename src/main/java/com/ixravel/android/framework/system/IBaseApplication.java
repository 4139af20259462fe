/*
 * Serves as the process-wide Application object and keeps the app's shared state in static fields:
 * the tracked activities, the logged-in user and session, two lazily opened xUtils databases,
 * image options and the cache and file directory paths. The constructor stores the object in the
 * static instance, so static helpers and other classes can reach it. Each database getter builds
 * its DaoConfig once, opens a DbManager from it and caches both. The close methods clear both
 * cached fields, so the next getter call rebuilds them. clearLoginInfo resets the user fields and
 * closes both databases, and exit runs that after finishing every tracked activity, then
 * broadcasts an exit action and ends the process.
 */
package com.ixravel.android.framework.system;

import android.app.Activity;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.view.ViewGroup;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.model.pojo.FundUser;
import com.ixravel.android.framework.model.pojo.GalaxyFundUser;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.SDCardUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 在所有的Activity、Service等组件启动之前被执行 只要App中的任意一个UI线程执行的组件启动，Application先被初始化
 * 用户数据，如登录账号
 *
 */
@SuppressWarnings("unused")
public class IBaseApplication extends MultiDexApplication {
    /**
     * Holds the activities that exit finishes and getActivity reads from; nothing in this class
     * adds to it.
     */
    public List<Activity> activityList = new LinkedList<Activity>();
    public static FundUser fundUser;
    public static GalaxyFundUser fundUserInfo;
    public static String SESSION_ID;
    public static String LOGIN_ACCOUNT = null;
    private final static String TAG = "IBaseApplication";
    public static boolean IS_SAFE = true;
    public static Boolean IS_NET_TIME_OUT = false;
    public static int screenWidth;
    public static long appOnForegroundBeginTime;
    private static Date bjDate;
    public static String strBjDate;
    private static DbManager mGalaxyUserDb;
    private static DbManager.DaoConfig mUserDbDaoConfig;
    private static DbManager mGalaxyCommonDb;
    private static DbManager.DaoConfig mCommonDbDaoConfig;

    /**
     * Android creates the Application once per process, before other components, so instance is
     * set before any activity can call getInstance. Although instance is declared further down, a
     * static field is set to null at class load, before any constructor runs, so this assignment
     * is never overwritten.
     */
    public IBaseApplication() {
        instance = this;
    }

    public static IBaseApplication getInstance() {
        return instance;
    }

    /**
     * 单例化Base Application实例
     */
    public static IBaseApplication instance = null;

    /**
     * Returns the entry at index 0, or null when the list is empty.
     */
    public Activity getActivity() {
        if (null != activityList && activityList.size() > 0) {
            return activityList.get(0);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The steps run in order: each activity is finished, login state is cleared and both databases
     * are closed, and the exit broadcast is sent. System.exit(0) then ends the process, so no code
     * placed after it would ever run.
     */
    public void exit() {
        for (Activity activity : activityList) {
            Csslog.e(TAG, activity.getClass().getSimpleName());
            activity.finish();

        }

        clearLoginInfo();

        // 发送退出广播
        Intent mIntent = new Intent();
        mIntent.setAction(GalaxyConstant.EXIT_ACTION);
        sendBroadcast(mIntent);
        System.exit(0);
    }

    /**
     * 北京时间
     */
    public static Date getBjDate() {
        // The first call falls back to the device clock. Later calls return that same Date until
        // setBjDate replaces it, so the value does not advance.
        if (bjDate == null) {
            bjDate = new Date(System.currentTimeMillis());
        }

        return bjDate;
    }

    /**
     * 北京时间
     */
    public static void setBjDate(Date bjDate) {
        // Passing null resets the value to the current device time instead of clearing it.
        if (bjDate == null) {
            IBaseApplication.bjDate = new Date(System.currentTimeMillis());
        } else {
            IBaseApplication.bjDate = bjDate;
        }
    }

    /**
     * With no user object it returns the fixed string "ZXZP_NONE" rather than null or an empty
     * string.
     */
    public static String getLoginUserId() {
        String m_userId = "";
        if (fundUser != null) {
            m_userId = fundUser.getUserId();
        } else {
            m_userId = "ZXZP_NONE";
        }
        return m_userId;
    }

    /**
     * 获取用户数据库配置文件
     */
    private static DbManager.DaoConfig getUserDbDaoConfig() {
        // The config is built only once and is then reused. Its open listener turns on write-ahead
        // logging each time the database opens. Its upgrade listener is empty, so moving from an
        // older stored version to version 2 runs no migration in this code.
        if (mUserDbDaoConfig == null) {
            mUserDbDaoConfig = new DbManager.DaoConfig().setAllowTransaction(true)
                    .setDbName("USER.db").setDbVersion(2)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion,
                                              int newVersion) {
                        }
                    });
        }

        return mUserDbDaoConfig;
    }

    /**
     * 获取已登录用户的数据库管理类 注意：这里不做是否登录的判断
     */
    public static DbManager getGalaxyUserDb() {
        // The first call opens the database through x.getDb with the cached config. Every later
        // call returns the same manager until closeGalaxyUserDb runs.
        if (mGalaxyUserDb == null) {
            Csslog.d(TAG, "连接数据库");
            mGalaxyUserDb = x.getDb(getUserDbDaoConfig());
            Csslog.d(TAG, "返回数据库管理器");
        } else {
            Csslog.d(TAG, "返回数据库管理器");
        }

        return mGalaxyUserDb;
    }

    /**
     * 关闭用户数据库
     */
    public static void closeGalaxyUserDb() {
        // An IOException from close is printed and not rethrown, and the fields below are reset
        // either way.
        if (mGalaxyUserDb != null) {
            try {
                Csslog.d(TAG, "关闭数据库");
                mGalaxyUserDb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Clearing the config as well as the manager means the next getGalaxyUserDb call builds
        // both from scratch.
        mUserDbDaoConfig = null;
        mGalaxyUserDb = null;
    }

    /**
     * 获取公用的数据库配置类
     */
    private static DbManager.DaoConfig getCommonDbDaoConfig() {
        // Built the same way as the user config, but for COMMON.db at version 1.
        if (mCommonDbDaoConfig == null) {
            mCommonDbDaoConfig = new DbManager.DaoConfig().setAllowTransaction(true)
                    .setDbName("COMMON.db").setDbVersion(1)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion,
                                              int newVersion) {
                        }
                    });
        }
        return mCommonDbDaoConfig;
    }

    /**
     * 获取公用的数据库管理类
     */
    public static DbManager getGalaxyCommonDb() {
        if (mGalaxyCommonDb == null) {
            Csslog.d(TAG, "连接数据库");
            mGalaxyCommonDb = x.getDb(getCommonDbDaoConfig());
            Csslog.d(TAG, "返回数据库管理器");
        } else {
            Csslog.d(TAG, "返回数据库管理器");
        }

        return mGalaxyCommonDb;
    }

    /**
     * 关闭公共数据库
     */
    public static void closeGalaxyCommonDb() {
        // Works like closeGalaxyUserDb: close errors are printed, and both cached fields are
        // cleared so the next getter call opens the database again.
        if (mGalaxyCommonDb != null) {
            try {
                Csslog.d(TAG, "关闭数据库");
                mGalaxyCommonDb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mCommonDbDaoConfig = null;
        mGalaxyCommonDb = null;
    }

    /**
     * ImageView 相关
     **/
    public static ImageOptions mGalaxyImageOptions;

    /**
     * Builds one shared, static set of options: fade-in on, memory cache on, a fallback drawable
     * shown on failure, and a requested size of MATCH_PARENT in both directions.
     */
    public void initImageOptions() {
        // 加载图片
        mGalaxyImageOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(false)
                .setSquare(false)
                .setCrop(false)
                .setFailureDrawableId(R.drawable.defult)
                .setUseMemCache(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT).build();
    }

    /**
     * Builds the options on first use. Later calls return the same static object.
     */
    public ImageOptions getImageOptionsInstance() {
        if (mGalaxyImageOptions == null) {
            initImageOptions();
        }

        return mGalaxyImageOptions;
    }

    /**
     * 缓存文件夹设置
     */
    public static String cacheDir;

    /**
     * Uses the external cache directory when the SD card check passes, and internal storage
     * otherwise. getExternalCacheDir can return null, and in that case cacheDir keeps its previous
     * value.
     */
    public void initCacheDirPath() {
        File fileTemp = null;
        if (SDCardUtils.isSDCardEnable()) {
            fileTemp = getApplicationContext().getExternalCacheDir();

        } else {
            fileTemp = getApplicationContext().getCacheDir();
        }
        if (fileTemp != null) {
            cacheDir = fileTemp.getAbsolutePath();
            Csslog.i(TAG, "创建缓存文件夹：" + cacheDir);
        }
    }

    /**
     * Stays null until initCacheDirPath has stored a path.
     */
    public static String getCacheDirPath() {
        return cacheDir;
    }

    public static String fileDir;

    /**
     * Chooses the storage location the same way as initCacheDirPath, and leaves fileDir unchanged
     * when no directory is returned.
     */
    public void initFileDirPath() {
        File fileTemp = null;
        if (SDCardUtils.isSDCardEnable()) {
            fileTemp = getApplicationContext().getExternalFilesDir("");

        } else {
            fileTemp = getApplicationContext().getFilesDir();
        }
        if (fileTemp != null) {
            fileDir = fileTemp.getAbsolutePath();
            Csslog.i(TAG, "创建缓存文件夹：" + fileDir);
        }
    }

    /**
     * Stays null until initFileDirPath has stored a path.
     */
    public static String getFileDirPath() {
        return fileDir;
    }

    /**
     * 清除用户登录信息
     */
    public static void clearLoginInfo() {
        // Closes the common database as well as the user one, so the next call to either getter
        // reopens its database.
        fundUser = null;
        fundUserInfo = null;
        SESSION_ID = null;
        LOGIN_ACCOUNT = null;
        closeGalaxyUserDb();
        closeGalaxyCommonDb();
    }

}
