/*
 * Inflates the shared member list layout once and returns the same view on later onCreateView
 * calls, with no data loading or listeners attached.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;

public class MemberCaptainFragment extends BaseFragment {

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            Log.e("ASD", "onCreatcapntainfrag");
        // Reusing the cached view stops a new layout from being inflated each time the view is
        // recreated.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_member_layout, container, false);

        return rootView;
    }


}
