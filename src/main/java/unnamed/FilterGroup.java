/*
 * Pairs a name with an alias array. getAliases returns the same array the constructor received, so
 * the caller and this object share it.
 */
package unnamed;

public final class FilterGroup{
    private String name;
    private String aliases[];

    public FilterGroup(String name, String... aliases)
    {
        this.name = name;
        this.aliases = aliases;
    }
    public final String[] getAliases()
    {
        return aliases;
    }

    public final String getName()
    {
        return name;
    }
}
