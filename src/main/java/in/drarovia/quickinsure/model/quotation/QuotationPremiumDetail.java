/*
 * Holds the premium figures of a single vendor quote and carries them between Android components
 * as a Parcelable. Callers fill it through the setters. writeToParcel flattens it, and CREATOR
 * rebuilds it on the other side through the Parcel constructor. Both sides walk the same 42 values
 * in the same order, and that order is the whole wire format: a field added, removed or moved in
 * one list but not the other shifts every later read onto the wrong value. No figure is computed
 * here, so each getter returns only what was last set or unparcelled.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The premium figures of one vendor quote as the quote list, the summaries and the proposal read
 * them: the motor break-up (own damage, liability, covers, IMT, add-ons, taxes) built by the quote
 * screens, and the health and personal accident totals (basic premium, service tax, sum insured,
 * deductible, total premium). The IDV, NCB value and discount are kept as text as they are shown.
 */
public class QuotationPremiumDetail implements Parcelable {

    /**
     * Five fields are text (idv, ncbValue, discount, paBenefit, fuelType) and travel by
     * writeString and readString, which carry null as null, so an unset one is still null after a
     * round trip.
     */
    private String idv;
    private String ncbValue;
    /**
     * The numeric figures are primitive doubles. One never set reads as 0.0, so a reader cannot
     * tell an absent figure from a real zero, and a round trip keeps that 0.0.
     */
    private double odPremium;
    private double totalOdPremium;
    private double totalLiabilityPremium;
    private double liabilityPremium;
    private double basicLiabilityPremium;
    private String discount;
    private double commercialDiscount;
    private double commercialOdpremium;
    private double ncbDiscount;
    private double owner_driver_premium;
    private double passenger_cover_premium;
    private double premium_non_electrical;
    private double paid_driver_premium;
    private double cleaner_premium;
    private double coolie_premium;
    private double loading_rate;
    private double ex_showroom_price;
    private String paBenefit;
    private double paPremium;
    /**
     * sumInsured and sum_insured are two separate fields, each with its own getter, setter and
     * parcel slot. Setting one leaves the other at whatever it held.
     */
    private double sumInsured;
    private double odRate;
    private double damage;
    private double biFuelCharge;
    private double externalCngKitCharge;
    private String fuelType;
    private double imtPremium;
    private double imt_34_od_premium;
    private double imt_34_tp_premium;
    private double additionalPremium;
    private double addOnPremium;
    private double perLakhCover;
    private double basicPremium;
    /**
     * In the same way, serviceTaxAmount and service_tax, and totalPremium and total_premium, are
     * independent pairs, and nothing in this class keeps them in step.
     */
    private double serviceTaxAmount;
    private double totalPremium;
    /**
     * totalPremiumWithoutPremium is only stored and parcelled. No code here derives it from the
     * other totals, so whoever sets the totals must set it too.
     */
    private double totalPremiumWithoutPremium;
    private double service_tax;
    private double sum_insured;
    private double deductible;
    private double total_premium;
    /**
     * The only boolean field. It crosses the parcel as a single byte.
     */
    private boolean externalFitted;

    /**
     * Leaves every text field null, every figure 0.0 and externalFitted false until the setters
     * run.
     */
    public QuotationPremiumDetail() {
    }

    /**
     * Called by CREATOR. A Parcel stores no field names, so this must read exactly the types, in
     * exactly the order, that writeToParcel writes.
     */
    protected QuotationPremiumDetail(Parcel in) {
        idv = in.readString();
        ncbValue = in.readString();
        odPremium = in.readDouble();
        totalOdPremium = in.readDouble();
        totalLiabilityPremium = in.readDouble();
        liabilityPremium = in.readDouble();
        basicLiabilityPremium = in.readDouble();
        // discount is read as a string in the eighth slot because writeToParcel writes it as a
        // string there. Reading a double at this point would misalign every value after it.
        discount = in.readString();
        commercialDiscount = in.readDouble();
        commercialOdpremium = in.readDouble();
        ncbDiscount = in.readDouble();
        owner_driver_premium = in.readDouble();
        passenger_cover_premium = in.readDouble();
        premium_non_electrical = in.readDouble();
        paid_driver_premium = in.readDouble();
        cleaner_premium = in.readDouble();
        coolie_premium = in.readDouble();
        loading_rate = in.readDouble();
        ex_showroom_price = in.readDouble();
        paBenefit = in.readString();
        paPremium = in.readDouble();
        sumInsured = in.readDouble();
        odRate = in.readDouble();
        damage = in.readDouble();
        biFuelCharge = in.readDouble();
        externalCngKitCharge = in.readDouble();
        fuelType = in.readString();
        imtPremium = in.readDouble();
        imt_34_od_premium = in.readDouble();
        imt_34_tp_premium = in.readDouble();
        additionalPremium = in.readDouble();
        addOnPremium = in.readDouble();
        perLakhCover = in.readDouble();
        basicPremium = in.readDouble();
        serviceTaxAmount = in.readDouble();
        totalPremium = in.readDouble();
        totalPremiumWithoutPremium = in.readDouble();
        service_tax = in.readDouble();
        sum_insured = in.readDouble();
        deductible = in.readDouble();
        total_premium = in.readDouble();
        // Any nonzero byte reads as true. writeToParcel writes only 1 for true and 0 for false.
        externalFitted = in.readByte() != 0;
    }

    public String getIdv() {
        return idv;
    }

    /**
     * Stores the text exactly as given, with no parsing or formatting, so what a caller passes is
     * what later readers get.
     */
    public void setIdv(String idv) {
        this.idv = idv;
    }

    public String getNcbValue() {
        return ncbValue;
    }

    public void setNcbValue(String ncbValue) {
        this.ncbValue = ncbValue;
    }

    public double getOdPremium() {
        return odPremium;
    }

    public void setOdPremium(double odPremium) {
        this.odPremium = odPremium;
    }

    public double getTotalOdPremium() {
        return totalOdPremium;
    }

    public void setTotalOdPremium(double totalOdPremium) {
        this.totalOdPremium = totalOdPremium;
    }

    public double getTotalLiabilityPremium() {
        return totalLiabilityPremium;
    }

    public void setTotalLiabilityPremium(double totalLiabilityPremium) {
        this.totalLiabilityPremium = totalLiabilityPremium;
    }

    public double getLiabilityPremium() {
        return liabilityPremium;
    }

    public void setLiabilityPremium(double liabilityPremium) {
        this.liabilityPremium = liabilityPremium;
    }

    public double getBasicLiabilityPremium() {
        return basicLiabilityPremium;
    }

    public void setBasicLiabilityPremium(double basicLiabilityPremium) {
        this.basicLiabilityPremium = basicLiabilityPremium;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public double getCommercialDiscount() {
        return commercialDiscount;
    }

    public void setCommercialDiscount(double commercialDiscount) {
        this.commercialDiscount = commercialDiscount;
    }

    public double getCommercialOdpremium() {
        return commercialOdpremium;
    }

    public void setCommercialOdpremium(double commercialOdpremium) {
        this.commercialOdpremium = commercialOdpremium;
    }

    public double getNcbDiscount() {
        return ncbDiscount;
    }

    public void setNcbDiscount(double ncbDiscount) {
        this.ncbDiscount = ncbDiscount;
    }

    public double getOwner_driver_premium() {
        return owner_driver_premium;
    }

    public void setOwner_driver_premium(double owner_driver_premium) {
        this.owner_driver_premium = owner_driver_premium;
    }

    public double getPassenger_cover_premium() {
        return passenger_cover_premium;
    }

    public void setPassenger_cover_premium(double passenger_cover_premium) {
        this.passenger_cover_premium = passenger_cover_premium;
    }

    public double getPremium_non_electrical() {
        return premium_non_electrical;
    }

    public void setPremium_non_electrical(double premium_non_electrical) {
        this.premium_non_electrical = premium_non_electrical;
    }

    public double getPaid_driver_premium() {
        return paid_driver_premium;
    }

    public void setPaid_driver_premium(double paid_driver_premium) {
        this.paid_driver_premium = paid_driver_premium;
    }

    public double getCleaner_premium() {
        return cleaner_premium;
    }

    public void setCleaner_premium(double cleaner_premium) {
        this.cleaner_premium = cleaner_premium;
    }

    public double getCoolie_premium() {
        return coolie_premium;
    }

    public void setCoolie_premium(double coolie_premium) {
        this.coolie_premium = coolie_premium;
    }

    public double getLoading_rate() {
        return loading_rate;
    }

    public void setLoading_rate(double loading_rate) {
        this.loading_rate = loading_rate;
    }

    public double getEx_showroom_price() {
        return ex_showroom_price;
    }

    public void setEx_showroom_price(double ex_showroom_price) {
        this.ex_showroom_price = ex_showroom_price;
    }

    public String getPaBenefit() {
        return paBenefit;
    }

    public void setPaBenefit(String paBenefit) {
        this.paBenefit = paBenefit;
    }

    public double getPaPremium() {
        return paPremium;
    }

    public void setPaPremium(double paPremium) {
        this.paPremium = paPremium;
    }

    public double getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(double sumInsured) {
        this.sumInsured = sumInsured;
    }

    public double getOdRate() {
        return odRate;
    }

    public void setOdRate(double odRate) {
        this.odRate = odRate;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getBiFuelCharge() {
        return biFuelCharge;
    }

    public void setBiFuelCharge(double biFuelCharge) {
        this.biFuelCharge = biFuelCharge;
    }

    public double getExternalCngKitCharge() {
        return externalCngKitCharge;
    }

    public void setExternalCngKitCharge(double externalCngKitCharge) {
        this.externalCngKitCharge = externalCngKitCharge;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public double getImtPremium() {
        return imtPremium;
    }

    public void setImtPremium(double imtPremium) {
        this.imtPremium = imtPremium;
    }

    public double getImt_34_od_premium() {
        return imt_34_od_premium;
    }

    public void setImt_34_od_premium(double imt_34_od_premium) {
        this.imt_34_od_premium = imt_34_od_premium;
    }

    public double getImt_34_tp_premium() {
        return imt_34_tp_premium;
    }

    public void setImt_34_tp_premium(double imt_34_tp_premium) {
        this.imt_34_tp_premium = imt_34_tp_premium;
    }

    public double getAdditionalPremium() {
        return additionalPremium;
    }

    public void setAdditionalPremium(double additionalPremium) {
        this.additionalPremium = additionalPremium;
    }

    public double getAddOnPremium() {
        return addOnPremium;
    }

    public void setAddOnPremium(double addOnPremium) {
        this.addOnPremium = addOnPremium;
    }

    public double getPerLakhCover() {
        return perLakhCover;
    }

    public void setPerLakhCover(double perLakhCover) {
        this.perLakhCover = perLakhCover;
    }

    public double getBasicPremium() {
        return basicPremium;
    }

    /**
     * This double overload keeps fractions. A call with an int or long argument picks the long
     * overload instead, because Java treats widening to long as the more specific match. A float
     * argument comes here.
     */
    public void setBasicPremium(double basicPremium) {
        this.basicPremium = basicPremium;
    }

    public double getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public void setServiceTaxAmount(double serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public double getTotalPremium() {
        return totalPremium;
    }

    public void setTotalPremium(double totalPremium) {
        this.totalPremium = totalPremium;
    }

    public double getTotalPremiumWithoutPremium() {
        return totalPremiumWithoutPremium;
    }

    public void setTotalPremiumWithoutPremium(double totalPremiumWithoutPremium) {
        this.totalPremiumWithoutPremium = totalPremiumWithoutPremium;
    }

    public double getService_tax() {
        return service_tax;
    }

    public void setService_tax(double service_tax) {
        this.service_tax = service_tax;
    }

    public double getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public double getTotal_premium() {
        return total_premium;
    }

    public void setTotal_premium(double total_premium) {
        this.total_premium = total_premium;
    }

    public boolean isExternalFitted() {
        return externalFitted;
    }

    public void setExternalFitted(boolean externalFitted) {
        this.externalFitted = externalFitted;
    }

    /**
     * The quote screens set the rounded figures as whole numbers.
     */
    public void setBasicPremium(long basicPremium) {
        // Widens the whole number to a double. For example, Math.round(1234.6) gives 1235L, which
        // is stored as 1235.0. The result is exact for any long up to 2^53 in magnitude.
        this.basicPremium = basicPremium;
    }

    /**
     * Applies the same widening to totalPremium only. total_premium and totalPremiumWithoutPremium
     * are left as they were.
     */
    public void setTotalPremium(long totalPremium) {
        this.totalPremium = totalPremium;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor slot for slot. Each string, double and the final byte
        // must keep both its type and its position.
        dest.writeString(idv);
        dest.writeString(ncbValue);
        dest.writeDouble(odPremium);
        dest.writeDouble(totalOdPremium);
        dest.writeDouble(totalLiabilityPremium);
        dest.writeDouble(liabilityPremium);
        dest.writeDouble(basicLiabilityPremium);
        dest.writeString(discount);
        dest.writeDouble(commercialDiscount);
        dest.writeDouble(commercialOdpremium);
        dest.writeDouble(ncbDiscount);
        dest.writeDouble(owner_driver_premium);
        dest.writeDouble(passenger_cover_premium);
        dest.writeDouble(premium_non_electrical);
        dest.writeDouble(paid_driver_premium);
        dest.writeDouble(cleaner_premium);
        dest.writeDouble(coolie_premium);
        dest.writeDouble(loading_rate);
        dest.writeDouble(ex_showroom_price);
        dest.writeString(paBenefit);
        dest.writeDouble(paPremium);
        dest.writeDouble(sumInsured);
        dest.writeDouble(odRate);
        dest.writeDouble(damage);
        dest.writeDouble(biFuelCharge);
        dest.writeDouble(externalCngKitCharge);
        dest.writeString(fuelType);
        dest.writeDouble(imtPremium);
        dest.writeDouble(imt_34_od_premium);
        dest.writeDouble(imt_34_tp_premium);
        dest.writeDouble(additionalPremium);
        dest.writeDouble(addOnPremium);
        dest.writeDouble(perLakhCover);
        // basicPremium and totalPremium are always written as doubles, whichever setter overload
        // filled them, so a value set as 1235L comes back as 1235.0.
        dest.writeDouble(basicPremium);
        dest.writeDouble(serviceTaxAmount);
        dest.writeDouble(totalPremium);
        dest.writeDouble(totalPremiumWithoutPremium);
        dest.writeDouble(service_tax);
        dest.writeDouble(sum_insured);
        dest.writeDouble(deductible);
        dest.writeDouble(total_premium);
        // Encodes the boolean as 1 or 0, matching the nonzero check on the read side.
        dest.writeByte((byte) (externalFitted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this.
     */
    public static final Creator<QuotationPremiumDetail> CREATOR = new Creator<QuotationPremiumDetail>() {
        @Override
        public QuotationPremiumDetail createFromParcel(Parcel in) {
            return new QuotationPremiumDetail(in);
        }

        @Override
        public QuotationPremiumDetail[] newArray(int size) {
            // Returns an array full of nulls, whose slots the framework fills as it reads the
            // elements.
            return new QuotationPremiumDetail[size];
        }
    };
}
