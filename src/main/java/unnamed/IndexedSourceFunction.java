/*
 * Both methods are abstract; the int argument picks the index within the given source.
 */
package unnamed;

/**
 * Works out a number for one index of a source and says which units that number is in.
 */
public interface IndexedSourceFunction
{
    public abstract double evaluate(IndexedSource indexedsource, int i);

    public abstract ValueEvaluator getUnits();
}
