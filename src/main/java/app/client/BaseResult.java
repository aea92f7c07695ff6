/*
 * Empty abstract type; ConnectionOptions takes one as its last constructor argument.
 */
package app.client;

public abstract class BaseResult
{
}
