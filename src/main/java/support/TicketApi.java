package support;

import gf.F_2;
import gf.b_2;

import if_.f_2;
import if_.l_2;
import if_.o_2;
import if_.q_2;
import if_.r_2;
import if_.s_2;
import if_.t_2;

import in.drarovia.quickinsure.model.CommonResponse;
import in.drarovia.quickinsure.model.CreateTicket;
import in.drarovia.quickinsure.model.GetTicketResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import ue.d_2;

public interface TicketApi {
    /**
     * Each form field is sent as a RequestBody under its given name. The map adds further parts
     * keyed by part name. Bracketed names send custom fields as flat keys.
     */
    @o_2("/api/v2/tickets")
    @l_2
    b_2<Object> createTicket(
            @q_2("subject") RequestBody name,
            @q_2("description") RequestBody desc,
            @q_2("type") RequestBody ticketType,
            @q_2("priority") RequestBody priority,
            @q_2("status") RequestBody status,
            @q_2("email") RequestBody userEmail,
            @q_2("group_id") RequestBody groupId,
            @q_2("custom_fields[cf_query_type]") RequestBody query_type,
            @q_2("custom_fields[cf_select_sub_query]") RequestBody sub_query,
            @r_2 Map<String, RequestBody> file);

    /**
     * ticket_id fills the path segment, and the private flag travels as a form field.
     */
    @o_2("/api/v2/tickets/{ticket_id}/notes")
    @l_2
    b_2<CommonResponse> addTicketNote(
            @s_2("ticket_id") long ticketId,
            @q_2("body") RequestBody note,
            @q_2("private") Boolean isPrivate,
            @r_2 Map<String, RequestBody> file);



    /**
     * Unlike the other calls, this one returns Object and takes a trailing continuation, so its
     * result arrives through the continuation.
     */
    @f_2("/api/v2/tickets")
    Object getTickets(
            @t_2("email") String userEmail,
            d_2<? super F_2<ArrayList<CreateTicket>>> continuation);

    /**
     * The ticket id fills the path, and include is sent as a query parameter.
     */
    @f_2("/api/v2/tickets/{id}")
    b_2<GetTicketResponse> getTicket(
            @s_2("id") long ticketId,
            @t_2("include") String include);
}
