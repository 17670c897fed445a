package unnamed;

/**
 * Answers TRUE only if every given source has a value.
 */
public final class AndCombiner
        implements Evaluator
{
    public AndCombiner()
    {
    }

    /**
     * An empty array answers TRUE; the loop stops at the first source without a value.
     */
    public Object evaluate(ArrayValue conditions[])
    {
        for (int i = 0; i < conditions.length; i++)
        {
            final ArrayValue condition = conditions[i];

            if (!condition.isActive4())
            {
                return Boolean.FALSE;
            }
        }

        return Boolean.TRUE;
    }
}
