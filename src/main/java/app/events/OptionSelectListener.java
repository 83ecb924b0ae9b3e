package app.events;

/**
 * Told which option the user picked for which question (both positions in the lists shown).
 */
public interface OptionSelectListener {
    void onItemClick(int questionPosition, int optionPosition);
}
