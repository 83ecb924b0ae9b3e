/*
 * Holds a user profile that is filled from JSON by Gson and passed between Android components as a
 * Parcelable. Getters combine stored fields into derived answers, such as certification checks
 * over the list of step maps, a tier lookup per product, and a reverification flag. writeToParcel
 * and the Parcel constructor must read and write exactly the same sequence of values. The one
 * exception to flat values is the certification step list, which travels as a JSON string wrapped
 * in an otherwise empty User. The relationship manager is itself a User and is parceled
 * recursively through CREATOR.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.TimelineStatus.PosStates;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.HomePromotionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.Logger;

public class User implements Parcelable {

    /**
     * Only the thumbnail, action URL and video URL of this object are parceled, and it is rebuilt
     * from those three strings on read.
     */
    @SerializedName("promotion_data")
    private HomePromotionData promotionData;

    @SerializedName("user_role")
    private String userRole;

    private String id;
    private String name;
    private String mobile;
    private String username;
    private String email;
    private String password;
    private String password_confirmation;
    private String device_id;
    private String notification_token;
    private String otp_code;
    private String pos_status;
    private boolean is_verified;
    private String thumbnail;
    private String video_url;
    private String pancard_number;

    /**
     * The JSON key is aadhar_number while the Java field and its accessors use aadhar_no.
     */
    @SerializedName("aadhar_number")
    private String aadhar_no;
    private String qualification;
    private String total_reward_earned;
    private String terms_and_conditions_url;
    private String pos_certificate_url;
    private String brochure_url;
    /**
     * Parceled with writeTypedList and rebuilt through AssetAttributes.CREATOR, so each element
     * must be Parcelable.
     */
    private ArrayList<AssetAttributes> assets;
    private String first_name;
    private String last_name;
    /**
     * Also read and written through getAddress and setAddress, so address and city share this one
     * value.
     */
    private String city;
    private String state;
    private String pincode;
    private boolean doc_upload_status;
    private String pos_code;
    private String default_language;
    private AccountDetails account_detail;
    /**
     * A nested User with its own fields, parceled by writeParcelable, which recurses into this
     * class's writeToParcel.
     */
    private User relationship_manager;

    /**
     * Filled from the JSON key manager.
     */
    @SerializedName("manager")
    private Manager salesManager;

    private PosProfile pos_profile;
    private String referrer_code;
    private boolean can_sign_agreement;
    private boolean is_rlp_certified;
    private String referral_code;
    private String referrer_url;
    private boolean is_sep = false;
    /**
     * Field initializers such as is_sep = false and rlp_level = 2 run in every constructor,
     * including the no-argument one Gson uses, so JSON that lacks these keys keeps these defaults.
     */
    private int rlp_level = 2;

    public String getAadhar_no() {
        return aadhar_no;
    }

    public AccountDetails getAccount_detail() {
        return account_detail;
    }

    public String getActsAs() {
        return acts_as;
    }

    /**
     * Returns city; no separate address field exists.
     */
    public String getAddress() {
        return city;
    }

    public String getAlternateMobile() { return alternate_mobile; }

    public String getApiKey() {
        return apiKey;
    }

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBrochure_url() {
        return brochure_url;
    }

    public int getBusinessCount() {
        return total_business_count;
    }

    public boolean getCanReferLead() {
        return canReferLead;
    }

    public int getConversionPercentage() {
        return total_conversion_percentage;
    }

    public String getCurrent_user_status() {
        return current_user_status;
    }

    public ArrayList<String> getDealEngineProducts() {
        return deal_engine_products;
    }

    public String getDefaultLanguage() {
        return default_language;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFreshchat_restore_id() {
        return freshchat_restore_id;
    }

    public int getGameCoins() {
        return game_coins;
    }

    public String getId() {
        return id;
    }

    public boolean getInstantRedemptionAvailable() {
        return instantRedemptionAvailable;
    }

    public String getInstantRedemptionStatus() {
        return instantRedemptionStatus;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNotification_token() {
        return notification_token;
    }

    public String getOtp_code() {
        return otp_code;
    }

    public String getPancard_no() {
        return pancard_number;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }

    public String getPosLicenceType() {
        return pos_licence_type;
    }

    public String getPos_certificate_url() {
        return pos_certificate_url;
    }

    /**
     * Reading the list can change it. When is_general_insurance_certified is true, every value in
     * every step map is replaced in place with a new PosStates("COMPLETED"), so the stored list
     * itself changes and later calls such as isCertified see the completed states.
     */
    public ArrayList<HashMap<String, PosStates>> getPos_certified_steps_status() {
        if (is_general_insurance_certified) {
            if (null != pos_certified_steps_status) {
                for (HashMap<String, PosStates> posCert : pos_certified_steps_status) {
                    for (String key : posCert.keySet()) {
                        // Putting under a key that already exists only swaps the value and adds no
                        // entry, so this does not disturb the keySet iteration. Only keys already
                        // present are marked; a map without a "Certified" key does not gain one.
                        posCert.put(key, new PosStates("COMPLETED"));
                    }
                }
            }
        }
        return pos_certified_steps_status;
    }

    public String getPos_code() {
        return pos_code;
    }

    public PosProfile getPos_profile() {
        return pos_profile;
    }

    public String getPos_status() {
        return pos_status;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public String getPromotionActionUrl() {
        // These three getters return null when no promotion data was parsed. After a parcel round
        // trip promotionData is always non-null, because the constructor rebuilds it.
        return promotionData == null ? null : promotionData.getPromotion_action_url();
    }

    public String getPromotionImageUrl() {
        return promotionData == null ? null : promotionData.getPromotion_thumbnail();
    }

    public String getPromotionVideoUrl() {
        return promotionData == null ? null : promotionData.getPromotion_video_url();
    }

    public String getQualification() {
        return qualification;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public int getReferral_count() {
        return referral_count;
    }

    public String getReferrer_code() {
        return referrer_code;
    }

    public String getReferrer_url() {
        return referrer_url;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public User getRelationship_manager() {
        return relationship_manager;
    }

    public int getRlp_level() {
        return rlp_level;
    }

    public String getRole() {
        return role;
    }

    public Manager getSalesManager() {
        return salesManager;
    }

    public String getStateId() {
        // Converts a missing state id to an empty string so callers can use it without a null
        // check; the parcel still carries the raw possibly-null value.
        return state_id == null ? "" : state_id;
    }

    public String getTerms_and_conditions_url() {
        return terms_and_conditions_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTotal_premium() {
        // Narrows the stored float by truncating toward zero, e.g. 1234.9 becomes 1234; the parcel
        // keeps the full float.
        return (int) total_premium;
    }

    public String getTotal_reward_earned() {
        return total_reward_earned;
    }

    public int getUnread_notification_count() {
        return unread_notification_count;
    }

    /**
     * Returns the tier stored for the product, or "discard" when the map is missing, the product
     * is null or empty, or the stored tier is null or empty. Example: with user_tiers {"car":
     * "gold"}, "car" gives "gold" and "bike" gives "discard".
     */
    public String getUserQuotesTier(String product) {
        String tier = "discard";
        if (user_tiers != null && !TextUtils.isEmpty(product)) {
            String usertier = this.user_tiers.get(product);
            tier = TextUtils.isEmpty(usertier) ? "discard" : usertier;
        }
        return tier;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isCan_sign_agreement() {
        return can_sign_agreement;
    }

    /**
     * True only if some step map has a "Certified" key whose status equals "COMPLETED", ignoring
     * case. A null or empty list gives false.
     */
    public boolean isCertified() {
        if (null == pos_certified_steps_status) return false;
        // The try wraps the whole loop, so one failing entry, such as a "Certified" key mapped to
        // null that makes requireNonNull throw, ends the scan and returns false even if a later
        // map would have matched.
        try {
            for (HashMap<String, PosStates> posCert : pos_certified_steps_status) {
                if (posCert.containsKey("Certified")) {
                    PosStates state = posCert.get("Certified");
                    // Calling equalsIgnoreCase on the constant means a null status gives false
                    // rather than an exception.
                    if ("COMPLETED".equalsIgnoreCase(Objects.requireNonNull(state).getStatus())) return true;
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("Error Checking Certification", e);
        }
        return false;
    }

    public boolean isDoc_upload_status() {
        return doc_upload_status;
    }

    /**
     * Employees qualify at once. Everyone else needs licence type "general_life" and a completed
     * "Certified" step. Both string checks ignore case.
     */
    public boolean isEligibleForLifeInsurance() {
        if ("employee".equalsIgnoreCase(acts_as)) return true;

        if ("general_life".equalsIgnoreCase(pos_licence_type)) {
            if (null != pos_certified_steps_status && !pos_certified_steps_status.isEmpty()) {
                for (HashMap<String, PosStates> posCert : pos_certified_steps_status) {
                    // Unlike isCertified, each map is guarded on its own, so a bad entry is logged
                    // and skipped and the scan goes on to the remaining maps.
                    try {
                        // Skips maps that lack the key or map it to null, so requireNonNull below
                        // does not throw on those.
                        if (null != posCert.get("Certified")) {
                            PosStates state = posCert.get("Certified");
                            if ("COMPLETED".equalsIgnoreCase(Objects.requireNonNull(state).getStatus())) return true;
                        }
                    } catch (Exception e) {
                        Logger.errorWithThrowable("Error Parsing certification step", e);
                    }
                }
            }
        }
        return false;
    }

    public boolean isGeneralInsuranceCertified() {
        return is_general_insurance_certified;
    }

    public boolean isInstantRedemptionVisibleInTNC() {
        return true;
    }

    public boolean isIs_rlp_certified() {
        return is_rlp_certified;
    }

    public boolean isIs_sep() {
        return is_sep;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public boolean isLifeExamCompleted() {
        return is_life_exam_completed;
    }

    public boolean isLifeTrainingCompleted() {
        return is_life_training_completed;
    }

    public boolean isReverificationRequired() {
        // True when reverification is flagged and documents are uploaded, or when the status is
        // exactly "pending" (case-sensitive). Example: flag true with doc_upload_status false and
        // status "PENDING" gives false.
        return (reverificationRequired && doc_upload_status) || ("pending".equals(reVerificationStatus));
    }

    public boolean is_verified() {
        return is_verified;
    }

    public void setAadhar_no(String aadhar_no) {
        this.aadhar_no = aadhar_no;
    }

    public void setAccount_detail(AccountDetails account_detail) {
        this.account_detail = account_detail;
    }

    public void setActsAs(String acts_as) {
        this.acts_as = acts_as;
    }

    /**
     * Stores the address into city, the same field getAddress reads.
     */
    public void setAddress(String address) {
        this.city = address;
    }

    public void setAlternateMobile(String alternate_mobile) {
        this.alternate_mobile = alternate_mobile;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setBrochure_url(String brochure_url) {
        this.brochure_url = brochure_url;
    }

    public void setCanReferLead(boolean canReferLead) {
        this.canReferLead = canReferLead;
    }

    public void setCan_sign_agreement(boolean can_sign_agreement) {
        this.can_sign_agreement = can_sign_agreement;
    }

    public void setCurrent_user_status(String current_user_status) {
        this.current_user_status = current_user_status;
    }

    public void setDealEngineProducts(ArrayList<String> deal_engine_products) {
        this.deal_engine_products = deal_engine_products;
    }

    public void setDefaultLanguage(String default_language) {
        this.default_language = default_language;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDoc_upload_status(boolean doc_upload_status) {
        this.doc_upload_status = doc_upload_status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFreshchat_restore_id(String freshchat_restore_id) {
        this.freshchat_restore_id = freshchat_restore_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstantRedemptionAvailable(boolean instantRedemptionAvailable) {
        this.instantRedemptionAvailable = instantRedemptionAvailable;
    }

    public void setInstantRedemptionStatus(String instantRedemptionStatus) {
        this.instantRedemptionStatus = instantRedemptionStatus;
    }

    public void setIs_rlp_certified(boolean is_rlp_certified) {
        this.is_rlp_certified = is_rlp_certified;
    }

    public void setIs_sep(boolean is_sep) {
        this.is_sep = is_sep;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    public void setPancard_no(String pancard_no) {
        this.pancard_number = pancard_no;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public void setPosLicenceType(String pos_licence_type) {
        this.pos_licence_type = pos_licence_type;
    }

    public void setPos_certificate_url(String pos_certificate_url) {
        this.pos_certificate_url = pos_certificate_url;
    }

    /**
     * Stores the caller's list reference, so later changes made through
     * getPos_certified_steps_status are visible to whoever holds that list.
     */
    public void setPos_certified_steps_status(ArrayList<HashMap<String, PosStates>> pos_certified_steps_status) {
        this.pos_certified_steps_status = pos_certified_steps_status;
    }

    public void setPos_code(String pos_code) {
        this.pos_code = pos_code;
    }

    public void setPos_profile(PosProfile pos_profile) {
        this.pos_profile = pos_profile;
    }

    public void setPos_status(String pos_status) {
        this.pos_status = pos_status;
    }

    public void setProfileImageUrl(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setReferrer_code(String referrer_code) {
        this.referrer_code = referrer_code;
    }

    public void setReferrer_url(String referrer_url) {
        this.referrer_url = referrer_url;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRelationship_manager(User user) {
        this.relationship_manager = user;
    }

    /**
     * Returns the value just assigned, so a caller can set the flag and test it in one expression.
     */
    public boolean setReverificationRequired(boolean reverificationRequired) {
        return this.reverificationRequired = reverificationRequired;
    }

    public void setRlp_level(int rlp_level) {
        this.rlp_level = rlp_level;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSalesManager(Manager salesManager) {
        this.salesManager = salesManager;
    }

    public void setStateId(String stateId) {
        this.state_id = stateId;
    }

    public void setTerms_and_conditions_url(String terms_and_conditions_url) {
        this.terms_and_conditions_url = terms_and_conditions_url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTotal_reward_earned(String total_reward_earned) {
        this.total_reward_earned = total_reward_earned;
    }

    public void setUnread_notification_count(int unread_notification_count) {
        this.unread_notification_count = unread_notification_count;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * The write order here is a contract. User(Parcel) reads values back purely by position, so
     * adding, removing or reordering a write without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes three nulls so the three string slots are present even without promotion data;
        // skipping them would shift every later read by three positions.
        if (promotionData == null) {
            dest.writeString(null);
            dest.writeString(null);
            dest.writeString(null);
        } else {
            dest.writeString(promotionData.getPromotion_thumbnail());
            dest.writeString(promotionData.getPromotion_action_url());
            dest.writeString(promotionData.getPromotion_video_url());
        }
        dest.writeString(userRole);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(password_confirmation);
        dest.writeString(device_id);
        dest.writeString(notification_token);
        dest.writeString(otp_code);
        dest.writeString(pos_status);
        // Booleans are written as bytes of 1 or 0 and read back as "not zero".
        dest.writeByte((byte) (is_verified ? 1 : 0));
        dest.writeString(thumbnail);
        dest.writeString(video_url);
        dest.writeString(pancard_number);
        dest.writeString(aadhar_no);
        dest.writeString(qualification);
        dest.writeString(total_reward_earned);
        dest.writeString(terms_and_conditions_url);
        dest.writeString(pos_certificate_url);
        dest.writeString(brochure_url);
        dest.writeTypedList(assets);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeByte((byte) (doc_upload_status ? 1 : 0));
        dest.writeString(pos_code);
        dest.writeString(default_language);
        // writeParcelable records the class name before the content and accepts null, and the
        // reads use matching class loaders.
        dest.writeParcelable(account_detail, flags);
        dest.writeParcelable(relationship_manager, flags);
        dest.writeParcelable(salesManager, flags);
        dest.writeParcelable(pos_profile, flags);
        dest.writeString(referrer_code);
        dest.writeByte((byte) (can_sign_agreement ? 1 : 0));
        dest.writeByte((byte) (is_rlp_certified ? 1 : 0));
        dest.writeString(referral_code);
        dest.writeString(referrer_url);
        dest.writeByte((byte) (is_sep ? 1 : 0));
        dest.writeInt(rlp_level);
        dest.writeString(current_user_status);
        dest.writeInt(unread_notification_count);
        dest.writeString(freshchat_restore_id);
        dest.writeString(refreshToken);
        dest.writeString(city_id);
        dest.writeString(state_id);
        dest.writeString(pincode_id);
        dest.writeString(profile_image_url);
        dest.writeString(role);
        dest.writeInt(total_business_count);
        dest.writeInt(total_conversion_percentage);
        dest.writeInt(referral_count);
        // Written as a float to match readFloat; getTotal_premium truncates it only when read.
        dest.writeFloat(total_premium);
        dest.writeString(acts_as);
        // Paired with readStringList, which fills the existing deal_engine_products list on the
        // reading side.
        dest.writeStringList(deal_engine_products);

        // Certification steps travel through the parcel as the JSON of a bare User
        User people = new User();
        // The nested map list of PosStates is not written field by field. A fresh User holds only
        // this list, Gson turns it into a JSON string under the key pos_certified_step_status, and
        // the reader parses it back with Gson.
        people.pos_certified_steps_status = pos_certified_steps_status;
        dest.writeString(new Gson().toJson(people));


        dest.writeString(alternate_mobile);
        dest.writeInt(game_coins);
        // canReferLead and instantRedemptionAvailable go as ints, unlike the other booleans, and
        // their reads use readInt to match.
        dest.writeInt(canReferLead ? 1 : 0);
        dest.writeByte((byte) (is_general_insurance_certified ? 1 : 0));
        dest.writeByte((byte) (is_life_training_completed ? 1 : 0));
        dest.writeByte((byte) (is_life_exam_completed ? 1 : 0));
        dest.writeString(pos_licence_type);
        dest.writeString(reVerificationStatus);
        dest.writeByte((byte) (reverificationRequired ? 1 : 0));
        dest.writeString(instantRedemptionStatus);
        dest.writeInt(instantRedemptionAvailable ? 1 : 0);
        dest.writeString(apiKey);
        dest.writeString(authToken);
        // writeMap writes the tier entries as generic values. readHashMap on the other side
        // rebuilds a HashMap of strings.
        dest.writeMap(user_tiers);
    }

    /**
     * Filled from api_key and auth_token in JSON. Both are parceled near the end of the stream.
     */
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("auth_token")
    private String authToken;

    /**
     * Created here and not on demand because User(Parcel) reads with readStringList, which fills
     * this existing list; a null list there would make that read fail.
     */
    private ArrayList<String> deal_engine_products = new ArrayList<String>();

    private boolean is_general_insurance_certified;
    private boolean is_life_training_completed;
    private boolean is_life_exam_completed;
    private String pos_licence_type;
    private String freshchat_restore_id;

    /**
     * Filled from the JSON key refresh_token.
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    private String city_id;
    private String state_id;
    private String pincode_id;

    private String profile_image_url;
    private String acts_as;
    private String role;
    private int total_business_count;
    private int total_conversion_percentage;
    private int referral_count;
    /**
     * Kept as a float to hold fractional premium values; only the getter narrows it to int.
     */
    private float total_premium;

    private String alternate_mobile;

    /**
     * Filled from the JSON key total_coins_earned.
     */
    @SerializedName("total_coins_earned")
    private int game_coins;

    @SerializedName("can_refer_lead")
    private boolean canReferLead;

    /**
     * This key is used both for server JSON and for the JSON envelope built in writeToParcel, so
     * renaming it affects both.
     */
    @SerializedName("pos_certified_step_status")
    private ArrayList<HashMap<String, PosStates>> pos_certified_steps_status;

    private int unread_notification_count;
    private String current_user_status;

    @SerializedName("reverification_status")
    private String reVerificationStatus;

    @SerializedName("reverification_required")
    private boolean reverificationRequired;

    @SerializedName("instant_payout_eligibility")
    private String instantRedemptionStatus;

    @SerializedName("instant_payout_available")
    private boolean instantRedemptionAvailable;

    /**
     * Maps a product name to the tier string returned by getUserQuotesTier.
     */
    private HashMap<String, String> user_tiers;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a registration payload. Username is set to the mobile number, and the id fields for
     * city, state and pincode are kept next to the names.
     */
    public User(String first_name, String last_name, String mobile, String email, String state, String pincode, String city, String password, String notification_token, String device_id, String referrer_code, String city_id, String state_id, String pincode_id) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.mobile = mobile;
        this.email = email;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.password = password;
        this.notification_token = notification_token;
        this.device_id = device_id;
        // Username mirrors mobile, so callers that log in by username send the mobile number.
        this.username = mobile;
        this.referrer_code = referrer_code;
        this.city_id = city_id;
        this.state_id = state_id;
        this.pincode_id = pincode_id;

    }

    public User(String userId) {
        this.id = userId;
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them. A null parcel returns at once
     * and leaves only the field defaults.
     */
    protected User(Parcel in) {
        if (in == null) {
            return;
        }
        String promotion_thumbnail = in.readString();
        String promotion_action_url = in.readString();
        String promotion_video_url = in.readString();
        // Always builds promotionData, even when all three strings are null, so the field is
        // non-null after unparceling.
        this.promotionData = new HomePromotionData(promotion_thumbnail, promotion_action_url, promotion_video_url);
        userRole = in.readString();
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        username = in.readString();
        email = in.readString();
        password = in.readString();
        password_confirmation = in.readString();
        device_id = in.readString();
        notification_token = in.readString();
        otp_code = in.readString();
        pos_status = in.readString();
        is_verified = in.readByte() != 0;
        thumbnail = in.readString();
        video_url = in.readString();
        pancard_number = in.readString();
        aadhar_no = in.readString();
        qualification = in.readString();
        total_reward_earned = in.readString();
        terms_and_conditions_url = in.readString();
        pos_certificate_url = in.readString();
        brochure_url = in.readString();
        // Rebuilds assets through AssetAttributes.CREATOR, matching writeTypedList.
        assets = in.createTypedArrayList(AssetAttributes.CREATOR);
        first_name = in.readString();
        last_name = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        doc_upload_status = in.readByte() != 0;
        pos_code = in.readString();
        default_language = in.readString();
        account_detail = in.readParcelable(AccountDetails.class.getClassLoader());
        // Recursion: the nested relationship manager is rebuilt through this same constructor via
        // CREATOR.
        relationship_manager = in.readParcelable(User.class.getClassLoader());
        salesManager = in.readParcelable(Manager.class.getClassLoader());
        pos_profile = in.readParcelable(PosProfile.class.getClassLoader());
        referrer_code = in.readString();
        can_sign_agreement = in.readByte() != 0;
        is_rlp_certified = in.readByte() != 0;
        referral_code = in.readString();
        referrer_url = in.readString();
        is_sep = in.readByte() != 0;
        rlp_level = in.readInt();
        current_user_status = in.readString();
        unread_notification_count = in.readInt();
        freshchat_restore_id = in.readString();
        refreshToken = in.readString();
        city_id = in.readString();
        state_id = in.readString();
        pincode_id = in.readString();
        profile_image_url = in.readString();
        role = in.readString();
        total_business_count = in.readInt();
        total_conversion_percentage = in.readInt();
        referral_count = in.readInt();
        total_premium = in.readFloat();
        acts_as = in.readString();
        // Fills the list set up by the field initializer, which has already run before this
        // constructor body.
        in.readStringList(deal_engine_products);

        // A null string leaves pos_certified_steps_status as null; otherwise the JSON envelope is
        // parsed as a User and only its step list is copied over.
        String jsonObject = in.readString();
        if (null != jsonObject) {
            // Gson creates the envelope through the no-argument constructor, so only the step list
            // is taken from it and its other fields are ignored.
            User people = new Gson().fromJson(jsonObject, this.getClass());
            pos_certified_steps_status = people.pos_certified_steps_status;
        }
        alternate_mobile = in.readString();
        game_coins = in.readInt();
        // Read as int to match the writeInt for canReferLead; only 1 counts as true, which matches
        // the 1 or 0 that is written.
        canReferLead = in.readInt() == 1;
        is_general_insurance_certified = in.readByte() != 0;
        is_life_training_completed = in.readByte() != 0;
        is_life_exam_completed = in.readByte() != 0;
        pos_licence_type = in.readString();
        reVerificationStatus = in.readString();
        reverificationRequired = in.readByte() != 0;
        instantRedemptionStatus = in.readString();
        // Also read as int to match writeInt; any non-zero value counts as true.
        instantRedemptionAvailable = in.readInt() != 0;
        apiKey = in.readString();
        authToken = in.readString();
        // Last read, matching the final writeMap; the class loader given is used to resolve the
        // map's values.
        user_tiers = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Carries id, OTP code and device id, the fields an OTP request needs.
     */
    public User(String userId, String otp_code, String device_id) {
        this.id = userId;
        this.otp_code = otp_code;
        this.device_id = device_id;
    }

    /**
     * Carries only the identity documents, qualification and assets; all other fields keep their
     * defaults.
     */
    public User(String aadhar_no, String pancard_no, String qualification, ArrayList<AssetAttributes> assets) {
        this.pancard_number = pancard_no;
        this.aadhar_no = aadhar_no;
        this.qualification = qualification;
        this.assets = assets;
    }

    /**
     * Gson instantiates User through this constructor, so parsed users and the certification
     * envelope get initialized defaults such as the empty deal_engine_products list.
     */
    public User() {
        this.id = id;
    }

    public User(String userId, String newpassword, String password_confirmation, String userEmail) {
        this.id = userId;
        this.password = newpassword;
        this.password_confirmation = password_confirmation;
    }

    /**
     * Carries only the id and device id.
     */
    public User(String id, String device_id) {
        this.id = id;
        this.device_id = device_id;
    }


    /**
     * Parcelable requires this static CREATOR. Readers, including readParcelable for
     * relationship_manager, use it to rebuild a User through User(Parcel).
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
