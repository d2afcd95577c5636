package com.jalviro.stranger.widget.notice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * 页面适配器：记住每页已创建的 Fragment，getFragment 取回
 */
public abstract class PageAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(ViewPager viewPager, int position) {
        return fragments.get(position);
    }
}
