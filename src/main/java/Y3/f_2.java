// Forwards to androidx.viewpager2.adapter.FragmentStateAdapter: c() = getItemCount, y(position) = createFragment.
package Y3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class f_2 extends FragmentStateAdapter {
    public f_2(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public abstract int c();

    public abstract Fragment y(int position);

    @Override
    public final int getItemCount() {
        return c();
    }

    @Override
    public final Fragment createFragment(int position) {
        return y(position);
    }
}
