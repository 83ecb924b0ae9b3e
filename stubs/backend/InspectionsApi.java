// Stands in for the app's backend (the REST API and the insurers' inspection desks, which can't be had here):
// vehicle inspections of motor proposals. A used vehicle's comprehensive quotation whose previous policy has
// lapsed or was third party only is a break-in: it gets the inspection modes of the seed's "inspection" object
// (get_inspection_modes; none otherwise) and their availability in a city. A proposal submitted with an
// inspection mode (its insurance.inspection_mode) has an inspection ("inspections": uuid, status pending,
// started, submitted or expired), made when first asked for: started with a time limit (the seed's
// tat_minutes), validated with the photos, video and documents to take for the vehicle type (each marked
// uploaded once a file lies under the app's upload path uploads/motor/<call id>/inspection/<uuid>/), listed with
// signed URLs of those uploads, and submitted with the names of the assets, the answers and the location (422
// while a required photo or answer is missing). A lapsed or refused inspection can be asked for again
// (reinspection_request).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

final class InspectionsApi {

    private InspectionsApi() {
    }

    static final String INSPECTIONS = "inspections";

    static void register(Router r, Store store) {
        r.on("POST", "/api/quotations/{quotation_id}/get_inspection_modes", call -> {
            JsonObject row = Quotations.own(call, store, Quotations.QUOTATIONS, call.param("quotation_id"), MotorApi.PRODUCT);
            JsonObject d = new JsonObject();
            JsonArray options = new JsonArray();
            if (breakInReason(Rating.obj(Quotations.inputs(row), "quotation")) != null) {
                for (JsonElement e : modes(store)) options.add(option(e.getAsJsonObject()));
            }
            d.addProperty("default", options.size() == 0 ? null : Store.str(options.get(0).getAsJsonObject(), "value"));
            d.add("options", options);
            return Reply.ok(Quotations.data(d));
        });
        r.on("POST", "/api/quotations/{quotation_id}/inspection_mode_availability", call -> {
            Quotations.own(call, store, Quotations.QUOTATIONS, call.param("quotation_id"), MotorApi.PRODUCT);
            JsonObject mode = mode(store, Store.str(call.body(), "option"));
            if (mode == null) throw Reply.fail(422, "No such inspection mode");
            String city = Rating.first(Store.str(call.body(), "city"), "");
            boolean available = offeredIn(store, Store.str(mode, "value"), city);
            JsonObject d = new JsonObject();
            d.addProperty("is_available", available);
            d.addProperty("message", available ? Store.str(mode, "text") + " is available in " + city
                    : Store.str(mode, "text") + " is not available in " + (city.isEmpty() ? "this city" : city));
            return Reply.ok(Quotations.data(d));
        });
        r.on("GET", "/api/proposals/{proposal_id}/inspections/{uuid}/start", call -> start(call, store));
        r.on("GET", "/api/proposals/{proposal_id}/inspections/{uuid}/validate", call -> validate(call, store));
        r.on("GET", "/api/proposals/{proposal_id}/inspections/{uuid}", call -> {
            JsonObject inspection = inspection(call, store);
            JsonArray assets = new JsonArray();
            for (JsonObject upload : uploads(store, inspection)) {
                JsonObject a = new JsonObject();
                a.addProperty("key", Store.str(upload, "key"));
                a.addProperty("signed_url", UploadsApi.url(call, store, "GET", Store.str(upload, "key")));
                assets.add(a);
            }
            JsonObject d = new JsonObject();
            d.add("assets", assets);
            return Reply.ok(Quotations.data(d));
        });
        r.on("POST", "/api/proposals/{proposal_id}/inspections/{uuid}/submit", call -> submit(call, store));
        r.on("GET", "/api/proposals/{proposal_id}/inspection_assets", call -> {
            JsonObject proposal = proposal(call, store);
            JsonObject inspection = inspectionOf(store, proposal);
            if (inspection == null) throw Reply.fail(404, "This proposal has no inspection");
            JsonObject d = view(inspection);
            d.add("assets", Rating.arr(inspection, "assets").deepCopy());
            d.add("inspection_answers", Rating.arr(inspection, "answers").deepCopy());
            return Reply.ok(Quotations.data(d));
        });
        r.on("GET", "/api/proposals/{proposal_id}/reinspection_request", call -> {
            JsonObject proposal = proposal(call, store);
            JsonObject latest = inspectionOf(store, proposal);
            if (latest == null) throw Reply.fail(422, "This proposal needs no inspection");
            expire(latest);
            String status = Store.str(latest, "status");
            if (!"expired".equals(status) && !"rejected".equals(status)) {
                throw Reply.fail(422, "submitted".equals(status) ? "The inspection is with the insurer for review" : "The inspection link is still open");
            }
            JsonObject fresh = create(store, proposal, Store.str(latest, "mode"));
            JsonObject d = view(fresh);
            d.addProperty("message", "Your Re-Inspection request is submitted successfully");
            return Reply.ok(Quotations.data(d));
        });
    }

    // region Break-in and modes

    /**
     * Why the motor quotation (its "quotation" inputs) needs an inspection: a used vehicle's comprehensive cover
     * after a lapsed previous policy or a third-party-only one; null when it needs none.
     */
    static String breakInReason(JsonObject q) {
        if (!Store.bool(q, "is_used_vehicle") || "third_party".equals(Store.str(q, "policy_type")) || Rating.num(q, "insurance_type", 3) == 4) {
            return null;
        }
        LocalDate expiry = Rating.date(Store.str(q, "policy_expiry"));
        if (Store.bool(q, "is_prev_policy_expired") || (expiry != null && expiry.isBefore(LocalDate.now()))) {
            return "The previous policy has expired" + (expiry == null ? "" : " on " + expiry);
        }
        String previousType = Rating.first(Store.str(q, "previous_policy_type"), Store.str(Rating.obj(q, "car_detail"), "previous_policy_type"), "");
        if (previousType.equalsIgnoreCase("third_party")) return "The previous policy covered third party only";
        return null;
    }

    private static JsonArray modes(Store store) {
        return Rating.arr(store.object("inspection"), "modes");
    }

    /** The inspection mode is offered in the city (a mode bound to cities only there). */
    static boolean offeredIn(Store store, String value, String city) {
        JsonObject mode = mode(store, value);
        if (mode == null) return false;
        boolean offered = !mode.has("cities");
        for (JsonElement c : Rating.arr(mode, "cities")) offered |= c.getAsString().equalsIgnoreCase(Rating.first(city, "").trim());
        return offered;
    }

    private static JsonObject mode(Store store, String value) {
        for (JsonElement e : modes(store)) {
            if (value != null && value.equals(Store.str(e.getAsJsonObject(), "value"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** InspectionModeV2: text, value, cost, should_validate (a mode bound to cities), documents_required. */
    private static JsonObject option(JsonObject mode) {
        JsonObject o = new JsonObject();
        o.addProperty("text", Store.str(mode, "text"));
        o.addProperty("value", Store.str(mode, "value"));
        o.addProperty("cost", (int) Rating.num(mode, "cost", 0));
        o.addProperty("should_validate", mode.has("cities"));
        o.addProperty("documents_required", Store.bool(mode, "documents_required"));
        return o;
    }

    // endregion

    // region Inspections

    /** The signed-in partner's proposal of the path (by id or proposal number). */
    private static JsonObject proposal(Call call, Store store) {
        String id = call.param("proposal_id");
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (id.equals(Store.str(p, "proposal_number"))) id = Store.str(p, "id");
        }
        return Quotations.own(call, store, Quotations.PROPOSALS, id, MotorApi.PRODUCT);
    }

    /** The proposal's inspection of the path's uuid; 404 when the proposal has none such. */
    private static JsonObject inspection(Call call, Store store) {
        JsonObject proposal = proposal(call, store);
        inspectionOf(store, proposal);
        JsonObject inspection = store.find(INSPECTIONS, call.param("uuid"));
        if (inspection == null || !Store.str(proposal, "id").equals(Store.str(inspection, "proposal_id"))) {
            throw Reply.fail(404, "No such inspection");
        }
        expire(inspection);
        return inspection;
    }

    /**
     * The proposal's latest inspection; made (pending) when the proposal was submitted with an inspection mode and
     * has none yet; null when it needs none.
     */
    static JsonObject inspectionOf(Store store, JsonObject proposal) {
        JsonObject latest = null;
        for (JsonObject i : store.table(INSPECTIONS)) {
            if (Store.str(proposal, "id").equals(Store.str(i, "proposal_id"))) latest = i;
        }
        String mode = Store.str(Rating.obj(Quotations.inputs(proposal), "insurance"), "inspection_mode");
        if (latest == null && mode != null && !mode.isEmpty() && !"success".equals(Store.str(proposal, "status"))) {
            latest = create(store, proposal, mode);
        }
        if (latest != null) expire(latest);
        return latest;
    }

    private static JsonObject create(Store store, JsonObject proposal, String mode) {
        JsonObject q = Rating.obj(Rating.obj(proposal, "quotation_inputs"), "quotation");
        JsonObject i = new JsonObject();
        i.addProperty("id", UUID.randomUUID().toString());
        i.addProperty("proposal_id", Store.str(proposal, "id"));
        i.addProperty("quotation_id", Store.str(proposal, "quotation_id"));
        i.addProperty("user_id", Store.str(proposal, "user_id"));
        i.addProperty("car_type", Rating.first(Store.str(q, "car_type"), "private_car"));
        i.addProperty("registration_number", Quotations.registration(Quotations.inputs(proposal)) != null
                ? Quotations.registration(Quotations.inputs(proposal)) : Store.str(q, "registration_number"));
        i.addProperty("mode", mode);
        i.addProperty("status", "pending");
        i.addProperty("created_at", System.currentTimeMillis());
        return store.insert(INSPECTIONS, i);
    }

    /** A started inspection whose time is up turns "expired". */
    private static void expire(JsonObject inspection) {
        if ("started".equals(Store.str(inspection, "status")) && Rating.num(inspection, "ends_at", Double.MAX_VALUE) < System.currentTimeMillis()) {
            inspection.addProperty("status", "expired");
        }
    }

    private static String time(JsonObject inspection, String name) {
        return inspection.has(name) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
                .format(new Date(inspection.get(name).getAsLong())) : null;
    }

    /** The inspection's uuid, status, mode and times. */
    private static JsonObject view(JsonObject inspection) {
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(inspection, "id"));
        d.addProperty("inspection_uuid", Store.str(inspection, "id"));
        d.addProperty("status", Store.str(inspection, "status"));
        d.addProperty("inspection_mode", Store.str(inspection, "mode"));
        d.addProperty("start_time", time(inspection, "starts_at"));
        d.addProperty("end_time", time(inspection, "ends_at"));
        return d;
    }

    private static Reply start(Call call, Store store) {
        JsonObject inspection = inspection(call, store);
        String status = Store.str(inspection, "status");
        if ("expired".equals(status)) throw Reply.fail(422, "The inspection link has expired; ask for a re-inspection");
        if ("submitted".equals(status)) throw Reply.fail(422, "The inspection is submitted already");
        if (!inspection.has("starts_at")) {
            long now = System.currentTimeMillis();
            inspection.addProperty("starts_at", now);
            inspection.addProperty("ends_at", now + 60_000L * (long) Rating.num(store.object("inspection"), "tat_minutes", 1440));
            inspection.addProperty("status", "started");
        }
        JsonObject d = new JsonObject();
        d.addProperty("msg", "Inspection started");
        d.addProperty("start_time", time(inspection, "starts_at"));
        d.addProperty("end_time", time(inspection, "ends_at"));
        d.addProperty("status", Store.str(inspection, "status"));
        return Reply.ok(Quotations.data(d));
    }

    /** ValidateInspectionLinkResponse: what to capture for the vehicle type, with what is uploaded already. */
    private static Reply validate(Call call, Store store) {
        JsonObject inspection = inspection(call, store);
        JsonObject seeded = store.object("inspection");
        Set<String> uploaded = uploadedNames(store, inspection);
        JsonObject d = new JsonObject();
        String status = Store.str(inspection, "status");
        d.addProperty("status", status);
        // Active: started, its time running (the app then counts down to end_time and skips the start's warning)
        d.addProperty("active", "started".equals(status));
        d.addProperty("location_required", Store.bool(seeded, "location_required"));
        d.addProperty("additional_photo_required", false);
        d.addProperty("is_timestamp_required", Store.bool(seeded, "is_timestamp_required"));
        // The images and, typed "document", the documents: the app takes its documents from these items
        JsonArray items = images(seeded, Store.str(inspection, "car_type")).deepCopy();
        items.addAll(Rating.arr(seeded, "documents"));
        d.add("data", marked(items, uploaded));
        JsonArray video = marked(arrayOf(Rating.obj(seeded, "video")), uploaded);
        d.add("video", video.size() == 0 ? com.google.gson.JsonNull.INSTANCE : video.get(0));
        d.add("questions", Rating.arr(seeded, "questions").deepCopy());
        d.addProperty("start_time", time(inspection, "starts_at"));
        d.addProperty("end_time", time(inspection, "ends_at"));
        d.addProperty("vendor_inspection_tat", (int) Rating.num(seeded, "tat_minutes", 1440));
        d.addProperty("registration_number", Store.str(inspection, "registration_number"));
        JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(inspection, "proposal_id"));
        JsonObject insurer = InsurerDataApi.insurer(store, Store.str(proposal, "vendor_ref_id"));
        d.addProperty("vendor_short_name", Store.str(insurer, "short_name"));
        return Reply.ok(Quotations.data(d));
    }

    private static JsonArray arrayOf(JsonObject o) {
        JsonArray a = new JsonArray();
        if (o.size() > 0) a.add(o);
        return a;
    }

    private static JsonArray images(JsonObject seeded, String carType) {
        JsonObject byType = Rating.obj(seeded, "images");
        return byType.has(carType) ? byType.getAsJsonArray(carType) : Rating.arr(byType, "default");
    }

    /** The items (InspectionImage) with "uploaded" set where a file of that name was uploaded. */
    private static JsonArray marked(JsonArray items, Set<String> uploaded) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("uploaded", uploaded.contains(norm(Store.str(o, "image_name"))));
            out.add(o);
        }
        return out;
    }

    /** Uploads under the inspection's path (by proposal id or number). */
    private static java.util.List<JsonObject> uploads(Store store, JsonObject inspection) {
        JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(inspection, "proposal_id"));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject u : store.table("uploads")) {
            String key = Rating.first(Store.str(u, "key"), "");
            for (String callId : new String[]{Store.str(proposal, "id"), Store.str(proposal, "proposal_number")}) {
                if (callId != null && key.startsWith("uploads/motor/" + callId + "/inspection/" + Store.str(inspection, "id") + "/")) out.add(u);
            }
        }
        return out;
    }

    /** The asset names of the uploads: "<millis>-Left_Door.JPG" gives "left door". */
    private static Set<String> uploadedNames(Store store, JsonObject inspection) {
        Set<String> names = new HashSet<>();
        for (JsonObject u : uploads(store, inspection)) {
            String file = Store.str(u, "key").substring(Store.str(u, "key").lastIndexOf('/') + 1);
            file = file.replaceFirst("^[0-9]+-", "");
            names.add(norm(file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file));
        }
        return names;
    }

    private static String norm(String name) {
        return name == null ? "" : name.replace('_', ' ').trim().toLowerCase(Locale.ROOT);
    }

    /** InspectionRequest: every required photo and the video named among the assets, every question answered, the location when asked for. */
    private static Reply submit(Call call, Store store) {
        JsonObject inspection = inspection(call, store);
        String status = Store.str(inspection, "status");
        if ("submitted".equals(status)) throw Reply.fail(422, "The inspection is submitted already");
        if ("expired".equals(status)) throw Reply.fail(422, "The inspection link has expired; ask for a re-inspection");
        JsonObject seeded = store.object("inspection");
        JsonObject body = call.body();
        Set<String> named = new HashSet<>();
        for (JsonElement e : Rating.arr(body, "assets")) named.add(norm(Store.str(e.getAsJsonObject(), "name")));
        JsonArray required = images(seeded, Store.str(inspection, "car_type")).deepCopy();
        required.addAll(arrayOf(Rating.obj(seeded, "video")));
        for (JsonElement e : required) {
            JsonObject item = e.getAsJsonObject();
            if (!Store.bool(item, "optional") && !named.contains(norm(Store.str(item, "image_name")))) {
                throw Reply.fail(422, "Capture \"" + Store.str(item, "image_name") + "\" first");
            }
        }
        JsonArray answers = Rating.arr(body, "inspection_answers");
        for (JsonElement e : Rating.arr(seeded, "questions")) {
            String question = Store.str(e.getAsJsonObject(), "question");
            boolean answered = false;
            for (JsonElement a : answers) {
                JsonObject ans = a.getAsJsonObject();
                answered |= question.equals(Store.str(ans, "question")) && !Rating.first(Store.str(ans, "answer"), "").isEmpty();
            }
            if (!answered) throw Reply.fail(422, "Answer \"" + question + "\"");
        }
        JsonObject location = Rating.obj(body, "inspection_location");
        if (Store.bool(seeded, "location_required") && (!location.has("latitude") || !location.has("longitude"))) {
            throw Reply.fail(422, "Turn on location to submit the inspection");
        }
        inspection.add("assets", Rating.arr(body, "assets").deepCopy());
        inspection.add("answers", answers.deepCopy());
        inspection.add("location", location.deepCopy());
        inspection.addProperty("status", "submitted");
        inspection.addProperty("submitted_at", System.currentTimeMillis());
        return Reply.ok(Quotations.common("Inspection submitted; the insurer will review it", Store.str(inspection, "id"),
                Store.str(inspection, "quotation_id")));
    }

    // endregion
}
