package com.syvenor.pay.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

// PageTransformer that changes both the y scale and the alpha of pages within a ViewPager

public class ShadowTransformer implements ViewPager.PageTransformer {
    /**
     * Pages shrink vertically and fade linearly from 1.0 at the centre to 0.8 at one page away.
     * Beyond that they stay at 0.8, so there is no jump at the boundary.
     */
    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)   这种页面应该是屏幕外的左侧
            // This page is way off-screen to the left.
            view.setScaleY(0.8f);
            view.setAlpha(0.8f);
        } else if (position == 0) {  // position=0   这个页面是当前完全展示的页面
            //  Math.abs方法是求绝对值
            float scaleFactor = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            float alpha = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
            view.setAlpha(alpha);
        } else if (position <= 1) {
            // (0,1]   即将显示在屏幕内的页面  如当前在第二个页面，这个position的值可能在0到1之间，然后随着逐渐显示，position值慢慢趋近于1
            float scaleFactor = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            float alpha = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));

            view.setScaleY(scaleFactor);
            view.setAlpha(alpha);
        } else {
            // (1,+Infinity]     这种页面也应该是屏幕外右侧的
            view.setScaleY(0.8f);
            view.setAlpha(0.8f);
        }
    }
}
