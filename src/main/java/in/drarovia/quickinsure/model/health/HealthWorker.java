/*
 * Holds health care worker details for a quote: two yes/no flags and a worker id. HealthViewQuotes
 * keeps one in additional_info and writes it inside its own Parcel, so this type's layout is part
 * of that parcel.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthWorker implements Parcelable {
    public static final Creator<HealthWorker> CREATOR = new Creator<HealthWorker>() {
        @Override
        public HealthWorker createFromParcel(Parcel in) {
            return new HealthWorker(in);
        }

        @Override
        public HealthWorker[] newArray(int size) {
            return new HealthWorker[size];
        }
    };
    private boolean health_care_worker;
    private boolean hospital_cash;
    private String health_care_worker_id;

    /**
     * Reads the two flag bytes and then the id, the order writeToParcel uses. Any non-zero byte
     * reads as true.
     */
    protected HealthWorker(Parcel in) {
        health_care_worker = in.readByte() != 0;
        hospital_cash = in.readByte() != 0;
        health_care_worker_id = in.readString();
    }

    /**
     * Used when building the details in code through the setters.
     */
    public HealthWorker() {
    }

    public boolean isHealth_care_worker() {
        return health_care_worker;
    }

    public void setHealth_care_worker(boolean health_care_worker) {
        this.health_care_worker = health_care_worker;
    }

    public boolean isHospital_cash() {
        return hospital_cash;
    }

    public void setHospital_cash(boolean hospital_cash) {
        this.hospital_cash = hospital_cash;
    }

    public String getHealth_care_worker_id() {
        return health_care_worker_id;
    }

    public void setHealth_care_worker_id(String health_care_worker_id) {
        this.health_care_worker_id = health_care_worker_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 or 0, ahead of the id string.
        dest.writeByte((byte) (health_care_worker ? 1 : 0));
        dest.writeByte((byte) (hospital_cash ? 1 : 0));
        dest.writeString(health_care_worker_id);
    }
}
