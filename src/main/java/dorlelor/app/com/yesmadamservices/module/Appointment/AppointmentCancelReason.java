package dorlelor.app.com.yesmadamservices.module.Appointment;

/**
 * One reason on the cancel-appointment screen and whether the user has ticked it.
 */
public class AppointmentCancelReason {

    private final String reason;
    private boolean checked;

    public AppointmentCancelReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
