/*
 * Carries a quotation's identifiers, chosen zone, voluntary copayment, two flags and a
 * string-to-string addon map between Android components as a Parcelable. writeToParcel writes the
 * five strings, then one byte for each boolean, then the addons packed into a Bundle. The Parcel
 * constructor reads them back in that same order, so a field added to one side must be added at
 * the same position on the other. CREATOR is what the platform calls to rebuild an instance from a
 * Parcel.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Set;

public class ZoneChangeParams implements Parcelable {

  private String quotation_id, product_id, vendor_ref_id, selected_zone, voluntary_copayment;
  private HashMap<String, String> addons;
  private boolean health_care_worker, room_rent_capping;

  /**
   * Reads the Bundle that writeAddons put last in the parcel and copies each key with its string
   * value into addons. Any exception is printed and swallowed, leaving addons as it was before the
   * call.
   */
  private void readAddons(Parcel in) {

    try {
      Bundle bundle = in.readBundle();
      Set<String> set = bundle.keySet();

      // An empty bundle leaves addons untouched, so a null or empty map on the writing side comes
      // back as null rather than an empty map.
      if (!set.isEmpty()) {

        // The map is created only when there is at least one entry; on a fresh instance it starts
        // out null.
        if (addons == null) {
          addons = new HashMap<>();
        }

        for (String key : set) {
          addons.put(key, bundle.getString(key));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Always writes a Bundle, even when addons is null or empty, so the reading side always finds
   * one in the expected position.
   */
  private void writeAddons(Parcel out) {

    if (out == null) {
      return;
    }

    Bundle bundle = new Bundle();

    if (getAddons() != null) {

      Set<String> set = getAddons().keySet();

      if (!set.isEmpty()) {
        for (String key : set) {
          // Only string values are stored, matching the getString calls in readAddons.
          bundle.putString(key, getAddons().get(key));
        }
      }
    }

    out.writeBundle(bundle);
  }

  public HashMap<String, String> getAddons() {
    return addons;
  }

  public String getProduct_id() {
    return product_id;
  }

  public String getQuotation_id() {
    return quotation_id;
  }

  public String getSelected_zone() {
    return selected_zone;
  }

  public String getVendor_ref_id() {
    return vendor_ref_id;
  }

  public String getVoluntary_copayment() {
    return voluntary_copayment;
  }

  public boolean isHealth_care_worker() {
    return health_care_worker;
  }

  public boolean isRoomRentCapping() {
    return room_rent_capping;
  }

  public void setAddons(HashMap<String, String> addons) {
    this.addons = addons;
  }

  public void setHealth_care_worker(boolean health_care_worker) {
    this.health_care_worker = health_care_worker;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setQuotation_id(String quotation_id) {
    this.quotation_id = quotation_id;
  }

  public void setRoomRentCapping(boolean room_rent_capping) {
    this.room_rent_capping = room_rent_capping;
  }

  public void setSelected_zone(String selected_zone) {
    this.selected_zone = selected_zone;
  }

  public void setVendor_ref_id(String vendor_ref_id) {
    this.vendor_ref_id = vendor_ref_id;
  }

  public void setVoluntary_copayment(String voluntary_copayment) {
    this.voluntary_copayment = voluntary_copayment;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.quotation_id);
    dest.writeString(this.product_id);
    dest.writeString(this.vendor_ref_id);
    dest.writeString(this.selected_zone);
    dest.writeString(this.voluntary_copayment);
    // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero byte
    // as true.
    dest.writeByte(this.health_care_worker ? (byte) 1 : (byte) 0);
    dest.writeByte(this.room_rent_capping ? (byte) 1 : (byte) 0);
    // Addons must stay last, because readAddons is called last in the Parcel constructor.
    writeAddons(dest);
  }

  public ZoneChangeParams() {
  }

  /**
   * The read order must match writeToParcel exactly, because a Parcel has no field names; a shift
   * of one read would put, for example, product_id into quotation_id.
   */
  protected ZoneChangeParams(Parcel in) {
    this.quotation_id = in.readString();
    this.product_id = in.readString();
    this.vendor_ref_id = in.readString();
    this.selected_zone = in.readString();
    this.voluntary_copayment = in.readString();
    this.health_care_worker = in.readByte() != 0;
    this.room_rent_capping = in.readByte() != 0;
    readAddons(in);
  }

  /**
   * Used by the platform to rebuild instances from a Parcel and to create typed arrays of them.
   */
  public static final Parcelable.Creator<ZoneChangeParams> CREATOR = new Parcelable.Creator<ZoneChangeParams>() {
    @Override
    public ZoneChangeParams createFromParcel(Parcel source) {
      return new ZoneChangeParams(source);
    }

    @Override
    public ZoneChangeParams[] newArray(int size) {
      return new ZoneChangeParams[size];
    }
  };
}
