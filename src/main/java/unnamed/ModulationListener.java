package unnamed;

/**
 * Three callbacks: a change that carries its UserRole source, a load, and a reset.
 */
public interface ModulationListener
{
	void onChange(UserRole source);

	void onLoaded();

	void onReset2();
}
