/*
 * Looks up every view of a round-trip header once, in the constructor, and keeps each one in a
 * public field. Whoever binds flight data can then write into the views directly without searching
 * the tree again. The fields form a go group and a back group that mirror each other one to one,
 * and each is found by its layout id. An id missing from the inflated layout leaves its field
 * null, since findViewById returns null when nothing matches.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerex.thbao.R;

/**
 * The views of the round-trip header (item_ticket_cabin_goback_head_view): the go flight above,
 * the back flight below.
 */
public class GoBackCabinHolder {

    /**
     * Text views of the go flight, each filled from the id of the same name with a _go suffix;
     * tvCompanyReal and tvShare instead read tv_company_real and tv_share, and pair with
     * tvCompanyRealBack and tvShareBack.
     */
    public TextView tvTicketDayGo, tvAirCompanyGo, tvSingleFlightnoGo, tvCompanyReal, tvStarttimeGo, tvEndtimeGo,
            tvSingleStopoverGo, tvStartTowerGo, tvEndTowerGo, tvStopoverTimeGo, tvSinglePlanetypeGo,
            tvSinglePlaneSizeGo, tvFoodGo, tvShare;
    /**
     * The back-flight mirror of the line above, every field read from the id with a _back suffix,
     * so a view added to one half needs its twin added to the other.
     */
    public TextView tvTicketDayBack, tvAirCompanyBack, tvSingleFlightnoBack, tvCompanyRealBack, tvStarttimeBack,
            tvEndtimeBack, tvSingleStopoverBack, tvStartTowerBack, tvEndTowerBack, tvStopoverTimeBack,
            tvSinglePlanetypeBack, tvSinglePlaneSizeBack, tvFoodBack, tvShareBack;
    /**
     * Two logo slots for each leg: aviationLogo and aviationLogo2 for go, aviationLogoBack and
     * aviationLogoBack2 for back.
     */
    public ImageView aviationLogo, aviationLogo2, aviationLogoBack, aviationLogoBack2;
    /**
     * Typed as plain View, so callers get only View methods on them without a cast; lintGo and
     * llShare sit with the go leg, lintBack and llShare2 with the back leg.
     */
    public View lintGo, llShare, lintBack, llShare2;

    /**
     * view must be the inflated header root or an ancestor of it, since each lookup searches only
     * its subtree; the lookups are independent, so their order does not matter.
     */
    public GoBackCabinHolder(View view) {
        tvTicketDayGo = view.findViewById(R.id.tv_ticket_day_go);
        tvAirCompanyGo = view.findViewById(R.id.tv_air_company_go);
        tvSingleFlightnoGo = view.findViewById(R.id.tv_single_flightno_go);
        tvCompanyReal = view.findViewById(R.id.tv_company_real);
        tvStarttimeGo = view.findViewById(R.id.tv_starttime_go);
        tvEndtimeGo = view.findViewById(R.id.tv_endtime_go);
        tvSingleStopoverGo = view.findViewById(R.id.tv_single_stopover_go);
        tvStartTowerGo = view.findViewById(R.id.tv_start_tower_go);
        tvEndTowerGo = view.findViewById(R.id.tv_end_tower_go);
        tvStopoverTimeGo = view.findViewById(R.id.tv_stopover_time_go);
        tvSinglePlanetypeGo = view.findViewById(R.id.tv_single_planetype_go);
        tvSinglePlaneSizeGo = view.findViewById(R.id.tv_single_plane_size_go);
        tvFoodGo = view.findViewById(R.id.tv_food_go);
        tvShare = view.findViewById(R.id.tv_share);
        aviationLogo = view.findViewById(R.id.aviation_logo);
        aviationLogo2 = view.findViewById(R.id.aviation_logo2);
        lintGo = view.findViewById(R.id.lint_go);
        llShare = view.findViewById(R.id.ll_share);
        tvTicketDayBack = view.findViewById(R.id.tv_ticket_day_back);
        tvAirCompanyBack = view.findViewById(R.id.tv_air_company_back);
        tvSingleFlightnoBack = view.findViewById(R.id.tv_single_flightno_back);
        tvCompanyRealBack = view.findViewById(R.id.tv_company_real_back);
        tvStarttimeBack = view.findViewById(R.id.tv_starttime_back);
        tvEndtimeBack = view.findViewById(R.id.tv_endtime_back);
        tvSingleStopoverBack = view.findViewById(R.id.tv_single_stopover_back);
        tvStartTowerBack = view.findViewById(R.id.tv_start_tower_back);
        tvEndTowerBack = view.findViewById(R.id.tv_end_tower_back);
        tvStopoverTimeBack = view.findViewById(R.id.tv_stopover_time_back);
        tvSinglePlanetypeBack = view.findViewById(R.id.tv_single_planetype_back);
        tvSinglePlaneSizeBack = view.findViewById(R.id.tv_single_plane_size_back);
        tvFoodBack = view.findViewById(R.id.tv_food_back);
        tvShareBack = view.findViewById(R.id.tv_share_back);
        aviationLogoBack = view.findViewById(R.id.aviation_logo_back);
        aviationLogoBack2 = view.findViewById(R.id.aviation_logo_back2);
        lintBack = view.findViewById(R.id.lint_back);
        llShare2 = view.findViewById(R.id.ll_share2);
    }
}
