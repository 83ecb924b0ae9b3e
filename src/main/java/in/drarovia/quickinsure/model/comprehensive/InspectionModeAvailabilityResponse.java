/*
 * Immutable wrapper around one InspectionModeAvailabilityData, set once in the constructor and
 * returned unchanged by getData.
 */
package in.drarovia.quickinsure.model.comprehensive;

public final class InspectionModeAvailabilityResponse {
    private final InspectionModeAvailabilityData data;

    public InspectionModeAvailabilityResponse(InspectionModeAvailabilityData data) {
        this.data = data;
    }

    public final InspectionModeAvailabilityData getData() {
        return data;
    }
}
