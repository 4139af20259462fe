/*
 * Static helpers that act on lists of support-library fragments. hideFragments and
 * detachesFragments only queue operations on a transaction the caller supplies and never commit
 * it. refreshFragment opens its own transaction from a FragmentManager, queues a hide and then a
 * remove plus detach for every fragment the manager holds, and commits. clearFragments counts the
 * non-null fragments and queues their removal only when there are more than six.
 */
package com.ixravel.android.live.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.live.fragment.IBaseFragment;

import java.util.List;

public class FragmentUtils {
    private static final String TAG = "FragmentUtils";

    public static void hideFragments(FragmentTransaction mTransaction, List<Fragment> fragments) {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    mTransaction.hide(fragment);
                }
            }
        }
    }

    public static void detachesFragments(FragmentTransaction mTransaction, List<Fragment> fragments){
        if(fragments == null || fragments.size() == 0 ){
            return;
        }
        for (Fragment fragment : fragments) {
            if(fragment != null){
                // Both remove and detach are queued in the same transaction for each non-null
                // fragment, and nothing takes effect until the caller commits.
                mTransaction.remove(fragment);
                mTransaction.detach(fragment);
            }
        }

    }

    public static void clearFragmentsData(List<Fragment> list) {
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                // Every non-null entry must implement IBaseFragment, or this cast throws
                // ClassCastException.
                if (fragment != null) {
                    ((IBaseFragment) fragment).clearData();
                }
            }
        }
    }

    public static void refreshFragment(FragmentManager mFragmentManager) {
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        hideFragments(mTransaction,mFragmentManager.getFragments());
        detachesFragments(mTransaction,mFragmentManager.getFragments());
        mTransaction.commit();
    }

    public static boolean clearFragments(FragmentTransaction mTransaction, List<Fragment> fragments) {
        int i=0;
        if(fragments == null){
            return false;
        }

        for (Fragment fragment : fragments) {
            if(fragment != null){
                i++;
            }
        }
        Csslog.e(TAG,"i:"+i);
        // Seven non-null fragments give i = 7, so all of them are queued for removal and true is
        // returned. Six or fewer leave the transaction unchanged and return false.
        if(i > 6){
            detachesFragments(mTransaction,fragments);
            return true;
        }
        return false;
    }
}
