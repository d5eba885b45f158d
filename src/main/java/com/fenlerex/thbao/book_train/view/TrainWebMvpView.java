package com.fenlerex.thbao.book_train.view;

import com.fenlerex.thbao.modules.base.MvpView;

/**
 * The train web screen.
 */
public interface TrainWebMvpView extends MvpView {
}
