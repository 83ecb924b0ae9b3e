/*
 * Holds one member of a health quote as a mutable bean. The six-argument constructor sets the
 * relation chip's fixed traits, and the setters then record what the user enters for that member.
 * Age is kept as text, and getAgeInt gives its number form without throwing.
 */
package in.drarovia.quickinsure.model;

/**
 * One member row of the health quote form: the relation chip (name, priority letter, whether it
 * is an adult and whether it can be added more than once) and what the user entered for it.
 */
public class HealthMember {
    private String memberRelation;
    private boolean isSelected;
    private String gender;
    private boolean isRepeatable;
    private String priority;
    private boolean isAdult;
    /**
     * Starts as an empty string, not null. getAgeInt returns 0 for either, because its catch
     * covers the NullPointerException from trim as well as a failed parse.
     */
    private String age = "";
    private String birth_date;
    private String insuranceCover;
    private String preExistingDisease;
    private String disease_desc;
    /**
     * Stays 0 until setOrder is called.
     */
    private int order;

    public HealthMember() {
    }

    /**
     * Sets only the chip's traits. Age stays empty, order stays 0, and birth date, cover and
     * disease fields stay null until their setters run.
     */
    public HealthMember(String memberRelation, boolean isSelected, String gender, boolean isRepeatable,
                        String priority, boolean isAdult) {
        this.memberRelation = memberRelation;
        this.isSelected = isSelected;
        this.gender = gender;
        this.isRepeatable = isRepeatable;
        this.priority = priority;
        this.isAdult = isAdult;
    }

    public String getMemberRelation() {
        return memberRelation;
    }

    public void setMemberRelation(String memberRelation) {
        this.memberRelation = memberRelation;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isRepeatable() {
        return isRepeatable;
    }

    public void setRepeatable(boolean repeatable) {
        isRepeatable = repeatable;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The age as a whole number; a missing or non-numeric age counts as 0.
     */
    public int getAgeInt() {
        // Examples: " 42 " trims to "42" and gives 42. "", "4.5", "abc" and a number past
        // Integer.MAX_VALUE throw NumberFormatException and give 0. A null age throws
        // NullPointerException and also gives 0.
        try {
            return Integer.parseInt(age.trim());
        } catch (Exception e) {
            // A result of 0 cannot tell a missing or unreadable age from an entered "0".
            return 0;
        }
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getInsuranceCover() {
        return insuranceCover;
    }

    public void setInsuranceCover(String insuranceCover) {
        this.insuranceCover = insuranceCover;
    }

    public String getPreExistingDisease() {
        return preExistingDisease;
    }

    public void setPreExistingDisease(String preExistingDisease) {
        this.preExistingDisease = preExistingDisease;
    }

    public String getDisease_desc() {
        return disease_desc;
    }

    public void setDisease_desc(String disease_desc) {
        this.disease_desc = disease_desc;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
