// Forwards to androidx.recyclerview.widget.RecyclerView.ViewHolder.
package E3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class F0_2 extends RecyclerView.ViewHolder {

    public F0_2(View itemView) {
        super(itemView);
    }

    /** RecyclerView.ViewHolder.getBindingAdapterPosition(). */
    public final int d() {
        return getBindingAdapterPosition();
    }
}
