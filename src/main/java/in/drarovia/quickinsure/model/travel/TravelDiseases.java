/*
 * Holds one disease entry with an id, an id-list string and a display name, as a Serializable
 * object. toString returns the name, so code that renders objects through toString shows the
 * disease name.
 */
package in.drarovia.quickinsure.model.travel;

import java.io.Serializable;

public class TravelDiseases implements Serializable {

    private String disease_id;
    /**
     * Here the id list is a single string, unlike the String[] in MembersAttributes. Nothing in
     * this class splits or parses it.
     */
    private String disease_ids_list;
    private String name;

    public String getDisease_id() {
        return disease_id;
    }

    public String getDisease_ids_list() {
        return disease_ids_list;
    }

    public String getName() {
        return name;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setDisease_ids_list(String disease_ids_list) {
        this.disease_ids_list = disease_ids_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name as is, which is null when no name has been set.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
