/*
 * Exposes the title, date and content labels of an announcement screen, plus its Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 公告详情页
 */

public interface AnnouncementDetailsView {
    TextView getTitleText();

    TextView getDateText();

    TextView getContentText();

    Activity getActivity();
}
