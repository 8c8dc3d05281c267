/*
 * Runtime-retained constraint for fields or getters, checked by
 * CustomRequiredDependencyValueValidator. Each use must name another field in campo and a value in
 * valor, since neither has a default, and the default message says the field must not be given.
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
@Constraint(validatedBy = CustomRequiredDependencyValueValidator.class)
public @interface CustomRequiredDependencyValue {

	String campo();

	String valor();

	String message() default "El campo no debe ser informado";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
