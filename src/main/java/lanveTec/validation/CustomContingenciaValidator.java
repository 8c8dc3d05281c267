/*
 * Bean Validation check on a String value that rejects a missing value under certain tEmision
 * codes.
 */
package lanveTec.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CustomContingenciaValidator implements ConstraintValidator<CustomContingencia, String> {

	private String tEmision;

	@Override
	public void initialize(CustomContingencia constraint) {
	}

	@Override
	public boolean isValid(String object, ConstraintValidatorContext constraintContext) {

		// Only null fails here; an empty string passes, and any other tEmision accepts null.
		if (("02".equals(tEmision) || "04".equals(tEmision)) && object == null) {

			return false;

		} else {
			return true;
		}

	}

}
