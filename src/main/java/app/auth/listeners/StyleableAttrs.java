/*
 * Holds static int arrays of attribute resource ids, each assigned exactly once when the class is
 * initialized. Twelve are built in the static block, three of them empty. Two are assigned at
 * declaration and reference arrays from the generated R.styleable class.
 */
package app.auth.listeners;

public abstract class StyleableAttrs {
    public static final int[] coordinatorLayout;
    public static final int[] emptyAttrsA;
    public static final int[] emptyAttrsB;
    public static final int[] emptyAttrsC;
    public static final int[] quadAttrsA;
    public static final int[] quadAttrsB;
    public static final int[] singleAttr;
    public static final int[] singleAttrB;
    public static final int[] themeAttrsA;
    public static final int[] themeAttrsB;
    public static final int[] themeAttrsC;
    public static final int[] themeAttrsD;
    /**
     * Refers to the same array object as R.styleable, so both names see one array.
     */
    public static final int[] pairAttrsA = com.evsatro.evsatro.R.styleable.FlingLayout;
    public static final int[] tripleAttrsB = com.evsatro.evsatro.R.styleable.SwipeRefreshInsets;

    static {
        emptyAttrsA = new int[]{};
        singleAttr = new int[]{2130969012};
        emptyAttrsB = new int[]{};
        themeAttrsB = new int[]{2130969165, 2130969166};
        themeAttrsC = new int[]{2130969202, 2130969226};
        coordinatorLayout = new int[]{2130968838, 2130969066, 2130969247};
        singleAttrB = new int[]{2130969202};
        quadAttrsA = new int[]{2130969226, 2130970008, 2130970010, 2130970013};
        // Eight ids, the longest array built here.
        themeAttrsA = new int[]{2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829};
        emptyAttrsC = new int[]{};
        themeAttrsD = new int[]{2130969917, 2130969918, 2130969919};
        quadAttrsB = new int[]{2130969017, 2130969520, 2130969573, 2130970170};
    }
}
