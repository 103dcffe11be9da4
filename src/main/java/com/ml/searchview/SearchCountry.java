/*
 * Shows a searchable, letter-indexed country list and hands the picked country back to the calling
 * screen. onCreate sets the layout, then initViews loads rows from a raw JSON resource, gives each
 * a sort letter in filledData, sorts them with PinyinComparator, and wires up the side letter bar,
 * the filter box and list taps. SourceDateList keeps the full sorted list for the life of the
 * screen, while updateFilter only swaps what the adapter shows. A tap returns the row's fields
 * through setResult only when the launching intent's "type" extra was "SignUp" or "Forget".
 */
package com.ml.searchview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnomex.account.BindLoginActivity;
import com.solnomex.account.HwRegistActivity;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.utils.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCountry extends Activity {

    public ListView sortListView;
    public SideBar sideBar;
    public TextView dialog;
    public SortAdapter adapter;
    public ClearEditText mClearEditText;

    public CharacterParser characterParser;
    public List<SortModel> SourceDateList;

    public PinyinComparator pinyinComparator;
    /**
     * Set from the "type" extra in onCreate; with no extras it stays empty and list taps do
     * nothing.
     */
    public String from_type = "";


    /**
     * Copies each row into a new SortModel and takes the sort letter from the first character of
     * the converted NameJX: an A–Z letter is kept, "*" is kept as the locale-default marker, and
     * anything else becomes "#". For example, NameJX converting to "faguo" gets "F".
     */
    private List<SortModel> filledData(List<SortModel> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel("", "", "");
            sortModel.setName(date.get(i).getName());
            sortModel.setNameJX(date.get(i).getNameJX());
            sortModel.setNumCountry(date.get(i).getNumCountry());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getNameJX());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else if (sortString.equalsIgnoreCase("*")){
                sortModel.setSortLetters("*");
                // Drops NameJX's first character, the marker, so the name shows without it, while
                // the "*" sort letter, which compares below A–Z, keeps this row ahead of lettered
                // rows.
                sortModel.setNameJX(date.get(i).getNameJX().substring(1));

            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.sidrbar"));
        dialog = (TextView) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.dialog"));
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(ResourceHelper.getIdentifier(
                this, "R.id.country_lvcountry"));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent;
                // Only sign-up and forgot-password callers get a result; any other type returns
                // without closing the screen.
                if (from_type.equals("SignUp")) {
                    intent = new Intent(SearchCountry.this, HwRegistActivity.class);
                } else if (from_type.equals("Forget")) {
                    intent = new Intent(SearchCountry.this, BindLoginActivity.class);
                } else {
                    return;
                }

                intent.putExtra("namejx", ((SortModel) adapter.getItem(position))
                        .getNameJX());
                intent.putExtra("name", ((SortModel) adapter.getItem(position))
                        .getName());
                intent.putExtra("countrynum",
                        ((SortModel) adapter.getItem(position)).getNumCountry());
                intent.putExtra("xlkstate", true);

                // The caller gets the row's name, namejx and country number plus xlkstate=true
                // under result code 2004, then this screen closes.
                setResult(2004, intent);

                SearchCountry.this.finish();
            }
        });

        SourceDateList =new ArrayList<SortModel>();

        StringBuilder sb = new StringBuilder();
        try {
            // The file is decoded as GBK and its lines are joined without separators; any read or
            // parse error is printed and the list keeps the rows added so far.
            InputStream is = getResources().openRawResource(ResourceHelper.getIdentifier(this, "R.raw.mejson"));
            InputStreamReader reader = new InputStreamReader(is, "gbk");
            BufferedReader bf = new BufferedReader(reader);

            String line = null;

            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            reader.close();

            JSONObject joResult = new JSONObject(sb.toString());

            JSONArray ja = joResult.getJSONArray("countries");
            String country = Locale.getDefault().getCountry();
            boolean bDefault = false;
            // Column 3 of each row is compared with the device locale's country code. A matching
            // row already containing "*" in column 0 is inserted at index 0 instead of appended;
            // otherwise, unless a starred row was seen, a "*"-prefixed copy goes to index 0 and
            // the plain row is still appended, so the local country shows twice.
            for (int i = 0; i < ja.length(); i++) {
                JSONArray json = ja.getJSONArray(i);
                if (!StringUtils.isNullorEmpty(country)
                        && country.equalsIgnoreCase(json.optString(3))) { // locale country should as default country;
                    if (json.get(0).toString().contains("*")) {
                        SourceDateList.add(0, new SortModel(
                                json.get(0).toString(), json.get(2).toString(), json.get(1).toString()));

                        bDefault = true;
                        continue; // not needto add anymore;
                    } else {
                        if(!bDefault) {
                            // need to add;
                            SourceDateList.add(0, new SortModel(
                                    "*" + json.get(0).toString(), json.get(2).toString(), json.get(1).toString()));
                        }
                    }

                }
                SourceDateList.add( new SortModel(
                        json.get(0).toString(), json.get(2).toString(), json.get(1).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the loaded list with copies carrying sort letters; sorting must come after
        // this, since the comparator reads only those letters.
        SourceDateList = filledData(SourceDateList);

        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);

        mClearEditText = (ClearEditText) findViewById(ResourceHelper
                .getIdentifier(this, "R.id.filter_edit"));

        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                updateFilter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * With empty text the adapter gets the full list back; otherwise three passes collect rows
     * whose name, NameJX or country number contains the text or whose converted form starts with
     * it. A row matching in more than one pass is added once per pass.
     */
    private void updateFilter(String filtername) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filtername)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filtername.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filtername)) {
                    filterDateList.add(sortModel);
                }
            }

            for (SortModel sortModel : SourceDateList) {
                String nameJX = sortModel.getNameJX();
                if (nameJX.indexOf(filtername.toString()) != -1
                        || characterParser.getSelling(nameJX).startsWith(
                        filtername)) {
                    filterDateList.add(sortModel);
                }
            }

            for (SortModel sortModel : SourceDateList) {
                String numCountry = sortModel.getNumCountry();
                if (numCountry.indexOf(filtername.toString()) != -1
                        || characterParser.getSelling(numCountry).startsWith(
                        filtername)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // The passes append in field order, so the result is re-sorted by sort letter before the
        // adapter shows it.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getIdentifier(this,
                "R.layout.hw_find_country"));

        // Any failure during setup is printed and the screen stays open with whatever views were
        // set up.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // from_type is read after initViews, which works because the click listener checks it only
        // when a row is tapped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            from_type = bundle.getString("type");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
