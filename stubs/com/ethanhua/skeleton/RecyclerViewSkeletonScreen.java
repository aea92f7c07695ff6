/*
 * Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves: a skeleton for a list.
 * show() swaps the RecyclerView's adapter for one that shows the skeleton item layout `count`
 * times; hide() puts the real adapter back.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private boolean shown;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        skeletonAdapter = new SkeletonAdapter(builder.itemLayoutId, builder.itemCount);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        shown = true;
    }

    @Override
    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        if (recyclerView.getAdapter() == skeletonAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private int itemLayoutId;
        private int itemCount = 10;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.actualAdapter = recyclerView.getAdapter();
        }

        /** The adapter hide() puts back. */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        /** The layout of one skeleton item. */
        public Builder load(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
            return this;
        }

        /** How many skeleton items to show. */
        public Builder count(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        /** Builds the skeleton and shows it at once. */
        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutId;
        private final int count;

        SkeletonAdapter(int layoutId, int count) {
            this.layoutId = layoutId;
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Items are inflated as they are and never shimmer. The library wraps each item in a
            // ShimmerLayout and animates it unless shimmer(false) is set. Its Builder also has
            // shimmer, color, angle and duration, which this stub lacks.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
