/*
 * Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves: the entry point.
 * bind(recyclerView) starts a builder for a skeleton list shown in that RecyclerView.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
