/*
 * Receives a loaded Glide Resource with its DataSource, or a GlideException, and exposes a result
 * through getResult.
 */
package request;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceCallback {
    void onResourceReady(Resource resource, DataSource dataSource, boolean isFirstResource);

    void onLoadFailed(GlideException e);

    Object getResult();
}
