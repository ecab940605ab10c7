// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the XRecyclerView library, not served by any
// registry): a RecyclerView whose adapter is wrapped with a refresh header row at position 0 and a footer row
// at the end; pulling the list down calls LoadingListener.onRefresh(), reaching the end calls onLoadMore()
// until setNoMore(true). refreshComplete() ends a refresh, loadMoreComplete() ends a load-more, refresh() starts a
// refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final TextView headerView;
    private final TextView footerView;
    private final int refreshHeight;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footerView.setVisibility(View.GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** true: the last page has come, the footer says so and reaching the end loads no more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    /** Ends a refresh: hides the refresh header. */
    public void refreshComplete() {
        refreshing = false;
        // The header drops to zero height at once, where the library's refresh header eases back
        // out of sight.
        setHeaderHeight(0);
    }

    /** Ends a load-more: hides the loading footer. */
    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /** Starts a refresh: shows the refresh header and calls the listener's onRefresh. */
    public void refresh() {
        if (loadingListener != null && !refreshing) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        updateFooter();
        // The header is a plain centred TextView holding fixed texts, with no arrow, progress view
        // or update time as the library's refresh header shows.
        headerView.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private void updateFooter() {
        footerView.setText(noMore ? "没有更多了" : "正在加载...");
        footerView.setVisibility(noMore || loadingMore ? View.VISIBLE : View.GONE);
    }

    private boolean headerOnTop() {
        return headerView.getParent() != null && headerView.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (loadingListener != null && !refreshing && headerOnTop()
                        && (deltaY > 0 || headerView.getHeight() > 0)) {
                    // Half the finger's travel is added to the header height, so with a 56 dp
                    // refresh height at density 2 (112 px) the finger must move about 224 px from
                    // a closed header before a release starts a refresh.
                    int height = headerView.getLayoutParams().height + (int) (deltaY / 2);
                    setHeaderHeight(height);
                    headerView.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (loadingListener != null && !refreshing && headerView.getLayoutParams().height > 0) {
                    if (headerView.getLayoutParams().height >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Load-more is started only under a LinearLayoutManager or a subclass such as
        // GridLayoutManager, while the library also finds the last visible row under a
        // StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || refreshing || loadingMore || noMore
                || !(layoutManager instanceof LinearLayoutManager) || getAdapter() == null
                || getAdapter().getItemCount() <= 2) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 2) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    /** Wraps the app's adapter: header row at position 0, the adapter's rows from 1, the footer last. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The header and footer rows are always counted, so the footer keeps its slot even
            // while it is GONE; the library can drop it when loading more is switched off.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? headerView : footerView;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
