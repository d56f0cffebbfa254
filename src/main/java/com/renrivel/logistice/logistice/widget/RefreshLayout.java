/*
 * Adds no behaviour to SwipeRefreshLayout; its only constructor takes the context and XML
 * attributes, as layout inflation supplies them.
 */
package com.renrivel.logistice.logistice.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the car-resource list.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
