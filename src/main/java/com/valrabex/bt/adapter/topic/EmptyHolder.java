package com.valrabex.bt.adapter.topic;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class EmptyHolder {
}
