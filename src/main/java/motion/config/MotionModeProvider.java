/*
 * Abstracts how a reduced-motion mode is chosen for an Android context.
 */
package motion.config;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public interface MotionModeProvider {
  ReducedMotionMode resolveMotionMode(Context context);
}
