/*
 * Supplies a two-tab pager for earnings: position 0 is the weekly fragment and position 1 the
 * monthly one, titled from tabTitles.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.cyrevex.partner.Fragments.MonthlyEarningFragment;
import co.cyrevex.partner.Fragments.WeeklyEarningFragment;

public class PagerAdapter extends FragmentPagerAdapter {

    public Context context;
    /**
     * getCount returns this value, so it must match the cases in getItem and the length of
     * tabTitles.
     */
    public static int NUM_OF_TABS=2;
    private String tabTitles[] = new String[] { "Weekly", "Monthly"};
    Typeface spartanMBTypeface;
    Typeface spartanMBBoldTypeface;
    WeeklyEarningFragment weeklyEarningFragment;
    MonthlyEarningFragment monthlyEarningFragment;


    public PagerAdapter(Context context,FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int i) {

        // Makes a new fragment on each call. FragmentPagerAdapter calls this only when its
        // FragmentManager has no fragment for the position.
        switch (i){
            case 0:
               return new WeeklyEarningFragment();
           case 1:
               return new MonthlyEarningFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_OF_TABS;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 and 1 falls back to the first title.
        switch (position){
            case 0:
                return tabTitles[position];
            case 1:
               return tabTitles[position];
            default:
                return tabTitles[0];
        }
    }
}
