// Stand-in for the pull-to-refresh RecyclerView library's load-more footer (not served here): a
// plain View with the library's constructor.
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseLoadMoreView extends View {
    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        super(context);
    }
}
