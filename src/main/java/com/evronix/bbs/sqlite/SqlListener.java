/*
 * Empty class in the sqlite package, with no fields or methods.
 */
package com.evronix.bbs.sqlite;

public class SqlListener {

}
