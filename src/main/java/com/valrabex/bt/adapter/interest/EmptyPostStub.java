/*
 * Declares an empty package-private class with no members of its own.
 */
package com.valrabex.bt.adapter.interest;

class EmptyPostStub
{

}
