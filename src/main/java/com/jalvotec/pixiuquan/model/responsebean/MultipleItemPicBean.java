/*
 * Pairs a picture string with an item type that getItemType returns for the adapter library's
 * MultiItemEntity. This lets a multi-type list choose a layout for each item.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemPicBean implements MultiItemEntity {
    /**
     * itemType is never checked against these three values, so any int passed in is returned
     * unchanged.
     */
    public static int itemOne=1;//只有图片
    public static int itemTwo=2;//有图片和文字
    public static int itemThree=3;//只文字
    private  String pic;

    public MultipleItemPicBean(String pic, int itemType) {
        this.pic = pic;
        this.itemType = itemType;
    }

    private int itemType;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
