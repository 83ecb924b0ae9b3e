/*
 * Represents a country with a code and a name, which Gson maps through explicit JSON keys, plus
 * two boolean flags for filtering and selection. Because the class is Serializable, both flags
 * travel with code and name under Java serialization.
 */
package in.drarovia.quickinsure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;
    private boolean isFilteredPresent = true;

    public boolean isFilteredPresent() {
        return isFilteredPresent;
    }

    public void setFilteredPresent(boolean filteredPresent) {
        isFilteredPresent = filteredPresent;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    boolean selected = false;
    public boolean getSelected()
    {
        return this.selected;
    }
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }


    /**
     * Returns the name alone, which is null if no name was set.
     */
    public String toString(){
        return this.name;
    }

}
