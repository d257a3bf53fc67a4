/*
 * An empty class with no fields or methods; subclasses add all of their own state.
 */
package com.evronix.bbs.response.data;

public class BaseResponseData {

}
