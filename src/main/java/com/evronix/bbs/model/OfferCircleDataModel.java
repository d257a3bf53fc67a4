/*
 * Declares an empty class whose instances carry no fields or data.
 */
package com.evronix.bbs.model;

public class OfferCircleDataModel {
}
