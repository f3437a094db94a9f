package app.photos.action;

import java.util.List;

import P7.d_2;

public final class ItemsRestored extends PhotosBlockingOperation {
    public final List items;

    public ItemsRestored(List items) {
        // d_2.l runs on items before the superclass constructor.
        d_2.l("items", items);
        super();
        this.items = items;
    }

}
