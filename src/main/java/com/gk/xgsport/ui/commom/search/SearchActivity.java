/*
 * Search screen: a text box and a panel of popular terms sit over an embedded HomeItemFragment
 * that shows the results. A search can come from the keyboard action, the search button or a
 * tapped term. Each one hides the keyboard and the term panel and passes the keywords to that
 * fragment. The panel's visibility sets the screen's mode: while it is hidden, back shows it
 * again, and while it is shown, back leaves the screen. The terms come from HostSearchp, which is
 * created in init and cancelled in onDestroy.
 */
package com.gk.xgsport.ui.commom.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.ui.home.HomeItemFragment;
import com.gk.xgsport.ui.shop.ShopStandardChooseLy;
import com.gk.xgsport.widget.T;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements IHostSearchControl.IHostSearchV {


    @BindView(R.id.ly_base_search) LinearLayout lyBase;
    @BindView(R.id.search_choose_item)RelativeLayout searchHostLy;
    @BindView(R.id.search_title)
    TextView tvTitle;
    @BindView(R.id.search_label_ly)
    ShopStandardChooseLy chooseLy;
    HomeItemFragment homeItemFragment;


    @BindView(R.id.activity_search_search_ev)
    EditText evSearch;
    @BindView(R.id.search_clean_btn)
    ImageView imgClean;

    private IHostSearchControl.IHostSearchP hostPresenter;

    /**
     * The last keywords sent to the fragment. It is empty until the first search, and clickSearch
     * uses it to skip sending the same query again.
     */
    private String mLastSearch = "";

    @Override
    protected int getContextViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState, View base) {
        lyBase.setBackgroundColor(Color.WHITE);
        // The fragment is added once and kept in a field because search passes every query to it,
        // so it must exist before any search can run.
        homeItemFragment = HomeItemFragment.getInstance("",true,false);
       getSupportFragmentManager().beginTransaction().add(R.id.search_frame_ly,homeItemFragment).commit();
        setEvContentListener();
        hostPresenter = new HostSearchp(this);
        // The term list loads once each time the screen is created.
        hostPresenter.startGetHostList();

    }

    /**
     * Shows the title and fills the term panel with the given names. Each tap reads the chosen
     * text back from the panel rather than from the list.
     */
    private void addHostData(List<String> hostData){
        tvTitle.setVisibility(View.VISIBLE);
        chooseLy.setClickSelBgRes(R.color.white);
        chooseLy.setClickSelBgRes(R.drawable.shape_shop_standard_item_rect_normal_bg);
        chooseLy.setShopstandardDatalist(hostData);
        chooseLy.setOnItemClickListerer(new ShopStandardChooseLy.OnItemClickListerer() {
            @Override
            public void onItemClick(int position, int size) {
                // A tapped term is searched directly and becomes the last query, so a word
                // searched before it can be searched again.
                String chooseText = chooseLy.getChooseText();
                evSearch.setText(chooseText);
                // Puts the cursor at the end of the inserted term.
                evSearch.setSelection(chooseText.length(),chooseText.length());
                search(chooseText);
                mLastSearch = chooseText;
            }
        });
        searchHostLy.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
    }

    private void setEvContentListener(){
        evSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               String content = s.toString();
               // The clear button appears only while the box holds text, including text made only
               // of spaces.
               imgClean.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        evSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false, so the
                // system handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }
    @OnClick(R.id.search_clean_btn)
    void clickClean(View view){
        evSearch.setText("");
    }
    @OnClick(R.id.activity_search_back_btn)
    void clickBack(View view){
        back();
    }

    @OnClick(R.id.activity_search_search_btn)
    void clickSearch(View view){
        clickSearch();
    }
    private void clickSearch(){
        // The text is trimmed, so a box holding only spaces counts as empty and shows the hint
        // instead of searching.
        String searchKey = evSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            T.showShort(R.string.search_hint);
            return;
        }
        // Pressing search again with the same text does nothing while its results show. A
        // different text, or the same one with the term list shown again, sends it.
        if (!TextUtils.isEmpty(mLastSearch) && mLastSearch.equals(searchKey)
                && searchHostLy.getVisibility() != View.VISIBLE) {
            return;
        }
        search(searchKey);
        mLastSearch = searchKey;
    }

    /**
     * The keyboard is hidden and focus cleared first. Hiding the panel then switches the screen to
     * results mode, and back reads that visibility to decide what to do.
     */
    protected void search( String keywords) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(evSearch.getWindowToken(), 0);
        evSearch.clearFocus();
        searchHostLy.setVisibility(View.GONE);
        homeItemFragment.setSearchRequest(keywords);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back, so it acts like the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    private void back(){
        // Example: after a search the panel is gone, so the first back shows it again and a second
        // back leaves the screen.
        if(searchHostLy.getVisibility() == View.VISIBLE){
            onBackPressed();
        }else{
            searchHostLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHostListData(List<HostBean> hostBeen) {
        // A null or empty list leaves the panel and title as they are.
        if(hostBeen == null ||hostBeen.size() == 0){
            return;
        }
        List<String> hostList = new ArrayList<>();
        for (HostBean hostBean : hostBeen){
            // Only each entry's name is shown, in the order of the reply.
            hostList.add(hostBean.getName());
        }
        addHostData(hostList);
    }


    @Override
    public void showloading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if init never ran. When it exists, its requests are cancelled
        // before the activity is torn down.
        if(hostPresenter!=null){
            hostPresenter.onDestroy();
        }
        super.onDestroy();

    }

}
