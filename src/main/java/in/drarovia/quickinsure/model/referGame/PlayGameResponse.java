/*
 * Wraps a single PlayGameResponseData that is fixed at construction and returned unchanged by
 * getData; it is null if null was passed in.
 */
package in.drarovia.quickinsure.model.referGame;

public final class PlayGameResponse {
    public static final int $stable = 0;
    private final PlayGameResponseData data;

    public PlayGameResponse(PlayGameResponseData playGameResponseData) {
        this.data = playGameResponseData;
    }

    public final PlayGameResponseData getData() {
        return this.data;
    }
}
