// Stand-in for com.mindorks.placeholderview.annotations.expand.ParentPosition (PlaceHolderView library, not served by Maven).
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The int field is set to the index of the row's parent among all parents (for a parent, its own index).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParentPosition {
}
