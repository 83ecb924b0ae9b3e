/*
 * Maps a vehicle record from JSON into Java fields through Gson, with each field's @SerializedName
 * naming the key it reads. Every field is reached through a plain getter and setter pair. No value
 * is checked or converted on the way in or out, except category, whose getter turns null into an
 * empty string. Keys of uncertain shape are held as Object, so their runtime type follows whatever
 * JSON value arrived.
 */
package in.drarovia.quickinsure.model.tplist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.drarovia.quickinsure.model.ObjectId;

public class Car {

    @SerializedName("car_make")
    @Expose
    private String carMake;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    @SerializedName("car_submodel")
    @Expose
    private String carSubmodel;
    @SerializedName("car_type")
    @Expose
    private String carType;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Typed Object, so Gson stores a JSON string as String, a number as Double, true or false as
     * Boolean, an object as a map and an array as a list, and callers must check the type before
     * casting. For example, 12345 in JSON arrives as the Double 12345.0, not as an Integer. The
     * same holds for color, customerId, dealer, engineNo, financerName, grossVehicleWeight,
     * isBiFuel, modifierId and saleAmt.
     */
    @SerializedName("chassis_number")
    @Expose
    private Object chasisNo;
    @SerializedName("color")
    @Expose
    private Object color;
    @SerializedName("company_id")
    @Expose
    private ObjectId companyId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Boxed Integer, so a missing or null key leaves it null, and unboxing it into an int then
     * throws NullPointerException. manufactureMonth, manufactureYear, seatingCapacity and version
     * behave the same way.
     */
    @SerializedName("cubic_capacity")
    @Expose
    private Integer cubicCapacity;
    @SerializedName("customer_id")
    @Expose
    private Object customerId;
    @SerializedName("dealer")
    @Expose
    private Object dealer;
    @SerializedName("engine_number")
    @Expose
    private Object engineNo;
    @SerializedName("financer_name")
    @Expose
    private Object financerName;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("gvw")
    @Expose
    private Object grossVehicleWeight;
    @SerializedName("humanize_category")
    @Expose
    private String humanizeCategory;
    /**
     * Holds the record's "_id" key; the capitalized field name is what getId and setId read and
     * write.
     */
    @SerializedName("_id")
    @Expose
    private ObjectId Id;
    @SerializedName("is_bi_fuel")
    @Expose
    private Object isBiFuel;
    /**
     * Primitive, so an absent or null key leaves it false, and a missing value can't be told apart
     * from an explicit false.
     */
    @SerializedName("is_used_vehicle")
    @Expose
    private boolean is_used_vehicle;
    @SerializedName("manufacture_month")
    @Expose
    private Integer manufactureMonth;
    @SerializedName("manufacture_year")
    @Expose
    private Integer manufactureYear;
    @SerializedName("modifier_id")
    @Expose
    private Object modifierId;
    @SerializedName("registration_date")
    @Expose
    private String registrationDate;
    @SerializedName("registration_number")
    @Expose
    private String registrationNo;
    @SerializedName("rto_id")
    @Expose
    private String rtoId;
    @SerializedName("rto_name")
    @Expose
    private String rtoName;
    @SerializedName("sale_amt")
    @Expose
    private Object saleAmt;
    @SerializedName("seating_capacity")
    @Expose
    private Integer seatingCapacity;
    @SerializedName("sub_category")
    @Expose
    private String subCategory;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("zone")
    @Expose
    private String zone;
    private String fast_tag_number;

    public String getCarMake()
    {
        return carMake;
    }

    public String getCarModel()
    {
        return carModel;
    }

    public String getCarSubmodel()
    {
        return carSubmodel;
    }

    public String getCarType()
    {
        return carType;
    }

    /**
     * Returns "" rather than null, so callers can compare or display the category without a null
     * check. setCategory(null) still stores null, and this getter still yields "".
     */
    public String getCategory()
    {
        return category == null ? "" : category;
    }

    /**
     * The return type is Object; the field comment lists the types it can hold at run time.
     */
    public Object getChasisNo() {
        return chasisNo;
    }

    public Object getColor() {
        return color;
    }

    public ObjectId getCompanyId() {
        return companyId;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public Integer getCubicCapacity()
    {
        return cubicCapacity;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public Object getDealer() {
        return dealer;
    }

    public Object getEngineNo() {
        return engineNo;
    }

    public String getFast_tag_number()
    {
        return fast_tag_number;
    }

    public Object getFinancerName() {
        return financerName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public Object getGrossVehicleWeight() {
        return grossVehicleWeight;
    }

    public String getHumanizeCategory()
    {
        return humanizeCategory;
    }

    public ObjectId getId() {
        return Id;
    }

    public Object getIsBiFuel() {
        return isBiFuel;
    }

    public Integer getManufactureMonth() {
        return manufactureMonth;
    }

    public Integer getManufactureYear() {
        return manufactureYear;
    }

    public Object getModifierId() {
        return modifierId;
    }

    public String getRegistrationDate()
    {
        return registrationDate;
    }

    public String getRegistrationNo()
    {
        return registrationNo;
    }

    public String getRtoId()
    {
        return rtoId;
    }

    public String getRtoName()
    {
        return rtoName;
    }

    public Object getSaleAmt() {
        return saleAmt;
    }

    public Integer getSeatingCapacity()
    {
        return seatingCapacity;
    }

    public String getSubCategory()
    {
        return subCategory;
    }


    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public Integer getVersion() {
        return version;
    }

    public String getZone()
    {
        return zone;
    }

    public boolean is_used_vehicle()
    {
        return is_used_vehicle;
    }

    /**
     * Setters store the value as given, with no checks or trimming, so null or empty strings pass
     * straight through to the getters.
     */
    public void setCarMake(String carMake)
    {
        this.carMake = carMake;
    }

    public void setCarModel(String carModel)
    {
        this.carModel = carModel;
    }

    public void setCarSubmodel(String carSubmodel)
    {
        this.carSubmodel = carSubmodel;
    }

    public void setCarType(String carType)
    {
        this.carType = carType;
    }

    /**
     * Stores null as given; only getCategory masks it.
     */
    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setChasisNo(Object chasisNo) {
        this.chasisNo = chasisNo;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    public void setCompanyId(ObjectId companyId) {
        this.companyId = companyId;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setCubicCapacity(Integer cubicCapacity)
    {
        this.cubicCapacity = cubicCapacity;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public void setDealer(Object dealer) {
        this.dealer = dealer;
    }

    public void setEngineNo(Object engineNo) {
        this.engineNo = engineNo;
    }

    public void setFast_tag_number(String fast_tag_number)
    {
        this.fast_tag_number = fast_tag_number;
    }

    public void setFinancerName(Object financerName) {
        this.financerName = financerName;
    }

    public void setFuelType(String fuelType)
    {
        this.fuelType = fuelType;
    }

    public void setGrossVehicleWeight(Object grossVehicleWeight) {
        this.grossVehicleWeight = grossVehicleWeight;
    }

    public void setHumanizeCategory(String humanizeCategory)
    {
        this.humanizeCategory = humanizeCategory;
    }

    public void setId(ObjectId Id) {
        this.Id = Id;
    }

    public void setIsBiFuel(Object isBiFuel) {
        this.isBiFuel = isBiFuel;
    }

    public void setIs_used_vehicle(boolean is_used_vehicle)
    {
        this.is_used_vehicle = is_used_vehicle;
    }

    public void setManufactureMonth(Integer manufactureMonth) {
        this.manufactureMonth = manufactureMonth;
    }

    public void setManufactureYear(Integer manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public void setModifierId(Object modifierId) {
        this.modifierId = modifierId;
    }

    public void setRegistrationDate(String registrationDate)
    {
        this.registrationDate = registrationDate;
    }

    public void setRegistrationNo(String registrationNo)
    {
        this.registrationNo = registrationNo;
    }

    public void setRtoId(String rtoId)
    {
        this.rtoId = rtoId;
    }

    public void setRtoName(String rtoName)
    {
        this.rtoName = rtoName;
    }

    /**
     * Accepts any Object. Gson supplies a Double for numbers, but a caller can place an Integer or
     * a String here, so readers of getSaleAmt should not assume one type.
     */
    public void setSaleAmt(Object saleAmt) {
        this.saleAmt = saleAmt;
    }

    public void setSeatingCapacity(Integer seatingCapacity)
    {
        this.seatingCapacity = seatingCapacity;
    }

    public void setSubCategory(String subCategory)
    {
        this.subCategory = subCategory;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setZone(String zone)
    {
        this.zone = zone;
    }
}
