/*
 * Supplies the default motion-mode choice, mapping the animation scale read through the Lottie
 * utility to a reduced or a standard mode.
 */
package motion.config;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

import com.airbnb.lottie.utils.Utils;

public class DefaultMotionModeProvider implements MotionModeProvider {

  @Override
  public ReducedMotionMode resolveMotionMode(Context context) {
    // 仅当上下文可用且取得的动画缩放值为 0 时才使用简化模式，
    // 拿不到上下文时保持标准模式。
    boolean reduceMotion = (context != null && Utils.getAnimationScale(context) == 0.0F);
    // Any nonzero scale, such as 0.5, counts as standard motion.
    return reduceMotion ? ReducedMotionMode.REDUCED_MOTION : ReducedMotionMode.STANDARD_MOTION;
  }
}
