/*
 * Runtime-retained length constraint for fields or getters, checked by
 * MyStringLengthAttributeValidator. Each use must give min and max, which have no defaults, and
 * the default message is the same text the beans use with @Size.
 */
package lanveTec.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MyStringLengthAttributeValidator.class)
public @interface MyStringLengthAttribute {

	int min();

	int max();

	String message() default "La longitud del campo no cumple con el rango permitido.";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
