package app.inapp2;

import app.inapp.model.ViewDimension;

/*
* Class to hold orientation and screen size.
* */
public class ScreenInfo {
	public final int orientation;
	public final ViewDimension size;

	/**
	 * Size comes before orientation in the arguments, the reverse of the field order.
	 */
	public ScreenInfo(ViewDimension size, int orientation) {
		this.size = size;
		this.orientation = orientation;
	}
}
