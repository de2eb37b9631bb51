package org.welvovel.core.auth.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.welvovel.core.auth.annotations.helper.BY;

/**
 * This annotation should be used on controllers methods where authentication is
 * required.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Secured {

	// Each listed artifact marks the method as secured: ACCOUNT adds account awareness and USER
	// adds user awareness.
	BY[] value();

}
