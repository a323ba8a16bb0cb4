/*
 * Binds a remote image URL to an ImageView through the xUtils image loader. Every variant shows
 * default_img while loading and on failure, fades the image in, and uses the memory cache. They
 * differ only in shape: plain, rounded corners sized in dp, or optionally circular, with the last
 * two also cropping. Each call builds its own animation and options, so nothing is shared between
 * calls.
 */
package com.valrenia.wxtpsprj.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valrenia.wxtpsprj.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XUtilsImageUtils {
    public static void display(ImageView view, String url) {
        // Each call creates a new 500 ms fade from fully transparent to fully opaque.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setFailureDrawableId(R.mipmap.default_img)
                .setLoadingDrawableId(R.mipmap.default_img)
                .setAnimation(animation)
                .setUseMemCache(true)
                .build();
        x.image().bind(view, url, options);
    }

    /**
     * Configured exactly like the two-argument display, so both give the same result.
     */
    public static void displayLine(ImageView view, String url) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        ImageOptions options = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setFailureDrawableId(R.mipmap.default_img)
                .setLoadingDrawableId(R.mipmap.default_img)
                .setAnimation(animation)
                .setUseMemCache(true)
                .build();
        x.image().bind(view, url, options);
    }

    public static void display(ImageView view, String url, int size) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        // size is in dp; DensityUtil.dip2px converts it by screen density, so size 8 on a
        // density-2 screen gives a 16 px corner radius.
        ImageOptions options = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(size))
                .setAnimation(animation)
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.default_img)
                .setLoadingDrawableId(R.mipmap.default_img)
                .setUseMemCache(true)
                .build();
        x.image().bind(view, url, options);
    }

    /**
     * No corner radius is set here, so with isCircular false the cropped image keeps square
     * corners.
     */
    public static void display(ImageView view, String url, boolean isCircular) {
        //1.图片加载出来的效果，透明到实体的变化
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        //2.创建xutils3Image加载图片属性对象
        ImageOptions options = new ImageOptions.Builder()
                .setCircular(isCircular)  //是否圆形 这里不设置的话会显示方形图片
                .setCrop(true)                    //是否使用crop功能
                .setLoadingDrawableId(R.mipmap.default_img)  //正在加载时显示的默认图片
                .setFailureDrawableId(R.mipmap.default_img)  //加载失败的图片
                .setAnimation(animation)                          //加载成功时的动画
                .setUseMemCache(true)                             //是否使用内存Cache
                .build();
        x.image().bind(view, url, options);
    }
}
