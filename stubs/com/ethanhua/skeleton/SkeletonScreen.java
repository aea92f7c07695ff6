/*
 * Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves: a skeleton shown in
 * place of real content until hide() puts the content back.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
