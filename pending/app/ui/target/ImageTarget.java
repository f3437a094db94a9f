package app.ui.target;

import android.graphics.drawable.Drawable;

import lifecycle.TargetLifecycle;
import request.ImageRequest;

/**
 * Receives one request's load lifecycle: the started and cleared callbacks get the placeholder,
 * and failure gets the error drawable.
 */
public interface ImageTarget extends TargetLifecycle {

	ImageRequest getRequest();


	void getSize(SizeCallback callback);


	void removeCallback(SizeCallback callback);


	void setRequest(ImageRequest request);


	public void onLoadCleared(Drawable placeholderDrawable);

	/**
	 * Called when the data is ready to view.
	 *
	 * @param resource The retrieved resource.
	 */
	public void onResourceReady(Object resource);

	public void onLoadStarted(Drawable placeholderDrawable);

	void onLoadFailed(Drawable errorDrawable);

}
