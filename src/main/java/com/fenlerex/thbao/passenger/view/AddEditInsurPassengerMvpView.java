/*
 * Declares one callback that receives the BaseResponse of an add-or-change passenger request.
 */
package com.fenlerex.thbao.passenger.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.BaseResponse;

public interface AddEditInsurPassengerMvpView extends MvpView {

    /**
     * The server saved the person.
     */
    void addOrChangePassenger(BaseResponse baseResponse);
}
