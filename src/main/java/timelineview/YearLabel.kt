package timelineview

/** One year of the timeline's fast-scroll labels; [units] counts its rows of photos. */
class YearLabel(val year: Int) {
    var units: Float = 0f
}
