package dorlelor.app.com.yesmadamservices.module.Appointment;

/**
 * One bookable day of the slots calendar.
 */
public class AppointmentDate {

    private String shortDay;
    private String day;
    private String month;
    private String date;
    private boolean selected;

    public String getShortDay() {
        return shortDay;
    }

    public void setShortDay(String shortDay) {
        this.shortDay = shortDay;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * The date as the server sends it and expects it back in slot and booking requests.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
