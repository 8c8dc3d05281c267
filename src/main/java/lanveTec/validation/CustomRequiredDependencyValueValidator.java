/*
 * Bean Validation check that accepts a String only when it is absent or blank, so any real content
 * fails.
 */
package lanveTec.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CustomRequiredDependencyValueValidator implements ConstraintValidator<CustomRequiredDependencyValue, String> {

	private String campo;
	private String valor;

	@Override
	public void initialize(CustomRequiredDependencyValue constraint) {
		campo = constraint.campo();
		valor = constraint.valor();
	}

	@Override
	public boolean isValid(String object, ConstraintValidatorContext constraintContext) {

		// Blankness is judged after trimming, so "  " passes while " a" fails.
		if ((object != null && !object.trim().equals(""))) {
			return false;
		}

		return true;
	}

}
