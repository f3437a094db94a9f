/*
 * Converts a BookDto into a BookItem. It copies the id, name and card counts, turns the date
 * strings into milliseconds through DateTools.bookDateToMillis, and flattens the optional link
 * objects into two href strings.
 */
package com.evsatro.cloudikecontacts.rest.dto;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.cloudikecontacts.core.data.dto.BookItem;
import com.evsatro.cloudikecontacts.core.tools.DateTools;

public final class BookDtoKt {
    public static final BookItem toBookItem(BookDto bookDto) {
        Intrinsics.checkNotNullParameter(bookDto, "<this>");
        String id = bookDto.getId();
        String name = bookDto.getName();
        int cardsCount = bookDto.getCardsCount();
        int deletedCardsCount = bookDto.getDeletedCardsCount();
        DateTools dateTools = DateTools.INSTANCE;
        Long createdAt = dateTools.bookDateToMillis(bookDto.getCreatedAt());
        String cardsUpdatedAt = bookDto.getCardsUpdatedAt();
        // Falls back to the book's own update time when the cards have none.
        Long updatedAt = dateTools.bookDateToMillis(cardsUpdatedAt == null ? bookDto.getUpdatedAt() : cardsUpdatedAt);
        // A missing links object or a missing self entry leaves href null rather than failing; the
        // uncompleted-updates href below is handled the same way.
        BookDto.Links links = bookDto.getLinks();
        String href = null;
        if (links != null) {
            LinkDto self = links.getSelf();
            if (self != null) {
                href = self.getHref();
            }
        }
        String uncompletedUpdatesHref = null;
        BookDto.Links links1 = bookDto.getLinks();
        if (links1 != null) {
            LinkDto uncompletedUpdates = links1.getUncompletedUpdates();
            if (uncompletedUpdates != null) {
                uncompletedUpdatesHref = uncompletedUpdates.getHref();
            }
        }
        // BookItem receives both hrefs, self first and uncompleted updates second, and either may
        // be null.
        BookItem.Links links2 = new BookItem.Links(href, uncompletedUpdatesHref);
        return new BookItem(id, name, cardsCount, deletedCardsCount, createdAt, updatedAt, links2);
    }
}
