package in.drarovia.quickinsure.model;

/**
 * The helpdesk's custom fields of a ticket: the query type and its sub-query.
 */
public class CustomFields {
    private String cf_query_type, cf_select_sub_query;

    public String getCf_query_type() {
        return cf_query_type;
    }

    public String getCf_select_sub_query() {
        return cf_select_sub_query;
    }

    public void setCf_query_type(String cf_query_type) {
        this.cf_query_type = cf_query_type;
    }

    public void setCf_select_sub_query(String cf_select_sub_query) {
        this.cf_select_sub_query = cf_select_sub_query;
    }
}
