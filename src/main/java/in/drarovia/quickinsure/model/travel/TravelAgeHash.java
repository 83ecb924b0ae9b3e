/*
 * Holds six family-slot age values as strings, one each for father, mother, self, spouse, child1
 * and child2, in a Serializable object. Getters and setters pass values through without conversion
 * or validation.
 */
package in.drarovia.quickinsure.model.travel;

import java.io.Serializable;

public class TravelAgeHash implements Serializable {

    /**
     * Each value is an unchecked string that stays null until set. Only two child slots exist.
     */
    private String father, mother, child1, self, spouse, child2;

    public TravelAgeHash() {

    }

    public String getChild1() {
        return child1;
    }

    public String getChild2() {
        return child2;
    }

    public String getFather() {
        return father;
    }

    public String getMother() {
        return mother;
    }

    public String getSelf() {
        return self;
    }

    public String getSpouse() {
        return spouse;
    }

    public void setChild1(String child1) {
        this.child1 = child1;
    }

    public void setChild2(String child2) {
        this.child2 = child2;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setSpouse(String spouse) {
        this.spouse = spouse;
    }
}
