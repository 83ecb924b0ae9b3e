/*
 * Plain holder for one conversation entry: two text strings, an update-time string and a list of
 * Attachments, exposed by getters and setters with no parcel support of its own.
 */
package in.drarovia.quickinsure.model;

import java.util.ArrayList;

public class Conversations {
    private String body_text, updated_at,body;
    /**
     * Null until set, because nothing here creates an empty list.
     */
    private ArrayList<Attachments> attachments;

    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public String getBody_text() {
        return body_text;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAttachments(ArrayList<Attachments> attachments) {
        this.attachments = attachments;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBody_text(String body_text) {
        this.body_text = body_text;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
