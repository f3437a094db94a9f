package app.photos.action;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor asks for an ArrayList; no argument goes through d_2.l.
 */
public final class ItemsSelected extends PhotosBlockingOperation {
    public final List items;

    public ItemsSelected(ArrayList items) {
        this.items = items;
    }

}
