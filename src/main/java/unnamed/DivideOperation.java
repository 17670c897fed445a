/*
 * Evaluator that reads two BigNumber operands and returns the first intDivide the second; the
 * length assertion is checked only when assertions are enabled.
 */
package unnamed;

public final class DivideOperation
    implements Evaluator
{

    public DivideOperation()
    {
    }

    public final Object evaluate(ArrayValue operands[])
    {
        assert operands.length == 2;
        BigNumber op1 = (BigNumber)operands[0].getValues();
        BigNumber op2 = (BigNumber)operands[1].getValues();
        return op1.intDivide(op2);
    }

}
