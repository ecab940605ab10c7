/*
 * Describes one menu button in builder style: each setter stores a value and returns the item so
 * calls can be chained. SwipeMenuLayout reads the getters when it builds the button.
 */
package com.evdazo.android.swipe;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 侧滑菜单项
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * A resource id left at 0 means none, so SwipeMenuLayout sets no background or adds no image
     * for it.
     */
    private int background;
    private int image;
    /**
     * A null text adds no label to the button.
     */
    private String text;
    private int textColor;
    /**
     * By default a button is as wide as its content and as tall as the row.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        this.background = resId;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        this.image = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getBackground() {
        return background;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
