package app.photos.action;

import java.util.ArrayList;
import java.util.List;

public final class ItemsAdded extends PhotosBlockingOperation {
    public final List items;

    /**
     * The constructor asks for an ArrayList; no argument goes through d_2.l.
     */
    public ItemsAdded(ArrayList items) {
        this.items = items;
    }

}
