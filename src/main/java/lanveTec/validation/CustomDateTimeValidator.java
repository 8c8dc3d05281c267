/*
 * Checks @CustomDateTime String values with one shared immutable formatter.
 */
package lanveTec.validation;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CustomDateTimeValidator implements ConstraintValidator<CustomDateTime, String> {

	/**
	 * uuuu is the proleptic year, so STRICT resolving works without an era field; with yyyy,
	 * STRICT resolving would reject every date.
	 */
	private static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("uuuu-MM-dd")
			.withResolverStyle(ResolverStyle.STRICT);

	@Override
	public void initialize(CustomDateTime constraint) {
	}

	/**
	 * Null and blank values pass; anything else must be a real calendar date written yyyy-MM-dd,
	 * so "2026-02-30" fails.
	 */
	@Override
	public boolean isValid(String object, ConstraintValidatorContext constraintContext) {

		// The blank check trims, but the parse below does not, so a date with a leading space
		// fails, as does any text with a time part.
		if (object == null || object.trim().equals("")) {
			return true;
		}
		try {
			LocalDate.parse(object, FORMATO);
			return true;
		} catch (DateTimeParseException e) {
			return false;
		}
	}

}
