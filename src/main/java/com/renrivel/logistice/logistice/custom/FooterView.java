/*
 * A load-more footer for a pull-to-refresh RecyclerView that passes its arguments to
 * BaseLoadMoreView and adds no behavior of its own.
 */
package com.renrivel.logistice.logistice.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class FooterView extends BaseLoadMoreView {
    public FooterView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }
}
