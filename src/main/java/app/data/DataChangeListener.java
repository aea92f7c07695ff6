/*
 * Callback told when data moves between two positions or is removed at one.
 */
package app.data;

public interface DataChangeListener {
    void dataMove(int fromPosition, int toPosition);

    void dataRemoveAt(int position);
}
