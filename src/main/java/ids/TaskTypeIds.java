/*
 * The same two R.array ids as ArrayIds, held in non-final fields that are read at run time.
 */
package ids;

import com.brivetia.R;

/**
 * The string arrays a Me task list is opened with; the list compares its argument with them.
 */
public abstract class TaskTypeIds {

	public static int mine_creation_array = R.array.mine_creation_array;
	public static int mine_submit_array = R.array.mine_submit_array;
}
