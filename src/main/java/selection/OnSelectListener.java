package selection;

/**
 * Set on a SelectViewGroup; the group's option click (ClickDispatcher kind 2) hands the chosen
 * option to it.
 */
public interface OnSelectListener {
}
