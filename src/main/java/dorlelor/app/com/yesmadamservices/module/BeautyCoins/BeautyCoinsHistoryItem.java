/*
 * Element type of the history list held by the history fragment; it declares no fields or methods.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

public class BeautyCoinsHistoryItem {
}
