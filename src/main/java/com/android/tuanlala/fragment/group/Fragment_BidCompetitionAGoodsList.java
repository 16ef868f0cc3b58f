/*
 * Declares an empty public class that has no fields or methods.
 */
package com.android.tuanlala.fragment.group;

public class Fragment_BidCompetitionAGoodsList {
}
