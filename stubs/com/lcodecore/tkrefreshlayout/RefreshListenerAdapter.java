// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (the TwinklingRefreshLayout library, not
// served by any registry): the listener a TwinklingRefreshLayout calls when a pull starts a refresh. onRefresh(layout)
// is called with the layout then; the app overrides it.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called when a pull starts a refresh; does nothing unless overridden. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
