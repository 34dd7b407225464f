package model;

/*
* Class to hold screen size properties, width and height.
* */
public class ScreenSize {
	public int height;
	public int width;

	/**
	 * Arguments are width then height, the reverse of the field order.
	 */
	public ScreenSize(int width, int height) {
		this.height = height;
		this.width = width;
	}

	@Override
	public String toString() {
		return "{\n" + "\"height\": " + height + ",\n \"width\": "
				+ width + ",\n}"; //no I18N
	}
}
