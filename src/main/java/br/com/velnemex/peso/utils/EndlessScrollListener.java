/*
 * A RecyclerView scroll listener that passes every scroll delta to onScrolledAmount and calls
 * onLoadMore once the last adapter item is on screen. Loading is asked for only while the subclass
 * reports neither the last page nor a load in progress. onScrolled fires many times during one
 * fling, so isLoading must turn true before onLoadMore returns to avoid repeated requests.
 */
package br.com.velnemex.peso.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
     * Endless scroll listener implementation
     * occurrs when user reached bottom of list
     */
    public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;

        public EndlessScrollListener(LinearLayoutManager layoutManager) {
            super();
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScrolledAmount(dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLastPage() && !isLoading()) {
                // Example: first visible 15, 5 visible, 20 total gives 20 >= 20, so more is
                // loaded; the second check rules out -1, returned when no item is visible.
                if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {
                    onLoadMore();
                }
            }
        }

        protected abstract void onScrolledAmount(int dx, int dy);
        protected abstract void onLoadMore();
        public abstract boolean isLastPage();
        public abstract boolean isLoading();
    }
