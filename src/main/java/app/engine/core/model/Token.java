/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package app.engine.core.model;

public class Token {
}
