package app.ui.widget;

import E3.F0_2;
import E3.s_2;
import P7.d_2;
import kotlin.jvm.functions.Function0;

public final class ClickActionAdapter extends s_2 {
    public final Function0 action;

    public ClickActionAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final void g(F0_2 viewHolder) {
        d_2.l("viewHolder", viewHolder);
        this.action.invoke();
    }
}
