/*
 * Groups a titled section of entries: the outer bean holds a title, a smallRightTile string and a
 * list of PersonalMainListItemContentBean entries, each pairing text with an int image value.
 */
package com.gk.xgsport.ui.personal.bean;

import java.util.List;

public class PersonalMainListItemBean {
    private String title;
    private String smallRightTile;
    /**
     * Stored by reference as passed to setList; getList returns that same list, and it stays null
     * until set.
     */
    private List<PersonalMainListItemContentBean>list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallRightTile() {
        return smallRightTile;
    }

    public void setSmallRightTile(String smallRightTile) {
        this.smallRightTile = smallRightTile;
    }

    public List<PersonalMainListItemContentBean> getList() {
        return list;
    }

    public void setList(List<PersonalMainListItemContentBean> list) {
        this.list = list;
    }

    public static class PersonalMainListItemContentBean{
        private int itemImgSrc ;
        private String itemText;

        /**
         * Takes the text first and the image int second, the reverse of the field order, so
         * arguments must follow this order.
         */
        public PersonalMainListItemContentBean(String itemText, int itemImgSrc) {
            this.itemImgSrc = itemImgSrc;
            this.itemText = itemText;
        }

        public int getItemImgSrc() {
            return itemImgSrc;
        }

        public void setItemImgSrc(int itemImgSrc) {
            this.itemImgSrc = itemImgSrc;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }
    }

}
