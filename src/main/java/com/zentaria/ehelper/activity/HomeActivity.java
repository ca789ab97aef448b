/*
 * Runs the app's home screen: a content view with function tiles and up to four notice rows,
 * inside a sliding menu with a left item list and a right login panel. On creation it builds the
 * menus, wires clicks, shows notices cached in preferences and then requests fresh ones, and
 * registers broadcast receivers that onDestroy unregisters. Taps on login-gated tiles or menu
 * items open the login screen for result with request code 111 and keep the wanted screen in
 * pendingClass, which onActivityResult opens after a successful login. The unsigned count is read
 * from preferences on each start and restart, and fetched from the service once on the first
 * auto-login start.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.baidu.android.pushservice.PushManager;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.MenuAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.ObjectSerializer;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.MenuItem;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.model.request.UnsignNumber;
import com.zentaria.ehelper.service.DownLoadService;
import com.zentaria.ehelper.service.MsgPushService;
import com.zentaria.itss.libs.guide.GuideHelper;
import com.zentaria.itss.libs.shimmer.ShimmerAnimator;
import com.zentaria.itss.libs.shimmer.ShimmerTextView;
import com.zentaria.itss.libs.slidingmenu.SlidingMenu;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning for Handler subclasses created per instance, which applies to
 * exitHandler being built with this activity.
 */
@SuppressLint({
	        "HandlerLeak"
})
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    // Set to the activity itself in the constructor, so every Toast, preference access and Intent
    // here uses the activity as its context.
    Context context;
    AQuery homeQuery;
    private AQuery rightMenuQuery;
    // Notices last shown, as read back from preferences by refreshNotices; null when nothing has
    // been saved yet.
    ArrayList<NoticeInfo> noticeList;
    // Entries of the left menu, handed to menuAdapter; setupRightMenu fills it and logout removes
    // its last element.
    ArrayList<MenuItem> menuItems;
    MenuAdapter menuAdapter;
    private SlidingMenu slidingMenu;
    private View menuView;
    private View rightMenuView;
    // Screen to open once login succeeds; reset to null at the start of every onClick and
    // openMenuItem, and read by onActivityResult for request code 111.
    private Class<? extends Activity> pendingClass = null;
    // Registered only on demand through registerLoginReceiver, unlike the notice and menu
    // receivers, which onCreate registers for the activity's whole life.
    public BroadcastReceiver loginReceiver = new SignReceiver(this);
    private BroadcastReceiver noticeReceiver = new NoticeReceiver(this);
    private BroadcastReceiver iipdLoginReceiver = new MenuRefreshReceiver(this);
    // True from the first back press until either the exit handler runs or a second press exits
    // the app.
    boolean backPressed = false;

    // Receives the empty message that onKeyDown posts two seconds after the first back press.
    private Handler exitHandler = new ResetFlagHandler(this);

    public HomeActivity() {
        this.context = this;
    }

    // Builds the body for the notice request; for pageSize 5 and an empty id it gives
    // {"pageSize":"5","noticeId":""}, with the size sent as a string, and returns null if the JSON
    // calls throw.
    private String buildNoticeParams(int pageSize, String noticeId) {
        String ret = null;
        try {
            JSONObject json = new JSONObject();
            json.put("pageSize", String.valueOf(pageSize));
            json.put("noticeId", noticeId);
            ret = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    // Fills at most four notice rows, each with a bullet plus title, a formatted date, and a
    // visible separator; each nested check needs one more item, so a five-item list shows four and
    // rows past the list size are left as they were.
    void showNotices(ArrayList<NoticeInfo> noticeList) {
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }
        int currentSize = noticeList.size();
        if (currentSize >= 1) {
            homeQuery.id(R.id.home_notice_one_tv).text("\u25cf"
                    + noticeList.get(0).getPushTitle());
            homeQuery.id(R.id.home_notice_oneDt_tv).text(
                    formatNoticeDate(noticeList.get(0).getModifyDT()));
            homeQuery.id(R.id.home_notice_one_line).visibility(View.VISIBLE);
            if (currentSize >= 2) {
                homeQuery.id(R.id.home_notice_two_tv).text("\u25cf"
                        + noticeList.get(1).getPushTitle());
                homeQuery.id(R.id.home_notice_twoDt_tv).text(
                        formatNoticeDate(noticeList.get(1).getModifyDT()));
                homeQuery.id(R.id.home_notice_two_line).visibility(View.VISIBLE);

                if (currentSize >= 3) {
                    homeQuery
                            .id(R.id.home_notice_three_tv)
                            .text("\u25cf"
                                    + noticeList.get(2).getPushTitle());
                    homeQuery
                            .id(R.id.home_notice_threeDt_tv)
                            .text(formatNoticeDate(noticeList.get(2).getModifyDT()));
                    homeQuery.id(R.id.home_notice_three_line).visibility(View.VISIBLE);

                    if (currentSize >= 4) {
                        homeQuery
                                .id(R.id.home_notice_four_tv)
                                .text("\u25cf"
                                        + noticeList.get(3).getPushTitle());
                        homeQuery.id(R.id.home_notice_fourDt_tv).text(
                                formatNoticeDate(noticeList.get(3).getModifyDT()));
                        homeQuery.id(R.id.home_notice_four_line).visibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    // Keeps every match of two-digit groups joined by dashes plus one whitespace and turns dashes
    // into slashes; "2014-05-06 10:20" yields "14/05/06 " with its trailing space, text with no
    // match yields "", and orgDate must not be null.
    public static String formatNoticeDate(String orgDate) {
        if (orgDate.equals("")) {
            return orgDate;
        }
        String ret = "";
        StringBuffer sbuffer = new StringBuffer();
        Pattern pt = Pattern.compile("(\\d{2}-\\d{2}-\\d{2}\\s)");
        Matcher matcher = pt.matcher(orgDate);
        // Appends all matches in order, so a string holding two dates produces both, back to back.
        while (matcher.find()) {
            sbuffer.append(matcher.group(1));
        }
        ret = sbuffer.toString().replace("-", "/");
        return ret;
    }

    // Stores the whole list as one serialized string in preferences, the form loadSavedNotices
    // reads back.
    void saveNoticeList(ArrayList<NoticeInfo> noticeList) {
        String serialize = ObjectSerializer.serialize(noticeList);
        PreferenceAdapter.setHomeNoticeListStr(context, serialize);
    }

    // Sends the account with the UNEXECUTED status index as a string and the platform "android",
    // serialized by Gson, to the GetUnsignNumber operation; HomeUnsignCountCallback handles the
    // reply.
    private void requestUnsignNumber(String accountStr) {
        UnsignNumber unsignNumber = new UnsignNumber(accountStr,
                String.valueOf(App.Status.UNEXECUTED.getIndex()), "android");

        Gson gson = new Gson();
        String jsonString = gson.toJson(unsignNumber);
        WebServiceUtils.postSignedJsonConditional(context, false,
                "GetUnsignNumber", jsonString,
                new HomeUnsignCountCallback(this));
    }

    // Shows only the cached notices; showNotices returns at once when loadSavedNotices gives null.
    private void refreshNotices() {
        noticeList = loadSavedNotices();
        showNotices(noticeList);
    }

    // Asks the service for five notices with an empty notice id; NoticeListCallback handles the
    // reply.
    final void requestNotices() {
        String params = buildNoticeParams(5, "");
        WebServiceUtils.postSignedJsonToConditional(context, false,
                "http://ws.service.example/ippdservice/IPPDWebService.ashx", "GetNotices", params,
                new NoticeListCallback(this));
    }

    // Returns null when nothing is saved or the saved string is empty; otherwise the serialized
    // list is cast back without a type check.
    private ArrayList<NoticeInfo> loadSavedNotices() {
        String savedStr = PreferenceAdapter.getHomeNoticeListStr(context);
        ArrayList<NoticeInfo> savedList = null;
        if (savedStr != null && !"".equals(savedStr)) {
            savedList = (ArrayList<NoticeInfo>) ObjectSerializer
                    .deserialize(savedStr);
        }
        return savedList;
    }

    // Offers an update only when the launching Intent carries a non-empty "apk_url" extra; the
    // confirm dialog passes control to UpdateApkDownloadTask with that URL.
    private void checkUpdateApk() {
        String downloadUrl = getIntent().getStringExtra("apk_url");
        LogMessage("apk_url = " + downloadUrl);
        if (downloadUrl != null && !"".equals(downloadUrl)) {
            AlertDialogHelper dialog = AlertDialogHelper.create(context,
                    AlertDialogHelper.TYPE_CONFIRM);
            dialog.setMessage(R.string.update_apk_new_version_dlg_msg);
            dialog.setPositiveButton(R.string.update_apk_dlg_btn_confirm);
            dialog.setNegativeButton(R.string.update_apk_dlg_btn_cancel);
            dialog.setCallback(new UpdateApkDownloadTask(this, downloadUrl));
            dialog.show();
        }

    }

    // GuideHelper decides whether the three guide pages are due; nothing is shown otherwise.
    private void showGuide() {
        GuideHelper guideHelper = new GuideHelper(this);
        if (guideHelper.shouldShow()) {
            int[] pages = new int[]{R.drawable.guide1, R.drawable.guide3,
                    R.drawable.guide4};
            guideHelper.setPages(pages);
            guideHelper.show();
        }

    }

    // Must run after rightMenuView is inflated, since it wraps that view; it sets the right panel
    // header for the current login state and rebuilds menuItems.
    private void setupRightMenu() {
        rightMenuQuery = new AQuery(rightMenuView);
        rightMenuQuery.id(R.id.menu_right_login_ll).clicked(this);

        // Clears the existing list instead of replacing it, so whoever already holds this list
        // object sees the rebuilt items.
        if (menuItems == null) {
            menuItems = new ArrayList<MenuItem>();
        } else {
            menuItems.clear();
        }
        // When logged in, the header shows the account and the saved background value for that
        // account; when logged out, the unlogin text and an empty second line.
        if (App.isLoggedIn(context)) {
            String accontStr = getString(R.string.home_menu_right_login_acount)
                    + BaseApplication.loginUser.getAccount();
            rightMenuQuery.id(R.id.menu_right_login_account_tx).text(accontStr);

            String bgStr = getString(R.string.home_menu_right_login_bg)
                    + PreferenceAdapter.loadUserBG(context,
                    BaseApplication.loginUser.getAccount());
            rightMenuQuery.id(R.id.menu_right_login_bg_tx).text(bgStr);

        } else {
            rightMenuQuery.id(R.id.menu_right_login_account_tx).text(
                    R.string.home_menu_right_unlogin);
            rightMenuQuery.id(R.id.menu_right_login_bg_tx).text("");
        }
        // The four fixed items use ids that openMenuItem switches on, so an id changed here must
        // also change there.
        menuItems.add(new MenuItem(-1430585340,
                R.drawable.menu_item_icon_setting_20x20,
                R.string.home_menu_txt_setting));
        menuItems.add(new MenuItem(-1430585339,
                R.drawable.menu_item_icon_update_20x20,
                R.string.home_menu_txt_update));
        menuItems.add(new MenuItem(-1430585336,
                R.drawable.menu_item_icon_suggest_20x20,
                R.string.home_menu_txt_suggest));
        menuItems.add(new MenuItem(-1430585332,
                R.drawable.menu_item_icon_aboutus_20x20,
                R.string.home_menu_txt_aboutus));
        // The eFox item that MenuRefreshReceiver appended stays while its user is logged in, so
        // that logging out removes it as the last item.
        if (App.isLoggedIn(context) && BaseApplication.enabled) {
            menuItems.add(new MenuItem(-1430585333, R.drawable.efox_icon, R.string.home_menu_txt_efox));
        }
    }

    // Shows the count saved in preferences, not a fresh server value.
    public void refreshUnsignCount() {
        int count = PreferenceAdapter.loadUnsignCount(context);
        homeQuery.id(R.id.home_item_sign_count_tv).text(String.valueOf(count));
    }

    // Maps a menu item id to its screen; login-gated items open LoginActivity instead and keep the
    // real target in pendingClass for onActivityResult.
    public void openMenuItem(int itemID) {
        Class<?> homeTargetClass = null;
        Intent homeIntent = new Intent();
        // Cleared first so a target left by an earlier tap is never opened after this login.
        pendingClass = null;
        switch (itemID) {
            case -1430585341:
                if (App.isLoggedIn(context)) { // 判断用户是否已登录
                    homeTargetClass = SubscribeActivity.class;
                } else {
                    homeTargetClass = LoginActivity.class;
                    pendingClass = SubscribeActivity.class;
                    registerLoginReceiver();
                }
                break;
            case -1430585340:
                if (App.isLoggedIn(context)) {
                    homeTargetClass = SettingActivity.class;
                } else {
                    homeTargetClass = LoginActivity.class;
                    pendingClass = SettingActivity.class;
                }
                break;
            case -1430585339:
                int netType = NetworkUtils.getNetworkType(context);
                // A network type of -1 ends in a toast, and the update screen is not opened.
                if (netType == -1) {
                    Toast.makeText(context,
                            getString(R.string.app_network_notsetting),
                            Toast.LENGTH_SHORT).show();
                } else {
                    homeTargetClass = UpdateApkActivity.class;
                }
                break;
            case -1430585337:
                homeTargetClass = ContactUSActivity.class;
                break;
            case -1430585336:
                homeTargetClass = SuggestFeedbackActivity.class;
                break;
            case -1430585338:
                homeTargetClass = HelpActivity.class;
                break;
            case -1430585333:
                homeTargetClass = AllEfoxActivity.class;
                break;
            case -1430585332:
                homeTargetClass = AboutUSActivity.class;
                break;
            default:
                break;
        }
        // With a pending target the login screen starts for result with code 111 and the login
        // receiver is registered; otherwise the screen starts directly and no result is expected.
        if (homeTargetClass != null) {
            homeIntent.setClass(context, homeTargetClass);
            if (pendingClass != null) {
                registerLoginReceiver();
                startActivityForResult(homeIntent, 111);
            } else {
                startActivity(homeIntent);
            }
        }
    }

    // Hands the download URL, app name and launcher icon id to DownLoadService as extras.
    public void startDownload(String url) {
        Intent uIntent = new Intent(this, DownLoadService.class);
        uIntent.putExtra("url", url);
        uIntent.putExtra("appName", getString(R.string.app_name));
        uIntent.putExtra("iconId", R.drawable.icon_launcher);
        startService(uIntent);
    }

    // Order matters: both menu views are inflated before setupRightMenu wraps the right one, and
    // menuItems is built before MenuAdapter receives it.
    public void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.right_shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.35f);
        // Each menu panel takes half the screen width, for example 540 pixels on a 1080-pixel-wide
        // screen.
        int width = ActivityUtils.getScreenWidth(this) / 2;
        slidingMenu.setBehindWidth(width);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        menuView = inflater.inflate(R.layout.menu_slide, null);
        rightMenuView = inflater.inflate(R.layout.menu_slide_right, null);
        AQuery menuQuery = new AQuery(menuView);
        setupRightMenu();
        menuAdapter = new MenuAdapter(context, menuItems);
        menuQuery.id(R.id.menu_listview).adapter(menuAdapter);

        slidingMenu.setMenu(menuView);
        slidingMenu.setSecondaryMenu(rightMenuView);

        // Open and close listeners are attached last, after both menus are set.
        slidingMenu.setOnOpenListener(new MenuFoldListener(this));
        slidingMenu.setOnCloseListener(new MenuUnfoldListener(this));
    }

    @Override
    protected String getLogTag() {
        return "HomeActivity";
    }

    // Creates homeQuery, which showNotices, refreshUnsignCount and logout use; the count starts at
    // "0" until a saved value is drawn.
    public void initViews() {
        homeQuery = new AQuery(this);
        homeQuery.id(R.id.home_item_sign_count_tv).text("0");
        homeQuery.id(R.id.topbar_left_btn).clicked(this);
        homeQuery.id(R.id.home_item_sign_rl).clicked(this);
        homeQuery.id(R.id.home_item_apply_rl).clicked(this);
        homeQuery.id(R.id.home_item_search_rl).clicked(this);
        homeQuery.id(R.id.home_item_more_rl).clicked(this);
        homeQuery.id(R.id.home_notice_ll).clicked(this);
        homeQuery.id(R.id.topbar_right_btn).clicked(this);
        homeQuery.id(R.id.home_item_jg_rl).clicked(this);

        // The title view is cast to ShimmerTextView, so the layout must declare topbar_title as
        // that type.
        ShimmerTextView shimmerTextView = (ShimmerTextView) homeQuery.id(
                R.id.topbar_title).getTextView();
        shimmerTextView.setText(R.string.headbar_title_home);
        shimmerTextView.setReflectionColor(Color.GRAY);
        ShimmerAnimator shimmerAnimator = new ShimmerAnimator();
        shimmerAnimator.start(shimmerTextView);
        shimmerAnimator.setRepeatCount(2);
    }

    // One registration at a time: one left from an earlier tap is dropped first.
    public void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_ACTIVITY_RECEIVER");
        unregisterLoginReceiver();
        registerReceiver(loginReceiver, intentFilter);
    }

    // SignReceiver unregisters itself after the first login broadcast, so it may be gone already.
    public void unregisterLoginReceiver() {
        try {
            unregisterReceiver(loginReceiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    // Registered once in onCreate and unregistered in onDestroy; a second registration without the
    // matching unregister would leave an extra registration.
    public void registerNoticeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("home_receiver_notice_action_name");
        registerReceiver(noticeReceiver, intentFilter);
    }

    public void unregisterNoticeReceiver() {
        unregisterReceiver(noticeReceiver);
    }

    // Listens for IIPDLOGIN_LOGIN_ACTIVITY_RECEIVER; paired with unregisterIipdLoginReceiver in
    // onDestroy.
    public void registerIipdLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("IIPDLOGIN_LOGIN_ACTIVITY_RECEIVER");
        registerReceiver(iipdLoginReceiver, intentFilter);
    }

    public void unregisterIipdLoginReceiver() {
        unregisterReceiver(iipdLoginReceiver);
    }

    // Only request code 111 with RESULT_OK opens pendingClass; a cancelled login opens nothing,
    // and pendingClass keeps its value until the next tap resets it.
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        LogMessage("--------------" + requestCode);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    if (pendingClass != null) {
                        startActivity(new Intent(context, pendingClass));
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Back first closes an open menu and returns to the content; only with the menus closed does
    // the default back handling run.
    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }

    // Handles tiles, top bar buttons and the right panel's login row; menu buttons open menus,
    // while the other cases pick a target screen that is started at the end.
    public void onClick(View view) {
        Class<?> homeTargetClass = null;
        Intent homeIntent = new Intent();
        // Reset on every click so a gated target from an earlier tap cannot leak into this one.
        pendingClass = null;
        switch (view.getId()) {
            case R.id.topbar_left_btn:
                slidingMenu.showMenu(true);
                break;
            case R.id.topbar_right_btn:
                slidingMenu.showSecondaryMenu();
                break;
            case R.id.home_item_sign_rl:
                if (App.isLoggedIn(context)) {
                    homeTargetClass = NewSignActivity.class;
                } else {
                    homeTargetClass = LoginActivity.class;
                    pendingClass = NewSignActivity.class;
                }
                break;
            case R.id.home_item_apply_rl:
                if (App.isLoggedIn(context)) {
                    homeTargetClass = ApplyActivity.class;
                } else {
                    homeTargetClass = LoginActivity.class;
                    pendingClass = ApplyActivity.class;
                }
                break;
            case R.id.home_item_search_rl:
                if (App.isLoggedIn(context)) {
                    homeTargetClass = SearchMainActivity.class;
                } else {
                    homeTargetClass = LoginActivity.class;
                    pendingClass = SearchMainActivity.class;
                }
                break;
            case R.id.home_item_jg_rl:
                homeTargetClass = JGMainActivity.class;
                break;
            case R.id.home_item_more_rl:
                homeTargetClass = MoreActivity.class;
                break;
            case R.id.home_notice_ll:
                homeTargetClass = NoticeMainActivity.class;
                break;
            case R.id.menu_right_login_ll:
                // Logging out clears the in-memory user, the saved account and the saved unsigned
                // count, then redraws the count from preferences.
                if (App.isLoggedIn(context)) {
                    homeQuery.id(R.id.home_item_sign_count_tv).text("0");
                    PreferenceAdapter.saveUnsignCount(context, 0);
                    BaseApplication.loginUser = null;
                    PreferenceAdapter.saveLoginAccount(context, "");
                    refreshUnsignCount();

                    if (BaseApplication.enabled) {
                        // Removes the last entry, which holds only while the item added under the
                        // enabled flag stays at the end of menuItems.
                        menuItems.remove(menuItems.size() - 1);
                        BaseApplication.enabled = false;
                    }

                    // The push service is asked to unbind the device only when push messages are
                    // turned on in preferences.
                    if (PreferenceAdapter.getIsPushMsg(context)) {
                        Intent stopWorkIntent = new Intent(context, MsgPushService.class);
                        stopWorkIntent.setAction("unbind_user_device");
                        context.startService(stopWorkIntent);
                    }

                    // The adapter gets the shortened list and is told to redraw; the right panel
                    // header then falls back to the unlogin text.
                    menuAdapter.setmDataList(menuItems);
                    menuAdapter.notifyDataSetChanged();
                    rightMenuQuery.id(R.id.menu_right_login_account_tx)
                            .text(R.string.home_menu_right_unlogin);
                    rightMenuQuery.id(R.id.menu_right_login_bg_tx).text("");
                } else {
                    // Logging in from the panel has no follow-up screen, so it starts without a
                    // result and carries the isclickLogin flag instead.
                    homeTargetClass = LoginActivity.class;
                    pendingClass = null;
                    homeIntent.putExtra("isclickLogin", true);
                    registerLoginReceiver();
                }
                break;
        }
        // Same launch rule as openMenuItem: a gated target starts for result with code 111 and the
        // login receiver registered.
        if (homeTargetClass != null) {
            homeIntent.setClass(context, homeTargetClass);
            if (pendingClass != null) {
                registerLoginReceiver();
                startActivityForResult(homeIntent, 111);
            } else {
                startActivity(homeIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.home);

        // Clears the saved login account on every creation, before any menu reads the login state.
        PreferenceAdapter.saveLoginAccount(context, "");
        if (App.hasNewVersion) {
            checkUpdateApk();
        }
        // The sliding menu is set up before initViews wires the content-view clicks.
        setupSlidingMenu();
        initViews();
        showGuide();

        // Cached notices appear at once, and the network request can then replace them.
        refreshNotices();
        requestNotices();
        registerNoticeReceiver();
        registerIipdLoginReceiver();
    }

    // Unregisters the two receivers registered in onCreate, and the login receiver if a tap left
    // it registered.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNoticeReceiver();
        unregisterIipdLoginReceiver();
        unregisterLoginReceiver();
        // The saved account is cleared again when the activity is destroyed.
        PreferenceAdapter.saveLoginAccount(context, "");
    }

    // Back needs two presses within the handler's two-second window to exit; the first shows a
    // toast, and other keys go to the default handling.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!backPressed) {
                backPressed = true;
                Toast.makeText(context, R.string.exit_toast_msg,
                        Toast.LENGTH_SHORT).show();
                // The delayed empty message reaches exitHandler two seconds after the first press.
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // Exit clears the in-memory user and saved account, stops the push work, finishes,
                // and ends the process.
                BaseApplication.loginUser = null;
                PreferenceAdapter.saveLoginAccount(context, "");
                PushManager.stopWork(context);
                finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    // Reloads the login user, then redraws the right panel header as setupRightMenu does, without
    // rebuilding menuItems, and refreshes the count and cached notices.
    @Override
    protected void onRestart() {
        super.onRestart();
        super.initLoginUser();
        if (App.isLoggedIn(context)) {
            String accontStr = getString(R.string.home_menu_right_login_acount)
                    + BaseApplication.loginUser.getAccount();
            rightMenuQuery.id(R.id.menu_right_login_account_tx).text(accontStr);

            String bgStr = getString(R.string.home_menu_right_login_bg)
                    + PreferenceAdapter.loadUserBG(context,
                    BaseApplication.loginUser.getAccount());
            rightMenuQuery.id(R.id.menu_right_login_bg_tx).text(bgStr);
        } else {
            rightMenuQuery.id(R.id.menu_right_login_account_tx).text(
                    R.string.home_menu_right_unlogin);
            rightMenuQuery.id(R.id.menu_right_login_bg_tx).text("");
        }
        refreshUnsignCount();
        refreshNotices();
    }

    // The count is redrawn from preferences on every start; the server is asked only on the first
    // start with auto-login on.
    @Override
    protected void onStart() {
        super.onStart();
        refreshUnsignCount();// 刷新未签核单数

        boolean isAutoLogined = PreferenceAdapter.loadIsAutoLogin(context);
        // App.isFirstStart is cleared right after the request, so later starts skip it.
        if (App.isFirstStart && isAutoLogined) {
            String accountStr = PreferenceAdapter.loadLastAccount(context);
            requestUnsignNumber(accountStr);
            App.isFirstStart = false;
        }
    }

}
