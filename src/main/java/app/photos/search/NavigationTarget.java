package app.photos.search;

/**
 * Where the photos search screen goes next: one of the timeline modes below (trash, search
 * results, search by type, album results, or none).
 */
public abstract class NavigationTarget {
}
