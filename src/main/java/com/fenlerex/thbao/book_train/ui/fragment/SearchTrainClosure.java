/*
 * An AspectJ around-closure whose run takes the fragment from state slot 0 and the join point from
 * slot 1, calls searchTrainAroundBody, and returns null.
 */
package com.fenlerex.thbao.book_train.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTrainClosure extends AroundClosure {
    public SearchTrainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TrainHomeFragment.searchTrainAroundBody((TrainHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
