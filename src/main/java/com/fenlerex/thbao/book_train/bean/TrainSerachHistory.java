/*
 * Holds the departure and arrival city names of one search.
 */
package com.fenlerex.thbao.book_train.bean;

import java.io.Serializable;

/**
 * One past train search.
 */
public class TrainSerachHistory implements Serializable {
    public String startCity;
    public String endCity;
}
