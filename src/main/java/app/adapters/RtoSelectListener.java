/*
 * Single-method callback interface that hands an RTOEntity to its implementer through
 * onItemClicked.
 */
package app.adapters;

import in.drarovia.quickinsure.model.constants.RTOEntity;

public interface RtoSelectListener {

    void onItemClicked(RTOEntity rtoString);
}
