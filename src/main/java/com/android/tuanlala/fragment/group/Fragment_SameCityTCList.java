/*
 * Declares an empty class with no fields or methods.
 */
package com.android.tuanlala.fragment.group;

public class Fragment_SameCityTCList  {

}
