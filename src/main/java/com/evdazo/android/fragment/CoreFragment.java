/*
 * Inflates fragment_core into the container without attaching it, and adds no behaviour of its
 * own.
 */
package com.evdazo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseFragment;

public class CoreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_core, container, false);
        return view;
    }
}
