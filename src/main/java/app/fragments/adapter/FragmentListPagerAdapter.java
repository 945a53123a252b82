/*
 * Pager adapter that serves a fixed list of SearchItemsBaseFragment objects. The count, the item
 * and the page title all index into that one list, and each title comes from the fragment's own
 * getFragmentTitle.
 */
package app.fragments.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.presenter.injection.generic.SearchItemsBaseFragment;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    List<SearchItemsBaseFragment<?>> fragmentList;

    public FragmentListPagerAdapter(FragmentManager fm, List<SearchItemsBaseFragment<?>> fragments) {
        super(fm);
        this.fragmentList = fragments;
    }

    public int getCount() {
        return this.fragmentList.size();
    }

    public CharSequence getPageTitle(int position) {
        return this.fragmentList.get(position).getFragmentTitle();
    }

    public SearchItemsBaseFragment<?> getItem(int position) {
        return this.fragmentList.get(position);
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the ViewPager treats every page
     * as gone and rebuilds it from the list.
     */
    public int getItemPosition(Object object) {
        return -2;
    }
}
