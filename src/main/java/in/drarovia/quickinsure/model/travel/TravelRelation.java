package in.drarovia.quickinsure.model.travel;

import java.io.Serializable;

/**
 * A relationship that the travel insurer accepts (vendor relationships, or a nominee relation
 * given only by its name). The no-argument form is the empty placeholder of the relation spinners.
 */
public class TravelRelation implements Serializable {

    private String id;
    private String name;

    public TravelRelation() {
    }

    public TravelRelation(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The spinners label their items by toString, so they show the relation name (nothing for the
     * placeholder).
     */
    @Override
    public String toString() {
        return this.name;
    }
}
