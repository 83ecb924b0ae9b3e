/*
 * Models one insured member: identity, relation, health, nominee, PED details, uploaded documents
 * and an optional quote, filled by Gson and passed between screens as a Parcelable. The copy
 * constructor, the Parcel constructor and writeToParcel must all agree on which fields exist. The
 * Parcel pair must also agree on the order. The married flag and the maritalStatus string are kept
 * in step by their two setters. The documents list and the transient documentsHash map are two
 * views of the same files: getDocumentsHash builds the map from the list once, and
 * setDocumentsHash rebuilds the list from a map.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.HealthQuestionAnswer;
import in.drarovia.quickinsure.model.PedDetailAttributes;
import in.drarovia.quickinsure.model.add.AssetAttributes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MembersAttribute implements Parcelable {
    /**
     * Delegates to the Parcel constructor; newArray only allocates a null-filled array.
     */
    public static final Creator<MembersAttribute> CREATOR = new Creator<MembersAttribute>() {
        @Override
        public MembersAttribute createFromParcel(Parcel in) {
            return new MembersAttribute(in);
        }

        @Override
        public MembersAttribute[] newArray(int size) {
            return new MembersAttribute[size];
        }
    };
    private String id;
    private String ped;
    private String occupation;
    private String name;
    private String relation;
    private String birth_date;
    private String height;
    private String weight;
    private String sum_insured;
    private String title;
    private String first_name;
    private String last_name;
    private String gender;
    /**
     * Gson reads and writes this field under the JSON key marital_status.
     */
    @SerializedName("marital_status")
    private String maritalStatus;
    private int age;
    private String nominee_name;
    private String nominee_dob;
    private String nominee_relation;
    private String h_disease_id;
    private String disease_id;
    private String relationship_id;
    /**
     * Exchanged with JSON as "answers", while the accessors keep the field's own name.
     */
    @SerializedName("answers")
    private List<AnswersAttribute> answers_attributes = null;
    private boolean nonEditable = false;
    // Ped details
    private String disease_desc;
    private int tempYear;
    /**
     * A three-state Boolean: it starts false but may be set to null, which the parcel encodes as
     * its own byte value.
     */
    private Boolean shouldAskPedDetails = false;
    private int order;
    /**
     * Kept consistent with maritalStatus by setMaritalStatus and setMarried; assigning either
     * field another way can leave them disagreeing.
     */
    private boolean married = false;
    private String annual_income;
    private ArrayList<AssetAttributes> documents = new ArrayList<>();
    private ArrayList<HealthQuestionAnswer> healthAnswers = new ArrayList<>();
    /**
     * Gson accepts either JSON key when reading and writes "ped_details".
     */
    @SerializedName(value = "ped_details", alternate = "ped_details_attributes")
    ArrayList<PedDetailAttributes> ped_details = new ArrayList<>();
    /**
     * A lazily built cache of documents keyed by name. It is not parceled and not copied by the
     * copy constructor, so a copy or an unparceled instance rebuilds it from documents on first
     * use.
     */
    private transient HashMap<String, String> documentsHash = null;
    private MemberQuoteAttribute member_quote = null;

    public MembersAttribute() {

    }

    /**
     * Shallow copy: the lists and member_quote are the same objects as in the source, so changing
     * one member's list changes the other's. A null source leaves every field at its default, with
     * empty lists.
     */
    public MembersAttribute(MembersAttribute memberToMove) {
        if (memberToMove == null)
            return;
        id = memberToMove.id;
        ped = memberToMove.ped;
        occupation = memberToMove.occupation;
        name = memberToMove.name;
        relation = memberToMove.relation;
        birth_date = memberToMove.birth_date;
        height = memberToMove.height;
        weight = memberToMove.weight;
        sum_insured = memberToMove.sum_insured;
        annual_income = memberToMove.annual_income;
        title = memberToMove.title;
        first_name = memberToMove.first_name;
        last_name = memberToMove.last_name;
        gender = memberToMove.gender;
        maritalStatus = memberToMove.maritalStatus;
        age = memberToMove.age;
        nominee_name = memberToMove.nominee_name;
        nominee_dob = memberToMove.nominee_dob;
        nominee_relation = memberToMove.nominee_relation;
        h_disease_id = memberToMove.h_disease_id;
        disease_id = memberToMove.disease_id;
        relationship_id = memberToMove.relationship_id;
        answers_attributes = memberToMove.answers_attributes;
        nonEditable = memberToMove.nonEditable;
        ped_details = memberToMove.ped_details;
        disease_desc = memberToMove.disease_desc;
        tempYear = memberToMove.tempYear;
        shouldAskPedDetails = memberToMove.shouldAskPedDetails;
        order = memberToMove.order;
        married = memberToMove.married;
        documents = memberToMove.documents;
        healthAnswers = memberToMove.healthAnswers;
        member_quote = memberToMove.member_quote;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A null Parcel leaves the defaults in
     * place.
     */
    protected MembersAttribute(Parcel in) {
        if (in == null)
            return;
        id = in.readString();
        ped = in.readString();
        occupation = in.readString();
        name = in.readString();
        relation = in.readString();
        birth_date = in.readString();
        height = in.readString();
        weight = in.readString();
        sum_insured = in.readString();
        title = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        gender = in.readString();
        maritalStatus = in.readString();
        age = in.readInt();
        nominee_name = in.readString();
        nominee_dob = in.readString();
        nominee_relation = in.readString();
        h_disease_id = in.readString();
        disease_id = in.readString();
        relationship_id = in.readString();
        // Yields null when a null list was written, so list fields can be null after unparceling
        // even though they start as empty lists.
        answers_attributes = in.createTypedArrayList(AnswersAttribute.CREATOR);
        nonEditable = in.readByte() != 0;
        ped_details = in.createTypedArrayList(PedDetailAttributes.CREATOR);
        disease_desc = in.readString();
        tempYear = in.readInt();
        byte tmpShouldAskPedDetails = in.readByte();
        // Decodes the three-state byte: 0 becomes null, 1 becomes true and any other value, such
        // as the 2 written for false, becomes false.
        shouldAskPedDetails = tmpShouldAskPedDetails == 0 ? null : tmpShouldAskPedDetails == 1;
        order = in.readInt();
        married = in.readByte() != 0;
        annual_income = in.readString();
        documents = in.createTypedArrayList(AssetAttributes.CREATOR);
        healthAnswers = in.createTypedArrayList(HealthQuestionAnswer.CREATOR);
        try {
            // Reads the quote only when bytes remain, so a parcel that ends after healthAnswers
            // still unparcels with member_quote left null. Any exception here is printed and also
            // leaves the quote null instead of failing the whole read.
            if (in.dataAvail() > 0) {
                member_quote = in.readParcelable(MemberQuoteAttribute.class.getClassLoader());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAnnualIncome() {
        return annual_income;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annual_income = annualIncome;
    }

    public ArrayList<AnswersAttribute> getAnswers_attributes() {
        // The cast relies on the field holding an ArrayList; the setter and createTypedArrayList
        // both supply one, and a null field returns null.
        return (ArrayList<AnswersAttribute>) answers_attributes;
    }

    public void setAnswers_attributes(ArrayList<AnswersAttribute> list) {
        this.answers_attributes = list;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getDisease_desc() {
        return disease_desc;
    }

    public void setDisease_desc(String disease_desc) {
        this.disease_desc = disease_desc;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public ArrayList<AssetAttributes> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<AssetAttributes> documents) {
        this.documents = documents;
    }

    public HashMap<String, String> getDocumentsHash() {
        // Built only on the first call and then reused, so a later setDocuments does not refresh
        // it. Each asset adds two keys: for an asset named "pan" the map gets "pan" mapped to its
        // raw URL and "pan-url" mapped to its URL. A later asset with the same name overwrites the
        // earlier entries. Null or empty documents cache an empty map.
        if (documentsHash == null) {
            documentsHash = new HashMap<>();
            if (documents != null && !documents.isEmpty()) {
                for (AssetAttributes asset : documents) {
                    documentsHash.put(asset.getName(), asset.getRaw_url());
                    documentsHash.put(asset.getName() + "-url", asset.getUrl());
                }
            }
        }
        return documentsHash;
    }

    public void setDocumentsHash(HashMap<String, String> documentsHash) {
        this.documentsHash = documentsHash;
        // Replacing the map immediately rebuilds documents from it, so the list never lags the map
        // set here.
        updateDocuments();
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getFullName() {
        // Returns null only when title, first and last name are all null. Otherwise each present
        // name part is prefixed with a space. Title "Mr", first null and last "X" gives "Mr X". A
        // null title with first "A" and last "B" gives " A B", with a leading space.
        if (title == null && first_name == null && last_name == null)
            return null;
        StringBuilder name_builder = new StringBuilder();
        if (title != null)
            name_builder.append(title);
        if (first_name != null) {
            name_builder.append(" ").append(first_name);
        }
        if (last_name != null) {
            name_builder.append(" ").append(last_name);
        }
        return name_builder.toString();
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getH_disease_id() {
        return h_disease_id;
    }

    public void setH_disease_id(String h_disease_id) {
        this.h_disease_id = h_disease_id;
    }

    public ArrayList<HealthQuestionAnswer> getHealthAnswers() {
        return healthAnswers;
    }

    public void setHealthAnswers(ArrayList<HealthQuestionAnswer> healthAnswers) {
        this.healthAnswers = healthAnswers;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public MembersAttribute setListsAsNull() {
        // Nulls every field declared on the runtime class whose type is List or a subtype:
        // answers_attributes, ped_details, documents and healthAnswers. documentsHash is a
        // HashMap, so it is untouched. Because getClass() returns the runtime class, on a subclass
        // only the subclass's own fields are scanned. A failing field is printed and skipped, and
        // the method returns this so it can be chained.
        for (Field f : getClass().getDeclaredFields()) {
            try {
                if (List.class.isAssignableFrom(f.getType())) {
                    f.set(this, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String status) {
        // A null status is ignored entirely and changes neither field. Matching ignores case, so
        // "MARRIED" sets married to true and stores "MARRIED" as given. A value other than
        // "married" or "not married" is stored, but the married flag keeps its previous value.
        if (status == null)
            return;
        switch (status.toLowerCase(Locale.ROOT)) {
            case "married":
                married = true;
                break;
            case "not married":
                married = false;
                break;
            default:
                break;
        }
        this.maritalStatus = status;
    }

    public boolean isMarried() {
        return married;
    }

    /**
     * The same flag, for the callers that read it as "married".
     */
    public boolean getMarried() {
        return married;
    }

    public void setMarried(boolean married) {
        // Writes the two canonical strings, which setMaritalStatus maps straight back to the same
        // flag.
        if (married) {
            maritalStatus = "Married";
        } else {
            maritalStatus = "Not Married";
        }
        this.married = married;
    }

    public MemberQuoteAttribute getMemberQuote() {
        return member_quote;
    }

    public void setMemberQuote(MemberQuoteAttribute memberQuote) {
        this.member_quote = memberQuote;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNominee_dob() {
        return nominee_dob;
    }

    public void setNominee_dob(String nominee_dob) {
        this.nominee_dob = nominee_dob;
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }

    public String getNominee_relation() {
        return nominee_relation;
    }

    public void setNominee_relation(String nominee_relation) {
        this.nominee_relation = nominee_relation;
    }

    public boolean isNonEditable() {
        return nonEditable;
    }

    public void setNonEditable(boolean nonEditable) {
        this.nonEditable = nonEditable;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrderingIndex() {
        // Sort rank by relation, compared without case: self is 0, spouse, wife or husband is 1,
        // son, daughter or infant is 2, and any other text is 3. For example, "Father" gives 3. A
        // null relation gives 4, placing such members after every named relation.
        if (relation == null)
            return 4;
        switch (relation.toLowerCase(Locale.ROOT)) {
            case "self":
                return 0;
            case "wife":
            case "spouse":
            case "husband":
                return 1;
            case "daughter":
            case "infant":
            case "son":
                return 2;
            default:
                return 3;
        }
    }

    public String getPed() {
        return ped;
    }

    public void setPed(String ped) {
        this.ped = ped;
    }

    public ArrayList<PedDetailAttributes> getPedDetailAttributes() {
        return ped_details;
    }

    public void setPedDetailAttributes(ArrayList<PedDetailAttributes> pedDetailAttributes) {
        this.ped_details = pedDetailAttributes;
    }

    public String getRelation() {

        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    public Boolean getShouldAskPedDetails() {
        return shouldAskPedDetails;
    }

    public void setShouldAskPedDetails(Boolean shouldAskPedDetails) {
        this.shouldAskPedDetails = shouldAskPedDetails;
    }

    public String getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(String sum_insured) {
        this.sum_insured = sum_insured;
    }

    public int getTempYear() {
        return tempYear;
    }

    public void setTempYear(int tempYear) {
        this.tempYear = tempYear;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void updateDocuments() {
        // Without a map, documents stays as it is. Otherwise it is rebuilt from every key that
        // does not contain "-url", in HashMap iteration order rather than insertion order, each
        // with the key, its value and a null first argument. The "-url" entries are dropped, and
        // so is any document whose own name contains "-url".
        if (documentsHash == null)
            return;
        documents = new ArrayList<>();
        Set<String> keys = documentsHash.keySet();
        for (String name : keys) {
            if (!name.contains("-url")) {
                documents.add(new AssetAttributes(null, name, documentsHash.get(name)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format read back by the Parcel constructor.
        parcel.writeString(id);
        parcel.writeString(ped);
        parcel.writeString(occupation);
        parcel.writeString(name);
        parcel.writeString(relation);
        parcel.writeString(birth_date);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(sum_insured);
        parcel.writeString(title);
        parcel.writeString(first_name);
        parcel.writeString(last_name);
        parcel.writeString(gender);
        parcel.writeString(maritalStatus);
        parcel.writeInt(age);
        parcel.writeString(nominee_name);
        parcel.writeString(nominee_dob);
        parcel.writeString(nominee_relation);
        parcel.writeString(h_disease_id);
        parcel.writeString(disease_id);
        parcel.writeString(relationship_id);
        parcel.writeTypedList(answers_attributes);
        parcel.writeByte((byte) (nonEditable ? 1 : 0));
        parcel.writeTypedList(ped_details);
        parcel.writeString(disease_desc);
        parcel.writeInt(tempYear);
        // Encodes null as 0, true as 1 and false as 2, so that the reader can tell null apart from
        // false.
        parcel.writeByte((byte) (shouldAskPedDetails == null ? 0 : shouldAskPedDetails ? 1 : 2));
        parcel.writeInt(order);
        parcel.writeByte((byte) (married ? 1 : 0));
        parcel.writeString(annual_income);
        parcel.writeTypedList(documents);
        parcel.writeTypedList(healthAnswers);
        // Written last, which is why the reader checks for remaining data before reading it. A
        // null quote is written as a null Parcelable.
        parcel.writeParcelable(member_quote, i);
    }
}
