/*
 * Scans the models in array order and returns getValues of the first whose isActive4 is true; an
 * empty array, or one with none active, gives null.
 */
package unnamed;

/**
 * Gives the value of the first of its models that has one, so the last model is the value shown
 * while none before it has a reading.
 */
final class LastValueCombiner implements Evaluator {

	public final Object evaluate(ArrayValue[] models) {
		for (int i = 0; i < models.length; i++) {
			if (models[i].isActive4()) {
				return models[i].getValues();
			}
		}
		return null;
	}
}
