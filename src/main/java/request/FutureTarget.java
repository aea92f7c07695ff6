/*
 * Combines Future with Glide's Target, so one object both receives and yields a result.
 */
package request;

import java.util.concurrent.Future;

import com.bumptech.glide.request.target.Target;

public interface FutureTarget<R> extends Future<R>, Target {
}
