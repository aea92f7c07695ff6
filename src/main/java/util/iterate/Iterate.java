/*
 * Runs a step repeatedly, passing the combiner's output back in as the next input, and returns the
 * last result of the step. IOException from the step goes on to the caller.
 */
package util.iterate;

import java.io.IOException;

public abstract class Iterate {
    
    public static Object iterate(int iterations, Object floor, 
                                 ThrowingFunction step,
                                 Combiner combiner) throws IOException {
        
        // A count below 1 still runs the step once, on the floor value.
        if (iterations < 1) {
            return step.apply(floor);
        }
        
        Object ret = null;
        Object value = floor;
        
        while(true) {
            ret = step.apply(value);
            value = combiner.combine(value, ret);
            
            // Stops early if the combiner returns null; otherwise a count of 3 makes exactly three
            // step calls.
            if (value == null || --iterations < 1) {
                break;
            }
        }
        
        return ret;
    }

}
