package com.evsatro.cloudikelocalfs

/**
 * Kinds of local media; [value] is the MediaStore media type (1 images, 3 videos, 0 both).
 */
enum class MedaType(val value: Int) {
    ALL(0),
    PHOTO(1),
    VIDEO(3),
}
