/*
 * Plain data holder for a support ticket: text fields, numeric priority and status, a group
 * identifier, custom fields, and lists of attachments and Conversations. It has only getters and
 * setters, with no parceling, validation or defaults beyond Java's, so unset numbers read as 0 and
 * unset objects read as null.
 */
package in.drarovia.quickinsure.model;

import java.math.BigInteger;
import java.util.ArrayList;

public class CreateNewTicket {
    /**
     * Typed as Object, so elements of any type are accepted, and nothing here checks their kind.
     */
    private ArrayList<Object> attachments;

    private String body,email, subject,type,description,description_text,from_email;

    /**
     * Both are plain ints that default to 0, and the setters enforce no range.
     */
    private int priority, status;

    /**
     * BigInteger holds identifiers beyond the range of long without overflow. It is null until
     * set.
     */
    private BigInteger group_id;

    private CustomFields custom_fields;

    /**
     * Each entry is a Conversations holder. The list is null until set.
     */
    private ArrayList<Conversations> conversations;

    public ArrayList<Object> getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public ArrayList<Conversations> getConversations() {
        return conversations;
    }

    public CustomFields getCustom_fields() {
        return custom_fields;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_text() {
        return description_text;
    }

    public String getEmail() {
        return email;
    }

    public String getFrom_email() {
        return from_email;
    }

    public BigInteger getGroup_id() {
        return group_id;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public void setAttachments(ArrayList<Object> attachments) {
        this.attachments = attachments;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConversations(ArrayList<Conversations> conversations) {
        this.conversations = conversations;
    }

    public void setCustom_fields(CustomFields custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrom_email(String from_email) {
        this.from_email = from_email;
    }

    public void setGroup_id(BigInteger group_id) {
        this.group_id = group_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }
}
