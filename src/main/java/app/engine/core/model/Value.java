/*
 * Declares an empty class; instances carry no state and offer only Object's methods.
 */
package app.engine.core.model;

public class Value {
}
