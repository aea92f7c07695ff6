/*
 * Non-final static copies of two R.array ids, the same pair that TaskTypeIds holds.
 */
package ids;

import com.brivetia.R;

/**
 * String-array ids: each array names the tabs of one Me page (creations, submissions).
 */
public abstract class ArrayIds {

	public static int mine_creation_array = R.array.mine_creation_array;
	public static int mine_submit_array = R.array.mine_submit_array;
}
