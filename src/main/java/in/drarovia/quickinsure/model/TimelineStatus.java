package in.drarovia.quickinsure.model;

/**
 * The steps of a timeline (POS certification, an offline call): each step maps its name to its
 * state.
 */
public class TimelineStatus {

    /**
     * A step's status (e.g. COMPLETED, CURRENT) and the error shown for it, if any.
     */
    public static class PosStates {
        private String status;
        private String err;

        public PosStates(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public String getErr() {
            return err;
        }
    }
}
