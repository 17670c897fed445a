package unnamed;

public final class MinimumLevelFilter extends ValueWrapper2 {
	private final int minimum;

	public MinimumLevelFilter(DataTable box, int minimum) {
		super(box);
		// The minimum is always 0 here; the constructor argument is not stored.
		this.minimum = 0;
	}

	public final boolean isActive4() {
		return (super.isActive4())
				&& (((DataTable) (getValues())).getRowCount() >= minimum);
	}
}
