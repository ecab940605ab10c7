/*
 * Only keeps a reference to the binding-CBC details view; it has no other behaviour.
 */
package com.evdazo.android.presenter;

import com.evdazo.android.viewinterface.BindingCBCDetailsView;

/**
 * 绑定CBC详情
 */
public class BindingCBCDetailsPresenter {

    private final BindingCBCDetailsView view;

    public BindingCBCDetailsPresenter(BindingCBCDetailsView view) {
        this.view = view;
    }


}
