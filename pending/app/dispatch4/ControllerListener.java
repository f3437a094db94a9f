/*
 * Adds nothing to SessionCallback and only gives that contract another type.
 */
package app.dispatch4;

public interface ControllerListener extends SessionCallback {

}
