/*
 * Shows a three-page image pager and leaves it when the last image is tapped, storing FIRST_OPEN
 * as true and opening MainActivity. The adapter builds a full-page ImageView for each page on
 * demand and removes it when the pager drops it. Only the last page gets a click listener, and
 * that listener calls enterMain.
 */
package com.valrenia.wxtpsprj;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrenia.wxtpsprj.base.BaseActivity;
import com.valrenia.wxtpsprj.utils.SPUtils;

public class WelcomeGuideActivity extends BaseActivity {
    private static final int[] PAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    ViewPager vp;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ct);
                // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(PAGES[position]);
                // Only index 2, the last of the three PAGES entries, takes taps; earlier pages are
                // left by swiping.
                if (position == PAGES.length - 1) {
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterMain();
                        }
                    });
                }
                // Under the PagerAdapter contract the adapter adds the page view to the container
                // itself; the pager does not.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void enterMain() {
        // Saved before leaving so a later launch finds FIRST_OPEN true; finish removes the guide,
        // so back from main does not return to it.
        SPUtils.saveBoolean(ct, "FIRST_OPEN", true);
        startActivity(new Intent(ct, MainActivity.class));
        finish();
    }
}
