package app.events;

/**
 * Told the reason that the user picked for not taking the compulsory personal accident (CPA)
 * cover.
 */
public interface CpaDeselectListener {

    void getCPADeselectReasonSelection(String reason);
}
