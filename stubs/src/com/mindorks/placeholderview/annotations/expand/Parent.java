// Stand-in for com.mindorks.placeholderview.annotations.expand.Parent (PlaceHolderView library, not served by Maven).
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Rows of this class are parents: the rows added after one, up to the next parent, are its children.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parent {
}
