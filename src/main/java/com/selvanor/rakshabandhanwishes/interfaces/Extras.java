package com.selvanor.rakshabandhanwishes.interfaces;

/**
 * FAVOURITE_LIST equals the 1 that the DataBaseHelper navigation methods check.
 */
public interface Extras {
	
	String DATA = "id";
	String SELECTION = "from";
	
	int ALL_LIST = 0;
	int FAVOURITE_LIST = 1;
}
