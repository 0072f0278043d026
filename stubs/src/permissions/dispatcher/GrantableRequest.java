// Stand-in for permissions.dispatcher.GrantableRequest (PermissionsDispatcher library, not served by Maven).
package permissions.dispatcher;

/**
 * A call held back until the user answers a permission request: proceed asks again, grant runs
 * the call, cancel drops it.
 */
public interface GrantableRequest {

    void proceed();

    void cancel();

    void grant();
}
