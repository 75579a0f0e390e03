/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.engine.core.model;

public interface Entry {
}
