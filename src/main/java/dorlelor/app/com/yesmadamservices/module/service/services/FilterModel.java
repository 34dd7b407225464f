/*
 * Plain holder for a filter response: a status string and code, a message of any type, and a
 * nested ObjectBean that holds a list of strings and a filter flag; it has no mapping annotations,
 * so a reflective mapper matches keys to field names.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import java.util.List;

public class FilterModel
{

    /**
     * Typed Object, so the message keeps whatever value shape it holds without a fixed type.
     */
    private Object message;
    private ObjectBean object;
    private String status;
    private int status_code;

    public Object getMessage()
    {
        return message;
    }

    public ObjectBean getObject()
    {
        return object;
    }

    public String getStatus()
    {
        return status;
    }

    public int getStatus_code()
    {
        return status_code;
    }

    public void setMessage(Object message)
    {
        this.message = message;
    }

    public void setObject(ObjectBean object)
    {
        this.object = object;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setStatus_code(int status_code)
    {
        this.status_code = status_code;
    }

    public static class ObjectBean
    {

        private List<String> data;
        /**
         * Its getter is isIsFilter, the JavaBean form for a boolean property named isFilter.
         */
        private boolean isFilter;

        public List<String> getData()
        {
            return data;
        }

        public boolean isIsFilter()
        {
            return isFilter;
        }

        public void setData(List<String> data)
        {
            this.data = data;
        }

        public void setIsFilter(boolean isFilter)
        {
            this.isFilter = isFilter;
        }
    }
}
