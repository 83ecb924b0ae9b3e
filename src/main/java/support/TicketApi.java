/*
 * Retrofit endpoints for support tickets: create one with attachments, add a note, list a user's
 * tickets by email, and fetch a single ticket. Three of them return a Call that must be executed
 * or enqueued, while getTickets is a Kotlin suspend function seen from Java.
 */
package support;

import retrofit2.Response;
import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import in.drarovia.quickinsure.model.CommonResponse;
import in.drarovia.quickinsure.model.CreateTicket;
import in.drarovia.quickinsure.model.GetTicketResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

public interface TicketApi {
    /**
     * Each field is sent as its own multipart part, and the map adds any further parts, such as
     * files, keyed by part name.
     */
    @POST("/api/v2/tickets")
    @Multipart
    Call<Object> createTicket(
            @Part("subject") RequestBody name,
            @Part("description") RequestBody desc,
            @Part("type") RequestBody ticketType,
            @Part("priority") RequestBody priority,
            @Part("status") RequestBody status,
            @Part("email") RequestBody userEmail,
            @Part("group_id") RequestBody groupId,
            @Part("custom_fields[cf_query_type]") RequestBody query_type,
            @Part("custom_fields[cf_select_sub_query]") RequestBody sub_query,
            @PartMap Map<String, RequestBody> file);

    /**
     * ticket_id is filled into the path, and isPrivate is sent as the part named private.
     */
    @POST("/api/v2/tickets/{ticket_id}/notes")
    @Multipart
    Call<CommonResponse> addTicketNote(
            @Path("ticket_id") long ticketId,
            @Part("body") RequestBody note,
            @Part("private") Boolean isPrivate,
            @PartMap Map<String, RequestBody> file);



    /**
     * The trailing Continuation makes this a suspend call, so the Object returned is either the
     * coroutine suspension marker or the Response.
     */
    @GET("/api/v2/tickets")
    Object getTickets(
            @Query("email") String userEmail,
            Continuation<? super Response<ArrayList<CreateTicket>>> continuation);

    /**
     * include is sent as the query parameter of that name, and Retrofit leaves it out when it is
     * null.
     */
    @GET("/api/v2/tickets/{id}")
    Call<GetTicketResponse> getTicket(
            @Path("id") long ticketId,
            @Query("include") String include);
}
