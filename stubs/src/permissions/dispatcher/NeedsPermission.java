// Stand-in for permissions.dispatcher.NeedsPermission (PermissionsDispatcher library, not served by Maven).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that must only run once the listed permissions are granted. The checked-in
 * *PermissionsDispatcher class of the owning class does the checking.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] value();
}
