/*
 * Declares a frame that hands back its caller's frame, linking frames into a chain.
 */
package app.boxing;

public interface FrameInfo {
    FrameInfo getCallerFrame();
}
