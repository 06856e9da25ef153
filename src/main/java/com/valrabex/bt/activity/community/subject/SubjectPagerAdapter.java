/*
 * Creates the subject page's two post-list fragments, both from the owning fragment's subjectId as
 * read when each page is built. Tab titles come from the list given to setData, looked up by
 * position.
 */
package com.valrabex.bt.activity.community.subject;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.androidex.adapter.ExFragmentPagerAdapter;

/**
 * 专题ViewPager adapter
 *
 * @ClassName:SubjectPagerAdapter
 */
public class SubjectPagerAdapter extends ExFragmentPagerAdapter<String> {

    final SubjectDetailFra fragment;

    public SubjectPagerAdapter(SubjectDetailFra fragment, Context context, FragmentManager fm) {
        super(context, fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        SubjectPostListFra f;
        // Position 0 is the typeId "1" list; position 1 and any other position get the typeId "0"
        // list. Only page 0 registers itself as the scroll container here; other pages are
        // registered through onPageSelected.
        switch (position) {
            case 0:
                f = SubjectPostListFra.newInstance(fragment.getActivity(), fragment.subjectId, "1");
                // setAdapter runs before scrollLayout is assigned in initContentView, so scrollLayout
                // can still be null here. Page 0 registers itself as the scroll container once the
                // layout exists.
                if (fragment.scrollLayout != null) {
                    fragment.scrollLayout.getHelper().setCurrentScrollableContainer(f);
                }
                break;
            case 1:
                f = SubjectPostListFra.newInstance(fragment.getActivity(), fragment.subjectId, "0");
                break;
            default:
                f = SubjectPostListFra.newInstance(fragment.getActivity(), fragment.subjectId, "0");
                break;
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position);
    }
}
