/*
 * Groups immutable-looking record types for lottery data: version, draw number, next drawing,
 * winning balls with counts and percentages, frequencies, prize tiers and ball order. Every record
 * starts with ERROR and RESULT fields and holds all values as Strings. The types share no state
 * and have no methods beyond those a data class generates. Only Sortition declares a mutable
 * field, PPX.
 */
package com.zenlenix.ailottomegamillions

/**
 * Has no members of its own; the nested classes are not inner, so they are built as
 * clsDataClass.LastVersion(...) without a clsDataClass instance.
 */
class clsDataClass {
    //최신버전정보
    data class LastVersion(val ERROR: String, val RESULT: String, val VERSION_NO: String)

    //회차정보
    data class LastNumber(val ERROR: String, val RESULT: String, val NUM: String)

    // 다음회차정보
    data class NextDrawing(
        val ERROR: String,
        val RESULT: String,
        val REMAIN_TM: String,
        val DRAWING_DATE_UTC: String,
        val PRIZE_AMOUNT: String,
        val PRIZE_AMOUNT_CASH: String
    )

    //당첨 번호
    data class DrawNumber(
        val ERROR: String, val RESULT: String, val NUM: String, val DRAW_DT: String,
        val PPX: String, val B1: String, val B1_CNT: String, val B1_PERCENT: String,
        val B2: String, val B2_CNT: String, val B2_PERCENT: String, val B3: String,
        val B3_CNT: String, val B3_PERCENT: String, val B4: String, val B4_CNT: String,
        val B4_PERCENT: String, val B5: String, val B5_CNT: String, val B5_PERCENT: String,
        val PB: String, val PB_CNT: String, val PB_PERCENT: String
    )

    //각 번호당 3종류의 당첨 패턴 분석
    data class DrawNumberAnal(
        val ERROR: String, val RESULT: String, val GUBUN: String, val B_NUM: String,
        val MAX_PERCENT: String, val AVG_PERCENT: String, val MIN_PERCENT: String, val COMBO: String
    )

    //당첨번호 빈도수(당첨번호5개, 보너스 볼)
    data class SimpleFrequency(
        val ERROR: String, val RESULT: String, val B_TYPE: String, val B_NUM: String,
        val B_CNT: String, val B_PERCENT: String
    )

    //등수별 당첨금액
    data class HitPrice(
        val ERROR: String,
        val RESULT: String,
        val T_RANK: String,
        val CNT: String,
        val T_PRICE: String
    )

    // 최근회차의 볼이 추첨될 순번
    data class Sortition(
        val ERROR: String,
        val RESULT: String,
        val NUM: String,
        val SORTITION_DATE: String,
        var PPX: String
    )

    /**
     * All eleven fields are Strings, so values such as TOT or RE_PERCENT must be parsed before
     * arithmetic, and generated equality compares them as text.
     */
    data class NumberRe(
        val ERROR: String, val RESULT: String, val NUM: String, val DRAW_DT: String,
        val DRAW_CNT: String, val GUBUN: String, val B_NUM: String, val TOT: String,
        val SIMPLE_P: String, val RE: String, val RE_PERCENT: String
    )
}
