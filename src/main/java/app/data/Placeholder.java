/*
 * Declares no methods; implementing types can carry it as a tag.
 */
package app.data;

public interface Placeholder {

}
