/*
 * Keeps one shared RoomQueryFactory, created with the argument 6, reachable through a static
 * field.
 */
package app.core;

import data.RoomQueryFactory;

public abstract class CoreConstants {
    public static final RoomQueryFactory sharedConstants =
            new RoomQueryFactory(6);
}
