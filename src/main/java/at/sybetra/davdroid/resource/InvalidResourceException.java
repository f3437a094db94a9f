/*
 * Checked exception built either from a detail message or from a wrapped cause, with no other
 * state.
 */
package at.sybetra.davdroid.resource;

public class InvalidResourceException extends Exception {
	private static final long serialVersionUID = 1593585432655578220L;

	public InvalidResourceException(String detailMessage) {
		super(detailMessage);
	}
	
	public InvalidResourceException(Throwable throwable) {
		super(throwable);
	}

}
