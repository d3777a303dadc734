/*
 * Describes one tab: a final title and final content, which the constructors restrict to a
 * Fragment or a View, plus an optional custom tab view and an arbitrary tag. The setters return
 * the item itself so calls can be chained.
 */
package com.syrerix.pokedictlib.widget;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * tab内容
 */
public class TabItem {

    /**
     * tab标题
     */
    public final String title;

    /**
     * tab内容
     *
     * 对应页面的Fragment实例或View
     */
    public final Object content;

    /**
     * 自定义的tab视图
     */
    private View customView;

    private Object tag;

    public TabItem(String title, Fragment content) {
        this.title = title;
        this.content = content;
    }
    public TabItem(String title, View content) {
        this.title = title;
        this.content = content;
    }

    public TabItem setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public TabItem setTag(Object obj) {
        tag = obj;
        return this;
    }

    public Object getTag() {
        return tag;
    }

}
