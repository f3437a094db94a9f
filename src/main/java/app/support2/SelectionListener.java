package app.support2;

import android.view.View;

/**
 * Each item callback receives the current selection-mode state, so listeners need not track it.
 * A click reported by ItemInteractionController comes without a view.
 */
public interface SelectionListener {
	void onItemClicked(int position, View view,
	                  Object model, Object payload,
	                  boolean inSelectionMode);

	void onSelectionModeChanged(boolean inSelectionMode);

	void onItemUpdated(int position, Object itemToRemove,
	                  Object itemToInsert,
	                  boolean inSelectionMode);
}
