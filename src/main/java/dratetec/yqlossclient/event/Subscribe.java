/*
 * Runtime annotation, kept at runtime so that EventManager can read it by reflection while
 * registering handlers.
 */
package dratetec.yqlossclient.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method taking one Event as a handler. Lower priority values run first; with
 * checkCanceled the handler is skipped once the event is canceled.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * Compared as an int: -1 runs before the default 0, and 1 runs after it.
     */
    int priority() default 0;

    boolean checkCanceled() default false;
}
