package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Maps one value to another, as a value source shows it.
 */
public interface Formatter3 {

	/**
	 * Maps the given value.
	 * @param input the value to map
	 * @return the mapped value
	 */
	public Object apply(Object input)
		throws IllegalAccessException, InstantiationException, InvocationTargetException, UnknownEncodingException;
}
