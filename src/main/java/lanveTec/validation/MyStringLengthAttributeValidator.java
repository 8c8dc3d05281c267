/*
 * Bean Validation check on String length that reads its bounds once in initialize and lets null or
 * blank values pass.
 */
package lanveTec.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class MyStringLengthAttributeValidator implements ConstraintValidator<MyStringLengthAttribute, String> {

	private int max;
	private int min;

	@Override
	public void initialize(MyStringLengthAttribute constraint) {
		max = constraint.max();
		min = constraint.min();
	}

	@Override
	public boolean isValid(String object, ConstraintValidatorContext constraintContext) {

		if ((object != null && !object.trim().equals(""))) {
			// Equal bounds demand an exact length: with min=max=3, "abc" passes and "ab" fails.
			if (min == max) {
				if (object.length() != min) {
					return false;
				}
			} else if (object.length() < min) {
				return false;
			} else if (object.length() > max) {
				return false;
			} else {
				return true;
			}
		}

		return true;
	}

}
