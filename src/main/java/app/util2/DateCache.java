package app.util2;

import com.orhanobut.hawk.Hawk;

public class DateCache {
    public static String getCachedByDate(int dayOfMonth, int month, int hourOfDay){

        String dayOfMonthString = "";
        // month is zero-based, as in Calendar. For example, hour 9, month 0 and day 5 build the
        // key "9-1-5".
        int realMonth = (month + 1);
        dayOfMonthString = String.valueOf(dayOfMonth);

        String date = String.valueOf(hourOfDay)+"-"+ String.valueOf(realMonth)+"-"+dayOfMonthString;
        String result = "";

        String resultLog = "result = ** " + date;

        // An empty result means the store is not ready or the key is absent. The step counter
        // service stores the day's total as text.
        if(Hawk.isBuilt() && Hawk.get(date)!=null){
            result = String.valueOf((Object) Hawk.get(date));
        }
        return result;
    }
}
