/*
 * Declares an empty package-private class with no members.
 */
package com.valrabex.bt.adapter.topic;

class PlaceholderTwo {

}
