/*
 * Holds a response made of a message, a status string, a numeric status_code and an object field
 * with a list of reason strings. It has plain getters and setters with no checks, so an unset
 * field reads as null, or as zero for status_code.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import java.util.List;

public class AppointmentCancelReasonsApi {


    private String message;

    private List<String> object;

    private String status;

    private int status_code;

    public String getMessage() {
        return message;
    }


    public List<String> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }


    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<String> object) {
        this.object = object;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
