/*
 * List item click base that logs each tap, with the item position, through WiActionLogger at the
 * configured level, then passes all four callback arguments unchanged to the subclass's
 * onHandleItemClick.
 */
package com.tormetra.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.tormetra.android.log.WiActionLogger;

public abstract class BaseListItemClickListener implements AdapterView.OnItemClickListener {

    private int loglevel = 4;

    public BaseListItemClickListener() {

    }

    public BaseListItemClickListener(int loglevel) {
        this.loglevel = loglevel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WiActionLogger.logListItemClick(loglevel, view, "list_item_click", i);
        onHandleItemClick(adapterView, view, i, l);
    }

    public abstract void onHandleItemClick(AdapterView<?> adapterView, View view, int i, long l);
}
