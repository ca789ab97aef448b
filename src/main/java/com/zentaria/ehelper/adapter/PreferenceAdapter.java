/*
 * Static helpers that store and read app settings in Android SharedPreferences. Most keys live in
 * the eHelperConfig file, push switches and bindings in pushConfig, and notice cache values in
 * noticeCache; saveSignTime and loadSignTime take any file name. Every write goes through an
 * Editor and commit(), which writes synchronously on the calling thread. Reads fall back to fixed
 * defaults when a key is absent: "" for most strings, null for login info and for the two string
 * sets, 0 for the unsigned count, false for the auto-login and EFox flags, and true for push
 * switches.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class PreferenceAdapter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * File name of the main preferences; renaming it points every helper that uses it at a
	 * different, empty file.
	 */
	public static final String SHARED_PREFERENCE="eHelperConfig";
	/**
	 * These strings are the stored key names; changing one leaves values saved under the old name
	 * unreachable.
	 */
	public static final String PREFERENCE_ENCRYPT_KEY="encryptkey";
	public static final String PREFERENCE_LOGININFO = "loginInfo";
	public static final String PREFERENCE_APPS = "selectApps";
	public static final String PREFERENCE_ISAUTOLOGIN = "isAutoLogin";
	public static final String PREFERENCE_RECENTACCOUNT = "recentAccount";
	public static final String PREFERENCE_PROXYACCOUNT="recentProxyAccount";
	public static final String PREFERENCE_LOGINACCOUNT = "loginAccount";
	public static final String PREFERENCE_UNSIGNCOUNT = "unsignCount";
	public static final String PREFERENCE_SIGNED_TIME = "new_signed_time";
	public static final String PREFERENCE_REJECTSIGN_TIME = "new_reject_sign_time";

	public static final String KEY_APPLY_OVERTIME_REASON = "key_apply_overtime_reason";

	public static final String KEY_APPLY_OVERTIME_SECTION = "key_apply_overtime_section";
	/**
	 * EFox
	 */
    public static final String KEY_EFOX_LOGIN = "key_efox_login";
    public static final String KEY_EFOX_FLAG = "key_efox_flag";
    
    //---------------推送--------------
    public static final String 		SHARED_PREFERENCE_PUSH = "pushConfig";
    /**
     * Keys in the pushConfig file, used only by the push helpers near the end.
     */
    public static final String 		KEY_PUSH_BIND_USER = "key_push_bind_user";
    public static final String 		KEY_PUSH_BIND_ACCOUNT = "key_push_bind_account";
    public static final String 	KEY_PUSH_IS_PUSH = "key_push_is_push";
    public static final String 	KEY_PUSH_IS_FLASH = "key_push_is_flash";
    public static final String 	KEY_PUSH_IS_SOUND = "key_push_is_sound";
    public static final String 	KEY_PUSH_IS_SHOCK = "key_push_is_shock";
    //---------------NOTICE_________________
    public static final String 	SHARED_PREFERENCE_NOTICE = "noticeCache";
    /**
     * Keys in the noticeCache file.
     */
    public static final String 	KEY_NOTICE_OLDEST_ID = "key_notice_oldest_id";
    public static final String 	KEY_NOTICE_HOME_LIST = "key_notice_home_list";
    //------------------------------------




	public static void saveAutoLogin(Context context,boolean isAuto,String loginInfo){
		// Both values go through one editor and one commit, so they are written together.
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();	
		editor.putString(PREFERENCE_LOGININFO, loginInfo);
		editor.putBoolean(PREFERENCE_ISAUTOLOGIN, isAuto);
		editor.commit();
	} 
	
	
	/**
	 * set EFox flag
	 * @param context
	 * @param isAuto
	 */
	public static void saveEFoxLogin(Context context, boolean isAuto, boolean flag) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		
		// loadEFoxLogin reads these back as element 0 and element 1 of its array.
		editor.putBoolean(KEY_EFOX_LOGIN, isAuto);
		editor.putBoolean(KEY_EFOX_FLAG, flag);
		editor.commit();
	}
	
	
	/**
	 * Load the background of the given user, "CESBG" by default.
	 * @param userid
	 */
	public static String loadUserBG(Context context, String userid) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// The key is the user id lowercased with Locale.CHINA, matching saveUserBG, so ids that
		// differ only in case share one entry. The id itself is the key, in the same file as the
		// fixed keys above. A null userid throws NullPointerException.
		return sp.getString(userid.toLowerCase(Locale.CHINA), "CESBG");
	} 
	
	
	
	
	public static String loadAutoLogin(Context context){
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to null, unlike the other string loads here, so callers must check for null
		// before using the result.
		return sp.getString(PREFERENCE_LOGININFO, null); 
	}
	
	public static void saveApps(Context context,String apps){
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();	
		editor.putString(PREFERENCE_APPS, apps);
		editor.commit();
	}
	
	public static String loadApps(Context context){
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to "" when no apps have been saved.
		return sp.getString(PREFERENCE_APPS, ""); 
	}
	
	public static boolean loadIsAutoLogin(Context context){
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Auto-login stays off until saveAutoLogin stores true.
		return sp.getBoolean(PREFERENCE_ISAUTOLOGIN, false); 
	}
	
	/**
	 * Save the encrypt key.
	 * @param context
	 * @param encryptKey
	 */
	public static void saveEncryptkey(Context context,String encryptKey){
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();	
		editor.putString(PREFERENCE_ENCRYPT_KEY, encryptKey);
		editor.commit();
	}
	
	public static String loadEncryptkey(Context context){
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to "" when no key has been saved.
		return sp.getString(PREFERENCE_ENCRYPT_KEY, ""); 
	}
	

	public static void saveRecentAccount(Context context, String recentAccount) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		editor.putString(PREFERENCE_RECENTACCOUNT, recentAccount);
		editor.commit();
	}

	public static String loadRecentAccount(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		return sp.getString(PREFERENCE_RECENTACCOUNT, ""); 
	}

	public static String loadLastAccount(Context context){
		String recentAccount = loadRecentAccount(context);
		// An empty string returns "" without splitting. The null test comes second but still
		// works, because "".equals(null) is false.
		if("".equals(recentAccount) || recentAccount==null){
			return "";
		}else{
			// Takes the text before the first #@# separator, e.g. "u1#@#u2" gives "u1"; with no
			// separator the whole string comes back. split takes a regex, and #@# contains no
			// special characters.
			return recentAccount.split("#@#")[0];
		}
		
	}
	
	public static void saveLoginAccount(Context context, String loginAccount) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		editor.putString(PREFERENCE_LOGINACCOUNT, loginAccount);
		editor.commit();
	}

	public static String loadLoginAccount(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		return sp.getString(PREFERENCE_LOGINACCOUNT, ""); 
	}
	

	public static void saveUnsignCount(Context context,int unsignCount){
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();	
		editor.putInt(PREFERENCE_UNSIGNCOUNT, unsignCount);
		editor.commit();
	}
	
	public static int loadUnsignCount(Context context){
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to 0 when no count has been saved.
		return sp.getInt(PREFERENCE_UNSIGNCOUNT, 0); 
	}
	
	public static void saveUserBG(Context context, String userid,String bgIndex) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		// Must lowercase the id the same way as loadUserBG, or the value is never found.
		editor.putString(userid.toLowerCase(Locale.CHINA), bgIndex);
		editor.commit();
	}
	

	public static void saveSignedTime(Context context, String new_signed_time) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		editor.putString(PREFERENCE_SIGNED_TIME, new_signed_time);
		editor.commit();
	}


	public static String loadSignedTime(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		return sp.getString(PREFERENCE_SIGNED_TIME, ""); 
	}
	
	public static void saveRejectSignTime(Context context, String rejectSignTime) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		editor.putString(PREFERENCE_REJECTSIGN_TIME, rejectSignTime);
		editor.commit();
	}


	public static String loadRejectSignTime(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		return sp.getString(PREFERENCE_REJECTSIGN_TIME, ""); 
	} 

//=================================================================
	/**
	 * Save a value under a key in the preferences with the given name.
	 * @param context
	 * @param time name of the preferences
	 * @param key
	 * @param id
	 */
	public static void saveSignTime(Context context, String time, String key,String id) {
		// The time argument names the preferences file, so each distinct value opens or creates
		// its own file.
		Editor editor = context.getSharedPreferences(time, Context.MODE_PRIVATE).edit();
		editor.putString(key, id);
		editor.commit();
	}

	public static String loadSignTime(Context context,String time, String key) {
		SharedPreferences  sp = context.getSharedPreferences(time, Context.MODE_PRIVATE);
		// Defaults to "" when the file or the key is absent.
		return sp.getString(key, "");
	}




	/**
	 * save apply overtime reason to share preference
	 * @param context
	 * @param reason
	 */
	public static void saveApplyOvertimeReason(Context context, String reason) {
		// Works on a copy: the loaded TreeSet is newly built, not the set SharedPreferences
		// returned, which Android says must not be modified.
		Set<String> set = loadApplyOvertimeReasonSet(context);
		// null means nothing has been saved yet, so start from an empty set.
		if(set == null) {
			set = new HashSet<String>();
		}
		
		//add to list
		if(!set.contains(reason)) {
			set.add(reason);
			// Dispatches to the Set overload, which replaces the whole stored set.
			saveApplyOvertimeReason(context, set);
		}
		
	}
	
	
	/**
	 * save reason set to the SP.
	 * @param context
	 * @param set
	 */
	public static void saveApplyOvertimeReason(Context context, Set<String> set) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, 
				Context.MODE_PRIVATE).edit();
		// Replaces any earlier set stored under this key with the given set.
		editor.putStringSet(KEY_APPLY_OVERTIME_REASON, set);
		editor.commit();
	}
	/**
	 * load reason from the SP.
	 * @param context
	 * @return a sorted set from SP, or null if none is saved
	 */
	public static TreeSet<String> loadApplyOvertimeReasonSet(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(
				SHARED_PREFERENCE, Context.MODE_PRIVATE);
		Set<String> set = sp.getStringSet(KEY_APPLY_OVERTIME_REASON, null);
		TreeSet<String> treeSet = null;
		if(set != null) {
			// Copying into a TreeSet returns the entries in natural String order, e.g. a stored
			// {"b","a"} comes back as [a, b].
			treeSet = new TreeSet<String>();
			treeSet.addAll(set);
			treeSet.comparator();
		}
		// null when nothing has been saved, so callers must handle it.
		return treeSet;
	}

	/**
	 * save apply overtime section to share preference
	 *
	 * @param context
	 * @param reason
	 */
	public static void saveApplyOvertimeSection(Context context, String reason) {
		TreeSet<String> set = loadApplyOvertimeSectionSet(context);
		if(set == null) {
			// Unlike the reason helper, the fresh set here is already a TreeSet.
			set = new TreeSet<String>();
		}
		if(!set.contains(reason)) {
			set.add(reason);
			// Writes the whole set again through the Set overload; a duplicate section writes
			// nothing.
			saveApplyOvertimeSection(context, set);
		}

	}


	/**
	 * save section set to the SP.
	 * @param context
	 * @param set
	 */
	public static void saveApplyOvertimeSection(Context context, Set<String> set) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE,
				Context.MODE_PRIVATE).edit();
		editor.putStringSet(KEY_APPLY_OVERTIME_SECTION, set);
		editor.commit();
	}
	/**
	 * load section from the SP.
	 * @param context
	 * @return a sorted set from SP, or null if none is saved
	 */
	public static TreeSet<String> loadApplyOvertimeSectionSet(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(
				SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Same copy-into-TreeSet pattern as loadApplyOvertimeReasonSet: the result is sorted and
		// the stored set is left unmodified.
		Set<String> set = sp.getStringSet(KEY_APPLY_OVERTIME_SECTION, null);
		TreeSet<String> treeSet = null;
		if(set != null) {
			treeSet = new TreeSet<String>();
			treeSet.addAll(set);
			treeSet.comparator();
		}
		return treeSet;
	}


	

	/**
	 * load EFox login and isEFox flag
	 * @param context
	 * @return boolean[]
	 */
	public static boolean[] loadEFoxLogin(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE,
				Context.MODE_PRIVATE);
		boolean isLogin = sp.getBoolean(KEY_EFOX_LOGIN, false);
		boolean isEFoxFlag = sp.getBoolean(KEY_EFOX_FLAG, false);
		// Index 0 is the login flag and index 1 the EFox flag; both are false when never saved.
		return new boolean[] {isLogin, isEFoxFlag};
	} 
//-----------------------------PROXY--------------------------------------------------------
	public static void saveProxyAccount(Context context, String recentProxyAccount) {
		Editor editor = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit();
		editor.putString(PREFERENCE_PROXYACCOUNT, recentProxyAccount);
		editor.commit();
	}
	
	public static String loadProxyAccount(Context context) {
		SharedPreferences  sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to "" when no proxy account has been saved.
		return sp.getString(PREFERENCE_PROXYACCOUNT, ""); 
	}
	
//-------------------------------------------------------------------------------------------

	/**
	 * Clear the saved login info and accounts.
	 * @param context
	 */
	public static void clearAllSharePreferences(Context context) {
		// Only these three keys are removed, each with its own commit. The auto-login flag,
		// encrypt key, proxy account, per-user backgrounds and everything in the push and notice
		// files stay.
		removeSharePreferenceByKey(context,PREFERENCE_LOGININFO);
		removeSharePreferenceByKey(context,PREFERENCE_RECENTACCOUNT);
		removeSharePreferenceByKey(context,PREFERENCE_LOGINACCOUNT);
	}
	
	
	  
	/**
	 * Remove from shared preferences by constant id.
	 * @param context Context
	 * @param id Constant id
	 */
	public static void removeSharePreferenceByKey(Context context,String id){
		// Always targets the main file; the three-argument overload reaches other files. Removing
		// an absent key changes nothing.
		context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE).edit().remove(id).commit();
	}

	/**
	 * Remove share preference by name and id.
	 * @param context Context
	 * @param name Name of SharePreference
	 * @param id Key Of SharePreference
	 */
	public static void removeSharePreferenceByKey(Context context, String name,String id){
		// Pairs with saveSignTime for values kept in a named file.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(id).commit();
	}
	
	//====================================PUSH NOTICE========================================================
	/////===== get/save/remove notice fields=====
	/**
	 * get fields
	 * @param context
	 * @return
	 */
	public static boolean getIsPushMsg(Context context) {
		// All four push switches default to true, so they stay on until turned off.
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_PUSH_IS_PUSH, true);
	}
	/**
	 * Push settings sit in pushConfig, so clearAllSharePreferences never resets them.
	 */
	public static void saveIsPushMsg(Context context, boolean isPush) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(KEY_PUSH_IS_PUSH, isPush);
		edit.commit();
		
	}
	public static boolean getIsPushFlash(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_PUSH_IS_FLASH, true);
	}
	public static void saveIsPushFlash(Context context, boolean isFlash) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(KEY_PUSH_IS_FLASH, isFlash);
		edit.commit();
		
	}
	public static boolean getIsPushSound(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_PUSH_IS_SOUND, true);
	}
	public static void saveIsPushSound(Context context, boolean isSound) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(KEY_PUSH_IS_SOUND, isSound);
		edit.commit();
 
	}
	public static boolean getIsPushShock(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_PUSH_IS_SHOCK, true);
	}
	public static void saveIsPushShock(Context context, boolean isShock) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(KEY_PUSH_IS_SHOCK, isShock);
		edit.commit();
	}
	///== 绑定 ==　
	
	public static String getPushBindUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		// Defaults to "" when no user has been bound.
		return sp.getString(KEY_PUSH_BIND_USER, "");
	}
	public static void savePushBindUser(Context context, String user) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_PUSH_BIND_USER, user);
		edit.commit();
 
	}
	public static String getBindAccount(Context context) { 
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		// Kept under its own key, separate from the bound user, and also defaults to "".
		return sp.getString(KEY_PUSH_BIND_ACCOUNT, "");
	}
	public static void saveBindAccount(Context context, String account) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_PUSH, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_PUSH_BIND_ACCOUNT, account);
		edit.commit();
	}
	
	//====================================NOTICE

	public static void setOldestNoticeId(Context context, String noticeId) { 
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_NOTICE, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// Stored as given; getOldestNoticeId returns "" while it is unset.
		edit.putString(KEY_NOTICE_OLDEST_ID, noticeId);
		edit.commit();
	}
	public static String getOldestNoticeId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NOTICE, Context.MODE_PRIVATE);
		return sp.getString(KEY_NOTICE_OLDEST_ID, "");
	}
	public static void setHomeNoticeListStr(Context context, String listStr) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_NOTICE, Context.MODE_PRIVATE);
		Editor edit = sp.edit();  
		// The whole home notice list is kept as one string; this class stores it as given and does
		// no parsing.
		edit.putString(KEY_NOTICE_HOME_LIST, listStr);
		edit.commit();
	}
	public static String getHomeNoticeListStr(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				SHARED_PREFERENCE_NOTICE, Context.MODE_PRIVATE);
		return sp.getString(KEY_NOTICE_HOME_LIST, "");
	} 
	
	
}
