// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (the TwinklingRefreshLayout library, not
// served by any registry): the listener a TwinklingRefreshLayout calls when a pull starts a refresh. a(layout)
// is onRefresh as the app overrides it.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** onRefresh */
    public void a(TwinklingRefreshLayout refreshLayout) {
    }
}
