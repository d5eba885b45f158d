/*
 * Declares only the callback that receives a chosen past search.
 */
package com.fenlerex.thbao.book_train.adapter;

import com.fenlerex.thbao.book_train.bean.TrainSerachHistory;

/**
 * The train search history list.
 */
public class TrainHistoryAdapter {

    public interface onHistoryClick {
        void onChecked(TrainSerachHistory item);
    }
}
