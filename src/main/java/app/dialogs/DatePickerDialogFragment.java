/*
 * Shows a date picker seeded with the given year, month and day, whose selectable range depends on
 * dateType. dateType is matched case-insensitively against a fixed set of names. The constructors
 * and setMinDateMillis fill the fields, and onCreateDialog then builds a DatePopupDialog with the
 * stored listener and applies the bounds for the matched type. A type that matches none leaves the
 * picker unbounded. Month values go straight into Calendar.set, so they are zero-based.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date picker whose allowed range depends on dateType. Settings live in fields only, so an
 * instance the system recreates with the no-arg constructor closes without being shown.
 */
public class DatePickerDialogFragment extends DialogFragment
{

    private DatePickerDialog.OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private boolean flagEnabled;
    /**
     * Empty by default, but the constructors copy the argument as is, so a null dateType makes the
     * equalsIgnoreCase calls in onCreateDialog throw.
     */
    private String dateType = "";

    /**
     * A whole number of years held as text and read only for the PED type; only the seven-argument
     * constructor sets it.
     */
    private String periodYears;
    /**
     * Read only for prev_policy_expiry, where the default of 0 means no lower bound.
     */
    private long minDateMillis;

    public void setMinDateMillis(long minDateMillis) {
        this.minDateMillis = minDateMillis;
    }


    public DatePickerDialogFragment() {
    }

    /**
     * Recreated by the system with the no-arg constructor (a rotation or a restored process), the
     * picker has no listener, date or bounds, so it closes without being shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }


    public DatePickerDialogFragment(DatePickerDialog.OnDateSetListener listener,
                                    int year, int month, int day, boolean flagEnabled, String dateType) {

        this.listener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
        this.flagEnabled = flagEnabled;
        this.dateType = dateType;
    }

    public DatePickerDialogFragment(DatePickerDialog.OnDateSetListener listener,
                                    int year, int month, int day, boolean flagEnabled, String dateType, String periodYears) {
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
        this.flagEnabled = flagEnabled;
        this.dateType = dateType;
        this.periodYears = periodYears;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Changes the default locale for the whole process, not just this dialog, before the
        // picker is built.
        Locale.setDefault(Locale.ENGLISH);
        DatePopupDialog datePopupDialog = new DatePopupDialog(getActivity(), year, month, day, null, listener);

        if (dateType.equalsIgnoreCase("previousStart")) {
            datePopupDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        } else if (dateType.equalsIgnoreCase("nextStart") || dateType.equalsIgnoreCase("nextEnd")) {
            // The lower bound is one second before the current moment, and there is no upper
            // bound.
            datePopupDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        } else if (dateType.equalsIgnoreCase("DOB")) {
            Calendar maxDateCal = Calendar.getInstance();
            // The upper bound keeps the passed month and day but moves the year 18 years before
            // the current one. For example, month 5 and day 10 give June 10 of the year 18 years
            // back. The time of day stays the current time.
            maxDateCal.set(maxDateCal.get(Calendar.YEAR) - 18, month, day);
            datePopupDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());

        } else if (dateType.equalsIgnoreCase("DOB_18_1")) {
            Calendar maxDateCal = Calendar.getInstance();
            // The upper bound is exactly 18 years and one day before today, counted from the
            // current date rather than from the passed month and day.
            maxDateCal.set(maxDateCal.get(Calendar.YEAR), maxDateCal.get(Calendar.MONTH), maxDateCal.get(Calendar.DAY_OF_MONTH));
            maxDateCal.add(Calendar.YEAR, -18);
            maxDateCal.add(Calendar.DATE, -1);
            datePopupDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());

        } else if (dateType.equalsIgnoreCase("REPORT")) {
            Calendar cal = Calendar.getInstance();
            // Both bounds use the current year with the passed month and day, and the lower one is
            // 13 months earlier. So month 2, day 15 gives a range from February 15 of last year to
            // March 15 of this year.
            cal.set(cal.get(Calendar.YEAR), month, day);
            cal.add(Calendar.MONTH, -13);
            datePopupDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

            Calendar maxDateCal = Calendar.getInstance();
            maxDateCal.set(maxDateCal.get(Calendar.YEAR), month, day);
            datePopupDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());

        } else if (dateType.equalsIgnoreCase("TODAY")) {
            Calendar cal = Calendar.getInstance();
            // Only an upper bound is set: the passed month and day in the current year.
            cal.set(cal.get(Calendar.YEAR), month, day);
            datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());

        } else if (dateType.equalsIgnoreCase("Registration")) {
            datePopupDialog.getDatePicker().setMaxDate(System.currentTimeMillis());


        } else if (dateType.equalsIgnoreCase("NewVehicle")) {
            datePopupDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            // The range runs from six months ago, minus one second, up to now.
            Calendar calendarQuality = Calendar.getInstance();
            calendarQuality.add(Calendar.MONTH, -6);
            datePopupDialog.getDatePicker().setMinDate(calendarQuality.getTimeInMillis() - 1000);

        } else if (dateType.equalsIgnoreCase("PED")) {
            Calendar calInsured = Calendar.getInstance();
            // Integer.parseInt throws NumberFormatException when periodYears is null or not a
            // number. The calendar moves back periodYears to set the minimum, then forward the
            // same amount to set the maximum, so "3" allows the last three years up to now.
            calInsured.add(Calendar.YEAR, -Integer.parseInt(periodYears));
            datePopupDialog.getDatePicker().setMinDate(calInsured.getTimeInMillis());
            calInsured.add(Calendar.YEAR, Integer.parseInt(periodYears));
            datePopupDialog.getDatePicker().setMaxDate(calInsured.getTimeInMillis());

        } else if (dateType.equalsIgnoreCase("saod_private_car")) {
            Calendar cal = new GregorianCalendar();
            // The bounds depend on whether the passed date is already past. A past date allows
            // four months before it up to one year and 46 days from now. A future date allows four
            // months either side of it, reached by adding 4 months and then taking away 8.
            cal.set(year, month, day);

            if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                cal.add(Calendar.MONTH, -4);
                datePopupDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.add(Calendar.YEAR, +1);
                cal.add(Calendar.DAY_OF_YEAR, 46);
                datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            } else {
                cal.add(Calendar.MONTH, 4);
                datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
                cal.add(Calendar.MONTH, -8);
                datePopupDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            }
        } else if (dateType.equalsIgnoreCase("saod_two_wheeler")) {
            Calendar cal = new GregorianCalendar();
            // Applies the same bounds as saod_private_car.
            cal.set(year, month, day);

            if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                cal.add(Calendar.MONTH, -4);
                datePopupDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.add(Calendar.YEAR, +1);
                cal.add(Calendar.DAY_OF_YEAR, 46);
                datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            } else {
                cal.add(Calendar.MONTH, 4);
                datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
                cal.add(Calendar.MONTH, -8);
                datePopupDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            }

        } else if (dateType.equalsIgnoreCase("prev_policy_expiry")) {
            Calendar cal = Calendar.getInstance();
            // The upper bound is two months from now; a lower bound comes from setMinDateMillis
            // only when that value is positive.
            cal.add(Calendar.MONTH, 2);

            datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            if (minDateMillis > 0) {
                datePopupDialog.getDatePicker().setMinDate(minDateMillis);
            }

        } else if (dateType.equalsIgnoreCase("Vehicle_Registration_Date")) {
            // Besides the title, only an upper bound is set, nine months before now.
            datePopupDialog.setDialogTitle("Registration Date");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -9);

            datePopupDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        } else if (dateType.equalsIgnoreCase("NewVehicleFinal")) {
            // The range spans from one second before now up to now.
            datePopupDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            Calendar calendarQuality = Calendar.getInstance();
            datePopupDialog.getDatePicker().setMinDate(calendarQuality.getTimeInMillis() - 1000);
        }


        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return datePopupDialog;
    }
}
