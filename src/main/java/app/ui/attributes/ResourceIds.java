/*
 * Five constant int arrays of attribute resource ids. Code that reads styled attributes with such
 * an array gets the values back in the same order as the ids, so entries must not be reordered.
 * The fields are final, but the array elements can still be overwritten by any caller.
 */
package app.ui.attributes;

/* Styleable attribute id arrays. */
public abstract class ResourceIds {
    public static final int[] attrIdsMain = {16842960, 2130969022, 2130969090, 2130969104, 2130969348, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969744};
    public static final int[] attrIdsBorder = {16842755, 16843245, 2130968646, 2130969638};
    public static final int[] attrIdsTint = {16844014, 2130968578, 2130969566, 2130970122};
    public static final int[] attrIdsShadow = {2130969876};
    public static final int[] attrIdsLayout = {16842753, 16842960, 2130969750};
}
