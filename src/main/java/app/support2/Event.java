/*
 * getContentIfNotHandled returns content until the public handled flag is set, then null; it never
 * sets the flag itself.
 */
package app.support2;

import androidx.annotation.Nullable;

public abstract class Event<Content> {
	public final Content content;
	public boolean handled = false;

	public Event(@Nullable Content content) {
		this.content = content;
	}

	@Nullable
	public final Content getContentIfNotHandled() {
		return handled ? null : content;
	}
}
