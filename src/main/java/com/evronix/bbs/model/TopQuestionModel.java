package com.evronix.bbs.model;

/**
 * A circle's pinned question. Nothing reads its members yet, so it declares none.
 */
public class TopQuestionModel {
}
