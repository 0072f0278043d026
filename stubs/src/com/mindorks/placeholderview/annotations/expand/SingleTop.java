// Stand-in for com.mindorks.placeholderview.annotations.expand.SingleTop (PlaceHolderView library, not served by Maven).
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Expanding a parent of this class collapses every other expanded parent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SingleTop {
}
