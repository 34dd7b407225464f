/*
 * Holds one device attribute as a name and value pair.
 */
package model;

/*
* Model for device attribute
* */
public class DeviceAttribute {
	public String name;
	public String value;

	public DeviceAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Equal when the other object is a DeviceAttribute, subclasses included, with the same name
	 * and the same value.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof DeviceAttribute))
			return false;
		DeviceAttribute anotherAttribute = (DeviceAttribute) o;
		return this.name.equals(anotherAttribute.name) && this.value.equals(anotherAttribute.value);
	}

	@Override
	public String toString() {
		return "DeviceAttribute{"
				+ "name='" + name + '\''
				+ ", value='" + value + '\''
				+ '}';
	}
}
