/*
 * Holds one sub-heading entry: an id, a name, a position and a selected flag. Gson fills only name
 * and position, from the JSON keys "name" and "position", while the id and the selection are set
 * by code. The entry moves between components as a Parcelable. writeToParcel and createFromParcel
 * use the same field order: name, position, id, selected.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderObject implements Parcelable
{

    private int subHeadingId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("position")
    @Expose
    private Integer position;
    /**
     * UI selection state, not read from JSON.
     */
    private boolean select;

    public final static Parcelable.Creator<HeaderObject> CREATOR = new Creator<HeaderObject>() {


        @SuppressWarnings({
                "unchecked"
        })
        public HeaderObject createFromParcel(Parcel in) {
            HeaderObject instance = new HeaderObject();
            // Reads must follow the exact order of writeToParcel; reordering one side without the
            // other swaps fields or fails the casts.
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            // position is an Integer and may be null, which writeValue and readValue carry
            // through.
            instance.position = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // The int was boxed to Integer by writeValue, so the cast unboxes it back.
            instance.subHeadingId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.select = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return instance;
        }

        public HeaderObject[] newArray(int size) {
            return (new HeaderObject[size]);
        }

    }
            ;

    public int getId() {
        return subHeadingId;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public boolean isSelected() {
        return select;
    }

    public void setId(int subHeadingId) {
        this.subHeadingId = subHeadingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSelected(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(position);
        dest.writeValue(subHeadingId);
        dest.writeValue(select);
    }

}
