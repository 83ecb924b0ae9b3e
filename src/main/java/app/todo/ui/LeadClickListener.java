/*
 * Single callback that receives the clicked LeadList instance.
 */
package app.todo.ui;

import in.drarovia.quickinsure.model.gomechanic.LeadList;

public interface LeadClickListener {
    void onLeadClicked(LeadList lead);
}
