/*
 * A View click handler that can also be asked to load its data.
 */
package com.evdazo.android.logical;

import android.view.View;

public interface HomeBusiness extends View.OnClickListener {
     /**
      * 加载数据
      */
     void loadHomeData();
}
