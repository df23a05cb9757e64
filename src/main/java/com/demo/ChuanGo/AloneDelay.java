/*
 * Reuses all of Delay's screen, its reply handling and its SMS flow for a second stored setting,
 * and overrides only the column, the title and the prompt table.
 */
package com.demo.ChuanGo;

/**
 * 独立防区延迟时间: the single-zone delay, Delay's screen with its own column, title and prompt.
 */
public class AloneDelay extends Delay {

	@Override
	String column() {
		return Constants.ALONEDELAY;
	}

	@Override
	int title() {
		return R.string.alonedelay;
	}

	@Override
	String prompt(String lan) {
		if (lan.equals("86")) {
			return MESSAGE.CIndependentDelayTimeSMS_zh;
		}
		if (lan.equals("1")) {
			return MESSAGE.CIndependentDelayTimeSMS_en;
		}
		if (lan.equals("7")) {
			return MESSAGE.CIndependentDelayTimeSMS_ru;
		}
		if (lan.equals("33")) {
			return MESSAGE.CIndependentDelayTimeSMS_fr;
		}
		if (lan.equals("49")) {
			return MESSAGE.CIndependentDelayTimeSMS_de;
		}
		if (lan.equals("31")) {
			return MESSAGE.CIndependentDelayTimeSMS_nl;
		}
		if (lan.equals("39")) {
			return MESSAGE.CIndependentDelayTimeSMS_it;
		}
		if (lan.equals("34")) {
			return MESSAGE.CIndependentDelayTimeSMS_es;
		}
		if (lan.equals("55")) {
			return MESSAGE.CIndependentDelayTimeSMS_pt;
		}
		return null;
	}
}
