package selection;

/** An adapter whose items can be selected through an interaction controller. */
public interface SelectionHolder {
}
