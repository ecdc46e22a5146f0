/*
 * Fixed reward item whose type is always "coin" and whose amount is always 1; neither field has a
 * setter.
 */
package tech.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

public class CoinReward implements RewardItem {
	private String type = "coin";
	private int amount = 1;

	@Override
	public String getType() {
		return type;
	}

	@Override
	public int getAmount() {
		return amount;
	}
}
