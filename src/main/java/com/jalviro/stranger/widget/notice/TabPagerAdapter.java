package com.jalviro.stranger.widget.notice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalviro.stranger.model.PageRoute;

import java.util.ArrayList;

/**
 * 首页各标签页：每页一个 PageRoute（Fragment 类、参数、标题）
 */
public class TabPagerAdapter extends PageAdapter {
    private final Context context;
    private final ArrayList<PageRoute> routes;

    public TabPagerAdapter(FragmentManager fm, Context context, ArrayList<PageRoute> routes) {
        super(fm);
        this.context = context;
        this.routes = routes;
    }

    @Override
    public Fragment getItem(int position) {
        PageRoute route = routes.get(position);
        return Fragment.instantiate(context, route.getRouteClass().getName(), route.getBundle());
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return routes.get(position).getName();
    }
}
