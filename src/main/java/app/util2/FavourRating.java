/*
 * Tracks in Hawk storage when to prompt the user for a rating. It holds a favour counter, a favour
 * flag, a stored date and a rated flag. Once the rated flag is true, shouldShowFavour,
 * incrementFavourCount and isDateReached all return false, and setFavourFlag stores false.
 * incrementFavourCount posts a ShowFavourRatingEvent on every fourth call, and isDateReached
 * reports when the current time has passed a stored date. Both set the static enabled flag to true
 * when they fire.
 */
package app.util2;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.ShowFavourRatingEvent;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;

public class FavourRating {
    public static String favourCountKey = "addfavour";
    public static String favourFlagKey = "addfavour2";
    public static String favourDateKey = "addfavour3";
    public static String rateNowKey = "ratenow";
    public static boolean enabled = true;

    public static Date getFavourDate() {
        return (Date) Hawk.get(favourDateKey);
    }

    public static boolean hasFavourDate() {
        return Hawk.contains(favourDateKey) && Hawk.get(favourDateKey)!=null;
    }

    public static boolean isRated() {
        if(Hawk.contains(rateNowKey)) {
            return (Boolean) Hawk.get(rateNowKey);
        }else{
            return false;
        }
    }

    /**
     * True only when not rated and the flag key exists holding true; if the key is missing, the
     * result is false.
     */
    public static boolean shouldShowFavour() {
        if (isRated()) return false;
        if (Hawk.contains(favourFlagKey)) {
            return Hawk.get(favourFlagKey, Boolean.FALSE).booleanValue();
        } else {
            return false;
        }
    }

    public static void clearFavourDate() {
        if (Hawk.contains(favourDateKey)) {
            Hawk.delete(favourDateKey);
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setRated(boolean isRated) {
        Hawk.put(rateNowKey, isRated);
    }

    public static void setFavourFlag(boolean isFavour) {
        if (isRated())
            Hawk.put(favourFlagKey, Boolean.FALSE);
        else
            Hawk.put(favourFlagKey, isFavour);

    }

    public static void setFavourDate(Date date) {
        Hawk.put(favourDateKey, date);
    }

    /**
     * Returns true when the prompt event is posted. The counter goes from absent to 1, then 2,
     * then 3. On the call that finds 3, it is reset to 0, the event is posted and true is
     * returned; the next calls count 0 to 1, 2 and 3 again, so the event fires every fourth call.
     */
    public static boolean incrementFavourCount() {
        try {
            if (isRated()) return false;
            if (Hawk.contains(favourCountKey)) {
                String log = "Add favour = " + String.valueOf(Hawk.get(favourCountKey, Integer.valueOf(0)));
                if (Hawk.get(favourCountKey, Integer.valueOf(0)).intValue() == 3) {
                    //reset addFavour count
                    Hawk.put(favourCountKey, 0);

                    ShowFavourRatingEvent event = new ShowFavourRatingEvent();
                    event.isFavor = true;
                    MyApplication.getInstance().eventBus.post(event);
                    setEnabled(true);
                    return true;
                } else {
                    Hawk.put(favourCountKey, 1 + ((Integer) Hawk.get(favourCountKey)).intValue());
                }
            } else {
                Hawk.put(favourCountKey, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the method reports true, as if the prompt had fired, without
            // posting the event.
            return true;
        }
        return false;
    }

    public static boolean isDateReached(Date compareDate) {
        if (isRated()) return false;
        Calendar cal = Calendar.getInstance();
        Calendar inputCal = Calendar.getInstance();
        inputCal.setTime(compareDate);

        String comparisonLog = "x calculate day = " + cal.compareTo(inputCal);
        String inputDayLog = "x input day = " + inputCal.getTime().toString();

        // Calendar.compareTo compares instants, so this is true when now is at or after
        // compareDate, to the millisecond.
        if (cal.compareTo(inputCal) >= 0) {
            setEnabled(true);
            return true;
        }
        return false;
    }
}
