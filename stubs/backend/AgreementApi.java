// Stands in for the app's backend (the REST API and its agreement signing, which can't be had here): the POS
// agreement (digital certificate) of a partner who may sign it (can_sign_agreement): made from the partner's
// details, the signature and the photo that the app uploaded, as a PDF on this server; the partner's
// pos_agreement_url points at it and can_sign_agreement turns false.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class AgreementApi {

    private AgreementApi() {
    }

    static void register(Router r, Store store) {
        r.on("POST", "/api/users/{id}/digital_certificate", call -> {
            if (!call.param("id").equals(call.userId())) throw Reply.fail(403, "This is not your account");
            JsonObject user = call.user;
            if (!Store.bool(user, "can_sign_agreement")) throw Reply.fail(422, "Your agreement cannot be signed now");
            String signature = image(call.body(), "pos_sign_img_url");
            String photo = image(call.body(), "pos_img_url");
            if (signature == null || signature.isEmpty()) throw Reply.fail(422, "Sign the agreement");
            if (photo == null || photo.isEmpty()) throw Reply.fail(422, "Add your photo");
            List<String> lines = new ArrayList<>();
            lines.add("Point of Sales Person agreement");
            lines.add("Name: " + Rating.first(Store.str(user, "name"), ""));
            lines.add("POS code: " + Rating.first(Store.str(user, "pos_code"), Store.str(user, "username"), ""));
            lines.add("Mobile: " + Rating.first(Store.str(user, "mobile"), "") + "   E-mail: " + Rating.first(Store.str(user, "email"), ""));
            lines.add("Address: " + Rating.first(Store.str(user, "city"), "") + ", " + Rating.first(Store.str(user, "state"), "")
                    + " " + Rating.first(Store.str(user, "pincode"), ""));
            lines.add("Signed on: " + LocalDate.now());
            lines.add("Signature: " + signature);
            lines.add("Photo: " + photo);
            JsonObject o = QuotePdfsApi.document(call, store, "POS agreement " + Rating.first(Store.str(user, "pos_code"),
                    Store.str(user, "username"), ""), lines, "Your agreement is signed");
            user.addProperty("pos_agreement_url", Store.str(o.getAsJsonObject("data"), "file_path"));
            user.addProperty("can_sign_agreement", false);
            return Reply.ok(o);
        });
    }

    /** An image of the request by name: at its top level, else the raw_url of its asset of that name (as the app sends it). */
    private static String image(JsonObject body, String name) {
        if (Store.str(body, name) != null || !body.has("assets")) return Store.str(body, name);
        for (JsonElement asset : body.getAsJsonArray("assets")) {
            if (name.equals(Store.str(asset.getAsJsonObject(), "name"))) return Store.str(asset.getAsJsonObject(), "raw_url");
        }
        return null;
    }
}
