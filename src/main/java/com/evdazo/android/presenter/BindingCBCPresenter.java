/*
 * Holds the binding-CBC view and receives its clicks. The click switch has no cases, so every
 * click is ignored.
 */
package com.evdazo.android.presenter;

import android.view.View;

import com.evdazo.android.logical.BindingCBCBussiness;
import com.evdazo.android.viewinterface.BindingCBCView;

/**
 * 绑定CBC
 */
public class BindingCBCPresenter implements BindingCBCBussiness {


    private final BindingCBCView view;

    public BindingCBCPresenter(BindingCBCView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
