// Stand-in for com.mindorks.placeholderview.annotations.expand.ChildPosition (PlaceHolderView library, not served by Maven).
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The int field of a child row is set to its index among the children of its parent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ChildPosition {
}
