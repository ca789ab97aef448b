/*
 * Lists two report entries, UPH and downtime, and opens the matching activity when one is tapped.
 * On creation it prunes cached API data down to the three last keys in sort order, then builds the
 * list. The item list and adapter are static, so refresh() can rebuild them without an instance,
 * and onRestart uses it to repopulate the visible list. Item positions in loadItems must stay in
 * step with the position switch in onItemClick.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.MobileSignAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllEfoxActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Static so that refresh() can reach it. It stays null until setupAdapter has run, and refresh
     * checks for that before using it.
     */
    private static MobileSignAdapter adapter;
    private static ArrayList<CommonInfo> items;

    private AQuery aq;
    private Context context;
    private HeadBar headBar;

    public static void refresh() {
        loadItems();
        if (adapter != null) {
            adapter.setmDataList(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always replaces items with a new list rather than clearing the old one, so an existing
     * adapter must be handed the new list, as refresh does with setmDataList.
     */
    private static void loadItems() {
        items = new ArrayList<CommonInfo>();
        items.add(new CommonInfo(R.drawable.uph,
                R.string.efox_header_title_uph, R.string.efox_adaper_line_desc,
                null));
        items.add(new CommonInfo(R.drawable.down_time,
                R.string.efox_header_title_downtime,
                R.string.efox_adaper_downtime_desc, null));
    }

    private void setupViews() {
        setupHeadBar();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new MobileSignAdapter(context, items);
        aq.id(R.id.mobile_sign_lv).adapter(adapter).itemClicked(this);
    }

    private void setupHeadBar() {
        headBar = (HeadBar) findViewById(R.id.mobile_sign_headBar);
        headBar.setTitle(R.string.efox_header_title);
        headBar.setRefreshButton(false, null);
        headBar.setBackButton(true, this);
        headBar.setHomeButton(true, this);
    }

    /**
     * Prunes two preference files in step: "datafromapi" holds the cached entries by key, and
     * "apirange" holds a matching entry whose key has "area" appended.
     */
    private void trimSavedData() {
        SharedPreferences shared = this.getSharedPreferences("datafromapi",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        SharedPreferences shareRange = this.getSharedPreferences("apirange",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editRange = shareRange.edit();
        Map<String, ?> datas = shared.getAll();
        Set<String> keys = datas.keySet();
        if (keys != null) {
            int lenght = keys.size();
            Log.d("SignActivity", "lenght=" + lenght);

            List<String> listKey = new ArrayList<String>();
            // keep only the last three keys in sort order
            if (lenght > 3) {
                for (String key : keys) {
                    listKey.add(key);
                }

                // Keys are sorted as plain strings. With five keys a to e, the loop runs for i = 0
                // and 1 and removes a and b, their "aarea" and "barea" range entries, and the
                // "productline" rows matched by those keys.
                Collections.sort(listKey);
                for (int i = 0; i < listKey.size()
                        - 3; i++) {
                    editor.remove(listKey.get(i));
                    editRange.remove(listKey.get(i) + "area");
                    
                    ProductLineDbHelper db = new ProductLineDbHelper(context);
                	db.deleteByTimeWithin("productline", listKey.get(i));
                }
                // Inside the loop the removals are only queued on the editors; nothing is written
                // until both commits run.
                editRange.commit();
                editor.commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_imgbtn:
                finish();
                break;
            case R.id.head_home_imgbtn:
                startActivity(new Intent(context, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.mobile_sign_main);
        aq = new AQuery(this);
        // items must be built before setupViews, because setupAdapter hands this list to the new
        // adapter.
        loadItems();
        trimSavedData();
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long id) {
        switch (position) {
            // Position numbers follow the insertion order in loadItems: 0 is the UPH entry and 1
            // is the downtime entry.
            case 0:// UPH
                startActivity(new Intent(context, EfoxActivity.class));
                break;
            case 1:// DownTime
                startActivity(new Intent(context, DownTimeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the list each time the user comes back to this screen.
        refresh();
    }

    @Override
    protected String getLogTag() {
        return "SignActivity";
    }
}
