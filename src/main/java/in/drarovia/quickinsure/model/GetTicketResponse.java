package in.drarovia.quickinsure.model;

import java.util.ArrayList;

/**
 * One ticket with its description, its conversation (the notes) and its attachments.
 */
public class GetTicketResponse {
    private String description;
    private ArrayList<Conversations> conversations;
    private ArrayList<Attachments> attachments;

    public String getDescription() {
        return description;
    }

    public ArrayList<Conversations> getConversations() {
        return conversations;
    }

    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }
}
