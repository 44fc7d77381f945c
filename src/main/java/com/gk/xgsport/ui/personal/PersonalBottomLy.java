/*
 * Builds a white vertical panel of titled sections, each holding a header and a list of icon
 * items, and forwards taps to one external listener. init fills the list with four fixed section
 * beans built from string and mipmap resources. initAddView then inflates one row per bean and
 * wires its clicks back to this class. Item taps carry a section index and an item index. Taps on
 * a header's right-hand label carry the section index through the view tag.
 */
package com.gk.xgsport.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.personal.bean.PersonalMainListItemBean;
import com.gk.xgsport.ui.personal.v.PersonalMainListItemLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalBottomLy extends LinearLayout implements PersonalMainListItemLayout.OnItemClickListener, View.OnClickListener {

    /**
     * Filled once in init. The indices passed to listeners are positions in this list, so its
     * order must match the order in which rows are added.
     */
    List<PersonalMainListItemBean> list = new ArrayList<>();
    private Context context;

    /**
     * Null until setOnPersonalMainListClickListener is called; clicks before that are ignored.
     */
    private OnPersonalMainListClickListener onPersonalMainListClickListener;

    /**
     * All three constructors end in init, so a panel built in code or inflated from XML gets the
     * same four sections.
     */
    public PersonalBottomLy(Context context) {
        super(context);
        init(context);
    }

    public PersonalBottomLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalBottomLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order of the list.add calls fixes section indices 0 to 3, which listeners use to tell
     * the sections apart.
     */
    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Must be assigned before the first getString call below, because getString reads this
        // field.
        this.context = context;
        //我的订单
        PersonalMainListItemBean personalMainListItemBean = new PersonalMainListItemBean();
        personalMainListItemBean.setTitle(getString(R.string.personal_order_my_order_title));
        // Only the first section sets a right-hand label. The others leave it unset, and
        // TextUtils.isEmpty in initAddView treats null as empty and hides it.
        personalMainListItemBean.setSmallRightTile(getString(R.string.personal_order_my_order_content_title));
        List<PersonalMainListItemBean.PersonalMainListItemContentBean> personalMainListItemContentBeanList = new
                ArrayList<>();
        // The order of items within a section becomes itemPosition 0 to 3 in item click callbacks.
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString
                (R.string.personal_order_item_txt_1), R.mipmap.ic_order_wait_pay));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString
                (R.string.personal_order_item_txt_2), R.mipmap.ic_order_wait_take));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_order_item_txt_3), R.mipmap.ic_order_finish));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_order_item_txt_4), R.mipmap.ic_order_close));
        personalMainListItemBean.setList(personalMainListItemContentBeanList);
        list.add(personalMainListItemBean);

        //我的服务
        personalMainListItemContentBeanList = new ArrayList<>();
        personalMainListItemBean = new PersonalMainListItemBean();
        personalMainListItemBean.setTitle(getString(R.string.personal_order_my_service_title));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_service_item_txt_1), R.mipmap.ic_call_cuustom));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_service_item_txt_2), R.mipmap.ic_feed_back_suggesstion));
        personalMainListItemBean.setList(personalMainListItemContentBeanList);
        list.add(personalMainListItemBean);

        //我的设置
        personalMainListItemContentBeanList = new ArrayList<>();
        personalMainListItemBean = new PersonalMainListItemBean();
        personalMainListItemBean.setTitle(getString(R.string.personal_order_my_setting_title));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_setting_item_txt_1), R.mipmap.ic_personal_my_info));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_setting_item_txt_2), R.mipmap.ic_personal_address));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_setting_item_txt_3), R.mipmap.ic_personal_system_setting));
        personalMainListItemBean.setList(personalMainListItemContentBeanList);
        list.add(personalMainListItemBean);


        //都关于
        personalMainListItemContentBeanList = new ArrayList<>();
        personalMainListItemBean = new PersonalMainListItemBean();
        personalMainListItemBean.setTitle(getString(R.string.personal_order_my_sbout_title));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_about_item_txt_1), R.mipmap.ic_personal_update));
        personalMainListItemContentBeanList.add(new PersonalMainListItemBean.PersonalMainListItemContentBean(getString(R
                .string.personal_about_item_txt_2), R.mipmap.ic_personal_aboutus_mine));
        personalMainListItemBean.setList(personalMainListItemContentBeanList);
        list.add(personalMainListItemBean);
        setOrientation(LinearLayout.VERTICAL);
        // Rows are built only after the list is complete, since initAddView reads every entry.
        initAddView();

    }

    /**
     * Each pass inflates a new row with no parent, fills it from one bean and inserts it at index
     * i, so child index, list index and tag all agree.
     */
    private void initAddView() {
        for (int i = 0; i < list.size(); i++) {
            PersonalMainListItemBean itemBean = list.get(i);
            View view = View.inflate(context, R.layout.personal_main_list_bootom_item_layout, null);
            TextView adapter_personal_main_list_item_content_title_tv = view.findViewById(R.id
                    .adapter_personal_main_list_item_content_title_tv);
            TextView adapter_personal_main_list_item_title_tv = view.findViewById(R.id
                    .adapter_personal_main_list_item_title_tv);
            PersonalMainListItemLayout adapter_personal_main_list_item_list_ly = view.findViewById(R.id
                    .adapter_personal_main_list_item_list_ly);
            adapter_personal_main_list_item_title_tv.setText(itemBean.getTitle());
            adapter_personal_main_list_item_content_title_tv.setText(itemBean.getSmallRightTile());
            // Sections without right-hand text get GONE, so no empty label takes up space or
            // clicks.
            adapter_personal_main_list_item_content_title_tv.setVisibility(TextUtils.isEmpty(itemBean
                    .getSmallRightTile()) ? View.GONE : View.VISIBLE);
            adapter_personal_main_list_item_list_ly.setListItemBeans(itemBean.getList());

            // The boxed section index is read back in onClick, so any other view wired to this
            // click listener also needs an Integer tag.
            adapter_personal_main_list_item_content_title_tv.setTag(i);
            adapter_personal_main_list_item_content_title_tv.setOnClickListener(this);
            // The child layout reports this section index as labelPosition in onItemClickListener.
            adapter_personal_main_list_item_list_ly.setmLabelPosition(i);
            adapter_personal_main_list_item_list_ly.setOnItemClickListener(this);
            // Because the row was inflated with a null parent, addView gives it this
            // LinearLayout's default layout params instead of the params from its XML root.
            addView(view, i);
        }
        requestLayout();
    }

    /**
     * Resolves through the stored context, so it cannot be used before init assigns context.
     */
    private String getString(int stringId) {
        return context.getString(stringId);
    }


    public void setOnPersonalMainListClickListener(OnPersonalMainListClickListener onPersonalMainListClickListener) {
        this.onPersonalMainListClickListener = onPersonalMainListClickListener;
    }

    @Override
    public void onItemClickListener(int labelPosition, int itemPosition) {
        if (onPersonalMainListClickListener != null) {
            onPersonalMainListClickListener.onPersonalMainItemClickListener(list, labelPosition, itemPosition);
        }
    }


    @Override
    public void onClick(View view) {
        int labelPosition = (int) view.getTag();
        if (onPersonalMainListClickListener != null) {
            onPersonalMainListClickListener.onPersonalMainItemRightContentLabelClickListener(list, labelPosition);
        }
    }

    /**
     * Callbacks receive this panel's own list object, so a listener that changes it changes the
     * panel's data.
     */
    public interface OnPersonalMainListClickListener {
        void onPersonalMainItemClickListener(List<PersonalMainListItemBean> list, int labelPosition, int itemPosition);

        void onPersonalMainItemRightContentLabelClickListener(List<PersonalMainListItemBean> list, int labelPosition);
    }
}
