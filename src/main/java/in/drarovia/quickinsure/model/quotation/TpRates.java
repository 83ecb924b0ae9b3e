/*
 * Holds third-party rate figures: three premium amounts as doubles plus owner-driver, paid-driver
 * and passenger cover objects, each read and replaced through plain getters and setters. It is
 * Parcelable, and writeToParcel and the Parcel constructor move the three doubles in one fixed
 * order.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.OwnerDriver;
import in.drarovia.quickinsure.model.PaidDriver;
import in.drarovia.quickinsure.model.PassengerCovered;

public class TpRates implements Parcelable {

    private double basic_premium;
    private double cng_charges;
    private double od_premium;
    private OwnerDriver owner_driver;
    private PaidDriver paid_driver;
    private PassengerCovered passenger_covered;

    /**
     * Reads basic_premium, cng_charges and od_premium in the order writeToParcel wrote them.
     * Reordering one side without the other shifts every value; for example, cng_charges would
     * land in basic_premium. The three cover objects are not read here and stay null.
     */
    protected TpRates(Parcel in) {
        basic_premium = in.readDouble();
        cng_charges = in.readDouble();
        od_premium = in.readDouble();
    }

    public double getBasic_premium() {
        return basic_premium;
    }

    public double getCng_charges() {
        return cng_charges;
    }

    public double getOd_premium() {
        return od_premium;
    }

    public OwnerDriver getOwner_driver() {
        return owner_driver;
    }

    public PaidDriver getPaid_driver() {
        return paid_driver;
    }

    public PassengerCovered getPassenger_covered() {
        return passenger_covered;
    }

    public void setBasic_premium(double basic_premium) {
        this.basic_premium = basic_premium;
    }

    public void setCng_charges(double cng_charges) {
        this.cng_charges = cng_charges;
    }

    public void setOd_premium(double od_premium) {
        this.od_premium = od_premium;
    }

    public void setOwner_driver(OwnerDriver owner_driver) {
        this.owner_driver = owner_driver;
    }

    public void setPaid_driver(PaidDriver paid_driver) {
        this.paid_driver = paid_driver;
    }

    public void setPassenger_covered(PassengerCovered passenger_covered) {
        this.passenger_covered = passenger_covered;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, when a parcel is unpacked; a Parcelable
     * class needs this public static CREATOR field.
     */
    public static final Creator<TpRates> CREATOR = new Creator<TpRates>() {
        @Override
        public TpRates createFromParcel(Parcel in) {
            return new TpRates(in);
        }

        @Override
        public TpRates[] newArray(int size) {
            return new TpRates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must be the read order in the Parcel constructor: basic_premium,
        // cng_charges, od_premium.
        dest.writeDouble(basic_premium);
        dest.writeDouble(cng_charges);
        dest.writeDouble(od_premium);
    }
}
