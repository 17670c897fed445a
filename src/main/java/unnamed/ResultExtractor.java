/*
 * Returns the label of the FlaggedLabel held in the first argument's values; any other arguments
 * are ignored.
 */
package unnamed;

final class ResultExtractor implements Evaluator {

    ResultExtractor( DataSourcePair dataSourcePair ) {
    }

    public final Object evaluate( ArrayValue avs[] ) {
        FlaggedLabel lbl = ( FlaggedLabel ) avs[0].getValues();
        return lbl.getLabel();
    }
}
