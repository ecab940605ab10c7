/*
 * Shows the layout it shares with NotConvertibilityFragment and hands itself, as a
 * NotConvertibilityView, to an AlreadyConvertibilityPresenter. The presenter reaches the
 * fragment's recycler view and host activity through the interface methods.
 */
package com.evdazo.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseFragment;
import com.evdazo.android.presenter.AlreadyConvertibilityPresenter;
import com.evdazo.android.viewinterface.NotConvertibilityView;

public class AlreadyConvertibilityFragment extends BaseFragment implements NotConvertibilityView{


    private XRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_convertibility, container, false);
        bindViews(view);
        // Views are bound first, so recyclerView is already set when the presenter receives this
        // view. The fragment keeps no reference to the presenter.
        new AlreadyConvertibilityPresenter(this);
        return view;
    }
    private void bindViews(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recylerview);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
