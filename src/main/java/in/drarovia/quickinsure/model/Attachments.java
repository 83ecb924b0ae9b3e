/*
 * Holds a single attachment URL string behind a getter and setter, with no validation.
 */
package in.drarovia.quickinsure.model;

public class Attachments {
    private String attachment_url;

    public String getAttachment_url ()
    {
        return attachment_url;
    }

    public void setAttachment_url (String attachment_url)
    {
        this.attachment_url = attachment_url;
    }

}
