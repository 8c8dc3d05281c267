/*
 * Runtime-retained Bean Validation constraint for fields or getters, checked by
 * CustomContingenciaValidator; its default message says the field is required, and groups and
 * payload take the standard empty defaults.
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
@Constraint(validatedBy = CustomContingenciaValidator.class)
public @interface CustomContingencia {

	String message() default "El campo es requerido";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
