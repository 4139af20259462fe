/*
 * Keeps remembered logins in the Activity's private "userInfo" preferences. The "members" key
 * holds one string of entries joined by ",", and each entry is a URI-encoded name and password
 * joined by "/". getSPMembers parses that string into the memberBaseInfos field. checkUser moves
 * or appends the current login to the end of that list, and saveSPMember writes the list back in
 * the same format. saveLastMember stores the last login under separate keys; because the methods
 * overwrite the shared memberBaseInfos field, getSPMembers must run before checkUser uses it.
 */
package com.ixravel.android.framework.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ixravel.android.framework.model.pojo.MemberBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {

    private static final String TAG = "SharedPreferencesUtil";
    private Activity mActivity;
    private SharedPreferences sharedPreferences;
    /**
     * Working list built by getSPMembers and reordered by checkUser; each getSPMembers call
     * replaces it with a new list.
     */
    private List<MemberBaseInfo> memberBaseInfos;

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public List<MemberBaseInfo> getMemberBaseInfos() {
        return memberBaseInfos;
    }

    public void setMemberBaseInfos(List<MemberBaseInfo> memberBaseInfos) {
        this.memberBaseInfos = memberBaseInfos;
    }

    public SharedPreferencesUtil(Activity mActivity) {
        this.mActivity = mActivity;
        sharedPreferences = mActivity.getSharedPreferences("userInfo", mActivity.MODE_PRIVATE);
    }

    /**
     *  获取记住用户密码
     * @return
     */
    public List<MemberBaseInfo> getSPMembers() {

        MemberBaseInfo memberBaseInfo;
        memberBaseInfos = new ArrayList<>();
        // Example: the stored value "ann/p1,bob%2C1/p%2F2" yields ann/p1 and "bob,1"/"p/2",
        // because saveSPMember encodes "," and "/" inside names and passwords before joining them.
        String userinfos = sharedPreferences.getString("members", "");
        if (userinfos != ""){
            if (userinfos.contains(",")) {
                //有多个用户的
                String[] users = userinfos.split(",");
                for (String str : users) {
                    memberBaseInfo = new MemberBaseInfo();
                    // The limit -1 keeps a trailing empty field, so an entry saved with an empty
                    // password, such as "ann/", still splits into two parts and user[1] exists.
                    String[] user = str.split("/", -1);
                    memberBaseInfo.memberName = Uri.decode(user[0]);
                    memberBaseInfo.password = Uri.decode(user[1]);
                    memberBaseInfos.add(memberBaseInfo);
                }
            } else {
                //只有一个用户
                memberBaseInfo = new MemberBaseInfo();
                String[] user = userinfos.split("/", -1);
                memberBaseInfo.memberName = Uri.decode(user[0]);
                memberBaseInfo.password = Uri.decode(user[1]);
                memberBaseInfos.add(memberBaseInfo);
            }
            return memberBaseInfos;
        }
        return null;
    }


    /**
     * 保存本地用户密码
     * @param memberName
     * @param memberPwd
     */
    public void saveSPMember(String memberName, String memberPwd) {
        // The list is reloaded from storage before it is changed, and an absent list becomes empty
        // so that checkUser can append to it.
        this.memberBaseInfos = getSPMembers();
        if (memberBaseInfos == null) {
            memberBaseInfos = new ArrayList<>();
        }
        checkUser(memberName, memberPwd);
        MemberBaseInfo memberBaseInfo;
        String uname, pwd, userinfo;
        String userinfos = "";
        for (int i = 0; i < memberBaseInfos.size(); i++) {

            memberBaseInfo = memberBaseInfos.get(i);
            uname = memberBaseInfo.memberName;
            pwd = memberBaseInfo.password;
            // 用户名和密码编码后保存，其中的 "/" 和 "," 不会与分隔符混淆
            userinfo = Uri.encode(uname) + "/" + Uri.encode(pwd);
            // The first entry is written without a leading ",", so two members give
            // "ann/p1,bob/p2".
            if (userinfos == "") {
                userinfos = userinfo;
            } else {
                userinfos = userinfos + "," + userinfo;
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("members", userinfos);
        editor.commit();
    }

    /**
     * 保存最后登录的用户
     *
     * @param holdPwd    是否记住密码
     * @param memberName 用户名
     * @param memberPwd  密码
     * @param tag        用户类型
     */
    public void saveLastMember(Boolean holdPwd, String memberName, String memberPwd, String tag) {
        memberBaseInfos = getSPMembers();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Remembering stores name, password and user type with hasLast true; otherwise the same
        // keys are blanked and hasLast is false, so readers can test hasLast first.
        if (holdPwd) {
            editor.putBoolean("hasLast", true);
            editor.putString("lastUser", memberName);
            editor.putString("lastPassword", memberPwd);
            editor.putString("userType", tag);
            Csslog.i(TAG, "执行保存最后一个用户");
        } else {
            editor.putBoolean("hasLast", false);
            editor.putString("lastUser", "");
            editor.putString("lastPassword", "");
            editor.putString("userType", "");
            Csslog.i(TAG, "执行清除最后一个用户");
        }
        editor.commit();
    }

    /**
     * 检查用户是否存在，存在时把刚登录的用户置于刚表末尾个，方便“记住用户”加载处理
     * @param name
     * @param pwd
     */
    public void checkUser(String name, String pwd) {
        // Only names are compared, and only the first match is removed, so a changed password
        // replaces the stored one. Example: [ann, bob, cy] with bob logging in becomes [ann, cy,
        // bob with the new password].
        int position = -1;
        // 尝试找到用户的位置
        for (int i = 0; i < memberBaseInfos.size(); i++) {
            if (memberBaseInfos.get(i).getMemberName().equals(name)) {
                position = i;
                break;
            }
        }
        // 如果找到此用户，将它置到表尾
        if (position >= 0) {
            memberBaseInfos.remove(position);
        }
        // 把当前登录的用户添加到到表尾
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.memberName = name;
        memberBaseInfo.password = pwd;
        memberBaseInfos.add(memberBaseInfo);
    }
}
