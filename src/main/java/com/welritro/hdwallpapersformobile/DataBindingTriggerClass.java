/*
 * Declares an empty public class with no fields or methods.
 */
package com.welritro.hdwallpapersformobile;

public class DataBindingTriggerClass {

}
