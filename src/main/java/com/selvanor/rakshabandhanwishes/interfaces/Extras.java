package com.selvanor.rakshabandhanwishes.interfaces;

/**
 * FAVOURITE_LIST limits the DataBaseHelper navigation methods to favourites.
 */
public interface Extras {
	
	String DATA = "id";
	String SELECTION = "from";
	
	int ALL_LIST = 0;
	int FAVOURITE_LIST = 1;
}
