/*
 * Holds one Token and one Value as an Entry, both set once in the constructor.
 */
package app.engine.core.model;

public final class PairHolder implements Entry {
    public final Token first;
    public final Value second;

    /**
     * Either argument may be null, since nothing checks it.
     */
    public PairHolder(Token first, Value second) {
        this.first  = first;
        this.second = second;
    }
}
