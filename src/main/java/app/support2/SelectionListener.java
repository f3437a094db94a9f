package app.support2;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Each item callback receives the current selection-mode state, so listeners need not track it.
 */
public interface SelectionListener {
	void onItemClicked(int position,@NonNull View view,
	                  Object model, Object payload,
	                  boolean inSelectionMode);

	void onSelectionModeChanged(boolean inSelectionMode);

	void onItemUpdated(int position, Object itemToRemove,
	                  Object itemToInsert,
	                  boolean inSelectionMode);
}
