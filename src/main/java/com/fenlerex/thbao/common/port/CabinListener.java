package com.fenlerex.thbao.common.port;

/**
 * The buttons of a cabin row: its rules, and booking it.
 */
public interface CabinListener {

    void onRuleDetail(int position);

    void onSubmit(int position);
}
